/*
 * Presses each print-screen button in turn and checks that every press is reported once, in press
 * order, with its action and empty data.
 */
package plfx.showcase.screen.input.print;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javafx.scene.Parent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;

class ShowcasePrintScreenTest {

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    @Test
    void eachButtonReportsItsAction() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("print", reports);
        for (String id : new String[] {"backButton", "exitButton", "nextButton", "action_print", "action_email"}) {
            Fx.press(root, id);
        }
        // backButton reports prev, while the two action buttons report print and email.
        assertEquals(List.of("action prev {}", "action exit {}", "action next {}", "action print {}",
                "action email {}"), reports);
    }
}
