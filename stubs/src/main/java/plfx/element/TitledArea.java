// Stand-in for the GUI framework: a title above one input control, usable from FXML.
package plfx.element;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class TitledArea extends VBox {

    private final Label title = new Label();

    public TitledArea() {
        title.getStyleClass().add("titled-area-title");
        getChildren().add(title);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Puts the control under the title in place of the one set before. */
    public void setControl(Node control) {
        getChildren().setAll(title, control);
    }
}
