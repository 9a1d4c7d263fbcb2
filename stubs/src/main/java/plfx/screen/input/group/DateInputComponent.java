// Stand-in for the GUI framework: a date field shown as dd.MM.yyyy; the date comes from an on-top screen.
package plfx.screen.input.group;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javafx.scene.control.Label;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.date.DateField;

/**
 * The date is the given value (a Date, or an InputElement holding dd.MM.yyyy), else the field's.
 * Valid inside the field's from..to.
 */
public class DateInputComponent extends InputComponent {

    private static final String FORMAT = "dd.MM.yyyy";

    protected Label component;
    protected DateField field;
    private Date date;

    public DateInputComponent(Label component, DateField field, Object value, InputComponentListener listener,
            int index) {
        super(listener, index);
        this.component = component;
        this.field = field;
        component.getStyleClass().add("element-label");
        date = field.getValue();
        if (value instanceof Date) {
            date = (Date) value;
        } else if (value instanceof InputElement) {
            try {
                date = new SimpleDateFormat(FORMAT).parse(((InputElement) value).getValue());
            } catch (ParseException ex) {
                date = null;
            }
        }
        component.setOnMouseClicked(e -> getFocus());
        show();
    }

    /** The date picked on the on-top screen. */
    public void setDate(Date date) {
        this.date = date;
        show();
        listener.onChange();
    }

    private void show() {
        component.setText(date == null ? "" : new SimpleDateFormat(FORMAT).format(date));
        isValid();
    }

    @Override
    public boolean isValid() {
        valid = date == null ? field.isOptional()
                : (field.getFrom() == null || !date.before(field.getFrom()))
                        && (field.getTo() == null || !date.after(field.getTo()));
        updateState();
        return valid;
    }

    @Override
    public void putData(Map<String, Object> data) {
        data.put(field.getId(), new InputElement(field.getId(), field.getTitle(),
                date == null ? "" : new SimpleDateFormat(FORMAT).format(date)));
    }

    @Override
    public Field getField() {
        return field;
    }

    @Override
    protected void updateState() {
        updateState(component, "element-label");
    }
}
