// Stand-in for the GUI framework: the base of selector templates.
package plfx.screen.input.selector;

import java.util.List;

import plfx.screen.BaseFxScreenTemplate;

import ru.softlogic.input.model.field.selector.SelectorItem;

public abstract class BaseSelectorTemplate extends BaseFxScreenTemplate {

    public BaseSelectorTemplate(String screenId, String bundleId) {
        super(screenId, bundleId);
    }

    public abstract void setItems(List<SelectorItem> items, SelectorTemplateListener listener);

    /** Marks the items at these indexes as chosen. */
    public abstract void select(List<Integer> indexes);
}
