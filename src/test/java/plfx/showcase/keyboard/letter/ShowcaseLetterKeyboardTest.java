/*
 * Tests the letter keyboard controller, once through the Terminal's letter screen and otherwise
 * loaded alone from its FXML with its key presses collected in typed. load can strip named buttons
 * from the FXML text before loading, to show that the controller copes without them. init loads
 * the default layouts on first use, then initialises the keyboard in upper case. panes reads which
 * of the digit, letter and symbol panes is visible. The tests cover the renaming and filtering of
 * layout names, the keyboard types, leaving a starting symbols layout, and the language key's
 * choice of layouts.
 */
package plfx.showcase.keyboard.letter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

    /**
     * Filled by the listener set in load and read by the asserts; JUnit makes a new test object
     * per method, so each test starts empty.
     */
    private final StringBuilder typed = new StringBuilder();
    private ShowcaseLetterKeyboard kb;
    /**
     * Null until the first load; init checks it, so a test may call load itself first with other
     * properties or removed keys.
     */
    private Parent root;

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    @Test
    void keysCapsSymbolsAndLanguageChangeWhatIsSent() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("letter", reports);
        // Keys are found by caption among visible, enabled buttons, so the caption follows caps
        // and pane: Й before capsButton, й after it.
        Fx.key(root, "Й");
        Fx.key(root, "пробел");
        Fx.press(root, "capsButton");
        Fx.key(root, "й");
        Fx.press(root, "setSymb");
        Fx.key(root, "!");
        Fx.press(root, "symbSetLang");
        Fx.press(root, "setLang");
        Fx.key(root, "q");
        // Only keys that type produce a report, so nine presses give five reports, each holding
        // the whole value.
        assertEquals(List.of("value Й", "value Й ", "value Й й", "value Й й!", "value Й й!q"), reports);
    }

    // Loaded as in Terminal.letter(), less the keys named in without; its keys go to typed.
    private void load(Properties screenProps, String... without) throws Exception {
        root = Fx.call(() -> {
            URL url = Locator.getUrl("/gui/skin/{name}/keyboard/letter.fxml");
            String fxml = new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8);
            for (String id : without) {
                // Deletes each self-closing Button element with that fx:id from the text, so the
                // controller is loaded without that key.
                fxml = fxml.replaceAll("<Button fx:id=\"" + id + "\"[^>]*/>", "");
            }
            // The URL is still given as the location, so references in the FXML resolve as for the
            // file, while the content comes from the edited string.
            FXMLLoader loader = new FXMLLoader(url);
            Parent p = loader.load(new ByteArrayInputStream(fxml.getBytes(StandardCharsets.UTF_8)));
            kb = loader.getController();
            kb.setLayouts(LayoutLoader.readLayouts("/layout/default.properties", screenProps));
            kb.setKeyboardListener(new KeyboardAdapter() {
                public void onKeyPress(char key) {
                    typed.append(key);
                }
            });
            return p;
        });
    }

    private void init(KeyboardType type, String... names) throws Exception {
        if (root == null) {
            // Default layouts only; a test that needs its own properties or removed keys calls
            // load before init.
            load(new Properties());
        }
        // Always upper case here, so letter keys type capitals such as Й and Q.
        Fx.run(() -> kb.init(new Keyboard(type, List.of(names), KeyboardCase.Upper, true, null)));
    }

    private void press(String... ids) throws Exception {
        for (String id : ids) {
            Fx.press(root, id);
        }
    }

    private List<Boolean> panes() throws Exception {
        // Visibility of the digit, no-symbol and symbol panes, in that order, to compare with
        // three-element lists.
        return Fx.call(() -> Stream.of("keyboardPaneDgtl", "keyboardPaneNoSymb", "keyboardPaneSymb")
                .map(id -> Fx.node(root, id).isVisible()).toList());
    }

    @Test
    void layoutNamesAreRenamedFilteredInOrder() throws Exception {
        init(KeyboardType.Any, "rus", "xx", "eng", "ru", "symb"); // ru, en, symb: starts on ru
        // let0 types from each layout in turn, alternating Й from ru and Q from en, so xx never
        // appears. Then setSymb and symb_let0 type ! from symbols.
        press("let0", "setLang", "let0", "setLang", "let0", "setLang", "let0", "setSymb", "symb_let0");
        assertEquals("ЙQЙQ!", typed.toString());
        init(KeyboardType.Any, "rus"); // one layout: nothing to switch to
        // Every layout-switching key on both panes must be disabled.
        assertEquals(true, Fx.call(() -> Stream.of("set1Button", "set2Button", "setLang", "setSymb", "symbSetLang",
                "symbSetSymb").allMatch(id -> Fx.node(root, id).isDisabled())));
    }

    @Test
    void digitalShowsTheDigitPaneAndLetterHasNoDigits() throws Exception {
        init(KeyboardType.Digital, "rus", "eng", "symb");
        // The Digital type shows only the digit pane.
        assertEquals(List.of(true, false, false), panes());
        init(KeyboardType.Letter, "rus", "eng", "symb");
        // On the Letter type, neither d1 nor symb_d1 types anything, so typed holds only the !
        // from symb_let0, and the symbols pane stays shown after setSymb.
        press("d1", "setSymb", "symb_d1", "symb_let0");
        assertEquals("!", typed.toString());
        assertEquals(List.of(false, false, true), panes());
    }

    @Test
    void startingOnSymbolsASetKeyLeavesThem() throws Exception {
        init(KeyboardType.Any, "symb", "rus", "eng");
        // symbSet1Button leaves the starting symbols layout for the letter pane.
        press("symbSet1Button");
        assertEquals(List.of(false, true, false), panes());
        // Back to symbols and out again, then let0 types Й from rus, the first layout after symb.
        press("setSymb", "symbSet1Button", "let0");
        assertEquals("Й", typed.toString());
    }

    @Test
    void languageKeySkipsLongCodesAndNeedsNoSymbolsPaneLanguageOrCapsKey() throws Exception {
        Properties latin = new Properties();
        latin.setProperty("set4.code", "latin");
        latin.setProperty("set4.data", "abc");
        // Removes the symbols pane's language and caps keys, so the letter pane's language key
        // must work without them.
        load(latin, "symbSetLang", "symbCapsButton");
        init(KeyboardType.Any, "rus", "latin", "eng");
        // setLang passes over latin from rus to eng, so let0 types Q; the second setLang returns
        // to rus for Й.
        press("setLang", "let0", "setLang", "let0");
        assertEquals("QЙ", typed.toString());
    }
}
