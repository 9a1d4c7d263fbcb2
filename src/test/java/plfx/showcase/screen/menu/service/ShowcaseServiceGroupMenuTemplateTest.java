package plfx.showcase.screen.menu.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static plfx.showcase.screen.menu.service.ShowcaseServiceMenuTemplateTest.mixed;
import static plfx.showcase.screen.menu.service.ShowcaseServiceMenuTemplateTest.page;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.Parent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.Terminal;
import plfx.screen.menu.button.MenuButtonInit;

class ShowcaseServiceGroupMenuTemplateTest {

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    @Test
    void showsGroupsPagesThroughServicesAndReportsClicks() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("servicegroupmenu", reports);
        assertEquals("group0 group1 group2 group3 group4 group5", Fx.call(() -> Fx.node(root, "group0").getParent()
                .getChildrenUnmodifiable().stream().filter(Node::isVisible).map(Node::getId)
                .collect(Collectors.joining(" "))));
        assertEquals(mixed(0, 20) + " 2 из 3 ►", page(root));
        Fx.press(root, "mixedNext");
        assertEquals("◄ 1 из 3 " + mixed(20, 39) + " 3 из 3 ►", page(root));
        Fx.press(root, "mixed20");
        Fx.press(root, "group5");
        assertEquals(List.of("menu service 21 Ростелеком", "menu group 6 Дом.ру"), reports);
    }

    @Test
    void pageCountFollowsTheItemCount() throws Exception {
        ShowcaseServiceGroupMenuTemplate tpl = new ShowcaseServiceGroupMenuTemplate("screen.menu.servicegroup");
        Fx.run(() -> Terminal.load(tpl, "menu/servicegroup"));
        Parent root = tpl.getPane();
        // 21 fit on one page; page 1 holds 20 beside next, a middle page 19, the last one up to 20.
        String[] expected = {mixed(0, 21), mixed(0, 20) + " 2 из 2 ►", mixed(0, 20) + " 2 из 2 ►",
            mixed(0, 20) + " 2 из 3 ►"};
        int[] counts = {21, 22, 40, 41};
        for (int i = 0; i < counts.length; i++) {
            List<MenuButtonInit> inits = Collections.nCopies(counts[i], new MenuButtonInit(null, false, null, null,
                    null, null));
            Fx.run(() -> tpl.getMixedArea().fill(inits));
            assertEquals(expected[i], page(root), counts[i] + " items");
        }
        Fx.press(root, "mixedNext");
        Fx.press(root, "mixedNext");
        assertEquals("◄ 2 из 3 mixed39 mixed40", page(root));
    }
}
