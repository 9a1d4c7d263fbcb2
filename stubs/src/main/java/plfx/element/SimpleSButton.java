// Stand-in for the GUI framework: an SButton over a real JavaFX Button.
package plfx.element;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;

public class SimpleSButton implements SButton {

    private final Button button;

    public SimpleSButton(Button button) {
        this.button = button;
    }

    @Override
    public void setText(String text) {
        button.setText(text);
    }

    @Override
    public void setListener(ButtonListener listener) {
        button.setOnAction(listener == null ? null : e -> listener.onAction());
    }

    @Override
    public void setVisible(boolean visible) {
        button.setVisible(visible);
    }

    @Override
    public void setDisable(boolean disable) {
        button.setDisable(disable);
    }

    @Override
    public Node getNode() {
        return button;
    }

    @Override
    public void setImage(String path) {
        button.setGraphic(path == null ? null : new ImageView(path));
    }

    @Override
    public void setHint(String hint) {
        button.setTooltip(hint == null || hint.isEmpty() ? null : new Tooltip(hint));
    }
}
