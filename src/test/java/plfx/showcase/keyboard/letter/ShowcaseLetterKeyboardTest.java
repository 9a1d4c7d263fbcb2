package plfx.showcase.keyboard.letter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.input.keyboard.KeyboardAdapter;
import plfx.input.keyboard.letter.LayoutLoader;
import plfx.util.Locator;

import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardCase;
import ru.softlogic.input.model.field.text.KeyboardType;

class ShowcaseLetterKeyboardTest {

    private final StringBuilder typed = new StringBuilder();
    private ShowcaseLetterKeyboard kb;
    private Parent root;

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    @Test
    void keysCapsSymbolsAndLanguageChangeWhatIsSent() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("letter", reports);
        Fx.key(root, "Й");
        Fx.key(root, "пробел");
        Fx.press(root, "capsButton");
        Fx.key(root, "й");
        Fx.press(root, "setSymb");
        Fx.key(root, "!");
        Fx.press(root, "symbSetLang");
        Fx.press(root, "setLang");
        Fx.key(root, "q");
        assertEquals(List.of("value Й", "value Й ", "value Й й", "value Й й!", "value Й й!q"), reports);
    }

    // Loaded once as in Terminal.letter(); its keys go to typed.
    private void init(KeyboardType type, String... names) throws Exception {
        if (root == null) {
            root = Fx.call(() -> {
                FXMLLoader loader = new FXMLLoader(Locator.getUrl("/gui/skin/{name}/keyboard/letter.fxml"));
                Parent p = loader.load();
                kb = loader.getController();
                kb.setLayouts(LayoutLoader.readLayouts("/layout/default.properties", new Properties()));
                kb.setKeyboardListener(new KeyboardAdapter() {
                    public void onKeyPress(char key) {
                        typed.append(key);
                    }
                });
                return p;
            });
        }
        Fx.run(() -> kb.init(new Keyboard(type, List.of(names), KeyboardCase.Upper, true, null)));
    }

    private void press(String... ids) throws Exception {
        for (String id : ids) {
            Fx.press(root, id);
        }
    }

    private List<Boolean> panes() throws Exception {
        return Fx.call(() -> Stream.of("keyboardPaneDgtl", "keyboardPaneNoSymb", "keyboardPaneSymb")
                .map(id -> Fx.node(root, id).isVisible()).toList());
    }

    @Test
    void layoutNamesAreRenamedFilteredInOrder() throws Exception {
        init(KeyboardType.Any, "rus", "xx", "eng", "ru", "symb"); // ru, en, symb: starts on ru
        press("let0", "setLang", "let0", "setLang", "let0", "setLang", "let0", "setSymb", "symb_let0");
        assertEquals("ЙQЙQ!", typed.toString());
        init(KeyboardType.Any, "rus"); // one layout: nothing to switch to
        assertEquals(true, Fx.call(() -> Stream.of("set1Button", "set2Button", "setLang", "setSymb", "symbSetLang",
                "symbSetSymb").allMatch(id -> Fx.node(root, id).isDisabled())));
    }

    @Test
    void digitalShowsTheDigitPaneAndLetterHasNoDigits() throws Exception {
        init(KeyboardType.Digital, "rus", "eng", "symb");
        assertEquals(List.of(true, false, false), panes());
        init(KeyboardType.Letter, "rus", "eng", "symb");
        press("d1", "setSymb", "symb_d1", "symb_let0");
        assertEquals("!", typed.toString());
        assertEquals(List.of(false, false, true), panes());
    }
}
