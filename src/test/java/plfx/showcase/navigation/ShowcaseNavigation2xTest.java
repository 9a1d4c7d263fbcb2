/*
 * Checks the two-entry navigation bar on the Terminal's group screen. The current entry is left
 * out and the menu entry dropped, leaving two buttons and a label node whose row index and span
 * end the list. Pressing search leaves the screen unmarked, while help goes through the validating
 * notifier and marks the invalid fields without reporting an action.
 */
package plfx.showcase.navigation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.concurrent.Callable;

import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.layout.GridPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;

class ShowcaseNavigation2xTest {

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    @Test
    void showsTheLastTwoOtherEntriesAndOnlyEnabledOnesAct() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("group", reports);
        GridPane nav = Fx.node(root, "navigationRoot");
        // pay (current) left out, menu dropped, labels in the last row
        assertEquals(List.of("Поиск", "Помощь", "2 1"), Fx.call(() -> nav.getChildren().stream()
                .map(n -> n instanceof Button ? ((Button) n).getText() : GridPane.getRowIndex(n) + " "
                        + GridPane.getRowSpan(n)).toList()));
        // True once any node has the error label style, the mark left by a failed validation.
        Callable<Boolean> marked = () -> root.lookup(".element-label-error") != null;
        Fx.key(nav, "Поиск");
        assertEquals(false, Fx.call(marked));
        // help reaches the validating notifier
        Fx.key(nav, "Помощь");
        assertEquals(true, Fx.call(marked));
        // Neither press reports an action: search gives none, and help only marks the fields.
        assertEquals(List.of(), reports);
    }
}
