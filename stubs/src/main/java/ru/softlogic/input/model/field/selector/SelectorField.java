// Stand-in for the input model library: a field whose value is one of a list of items.
package ru.softlogic.input.model.field.selector;

import java.util.List;

import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.FieldType;

public class SelectorField extends Field {

    private final List<SelectorItem> items;
    private final Integer selectedIndex;

    public SelectorField(String id, String title, List<SelectorItem> items, Integer selectedIndex) {
        super(id, title, FieldType.Selector);
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    public List<SelectorItem> getItems() {
        return items;
    }

    public Integer getSelectedIndex() {
        return selectedIndex;
    }
}
