// Stand-in for the GUI framework: the base of date-picking templates.
package plfx.screen.input.date;

import plfx.screen.BaseFxScreenTemplate;

import ru.softlogic.input.model.field.date.DateField;

public abstract class BaseDateTemplate extends BaseFxScreenTemplate {

    public BaseDateTemplate(String screenId) {
        super(screenId);
    }

    /** Shows the field's date range and reports the picked date to the listener. */
    public abstract void setDate(DateField dateField, DateTemplateListener listener);
}
