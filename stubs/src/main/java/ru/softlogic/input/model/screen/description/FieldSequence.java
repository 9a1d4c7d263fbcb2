// Stand-in for the input model library: the fields a screen asks for, in order.
package ru.softlogic.input.model.screen.description;

import java.util.ArrayList;
import java.util.List;

import ru.softlogic.input.model.ModelEnvironment;
import ru.softlogic.input.model.field.Field;

public class FieldSequence {

    private final List<Field> fields;

    public FieldSequence(List<Field> fields) {
        this.fields = fields;
    }

    public List<Field> getFields() {
        return fields;
    }

    /**
     * The fields for one showing of the screen in this environment; the screen itself decides which
     * of them it shows.
     */
    public List<Field> initFields(ModelEnvironment env) {
        return new ArrayList<>(fields);
    }
}
