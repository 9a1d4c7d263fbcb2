/*
 * Checks the Terminal's date screen. The month and year captions, the four step-button captions
 * and all 42 day cells are compared with a list built independently by expected. shown reads the
 * same items from the screen in the same order, so any difference points at one caption or cell.
 * The test steps months and years forward and back, then picks a day next to today and checks the
 * date reported on next.
 */
package plfx.showcase.screen.input.date;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;

class ShowcaseDateTemplateTest {

    /**
     * Month captions indexed from zero, as expected uses them.
     */
    static final String[] MONTHS = {"Январь", "Февраль", "Март", "Апрель", "Май", "Июнь", "Июль", "Август",
        "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"};

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    @Test
    void stepsMonthsAndYearsWithinBoundsAndReportsThePickedDay() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("date", reports);
        // The terminal's field: from today - 10 to today + 40, value today.
        LocalDate today = LocalDate.now();
        YearMonth now = YearMonth.from(today);
        assertEquals(expected(now, today), shown(root));
        Fx.click(Fx.node(root, "calendarMonthNext"));
        assertEquals(expected(now.plusMonths(1), today), shown(root));
        Fx.click(Fx.node(root, "calendarYearNext"));
        // Month then year forward lands 13 months ahead; year back then month back returns to the
        // current month.
        assertEquals(expected(now.plusMonths(13), today), shown(root));
        Fx.click(Fx.node(root, "calendarYearPrev"));
        Fx.click(Fx.node(root, "calendarMonthPrev"));
        assertEquals(expected(now, today), shown(root));

        // Yesterday, or tomorrow on the first of the month, so the pick stays in this month's grid
        // and inside the range of 10 days back to 40 ahead.
        LocalDate pick = today.getDayOfMonth() > 1 ? today.minusDays(1) : today.plusDays(1);
        // Cells outside the month have empty text, as expected requires, so the first match is the
        // pick itself.
        Button day = Fx.call(() -> root.lookupAll(".calendar-day").stream().map(n -> (Button) n)
                .filter(b -> b.getText().equals("" + pick.getDayOfMonth())).findFirst().get());
        Fx.click(day);
        Fx.press(root, "nextButton");
        // The picked day at midnight in the default zone, printed by Date.toString.
        assertEquals(List.of("date " + Date.from(pick.atStartOfDay(ZoneId.systemDefault()).toInstant())), reports);
    }

    /** Month, year, the four step captions, then each cell: its day and + when enabled, - when not. */
    private static List<String> expected(YearMonth ym, LocalDate today) {
        // Zero-based month; (m + 11) % 12 and (m + 1) % 12 wrap, so January (0) gives December
        // (11) as the previous caption.
        int m = ym.getMonthValue() - 1;
        int y = ym.getYear();
        List<String> res = new ArrayList<>(List.of(MONTHS[m], "" + y, MONTHS[(m + 11) % 12], MONTHS[(m + 1) % 12],
                "" + (y - 1), "" + (y + 1)));
        // Empty cells before the 1st in a Monday-first week; getValue is 1 for Monday, so a month
        // starting on Wednesday leaves 2.
        int first = ym.atDay(1).getDayOfWeek().getValue() - 1;
        for (int k = 0; k < 42; k++) {
            // Cell k holds day k - first + 1, so with first = 2 cell 2 is the 1st.
            int d = k - first + 1;
            if (d < 1 || d > ym.lengthOfMonth()) {
                res.add("-");
            } else {
                LocalDate date = ym.atDay(d);
                // Inclusive bounds from today minus 10 to today plus 40, matching the screen's
                // field.
                boolean in = !date.isBefore(today.minusDays(10)) && !date.isAfter(today.plusDays(40));
                res.add(d + (in ? "+" : "-"));
            }
        }
        return res;
    }

    private static List<String> shown(Parent root) throws Exception {
        return Fx.call(() -> {
            List<String> res = new ArrayList<>();
            for (String id : List.of("calendarMonth", "calendarYear", "calendarMonthPrev", "calendarMonthNext",
                    "calendarYearPrev", "calendarYearNext")) {
                res.add(((Labeled) Fx.node(root, id)).getText());
            }
            for (int k = 0; k < 42; k++) {
                Button b = Fx.node(root, "calendarDay" + k / 7 + k % 7);
                // Same format as expected, so a cell outside the month must be empty and disabled
                // to match its "-".
                res.add(b.getText() + (b.isDisabled() ? "-" : "+"));
            }
            return res;
        });
    }
}
