// Stand-in for the GUI framework: a screen label as the skin's code drives it.
package plfx.element;

import javafx.scene.control.Label;

public class SLabel {

    private final Label label;

    public SLabel(Label label) {
        this.label = label;
    }

    public void setText(String text) {
        label.setText(text);
    }
}
