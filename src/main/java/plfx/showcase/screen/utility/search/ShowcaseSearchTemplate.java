/*
 * JavaFX template for the search screen, with its keyboard, labels and panes injected from FXML.
 * The constructor creates a list-backed button area over a button list that is still empty, and
 * init looks up the back, previous and next buttons and the numbered result buttons by id. update
 * then switches between three states: a help label for a null result, a not-found pane for an
 * empty one, or the filled button pane with paging buttons.
 */
package plfx.showcase.screen.utility.search;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;

import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.screen.BaseFxScreenTemplate;
import plfx.screen.menu.StyleExtractor;
import plfx.screen.menu.area.ButtonArea;
import plfx.screen.menu.area.ListButtonArea;
import plfx.screen.menu.button.MenuButton;
import plfx.screen.menu.button.MenuButtonInit;
import plfx.screen.utility.search.SearchTemplate;

public class ShowcaseSearchTemplate extends BaseFxScreenTemplate implements SearchTemplate {

    @FXML
    private LetterKeyboard keyboardController;
    @FXML
    private Label requestLabel;
    @FXML
    private Label helpLabel;
    @FXML
    private Pane buttonPane;
    @FXML
    private GridPane notfoundPane;

    private SButton backBtn;
    private SButton prevBtn;
    private SButton nextBtn;
    private final List<MenuButton> buttons;
    private final ButtonArea area;
    /**
     * Style names collected from user stylesheets; the same set is handed to the button area.
     */
    private final Set<String> styles = new HashSet<String>();

    public ShowcaseSearchTemplate() {
        super("screen.search", "skin");
        this.buttons = new LinkedList<MenuButton>();
        this.area = new ListButtonArea(buttons, "default-mixed", styles);
    }

    /**
     * The back, previous and next buttons stay null until this runs, so code that sets their
     * listeners must come after init.
     */
    public void init() throws FxInitException {
        super.init();
        backBtn = searchButton("backButton");
        prevBtn = searchButton("browsePrevButton");
        nextBtn = searchButton("browseNextButton");
        fill(buttons, "service");
    }

    public ButtonArea getButtonArea() {
        return area;
    }

    public Label getRequestLabel() {
        return requestLabel;
    }

    public SButton getBackButton() {
        return backBtn;
    }

    public Pane getButtonPane(){
        return buttonPane;
    }

    public GridPane getNotfoundPane(){
        return notfoundPane;
    }

    /**
     * Collects buttons with ids prefix0, prefix1 and so on up to prefix49, stopping at the first
     * id not found; if service0 to service7 exist, eight buttons are added and service8 ends the
     * loop.
     */
    private void fill(List<MenuButton> list, String prefix) throws FxInitException {
        for (int i = 0; i < 50; i++) {
            MenuButton mb = searchMenuButton(prefix + i, prefix);
            if (mb == null)
                break;

            list.add(mb);
        }
    }

    public SButton getPrevButton() {
        return prevBtn;
    }

    public SButton getNextButton() {
        return nextBtn;
    }

    public LetterKeyboard getLetterKeyboard() {
        return keyboardController;
    }

    @Override
    public void update(List<MenuButtonInit> inits, boolean showPrev, boolean showNext) {
        // Everything is hidden first so that only one of the three states below ends up visible.
        getButtonPane().setVisible(false);
        helpLabel.setVisible(false);
        notfoundPane.setVisible(false);
        getPrevButton().setVisible(false);
        getNextButton().setVisible(false);

        if (inits == null){
            helpLabel.setVisible(true);
        } else if (inits.isEmpty()){
            notfoundPane.setVisible(true);
        } else {
            // An area with capacity 8 accepts up to 8 inits; a ninth throws before the area is
            // filled.
            if (inits.size() > getButtonArea().getCapacity())
                throw new IllegalArgumentException("Inits size must be less or equal: " + inits);

            // In the non-empty state both paging buttons are shown; showPrev and showNext only
            // decide whether each is enabled.
            if (showPrev){
                getPrevButton().setVisible(true);
                getPrevButton().setDisable(false);
            } else {
                getPrevButton().setVisible(true);
                getPrevButton().setDisable(true);
            }

            if (showNext){
                getNextButton().setVisible(true);
                getNextButton().setDisable(false);
            } else {
                getNextButton().setVisible(true);
                getNextButton().setDisable(true);
            }

            // The pane is made visible only after its buttons have been filled.
            getButtonArea().fill(inits);
            getButtonPane().setVisible(true);
        }
    }

    /**
     * Adds the style names found in the stylesheet to the set handed to the button area, then
     * attaches the stylesheet to the template's pane.
     */
    public void addUserStylesheet(String url) {
        styles.addAll(StyleExtractor.extractStyles(url));
        getPane().getStylesheets().add(url);
    }
}
