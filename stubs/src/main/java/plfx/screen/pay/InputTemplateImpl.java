// Stand-in for the GUI framework: the base of input templates with back, exit and next buttons.
package plfx.screen.pay;

import java.util.LinkedHashMap;
import java.util.Map;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.element.SimpleSButton;
import plfx.navigation.GuiNavigation;
import plfx.screen.BaseFxScreenTemplate;
import plfx.util.Locator;

import ru.softlogic.input.model.screen.ButtonInit;

public class InputTemplateImpl extends BaseFxScreenTemplate {

    private static final String ACTION_PREFIX = "action_";

    /** Controller of the navigation included with fx:id="navigation". */
    @FXML
    private GuiNavigation navigationController;

    private SButton backButton;
    private SButton exitButton;
    private final Map<String, SButton> actions = new LinkedHashMap<>();

    public InputTemplateImpl(String screenId, String bundleId) {
        super(screenId, bundleId);
    }

    @Override
    public void init() throws FxInitException {
        super.init();
        backButton = searchButton("backButton");
        exitButton = searchButton("exitButton");
        collectActions(getPane());
    }

    private void collectActions(Parent parent) {
        for (Node n : parent.getChildrenUnmodifiable()) {
            if (n instanceof Button && n.getId() != null && n.getId().startsWith(ACTION_PREFIX)) {
                actions.put(n.getId().substring(ACTION_PREFIX.length()), new SimpleSButton((Button) n));
            } else if (n instanceof Parent) {
                collectActions((Parent) n);
            }
        }
    }

    public SButton getBackButton() {
        return backButton;
    }

    public SButton getExitButton() {
        return exitButton;
    }

    public SButton getNextButton() {
        return nextBtn;
    }

    /** Every button with id action_&lt;name&gt;, keyed by name. */
    public Map<String, SButton> getActions() {
        return actions;
    }

    /** Shows the icon from the skin's img folder on the optional "serviceLogo" node. */
    public void setServiceLogo(String icon, String styleClass) {
        Node logo = getPane().lookup("#serviceLogo");
        if (logo == null) {
            return;
        }
        if (logo instanceof ImageView) {
            String path = icon == null || icon.isEmpty() ? null : Locator.getPath("/gui/skin/{name}/img/" + icon);
            ((ImageView) logo).setImage(path == null ? null : new Image(path));
        }
        if (styleClass != null && !styleClass.isEmpty()) {
            logo.getStyleClass().add(styleClass);
        }
    }

    /** Shows prev, exit and next as the description says; a button it doesn't name is hidden. */
    public void initButtons(Map<String, ButtonInit> buttons) {
        initButton(backButton, buttons, "prev");
        initButton(exitButton, buttons, "exit");
        initButton(nextBtn, buttons, "next");
    }

    private void initButton(SButton button, Map<String, ButtonInit> buttons, String action) {
        if (button == null) {
            return;
        }
        ButtonInit bi = buttons == null ? null : buttons.get(action);
        button.setVisible(bi != null);
        if (bi != null) {
            button.setText(bi.getName());
            button.setDisable(!bi.isEnable());
        }
    }

    public GuiNavigation getNavigation() {
        return navigationController;
    }
}
