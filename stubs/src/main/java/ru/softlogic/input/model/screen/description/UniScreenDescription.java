// Stand-in for the input model library: a screen description that names the field to focus first.
package ru.softlogic.input.model.screen.description;

import java.util.Map;

import ru.softlogic.input.model.screen.ButtonInit;

public class UniScreenDescription extends ScreenDescription {

    private final String focusedField;

    public UniScreenDescription(String type, String icon, String styleClass, Map<String, ButtonInit> buttons,
            Map<String, ButtonInit> navigations, FieldSequence sequence, String focusedField) {
        super(type, icon, styleClass, buttons, navigations, sequence);
        this.focusedField = focusedField;
    }

    public String getFocusedField() {
        return focusedField;
    }
}
