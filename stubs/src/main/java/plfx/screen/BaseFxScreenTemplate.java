// Stand-in for the GUI framework: the FXML controller base of every screen template.
package plfx.screen;

import java.util.ArrayList;
import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.element.SLabel;
import plfx.element.SimpleSButton;
import plfx.msg.ScreenElement;
import plfx.screen.menu.button.MenuButton;

/**
 * The template's FXML root has fx:id="pane"; nodes are looked up by id inside it. A required node that
 * is missing fails init with FxInitException.
 */
public class BaseFxScreenTemplate implements FxScreenTemplate {

    @FXML
    private Pane pane;

    private final String screenId;
    private final String bundleId;
    private final List<ScreenElement> dynamicElements = new ArrayList<>();

    /** The optional "nextButton". */
    protected SButton nextBtn;

    public BaseFxScreenTemplate(String screenId) {
        this(screenId, "skin");
    }

    public BaseFxScreenTemplate(String screenId, String bundleId) {
        this.screenId = screenId;
        this.bundleId = bundleId;
    }

    public void init() throws FxInitException {
        nextBtn = searchButton("nextButton", false);
    }

    @Override
    public Pane getPane() {
        return pane;
    }

    public String getDefaultBundle() {
        return bundleId;
    }

    /** Templates resolved again each time the terminal shows the screen. */
    public List<ScreenElement> getDynamicElements() {
        return dynamicElements;
    }

    public Node searchNode(String id) throws FxInitException {
        return search(id, Node.class, true);
    }

    public SButton searchButton(String id) throws FxInitException {
        return searchButton(id, true);
    }

    public SButton searchButton(String id, boolean required) throws FxInitException {
        Button b = search(id, Button.class, required);
        return b == null ? null : new SimpleSButton(b);
    }

    public Label searchLabel(String id, boolean required) throws FxInitException {
        return search(id, Label.class, required);
    }

    public Pane searchPane(String id, boolean required) throws FxInitException {
        return search(id, Pane.class, required);
    }

    public SLabel searchScreenLabel(String id, boolean required) throws FxInitException {
        Label l = searchLabel(id, required);
        return l == null ? null : new SLabel(l);
    }

    /** A menu button over the Button with that id, or null when there is none. */
    public MenuButton searchMenuButton(String id, String prefix) throws FxInitException {
        Button b = search(id, Button.class, false);
        return b == null ? null : new MenuButton(b, prefix);
    }

    private <T extends Node> T search(String id, Class<T> type, boolean required) throws FxInitException {
        Node n = pane.lookup("#" + id);
        if (type.isInstance(n)) {
            return type.cast(n);
        }
        if (required) {
            throw new FxInitException(screenId + ": no " + type.getSimpleName() + " with id " + id);
        }
        return null;
    }
}
