// Stand-in for the GUI framework: a template that lacks a node or resource it needs.
package plfx.element;

public class FxInitException extends Exception {

    public FxInitException(String message) {
        super(message);
    }

    public FxInitException(String message, Throwable cause) {
        super(message, cause);
    }
}
