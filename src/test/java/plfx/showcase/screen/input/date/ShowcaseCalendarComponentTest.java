/*
 * Drives ShowcaseCalendarComponent built by hand on the FX thread from plain buttons and labels,
 * without FXML. build wraps a 6×7 grid of buttons in DateSButton, seven weekday labels in SLabel,
 * and four navigation buttons. It also records in picked each date that the component hands to its
 * listener. init sets the bounds, the selection and the US locale. The tests check month steps
 * across a year boundary, Monday-first weeks, that only the selected day is highlighted, and that
 * bound days stay enabled.
 */
package plfx.showcase.screen.input.date;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.element.SLabel;
import plfx.screen.input.date.DateSButton;

class ShowcaseCalendarComponentTest {

    /**
     * Passed in order to the constructor; nav[0] steps back a month and nav[1] forward, and the
     * other two are not clicked here.
     */
    private final Button[] nav = new Button[4];
    private final Label[] week = new Label[7];
    /**
     * Six weeks of seven days: a 31-day month starting on Sunday, six cells into a Monday-first
     * week, needs 37 cells, which is more than five rows.
     */
    private final Button[][] cells = new Button[6][7];
    /**
     * Each date the listener receives, in order; the lambda ignores its other two arguments.
     */
    private final List<Date> picked = new ArrayList<>();
    private Label year;
    private ShowcaseCalendarComponent calendar;

    @BeforeEach
    void build() throws Exception {
        Fx.run(() -> {
            DateSButton[][] days = new DateSButton[6][7];
            SLabel[] weekdays = new SLabel[7];
            // i / 7 gives the row and i % 7 the column, so i = 17 is row 2, column 3.
            for (int i = 0; i < 42; i++) {
                cells[i / 7][i % 7] = new Button();
                days[i / 7][i % 7] = new DateSButton(cells[i / 7][i % 7]);
            }
            for (int i = 0; i < 7; i++) {
                week[i] = new Label();
                weekdays[i] = new SLabel(week[i]);
            }
            for (int i = 0; i < 4; i++) {
                nav[i] = new Button();
            }
            year = new Label();
            // The first SLabel wraps a label that is never read; year is kept so its text can be
            // checked.
            calendar = new ShowcaseCalendarComponent(nav[0], nav[1], nav[2], nav[3], new SLabel(new Label()),
                    new SLabel(year), days, weekdays, "skin", (o, old, d) -> picked.add(d));
        });
    }

    private static Date date(int y, int m, int d) {
        // GregorianCalendar months count from zero, so m - 1 lets callers write 12 for December.
        return new GregorianCalendar(y, m - 1, d).getTime();
    }

    private void init(Date min, Date max, Date select) throws Exception {
        Fx.run(() -> calendar.init(min, max, select, Locale.US));
    }

    @Test
    void monthStepsAcrossTheYearBoundaryMoveTheYear() throws Exception {
        // Selection 10 December 2025 with no bounds. The component's month counts from zero, so
        // one step forward gives 2026 and 0, and one step back gives 2025 and 11.
        init(null, null, date(2025, 12, 10));
        Fx.click(nav[1]);
        assertEquals(List.of(2026, 0, "2026"),
                Fx.call(() -> List.of(calendar.getCurrentYear(), calendar.getCurrentMonth(), year.getText())));
        Fx.click(nav[0]);
        assertEquals(List.of(2025, 11, "2025"),
                Fx.call(() -> List.of(calendar.getCurrentYear(), calendar.getCurrentMonth(), year.getText())));
    }

    @Test
    void weeksStartOnMonday() throws Exception {
        init(null, null, date(2026, 6, 15));
        assertEquals("Mon Tue Wed Thu Fri Sat Sun", texts(week));
    }

    @Test
    void onlyTheSelectedDayIsHighlighted() throws Exception {
        // June 2026 starts on a Monday, so with Monday-first weeks cells[2][3] is 1 + 2*7 + 3 =
        // 18, inside the 10–20 bounds.
        init(date(2026, 6, 10), date(2026, 6, 20), date(2026, 6, 15));
        assertEquals("15", highlighted());
        Fx.click(cells[2][3]);
        assertEquals("18", highlighted());
        // July does not show the selected June day, so nothing is highlighted; stepping back shows
        // the 18th again.
        Fx.click(nav[1]);
        assertEquals("", highlighted());
        Fx.click(nav[0]);
        assertEquals("18", highlighted());
        // init's selection of the 15th is reported too, and the month steps report nothing.
        assertEquals(List.of(date(2026, 6, 15), date(2026, 6, 18)), picked);
    }

    @Test
    void withoutASelectionTheBoundDaysStaySelectable() throws Exception {
        // A one-day range of today: its button must be enabled whatever the time of day.
        LocalDate today = LocalDate.now();
        // Both bounds are at the start of today, which is earlier than now at any later moment of
        // the day.
        Date midnight = Date.from(today.atStartOfDay(ZoneId.systemDefault()).toInstant());
        init(midnight, midnight, null);
        // Takes the first cell whose text is today's day number.
        Button day = Fx.call(() -> Stream.of(cells).flatMap(Stream::of)
                .filter(b -> b.getText().equals("" + today.getDayOfMonth())).findFirst().get());
        assertEquals(false, Fx.call(day::isDisabled));
    }

    private static String texts(Labeled[] row) throws Exception {
        return Fx.call(() -> Stream.of(row).map(Labeled::getText).collect(Collectors.joining(" ")));
    }

    private String highlighted() throws Exception {
        // Texts of cells with the selected style, joined by spaces, so an empty string means none
        // and two highlights would read "15 18".
        return Fx.call(() -> Stream.of(cells).flatMap(Stream::of)
                .filter(b -> b.getStyleClass().contains("calendar-day-selected")).map(Button::getText)
                .collect(Collectors.joining(" ")));
    }
}
