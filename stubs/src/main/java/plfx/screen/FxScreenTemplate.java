// Stand-in for the GUI framework: the JavaFX view of a screen.
package plfx.screen;

import javafx.scene.layout.Pane;

public interface FxScreenTemplate {

    Pane getPane();
}
