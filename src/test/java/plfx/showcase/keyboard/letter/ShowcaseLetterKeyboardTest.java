package plfx.showcase.keyboard.letter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javafx.scene.Parent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;

class ShowcaseLetterKeyboardTest {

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
}
