/*
 * Checks the service-group menu, which shows up to six groups beside a mixed area of services
 * paged by prev and next buttons captioned with page numbers. It reuses page, mixed and
 * checkPageCounts from ShowcaseServiceMenuTemplateTest with this screen's smaller pages.
 */
package plfx.showcase.screen.menu.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static plfx.showcase.screen.menu.service.ShowcaseServiceMenuTemplateTest.mixed;
import static plfx.showcase.screen.menu.service.ShowcaseServiceMenuTemplateTest.page;

import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.Parent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;

class ShowcaseServiceGroupMenuTemplateTest {

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    @Test
    void showsGroupsPagesThroughServicesAndReportsClicks() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("servicegroupmenu", reports);
        // All six sample groups show; the ids are the visible siblings of group0, in child order.
        assertEquals("group0 group1 group2 group3 group4 group5", Fx.call(() -> Fx.node(root, "group0").getParent()
                .getChildrenUnmodifiable().stream().filter(Node::isVisible).map(Node::getId)
                .collect(Collectors.joining(" "))));
        // Of 45 services, page one shows 20 and a next button captioned with the page it leads to
        // and the total.
        assertEquals(mixed(0, 20) + " 2 из 3 ►", page(root));
        Fx.press(root, "mixedNext");
        // Page two shows services 20 to 38 between the buttons for pages 1 and 3; the last 6 go to
        // page three.
        assertEquals("◄ 1 из 3 " + mixed(20, 39) + " 3 из 3 ►", page(root));
        Fx.press(root, "mixed20");
        Fx.press(root, "group5");
        // mixed20 is i = 20, service 21, and SERVICES[20 % 16] is Ростелеком; group5 is group 6,
        // Дом.ру.
        assertEquals(List.of("menu service 21 Ростелеком", "menu group 6 Дом.ру"), reports);
    }

    @Test
    void pageCountFollowsTheItemCount() throws Exception {
        // 21 fit on one page; page 1 holds 20 beside next, a middle page 19, the last one up to 20.
        ShowcaseServiceMenuTemplateTest.checkPageCounts(
                new ShowcaseServiceGroupMenuTemplate("screen.menu.servicegroup"), "menu/servicegroup",
                new int[] {21, 22, 40, 41}, new String[] {mixed(0, 21), mixed(0, 20) + " 2 из 2 ►",
                    mixed(0, 20) + " 2 из 2 ►", mixed(0, 20) + " 2 из 3 ►"}, "◄ 2 из 3 mixed39 mixed40");
    }

    /**
     * With 46 items, page three would run from 39 to 45, but the buttons end at mixed44; with 0
     * items nothing shows, not even the page buttons.
     */
    @Test
    void moreItemsThanButtonsStopAtTheLastButtonAndNoItemsShowNone() throws Exception {
        // The markup holds 45 service buttons.
        ShowcaseServiceMenuTemplateTest.checkPageCounts(
                new ShowcaseServiceGroupMenuTemplate("screen.menu.servicegroup"), "menu/servicegroup",
                new int[] {0, 46}, new String[] {"", mixed(0, 20) + " 2 из 3 ►"}, "◄ 2 из 3 " + mixed(39, 45));
    }
}
