/*
 * Presses the eight buttons of the Terminal's help screen in turn and checks that each reports its
 * own call once, in press order.
 */
package plfx.showcase.screen.help;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javafx.scene.Parent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;

class ShowcaseHelpScreenTest {

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    @Test
    void eachButtonReportsItsCall() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("help", reports);
        for (String id : new String[] {"offerBtn", "provInfoBtn", "complaintBtn", "payStatBtn", "failBtn",
            "backButton", "searchServiceButton", "checkCopyButton"}) {
            Fx.press(root, id);
        }
        // The offer button reports null as its argument, and the provider-info button reports a
        // page name whose {0} is left unfilled.
        assertEquals(List.of("offer null", "offer providerinfo{0}.html", "complaint", "payment state", "fault",
                "back", "search service", "check copy"), reports);
    }
}
