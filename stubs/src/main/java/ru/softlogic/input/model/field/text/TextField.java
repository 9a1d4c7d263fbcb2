// Stand-in for the input model library: a text field with length bounds and an optional pattern.
package ru.softlogic.input.model.field.text;

import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.FieldType;

public class TextField extends Field {

    private final Keyboard keyboard;
    private final int minLength;
    private final int maxLength;
    private final String regexp;

    public TextField(String id, String title, Keyboard keyboard, int minLength, int maxLength, String regexp) {
        super(id, title, FieldType.Letter);
        this.keyboard = keyboard;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.regexp = regexp;
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    /** Null when any text of the right length is accepted. */
    public String getRegexp() {
        return regexp;
    }
}
