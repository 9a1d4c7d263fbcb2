/*
 * Builds the date-entry screen. init looks up the 42 day buttons, the month and year navigation
 * buttons and the header labels by node id, then passes them to a ShowcaseCalendarComponent with
 * itself as the selection listener. setDate must follow init, since it hands the field's bounds
 * and value to that component. The next button starts disabled and is enabled by changed once the
 * selection changes. Clicking it reports the selected date to the listener given to setDate.
 */
package plfx.showcase.screen.input.date;

import java.util.Date;
import java.util.Locale;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Button;

import plfx.element.FxInitException;
import plfx.element.SLabel;
import plfx.screen.input.date.BaseDateTemplate;
import plfx.screen.input.date.DateSButton;
import plfx.screen.input.date.DateTemplateListener;

import ru.softlogic.input.model.field.date.DateField;

public class ShowcaseDateTemplate extends BaseDateTemplate implements ChangeListener<Date> {

    public static final int ROWS = 6;

    public static final int COLUMNS = 7;

    private DateTemplateListener listener;

    private ShowcaseCalendarComponent calendarComponent;

    public ShowcaseDateTemplate(String screenId) {
        super(screenId);
    }

    @Override
    public void init() throws FxInitException {
        super.init();
        nextBtn.setDisable(true);
        // The listener is read at click time, so the one set by setDate is used.
        nextBtn.setListener(() -> {
            if (listener != null) {
                listener.onSelect(calendarComponent.getSelectDate());
            }
        });

        final DateSButton[][] days = new DateSButton[ROWS][COLUMNS];
        for (int i = 0; i < ROWS; i++) {
            for (int j = 0; j < COLUMNS; j++) {
                // Ids join the row and column digits, e.g. row 2 column 5 is "calendarDay25".
                days[i][j] = new DateSButton((Button) searchNode("calendarDay" + i + j));
            }
        }

        Button mPrev = (Button) searchNode("calendarMonthPrev");
        Button mNext = (Button) searchNode("calendarMonthNext");
        Button yPrev = (Button) searchNode("calendarYearPrev");
        Button yNext = (Button) searchNode("calendarYearNext");

        SLabel month = searchScreenLabel("calendarMonth", true);
        SLabel year = searchScreenLabel("calendarYear", true);

        SLabel[] dw = new SLabel[COLUMNS];
        for (int i = 0; i < COLUMNS; i++) {
            dw[i] = searchScreenLabel("calendarWeek" + i, true);
        }

        calendarComponent = new ShowcaseCalendarComponent(mPrev, mNext, yPrev, yNext, month,
                year, days, dw, getDefaultBundle(), this);
    }

    public void setDate(DateField dateField, DateTemplateListener listener) {
        this.listener = listener;
        // A non-null field value becomes the selection, which fires changed and enables the next
        // button at once.
        calendarComponent.init(dateField.getFrom(), dateField.getTo(), dateField.getValue(),
                Locale.getDefault());
    }

    @Override
    public void changed(ObservableValue<? extends Date> observable, Date oldValue, Date newValue) {
        nextBtn.setDisable(false);
    }

}
