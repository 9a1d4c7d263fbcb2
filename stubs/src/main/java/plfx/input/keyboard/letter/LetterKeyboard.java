// Stand-in for the GUI framework: the controller of a letter keyboard's FXML.
package plfx.input.keyboard.letter;

import java.util.Map;

import javafx.fxml.Initializable;

import plfx.input.keyboard.KeyboardListener;

import ru.softlogic.input.model.field.text.Keyboard;

public interface LetterKeyboard extends Initializable {

    /** Called before init: the sets keyed set1, set2, ... */
    void setLayouts(Map<String, Layout> layouts);

    void init(Keyboard keyboard);

    void setKeyboardListener(KeyboardListener listener);
}
