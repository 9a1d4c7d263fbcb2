/*
 * Tests the digital keyboard controller in two ways. The first goes through the Terminal's digital
 * screen, where each press reports the field's whole new value. The second loads the controller
 * alone from its FXML with a listener that records clear calls. The first test shows that with an
 * extra character set, the clear key types it. The second shows that initialising again without
 * one makes clear act as clear and hides the extra-character key.
 */
package plfx.showcase.input.keyboard.digital;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.input.keyboard.KeyboardAdapter;
import plfx.util.Locator;

import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardCase;
import ru.softlogic.input.model.field.text.KeyboardType;

class ShowcaseDigitalKeyboardTest {

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    @Test
    void digitsExtraCharacterAndClearLastReachTheListener() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("digital", reports);
        Fx.press(root, "d1");
        Fx.press(root, "d0");
        Fx.press(root, "clearButton"); // with the extra character '.' it types it
        Fx.press(root, "extraCharacter");
        Fx.press(root, "clearLastButton");
        // Found by caption rather than id; as the last two reports show, X adds a '.' again and C
        // removes it.
        Fx.key(root, "X");
        Fx.key(root, "C");
        // Seven presses give seven reports, each the full value after that press: 10. after clear,
        // 10.. after the extra key, back to 10. after clear-last.
        assertEquals(List.of("value 1", "value 10", "value 10.", "value 10..", "value 10.", "value 10..",
                "value 10."), reports);
    }

    @Test
    void withoutExtraCharacterClearClearsAndExtraKeyHides() throws Exception {
        StringBuilder seen = new StringBuilder();
        Parent root = Fx.call(() -> {
            FXMLLoader loader = new FXMLLoader(Locator.getUrl("/gui/skin/{name}/keyboard/digital.fxml"));
            Parent kb = loader.load();
            ShowcaseDigitalKeyboard k = loader.getController();
            k.setKeyboardListener(new KeyboardAdapter() {
                public void onClear() {
                    seen.append("clear");
                }
            });
            // The same controller is initialised twice, so the second call, with no extra
            // character, must undo what the first set up.
            k.init(new Keyboard(KeyboardType.Digital, List.of(), KeyboardCase.Upper, false, '.'));
            k.init(new Keyboard(KeyboardType.Digital, List.of(), KeyboardCase.Upper, false, null));
            return kb;
        });
        Fx.press(root, "clearButton");
        assertEquals("clear", seen.toString());
        // Read through Fx.call, as every node access here is made on the FX thread.
        assertEquals(false, Fx.call(() -> Fx.node(root, "extraCharacter").isVisible()));
    }
}
