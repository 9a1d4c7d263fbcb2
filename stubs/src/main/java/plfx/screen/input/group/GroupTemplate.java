// Stand-in for the GUI framework: what a group screen needs of its template.
package plfx.screen.input.group;

import java.util.List;
import java.util.Map;

import plfx.element.SButton;
import plfx.element.TitledArea;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.navigation.GuiNavigation;
import plfx.screen.FxScreenTemplate;

import ru.softlogic.input.model.screen.ButtonInit;

public interface GroupTemplate extends FxScreenTemplate {

    List<TitledArea> getTitledAreas();

    /** The included letter keyboard, or null. */
    LetterKeyboard getLetterKeyboard();

    SButton getBackButton();

    SButton getExitButton();

    SButton getNextButton();

    void initButtons(Map<String, ButtonInit> buttons);

    void setServiceLogo(String icon, String styleClass);

    /** The included navigation, or null. */
    GuiNavigation getNavigation();
}
