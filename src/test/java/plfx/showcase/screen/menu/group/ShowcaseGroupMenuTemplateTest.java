/*
 * Checks paging in the group menu: the grid shows grpPrev, grpNext and group buttons page by page,
 * a click reports its group, and prev brings back the same pages. The last test fills the group
 * area itself, first with more items than the markup has buttons, then with none.
 */
package plfx.showcase.screen.menu.group;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.Terminal;
import plfx.screen.menu.button.MenuButtonInit;

class ShowcaseGroupMenuTemplateTest {

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    /** Ids of the visible nodes in the page grid. */
    private static String page(Parent root) throws Exception {
        // The expected strings list the page buttons before the groups, so the comparison depends
        // on the grid's child order.
        return Fx.call(() -> ((Pane) Fx.node(root, "realGroupGrid")).getChildren().stream().filter(Node::isVisible)
                .map(Node::getId).collect(Collectors.joining(" ")));
    }

    private static String groups(int from, int to) {
        return IntStream.range(from, to).mapToObj(i -> "group" + i).collect(Collectors.joining(" "));
    }

    @Test
    void pagesThroughGroupsAndReportsTheClickedOne() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("groupmenu", reports);
        // Terminal gives 28 groups, so the pages hold 11, 10 and 7: groups 0–10, 11–20 and 21–27.
        assertEquals("grpNext " + groups(0, 11), page(root));
        Fx.press(root, "grpNext");
        assertEquals("grpPrev grpNext " + groups(11, 21), page(root));
        Fx.press(root, "group11");
        // group11 is item i = 11, named with 12 and SERVICES[11], Steam.
        assertEquals(List.of("menu group 12 Steam"), reports);
    }

    @Test
    void goingBackShowsTheSamePagesAsGoingForward() throws Exception {
        Parent root = Fx.open("groupmenu", Fx.reports());
        String first = page(root);
        Fx.press(root, "grpNext");
        String second = page(root);
        Fx.press(root, "grpNext");
        // The last page shows its 7 groups and prev, but no next.
        assertEquals("grpPrev " + groups(21, 28), page(root));
        Fx.press(root, "grpPrev");
        assertEquals(second, page(root));
        Fx.press(root, "grpPrev");
        assertEquals(first, page(root));
    }

    @Test
    void moreGroupsThanButtonsStopAtTheLastButtonAndNoGroupsShowNone() throws Exception {
        ShowcaseGroupMenuTemplate tpl = new ShowcaseGroupMenuTemplate("screen.menu.group");
        Fx.run(() -> {
            Terminal.load(tpl, "menu/group");
            // 31 identical inits, with nulls everywhere and false.
            tpl.getGroupArea().fill(Collections.nCopies(31, new MenuButtonInit(null, false, null, null, null, null)));
        });
        Parent root = tpl.getPane();
        Fx.press(root, "grpNext");
        Fx.press(root, "grpNext"); // the markup holds 30 group buttons
        // Page three would hold items 21 to 30, but the last button is group29, so the 31st item
        // never shows.
        assertEquals("grpPrev " + groups(21, 30), page(root));
        Fx.run(() -> tpl.getGroupArea().fill(Collections.emptyList()));
        // An empty fill hides everything, the page buttons included.
        assertEquals("", page(root));
    }
}
