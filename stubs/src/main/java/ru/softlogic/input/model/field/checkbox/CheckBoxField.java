// Stand-in for the input model library: a yes/no field.
package ru.softlogic.input.model.field.checkbox;

import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.FieldType;

public class CheckBoxField extends Field {

    public CheckBoxField(String id, String title) {
        super(id, title, FieldType.CheckBox);
    }
}
