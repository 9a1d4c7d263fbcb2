/*
 * Checks the table screen: its column titles, the enabled state of the scroll and next buttons,
 * selection by a mouse press on a cell, and the row that next reports. A second test builds a
 * read-only table itself, loads its markup through Terminal.load, and checks that next submits the
 * first row, or null when there are no rows.
 */
package plfx.showcase.screen.input.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.event.Event;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.Terminal;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.table.TableColumn;
import ru.softlogic.input.model.field.table.TableItem;

class ShowcaseTableTemplateTest {

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    /**
     * Enabled state of scroll up, scroll down and next, in that order.
     */
    private static List<Boolean> enabled(Parent root) throws Exception {
        return Fx.call(() -> List.of(!Fx.node(root, "scrollUpBtn").isDisabled(),
                !Fx.node(root, "scrollDwnBtn").isDisabled(), !Fx.node(root, "nextButton").isDisabled()));
    }

    @Test
    void showsTitlesScrollsAndReportsTheSelectedRow() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("table", reports);
        // Terminal gives the first and third columns only keys (table_date, table_amount), yet
        // they appear as Дата and Сумма.
        assertEquals(List.of("Дата", "Услуга", "Сумма"), Fx.call(() -> ((TableView<?>) Fx.node(root, "tableView"))
                .getColumns().stream().map(c -> c.getText()).toList()));
        // At the top with no row picked, up and next are off and down is on.
        assertEquals(List.of(false, true, false), enabled(root));
        Fx.press(root, "scrollDwnBtn");
        // After one scroll down, up turns on; next stays off until a row is picked.
        assertEquals(List.of(true, true, false), enabled(root));
        // A mouse press on a cell of the third row selects it.
        Fx.run(() -> {
            Node cell = root.lookupAll(".table-cell").stream()
                    .filter(n -> ((TableCell<?, ?>) n).getIndex() == 2).findFirst().get();
            Bounds b = cell.localToScene(cell.getLayoutBounds());
            // A single primary-button press, with that button down and stillSincePress true, at
            // the centre of the cell in scene coordinates; the screen coordinates are zero and
            // there is no pick result.
            Event.fireEvent(cell, new MouseEvent(MouseEvent.MOUSE_PRESSED, b.getCenterX(), b.getCenterY(), 0, 0,
                    MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, false, false, true, null));
        });
        // A picked row enables next.
        assertEquals(List.of(true, true, true), enabled(root));
        Fx.press(root, "nextButton");
        // Row index 2 comes from i = 3 in Terminal's loop: 03.11.2026, SERVICES[3] Tele2, and 300
        // followed by its title in brackets.
        assertEquals(List.of("row [date=03.11.2026, service=Tele2, amount=300 (300 руб.)]"), reports);
    }

    @Test
    void readOnlyTableSubmitsItsFirstRowAtOnce() throws Exception {
        List<String> reports = Fx.reports();
        // Built here rather than opened by name, so the test can pass its own rows and set the
        // third setTable argument to true.
        ShowcaseTableTemplate tpl = new ShowcaseTableTemplate("screen.table");
        List<TableItem> rows = new ArrayList<>();
        for (String v : new String[] {"a", "b"}) {
            rows.add(new TableItem(Map.of("k", new InputElement("k", "K", v))));
        }
        Fx.run(() -> {
            Terminal.load(tpl, "table");
            tpl.setTable(List.of(new TableColumn("k", "K", null, 100)), rows, true,
                    item -> reports.add("row " + item), "…");
        });
        // Two rows fit: neither scroll button is enabled.
        assertEquals(List.of(false, false, true), enabled(tpl.getPane()));
        // With no row picked, next reports the first row, a.
        Fx.press(tpl.getPane(), "nextButton");
        // With no rows next still moves on, with no row.
        Fx.run(() -> tpl.setTable(List.of(new TableColumn("k", "K", null, 100)), List.of(), true,
                item -> reports.add("row " + item), "…"));
        Fx.press(tpl.getPane(), "nextButton");
        // The empty table reports null, and b is never reported.
        assertEquals(List.of("row [k=a]", "row null"), reports);
    }
}
