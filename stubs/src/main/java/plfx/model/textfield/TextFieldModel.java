// Stand-in for the GUI framework: a text value bounded in length, its characters passed through a filter.
package plfx.model.textfield;

import java.util.ArrayList;
import java.util.List;

import ru.softlogic.input.model.field.text.Filter;

/**
 * The mask and password flag tell the view how to show the value; the model keeps the plain text.
 */
public class TextFieldModel implements InputFieldModel {

    private final int maxLength;
    private final Filter filter;
    private final List<FieldListener> listeners = new ArrayList<>();
    private String value;

    public TextFieldModel(int maxLength, String value, String mask, boolean password, Filter filter) {
        this.maxLength = maxLength;
        this.filter = filter;
        this.value = value == null ? "" : value;
    }

    /** A character past the maximum length or refused by the filter is dropped. */
    @Override
    public void add(char ch) {
        if (append(ch)) {
            changed();
        }
    }

    @Override
    public void clear() {
        value = "";
        changed();
    }

    @Override
    public void clearLast() {
        if (!value.isEmpty()) {
            value = value.substring(0, value.length() - 1);
            changed();
        }
    }

    /** Sets the value as typed: the filter and the maximum length apply. */
    @Override
    public void setValue(String value) {
        this.value = "";
        if (value != null) {
            for (char ch : value.toCharArray()) {
                append(ch);
            }
        }
        changed();
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void addListener(FieldListener listener) {
        listeners.add(listener);
    }

    @Override
    public void enter() {
        listeners.forEach(l -> l.onEnter(value));
    }

    private boolean append(char ch) {
        if (value.length() < maxLength && filter.accept(ch)) {
            value += ch;
            return true;
        }
        return false;
    }

    private void changed() {
        listeners.forEach(l -> l.onChange(value));
    }
}
