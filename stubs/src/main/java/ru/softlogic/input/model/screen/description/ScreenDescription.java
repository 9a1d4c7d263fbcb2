// Stand-in for the input model library: what a screen shows (type, icon, buttons, navigations, fields).
package ru.softlogic.input.model.screen.description;

import java.util.Map;

import ru.softlogic.input.model.screen.ButtonInit;

public class ScreenDescription {

    private final String type;
    private final String icon;
    private final String styleClass;
    private final Map<String, ButtonInit> buttons;
    private final Map<String, ButtonInit> navigations;
    private final FieldSequence sequence;

    public ScreenDescription(String type, String icon, String styleClass, Map<String, ButtonInit> buttons,
            Map<String, ButtonInit> navigations, FieldSequence sequence) {
        this.type = type;
        this.icon = icon;
        this.styleClass = styleClass;
        this.buttons = buttons;
        this.navigations = navigations;
        this.sequence = sequence;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getStyleClass() {
        return styleClass;
    }

    /** Keyed by action: prev, exit, next. */
    public Map<String, ButtonInit> getButtons() {
        return buttons;
    }

    /** Keyed by action, in the order they are shown. */
    public Map<String, ButtonInit> getNavigations() {
        return navigations;
    }

    public FieldSequence getSequence() {
        return sequence;
    }
}
