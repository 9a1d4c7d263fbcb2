/*
 * Checks the check-copy screen's four digit fields. Digits are entered by pressing the on-screen
 * buttons with ids d0 to d9, through type, so they go to whichever field has focus. Each field's
 * clear-last button removes that field's last digit and selects it.
 */
package plfx.showcase.screen.input.group;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.IntStream;

import javafx.scene.Parent;
import javafx.scene.control.Label;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.element.TitledArea;

class ShowcaseSelectableGoupScreenTest {

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    private static void type(Parent root, String digits) throws Exception {
        for (char ch : digits.toCharArray()) {
            Fx.press(root, "d" + ch);
        }
    }

    @Test
    void clearLastButtonFocusesItsFieldAndClearsItsLastDigit() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("checkcopy", reports);
        List<Label> f = Fx.call(() -> IntStream.range(0, 4)
                .mapToObj(i -> (Label) Fx.<TitledArea>node(root, "titledArea" + i).getChildren().get(1)).toList());
        type(root, "12345"); // field 0 has the focus
        for (int i = 1; i < 4; i++) {
            Fx.click(f.get(i));
            // Field 1 gets 78, field 2 gets 9, and field 3 gets the ten-digit phone.
            type(root, i == 3 ? "9161234567" : i == 1 ? "78" : "9");
        }
        Fx.press(root, "clearLastButton0");
        Fx.press(root, "clearLastButton1");
        // Focus was on field 3, yet clearLastButton1 moves the selection to field 1.
        assertEquals(true, Fx.call(() -> f.get(1).getStyleClass().contains("element-label-selected")));
        // 12345 lost its 5 and 78 lost its 8, which gives terminal 1234 and check 7.
        Fx.press(root, "nextButton");
        assertEquals(List.of("action next {terminal=terminal=1234, check=check=7, sum=sum=9, phone=phone=9161234567}"),
                reports);
    }
}
