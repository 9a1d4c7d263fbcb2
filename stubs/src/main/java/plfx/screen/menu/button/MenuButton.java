// Stand-in for the GUI framework: a menu button over a real Button: logo, tag image and commission text.
package plfx.screen.menu.button;

import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;

import plfx.element.ButtonListener;

/**
 * The button's graphic stacks the logo, the tag image (top right) and the commission (bottom). The
 * prefix is the kind of button ("group", "mixed", ...), kept as a style class.
 */
public class MenuButton {

    private final Button button;
    private final List<String> baseStyles;
    private final ImageView logo = new ImageView();
    private final ImageView tag = new ImageView();
    private final Label comm = new Label();

    public MenuButton(Button button, String prefix) {
        this.button = button;
        button.getStyleClass().add(prefix);
        baseStyles = new ArrayList<>(button.getStyleClass());
        StackPane.setAlignment(tag, Pos.TOP_RIGHT);
        StackPane.setAlignment(comm, Pos.BOTTOM_CENTER);
        comm.getStyleClass().add("menu-button-comm");
        button.setGraphic(new StackPane(logo, tag, comm));
    }

    public void setListener(ButtonListener listener) {
        button.setOnAction(listener == null ? null : e -> listener.onAction());
    }

    /** A locked button is shown disabled. */
    public void setLocked(boolean locked) {
        button.setDisable(locked);
    }

    /** Drops the style classes added since the button was found. */
    public void resetStyles() {
        button.getStyleClass().setAll(baseStyles);
    }

    public void addStyleClass(String styleClass) {
        button.getStyleClass().add(styleClass);
    }

    /** An image URL (external form), or null for none. */
    public void setLogo(String path) {
        logo.setImage(path == null ? null : new Image(path));
    }

    public void setTag(String path) {
        tag.setImage(path == null ? null : new Image(path));
    }

    public void setComm(String text) {
        comm.setText(text);
    }

    public void setVisible(boolean visible) {
        button.setVisible(visible);
    }

    /** The FXML property "tagSize" of the button, "default" when it has none. */
    public String getTagSize() {
        Object size = button.getProperties().get("tagSize");
        return size == null ? "default" : size.toString();
    }
}
