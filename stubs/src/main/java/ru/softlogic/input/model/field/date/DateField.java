// Stand-in for the input model library: a date inside from..to, picked on an on-top screen.
package ru.softlogic.input.model.field.date;

import java.util.Date;

import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.FieldType;

public class DateField extends Field {

    private final Date from;
    private final Date to;
    private final Date value;
    private String onTop;

    public DateField(String id, String title, Date from, Date to, Date value) {
        super(id, title, FieldType.Date);
        this.from = from;
        this.to = to;
        this.value = value;
    }

    public Date getFrom() {
        return from;
    }

    public Date getTo() {
        return to;
    }

    public Date getValue() {
        return value;
    }

    public String getOnTop() {
        return onTop;
    }

    public void setOnTop(String onTop) {
        this.onTop = onTop;
    }
}
