// Stand-in for the GUI framework: facts about the skin's work screen.
package plfx.skin;

import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;

public final class Skin {

    private Skin() {
    }

    /** "WIDTHxHEIGHT": system property "screen.size", else the primary screen's size. */
    public static String getWorkScreenSizeName() {
        String size = System.getProperty("screen.size");
        if (size == null) {
            Rectangle2D b = Screen.getPrimary().getBounds();
            size = (int) b.getWidth() + "x" + (int) b.getHeight();
        }
        return size;
    }
}
