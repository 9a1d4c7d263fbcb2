// Stand-in for the GUI framework: the controller of a digital keyboard's FXML.
package plfx.input.keyboard.digital;

import javafx.fxml.Initializable;

import plfx.element.SButton;
import plfx.input.keyboard.KeyboardListener;

import ru.softlogic.input.model.field.text.Keyboard;

public interface DigitalKeyboard extends Initializable {

    void init(Keyboard keyboard);

    /** A button outside the keyboard that types the extra character, or clears. */
    void setExtraButtonX(SButton extraButtonX);

    /** A button outside the keyboard that clears the last character. */
    void setExtraButtonC(SButton extraButtonC);

    void setKeyboardListener(KeyboardListener listener);
}
