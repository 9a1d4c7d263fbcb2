/*
 * Checks the three-entry navigation bar on the Terminal's print screen. The current entry is left
 * out, so the other three appear as buttons, followed by a label node in row 3 that spans one row.
 * Of the three presses, only menu and help report, each with empty data.
 */
package plfx.showcase.navigation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.layout.GridPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;

class ShowcaseNavigation3xTest {

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    @Test
    void showsTheOtherEntriesAndOnlyEnabledOnesReport() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("print", reports);
        GridPane nav = Fx.node(root, "navigationRoot");
        // pay (current) left out, labels in the last row
        assertEquals(List.of("Главное меню", "Поиск", "Помощь", "3 1"), Fx.call(() -> nav.getChildren().stream()
                .map(n -> n instanceof Button ? ((Button) n).getText() : GridPane.getRowIndex(n) + " "
                        + GridPane.getRowSpan(n)).toList()));
        // The order of presses differs from the order of the buttons; the reports follow the
        // presses that act.
        Fx.key(nav, "Поиск");
        Fx.key(nav, "Главное меню");
        Fx.key(nav, "Помощь");
        assertEquals(List.of("action menu {}", "action help {}"), reports);
    }
}
