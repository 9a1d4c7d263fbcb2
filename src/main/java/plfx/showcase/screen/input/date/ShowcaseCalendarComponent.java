/*
 * Drives a month-view date picker over a fixed grid of day buttons supplied by
 * ShowcaseDateTemplate. The constructor wires the day buttons and the four month and year buttons.
 * init must then run before any navigation, because it creates the Calendar that the navigation
 * methods and rebuild use. Each navigation step moves that shared calendar and calls rebuild,
 * which relabels the headers, lays the month's dates into the grid Monday-first and restyles every
 * cell. Picking a day stores its date in selectDate, which the caller's listener observes.
 */
package plfx.showcase.screen.input.date;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.Button;

import plfx.element.SLabel;
import plfx.input.keyboard.KeyboardMessageTemplate;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.input.date.DateSButton;

public class ShowcaseCalendarComponent {

    private static final String STYLE_SELECT = "calendar-day-selected";

    private static final String STYLE_NOT_SELECT = "calendar-day";

    private final SLabel month;

    private final SLabel year;

    private final SLabel[] daysOfWeek;

    /**
     * Six rows of seven cells; a cell's date is null when it falls outside the shown month.
     */
    private final DateSButton[][] days;

    private final ObjectProperty<Date> selectDate;

    private final String bundleId;

    private Date minDate;

    private Date maxDate;

    private int currentMonth;

    private int currentYear;

    /**
     * Set to midnight by init; after each rebuild it points at the last day of the shown month.
     */
    private Calendar calendar;

    private SimpleDateFormat dayFormat;

    private Button lastSelect;

    private Button mPrev;
    private Button mNext;
    private Button yPrev;
    private Button yNext;

    public ShowcaseCalendarComponent(Button mPrev, Button mNext, Button yPrev, Button yNext,
            SLabel month, SLabel year, DateSButton[][] days, SLabel[] daysOfWeek, String bundleId,
            ChangeListener<Date> listener) {
        if (days == null) {
            throw new IllegalStateException("Days array is not set");
        }

        this.mPrev = mPrev;
        this.mNext = mNext;
        this.yPrev = yPrev;
        this.yNext = yNext;

        // clone copies only the outer array, so the row arrays are still shared with the caller.
        this.days = days.clone();
        this.month = month;
        this.year = year;
        this.daysOfWeek = daysOfWeek;

        selectDate = new SimpleObjectProperty<>();
        selectDate.addListener(listener);

        this.bundleId = bundleId;

        for (int i = 0; i < ShowcaseDateTemplate.ROWS; i++) {
            for (int j = 0; j < ShowcaseDateTemplate.COLUMNS; j++) {
                final DateSButton db = days[i][j];
                // Disabled cells receive no mouse events, so only dates inside the bounds can be
                // picked.
                db.getButton().setOnMouseClicked(event -> {
                    setSelect(db.getButton());
                    selectDate.setValue(db.getDate());
                });
            }
        }

        mNext.setOnMouseClicked(event -> nextMonth());
        mPrev.setOnMouseClicked(event -> prevMonth());
        yNext.setOnMouseClicked(event -> nextYear());
        yPrev.setOnMouseClicked(event -> prevYear());
    }

    public void init(Date minDate, Date maxDate, Date select, Locale locale) {
        this.minDate = minDate;
        this.maxDate = maxDate;

        if (select != null) {
            selectDate.setValue(new Date(select.getTime()));
        }

        calendar = Calendar.getInstance(locale);
        // With no selection, the grid opens on the current month.
        calendar.setTime(select != null ? new Date(select.getTime()) : new Date());
        // Day buttons carry day starts, so both bounds stay inclusive whatever the time of day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        currentMonth = calendar.get(Calendar.MONTH);
        currentYear = calendar.get(Calendar.YEAR);

        dayFormat = new SimpleDateFormat("d");

        DateFormatSymbols dfs = new DateFormatSymbols(locale);

        // getShortWeekdays is indexed by Calendar's day constants, so columns 0 to 5 take MONDAY
        // to SATURDAY and the last column takes SUNDAY, matching rebuild's Monday-first layout.
        for (int i = 0; i < ShowcaseDateTemplate.COLUMNS - 1; i++) {
            daysOfWeek[i].setText(dfs.getShortWeekdays()[i + Calendar.MONDAY]);
        }
        daysOfWeek[ShowcaseDateTemplate.COLUMNS - 1].setText(dfs.getShortWeekdays()[Calendar.SUNDAY]);

        rebuild();
    }

    public Date getSelectDate() {
        return selectDate.getValue();
    }

    private void clearDaysStyles() {
        for (int i = 0; i < ShowcaseDateTemplate.ROWS; i++) {
            for (int j = 0; j < ShowcaseDateTemplate.COLUMNS; j++) {
                // removeAll followed by add leaves exactly one calendar-day class on each cell;
                // lastSelect is dropped because no cell is selected after this.
                days[i][j].getButton().getStyleClass().removeAll(STYLE_SELECT);
                days[i][j].getButton().getStyleClass().removeAll(STYLE_NOT_SELECT);
                days[i][j].getButton().getStyleClass().add(STYLE_NOT_SELECT);
            }
        }
        lastSelect = null;
    }

    private void setSelect(final Button db) {
        if (lastSelect != null) {
            lastSelect.getStyleClass().removeAll(STYLE_SELECT);
            lastSelect.getStyleClass().removeAll(STYLE_NOT_SELECT);
            lastSelect.getStyleClass().add(STYLE_NOT_SELECT);
        }
        // The new button keeps its calendar-day class and gains calendar-day-selected alongside
        // it.
        db.getStyleClass().add(STYLE_SELECT);
        lastSelect = db;
    }

    private void setButtonSkin(final DateSButton db) {
        if (db.getDate() == null) {
            db.getButton().setText("");
            db.getButton().setDisable(true);
        } else if (isNotInInerval(db.getDate())) {
            db.getButton().setText(dayFormat.format(db.getDate()));
            db.getButton().setDisable(true);
        } else {
            db.getButton().setText(dayFormat.format(db.getDate()));
            db.getButton().setDisable(false);
            // Only enabled cells can regain the selected style on a rebuild.
            if (db.getDate().equals(selectDate.getValue())) {
                setSelect(db.getButton());
            }
        }
    }

    /**
     * A null bound leaves that side open; a date equal to a bound counts as inside.
     */
    private boolean isNotInInerval(Date d) {
        if (minDate != null && d.compareTo(minDate) < 0) {
            return true;
        }
        if (maxDate != null && d.compareTo(maxDate) > 0) {
            return true;
        }
        return false;
    }

    private void nextMonth() {
        // Calendar.add rolls the year over, so December plus one month gives January of the next
        // year; currentYear follows it.
        calendar.add(Calendar.MONTH, 1);
        currentMonth = calendar.get(Calendar.MONTH);
        currentYear = calendar.get(Calendar.YEAR);
        rebuild();
    }

    private void prevMonth() {
        // January minus one month gives December of the previous year.
        calendar.add(Calendar.MONTH, -1);
        currentMonth = calendar.get(Calendar.MONTH);
        currentYear = calendar.get(Calendar.YEAR);
        rebuild();
    }

    private void nextYear() {
        // Adding a year keeps the month, so currentMonth stays valid.
        calendar.add(Calendar.YEAR, 1);
        currentYear = calendar.get(Calendar.YEAR);
        rebuild();
    }

    private void prevYear() {
        calendar.add(Calendar.YEAR, -1);
        currentYear = calendar.get(Calendar.YEAR);
        rebuild();
    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    public int getCurrentYear() {
        return currentYear;
    }

    private void rebuild() {
        if (calendar == null) {
            throw new IllegalStateException("Calendar is not set");
        }

        if (days == null) {
            throw new IllegalStateException("Days array is not set");
        }

        // Month names come from the bundle under zero-based keys, e.g. March is "calendar_month2".
        KeyboardMessageTemplate kmt = new KeyboardMessageTemplate("calendar_month"
                + currentMonth);
        ScreenProcessor.process(bundleId, kmt);
        month.setText(kmt.getValue());

        year.setText(Integer.toString(calendar.get(Calendar.YEAR)));

        // Wraps at the year edge: in January the previous-month button shows December, and in
        // December the next-month button shows January.
        int prev = (currentMonth > Calendar.JANUARY) ? currentMonth - 1 : Calendar.DECEMBER;
        int next = (currentMonth < Calendar.DECEMBER) ? currentMonth + 1 : Calendar.JANUARY;

        kmt = new KeyboardMessageTemplate("calendar_month" + prev);
        ScreenProcessor.process(bundleId, kmt);
        mPrev.setText(kmt.getValue());

        kmt = new KeyboardMessageTemplate("calendar_month" + next);
        ScreenProcessor.process(bundleId, kmt);
        mNext.setText(kmt.getValue());

        yPrev.setText(Integer.toString(calendar.get(Calendar.YEAR) - 1));
        yNext.setText(Integer.toString(calendar.get(Calendar.YEAR) + 1));

        // Dates are cleared first, so cells before the 1st and after the last day stay null.
        clearDaysStyles();
        for (int i = 0; i < ShowcaseDateTemplate.ROWS; i++) {
            for (int j = 0; j < ShowcaseDateTemplate.COLUMNS; j++) {
                days[i][j].setDate(null);
            }
        }

        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // Maps Calendar's Sunday = 1 … Saturday = 7 onto Monday-first columns: Monday gives 0,
        // Saturday 5, and Sunday's -1 becomes 6. For a month starting on Wednesday, row 0 columns
        // 2 to 6 hold days 1 to 5 and countAdd ends at 5.
        int weekday = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
        if (weekday < 0) {
            weekday = ShowcaseDateTemplate.COLUMNS - 1;
        }

        int countAdd = 0;
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        for (int i = 0; i < ShowcaseDateTemplate.COLUMNS; i++) {
            if (i >= weekday) {
                days[0][i].setDate(calendar.getTime());
                countAdd++;
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        // Six rows always suffice: a 31-day month starting on Sunday needs 6 + 31 = 37 of the 42
        // cells.
        for (int i = 1; i < ShowcaseDateTemplate.ROWS; i++) {
            for (int j = 0; j < ShowcaseDateTemplate.COLUMNS; j++) {
                if (countAdd < maxDays) {
                    days[i][j].setDate(calendar.getTime());
                    // Not stepping past the last day keeps the calendar inside the shown month, so
                    // nextMonth and prevMonth move exactly one month from it (January 31 plus one
                    // month lands in February).
                    if (++countAdd < maxDays) {
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    }
                }
            }
        }

        for (int i = 0; i < ShowcaseDateTemplate.ROWS; i++) {
            for (int j = 0; j < ShowcaseDateTemplate.COLUMNS; j++) {
                // Skinning runs after every date is placed, so setSelect can mark the selected day
                // on the new grid.
                setButtonSkin(days[i][j]);
            }
        }
    }
}
