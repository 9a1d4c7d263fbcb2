// Stand-in for the GUI framework: a group template with titled areas titledArea0, titledArea1, ... and an included keyboard.
package plfx.screen.input.group;

import java.util.ArrayList;
import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.Node;

import plfx.element.FxInitException;
import plfx.element.TitledArea;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.screen.pay.InputTemplateImpl;

public class DefaultGroupTemplate extends InputTemplateImpl implements GroupTemplate {

    /** Controller of the keyboard included with fx:id="keyboard". */
    @FXML
    private LetterKeyboard keyboardController;

    protected List<TitledArea> titledAreas = new ArrayList<>();

    public DefaultGroupTemplate(String screenId, String bundleId) {
        super(screenId, bundleId);
    }

    /** Collects the titled areas up to the first missing number. */
    @Override
    public void init() throws FxInitException {
        super.init();
        titledAreas.clear();
        for (int i = 0;; i++) {
            Node n = getPane().lookup("#titledArea" + i);
            if (!(n instanceof TitledArea)) {
                break;
            }
            titledAreas.add((TitledArea) n);
        }
    }

    @Override
    public List<TitledArea> getTitledAreas() {
        return titledAreas;
    }

    @Override
    public LetterKeyboard getLetterKeyboard() {
        return keyboardController;
    }
}
