/*
 * Pages through the twenty sample plans of the selector screen, eight buttons a page. For each
 * page it checks which items show, which are disabled or marked, and whether the page buttons are
 * enabled. A pick is reported and marks its item.
 */
package plfx.showcase.screen.input.selector;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javafx.scene.Parent;
import javafx.scene.control.Button;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;

class ShowcasePayTplSelectorTemplateTest {

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    /** Shown items (disabled "-", marked "*"), then whether prev and next are enabled. */
    private static String page(Parent root) throws Exception {
        return Fx.call(() -> {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                Button b = Fx.node(root, "selector" + i);
                if (b.isVisible()) {
                    // substring(6) drops the five letters of Тариф and the following space, so a
                    // button titled Тариф 18 yields 18.
                    s.append(b.getText().substring(6)).append(b.isDisabled() ? "-" : "")
                            .append(b.getStyleClass().contains("selector-selected") ? "*" : "").append(' ');
                }
            }
            return s + "prev " + !Fx.node(root, "browsePrevButton").isDisabled() + " next "
                    + !Fx.node(root, "browseNextButton").isDisabled();
        });
    }

    @Test
    void pagesThroughItemsAndReportsAndMarksThePickedOne() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("selector", reports);
        // Only item 6 is disabled, because the sample data turns off index 5 alone.
        assertEquals("1 2 3 4 5 6- 7 8 prev false next true", page(root));
        Fx.press(root, "browseNextButton");
        assertEquals("9 10 11 12 13 14 15 16 prev true next true", page(root));
        Fx.press(root, "browseNextButton");
        // 20 items at 8 a page leave 4 for page three, so the other four buttons are hidden and
        // next is off.
        assertEquals("17 18 19 20 prev true next false", page(root));
        Fx.press(root, "selector1");
        assertEquals(List.of("selected plan18 (Тариф 18)"), reports);
        // selector1 is the second button of page three, which is plan 18; going back shows page
        // two without any mark.
        assertEquals("17 18* 19 20 prev true next false", page(root));
        Fx.press(root, "browsePrevButton");
        assertEquals("9 10 11 12 13 14 15 16 prev true next true", page(root));
    }
}
