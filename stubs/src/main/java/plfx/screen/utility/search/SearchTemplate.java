// Stand-in for the GUI framework: what a search screen needs of its template.
package plfx.screen.utility.search;

import java.util.List;

import javafx.scene.control.Label;

import plfx.element.SButton;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.screen.FxScreenTemplate;
import plfx.screen.menu.area.ButtonArea;
import plfx.screen.menu.button.MenuButtonInit;

public interface SearchTemplate extends FxScreenTemplate {

    SButton getBackButton();

    SButton getPrevButton();

    SButton getNextButton();

    LetterKeyboard getLetterKeyboard();

    Label getRequestLabel();

    ButtonArea getButtonArea();

    /** Null inits: the help state; empty: nothing found; else the found services. */
    void update(List<MenuButtonInit> inits, boolean showPrev, boolean showNext);
}
