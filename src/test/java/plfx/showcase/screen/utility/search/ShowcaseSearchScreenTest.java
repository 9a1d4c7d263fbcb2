/*
 * Checks the search screen for an empty request, for matches that fit or overflow a page, and for
 * no match, along with the listener calls the screen makes. Terminal's listener filters the
 * sixteen sample services by substring in either case and pages them by the screen's button count.
 */
package plfx.showcase.screen.utility.search;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;

class ShowcaseSearchScreenTest {

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    /** The request shown, then the shown parts of the result area and enabled page buttons. */
    private static String state(Parent root) throws Exception {
        // Returns the request, a colon, then the listed ids that count as shown; an empty request
        // gives :helpLabel.
        return Fx.call(() -> ((Label) Fx.node(root, "requestLabel")).getText() + ":" + Stream.of("helpLabel",
                "notfoundPane", "service0", "service1", "service2", "service3", "service4", "service5",
                "browsePrevButton", "browseNextButton").filter(id -> shown(Fx.node(root, id)))
                .collect(Collectors.joining(" ")));
    }

    private static boolean shown(Node n) {
        // A node counts only when it and every ancestor are visible and enabled; the null parent
        // above the root ends the recursion with true, and a null node also gives true.
        return n == null || n.isVisible() && !n.isDisabled() && shown(n.getParent());
    }

    @Test
    void typedRequestsShowResultsNothingFoundOrHelp() throws Exception {
        List<String> reports = Fx.reports();
        // Opening the screen clears the request, which is sent too.
        Parent root = Fx.open("search", reports);
        assertEquals(":helpLabel", state(root));
        Fx.key(root, "М");
        // Six services contain м (МТС, МегаФон, Ростелеком, Дом.ру, Мосэнерго, Газпром), which
        // fills service0 to service5 exactly, so next stays off; Steam's Latin m does not match.
        assertEquals("М:service0 service1 service2 service3 service4 service5", state(root));
        Fx.key(root, "Т");
        // Only МТС contains мт.
        assertEquals("МТ:service0", state(root));
        Fx.press(root, "service0");
        Fx.key(root, "Ы");
        // With no match, the not-found pane replaces the help.
        assertEquals("МТЫ:notfoundPane", state(root));
        // A click on the not-found pane reports add service.
        Fx.click(Fx.node(root, "notfoundPane"));
        Fx.press(root, "clearButton");
        // The clear button sends an empty request again, and help returns.
        assertEquals(":helpLabel", state(root));
        Fx.press(root, "backButton");
        assertEquals(List.of("request ", "request М", "request МТ", "menu found 1 МТС", "request МТЫ", "add service",
                "request ", "exit"), reports);
    }

    @Test
    void pageButtonsBrowseResultsThatDoNotFit() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("search", reports);
        Fx.key(root, "О");
        // Seven services contain о, so page one is full and next is enabled; page two holds the
        // seventh alone, with prev enabled.
        assertEquals("О:service0 service1 service2 service3 service4 service5 browseNextButton", state(root));
        Fx.press(root, "browseNextButton");
        assertEquals("О:service0 browsePrevButton", state(root));
        Fx.press(root, "browsePrevButton");
        // Page presses report prev and next, but send no new request.
        assertEquals(List.of("request ", "request О", "next", "prev"), reports);
    }
}
