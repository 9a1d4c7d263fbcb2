// Stand-in for the GUI framework: runs work on the terminal's UI (JavaFX) thread.
package plfx.util;

import javafx.application.Platform;

public final class TerminalPlatform {

    private TerminalPlatform() {
    }

    public static void runLater(Runnable r) {
        Platform.runLater(r);
    }
}
