// Stand-in for the GUI framework: a template or resource that can't be found or loaded.
package plfx.util;

public class LoadTemplateException extends Exception {

    public LoadTemplateException(String message) {
        super(message);
    }

    public LoadTemplateException(String message, Throwable cause) {
        super(message, cause);
    }
}
