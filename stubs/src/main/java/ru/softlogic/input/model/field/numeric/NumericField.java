// Stand-in for the input model library: a number between min and max, stepped by an up/down control.
package ru.softlogic.input.model.field.numeric;

import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.FieldType;
import ru.softlogic.input.model.field.text.Keyboard;

public class NumericField extends Field {

    private final Keyboard keyboard;
    private final double min;
    private final double max;
    private final double updown;

    public NumericField(String id, String title, Keyboard keyboard, double min, double max, double updown) {
        super(id, title, FieldType.Numeric);
        this.keyboard = keyboard;
        this.min = min;
        this.max = max;
        this.updown = updown;
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public double getUpdown() {
        return updown;
    }
}
