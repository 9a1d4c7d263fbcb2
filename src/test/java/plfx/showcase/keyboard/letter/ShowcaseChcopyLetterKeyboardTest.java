/*
 * Tests the check-copy letter keyboard loaded alone from its FXML, with layouts read from the
 * default properties and a screen's own. load stores the controller in kb, so init must come after
 * load. init then sets an Any keyboard in lower case with the named layouts. One test checks that
 * the enter key reaches a text-field model holding what was typed. The other checks that set keys
 * leave a starting symbols layout, and that the language key passes over a layout whose code is
 * longer than rus or eng.
 */
package plfx.showcase.keyboard.letter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Properties;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.input.keyboard.KeyboardAdapter;
import plfx.input.keyboard.KeyboardListener;
import plfx.input.keyboard.KeyboardModelListener;
import plfx.input.keyboard.letter.LayoutLoader;
import plfx.model.textfield.TextFieldModel;
import plfx.util.Locator;

import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardCase;
import ru.softlogic.input.model.field.text.KeyboardType;

class ShowcaseChcopyLetterKeyboardTest {

    /**
     * Set inside load on the FX thread and read by init; it holds the controller of the latest
     * load.
     */
    private ShowcaseChcopyLetterKeyboard kb;

    // The check-copy keyboard alone, over the default layouts and the screen's own.
    private Parent load(Properties screenProps, KeyboardListener listener) throws Exception {
        return Fx.call(() -> {
            FXMLLoader loader = new FXMLLoader(Locator.getUrl("/gui/skin/{name}/keyboard/chcopy.fxml"));
            Parent p = loader.load();
            kb = loader.getController();
            kb.setLayouts(LayoutLoader.readLayouts("/layout/default.properties", screenProps));
            kb.setKeyboardListener(listener);
            return p;
        });
    }

    private void init(String... names) throws Exception {
        // Lower case, so letter keys type q and й rather than capitals; layout names keep the
        // order given.
        Fx.run(() -> kb.init(new Keyboard(KeyboardType.Any, List.of(names), KeyboardCase.Lower, true, null)));
    }

    @Test
    void enterReachesTheModel() throws Exception {
        StringBuilder seen = new StringBuilder();
        // Overriding enter records the model's value at the moment enter arrives, so "enter q"
        // proves that both the key and enter passed through KeyboardModelListener.
        Parent root = load(new Properties(), new KeyboardModelListener(new TextFieldModel(10, "", null, false,
                ch -> true) {
            public void enter() {
                seen.append("enter " + getValue());
            }
        }));
        init("eng");
        Fx.key(root, "q");
        Fx.press(root, "enterButton");
        assertEquals("enter q", seen.toString());
    }

    @Test
    void startingOnSymbolsASetKeyLeavesThemAndLongCodesAreNoLanguage() throws Exception {
        StringBuilder typed = new StringBuilder();
        Properties latin = new Properties();
        // Adds a screen layout whose code, latin, is longer than the codes rus and eng.
        latin.setProperty("set4.code", "latin");
        latin.setProperty("set4.data", "abc");
        Parent root = load(latin, new KeyboardAdapter() {
            public void onKeyPress(char key) {
                typed.append(key);
            }
        });
        init("symb", "rus", "eng");
        // From symbols, set1Button leaves them, setSymb returns, set1Button leaves again, and let0
        // then types й from rus.
        for (String id : new String[] {"set1Button", "setSymb", "set1Button", "let0"}) {
            Fx.press(root, id);
        }
        init("rus", "latin", "eng");
        // setLang goes from rus straight to eng, passing latin, so let0 types q; the second
        // setLang returns to rus and let0 types й.
        for (String id : new String[] {"setLang", "let0", "setLang", "let0"}) {
            Fx.press(root, id);
        }
        assertEquals("йqй", typed.toString());
    }
}
