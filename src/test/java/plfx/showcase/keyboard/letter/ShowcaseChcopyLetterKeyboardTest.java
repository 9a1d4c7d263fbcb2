package plfx.showcase.keyboard.letter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Properties;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.input.keyboard.KeyboardModelListener;
import plfx.input.keyboard.letter.LayoutLoader;
import plfx.model.textfield.TextFieldModel;
import plfx.util.Locator;

import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardCase;
import ru.softlogic.input.model.field.text.KeyboardType;

class ShowcaseChcopyLetterKeyboardTest {

    @Test
    void enterReachesTheModel() throws Exception {
        StringBuilder seen = new StringBuilder();
        Parent root = Fx.call(() -> { // the check-copy keyboard alone, over a model of its own
            FXMLLoader loader = new FXMLLoader(Locator.getUrl("/gui/skin/{name}/keyboard/chcopy.fxml"));
            Parent p = loader.load();
            ShowcaseChcopyLetterKeyboard kb = loader.getController();
            kb.setLayouts(LayoutLoader.readLayouts("/layout/default.properties", new Properties()));
            kb.setKeyboardListener(new KeyboardModelListener(new TextFieldModel(10, "", null, false, ch -> true) {
                public void enter() {
                    seen.append("enter " + getValue());
                }
            }));
            kb.init(new Keyboard(KeyboardType.Any, List.of("eng"), KeyboardCase.Lower, true, null));
            return p;
        });
        Fx.key(root, "q");
        Fx.press(root, "enterButton");
        assertEquals("enter q", seen.toString());
    }
}
