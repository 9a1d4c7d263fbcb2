// Stand-in for the GUI framework: a screen button as the skin's code drives it.
package plfx.element;

import javafx.scene.Node;

public interface SButton {

    void setText(String text);

    void setListener(ButtonListener listener);

    void setVisible(boolean visible);

    void setDisable(boolean disable);

    Node getNode();

    /** An image URL (external form), or null for none. */
    void setImage(String path);

    void setHint(String hint);
}
