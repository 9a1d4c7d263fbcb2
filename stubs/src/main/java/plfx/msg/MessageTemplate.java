// Stand-in for the GUI framework: a text resolved from the skin's message bundles.
package plfx.msg;

public interface MessageTemplate {

    /** A bundle key, or an expression holding $lu.get("key") parts. */
    String getTemplate();

    void setValue(String value);
}
