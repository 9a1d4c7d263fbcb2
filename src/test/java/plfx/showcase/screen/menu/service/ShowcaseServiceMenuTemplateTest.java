/*
 * Checks paging in the service menu, whose mixed area holds 60 service buttons plus prev and next
 * buttons captioned with page numbers. The helpers page, mixed and checkPageCounts are
 * package-visible and shared with ShowcaseServiceGroupMenuTemplateTest.
 */
package plfx.showcase.screen.menu.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.Terminal;
import plfx.screen.menu.BaseMenuTemplate;
import plfx.screen.menu.button.MenuButtonInit;

class ShowcaseServiceMenuTemplateTest {

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    /** The visible buttons of the page grid: ids of menu buttons, captions of the page buttons. */
    static String page(Parent root) throws Exception {
        // Children without an id are skipped; prev and next appear by caption and the rest by id,
        // so page two reads ◄ 1 из 3 mixed27 … 3 из 3 ►.
        return Fx.call(() -> ((Pane) Fx.node(root, "realMixedGrid")).getChildren().stream()
                .filter(n -> n.isVisible() && n.getId() != null)
                .map(n -> n.getId().matches("mixed(Prev|Next)") ? ((Button) n).getText() : n.getId())
                .collect(Collectors.joining(" ")));
    }

    static String mixed(int from, int to) {
        return IntStream.range(from, to).mapToObj(i -> "mixed" + i).collect(Collectors.joining(" "));
    }

    @Test
    void pagesThroughServicesAndReportsTheClickedOne() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("servicemenu", reports);
        // Terminal gives 60 services: page one holds 27 and next, page two 26 (27–52) between the
        // page buttons, and page three the last 7 (53–59).
        assertEquals(mixed(0, 27) + " 2 из 3 ►", page(root));
        Fx.press(root, "mixedNext");
        assertEquals("◄ 1 из 3 " + mixed(27, 53) + " 3 из 3 ►", page(root));
        Fx.press(root, "mixed30");
        // mixed30 is service 31, and SERVICES[30 % 16] is ВТБ.
        assertEquals(List.of("menu service 31 ВТБ"), reports);
    }

    /** Fills the mixed area with each count and checks page 1, then pages on to the last page. */
    static void checkPageCounts(BaseMenuTemplate tpl, String path, int[] counts, String[] expected, String last)
            throws Exception {
        // The markup is loaded once, and every count refills the same template, so each fill must
        // fully replace the page the previous one left.
        Fx.run(() -> Terminal.load(tpl, path));
        Parent root = tpl.getPane();
        for (int i = 0; i < counts.length; i++) {
            // Identical inits with null actions, so only the layout is under test.
            List<MenuButtonInit> inits = Collections.nCopies(counts[i], new MenuButtonInit(null, false, null, null,
                    null, null));
            Fx.run(() -> tpl.getMixedArea().fill(inits));
            // The count is the failure message, which names the fill that broke.
            assertEquals(expected[i], page(root), counts[i] + " items");
        }
        // Two next presses after the final fill reach page three, so last describes the third page
        // of the final count.
        Fx.press(root, "mixedNext");
        Fx.press(root, "mixedNext");
        assertEquals(last, page(root));
    }

    @Test
    void pageCountFollowsTheItemCount() throws Exception {
        // 28 fit on one page; page 1 holds 27 beside next, a middle page 26, the last one up to 27.
        checkPageCounts(new ShowcaseServiceMenuTemplate("screen.menu.service"), "menu/service",
                new int[] {28, 29, 54, 55}, new String[] {mixed(0, 28), mixed(0, 27) + " 2 из 2 ►",
                    mixed(0, 27) + " 2 из 2 ►", mixed(0, 27) + " 2 из 3 ►"}, "◄ 2 из 3 mixed53 mixed54");
    }

    /**
     * With 61 items, page three would run from 53 to 60, but the last button is mixed59; with 0
     * items the grid shows nothing.
     */
    @Test
    void moreItemsThanButtonsStopAtTheLastButtonAndNoItemsShowNone() throws Exception {
        // The markup holds 60 service buttons.
        checkPageCounts(new ShowcaseServiceMenuTemplate("screen.menu.service"), "menu/service", new int[] {0, 61},
                new String[] {"", mixed(0, 27) + " 2 из 3 ►"}, "◄ 2 из 3 " + mixed(53, 60));
    }
}
