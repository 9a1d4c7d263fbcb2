// Stand-in for the input model library: a text field completed from a data store.
package ru.softlogic.input.model.field.autocomplete;

import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.FieldType;

public class AutoCompleteField extends Field {

    private final AutoCompleteDataStore dataStore;
    private final boolean allowCustom;
    private final int minChars;
    private final int maxItems;

    public AutoCompleteField(String id, String title, AutoCompleteDataStore dataStore, boolean allowCustom,
            int minChars, int maxItems) {
        super(id, title, FieldType.AutoComplete);
        this.dataStore = dataStore;
        this.allowCustom = allowCustom;
        this.minChars = minChars;
        this.maxItems = maxItems;
    }

    public AutoCompleteDataStore getDataStore() {
        return dataStore;
    }

    public boolean isAllowCustom() {
        return allowCustom;
    }

    public int getMinChars() {
        return minChars;
    }

    public int getMaxItems() {
        return maxItems;
    }
}
