// Stand-in for the GUI framework: a screen that can't be built.
package plfx.screen;

public class ScreenCreateException extends Exception {

    public ScreenCreateException(String message, Throwable cause) {
        super(message, cause);
    }
}
