// Stand-in for the GUI framework: a value label with optional down and up buttons beside it.
package plfx.element;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

public class UpDownLable extends HBox {

    private final Label label = new Label();
    private final Button down = new Button("−");
    private final Button up = new Button("+");

    public UpDownLable(boolean updown) {
        label.setMaxWidth(Double.MAX_VALUE);
        HBox.setHgrow(label, Priority.ALWAYS);
        if (updown) {
            getChildren().addAll(down, label, up);
        } else {
            getChildren().add(label);
        }
    }

    public Label getLabel() {
        return label;
    }

    public Button getUpButton() {
        return up;
    }

    public Button getDownButton() {
        return down;
    }
}
