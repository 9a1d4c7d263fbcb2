// Stand-in for the GUI framework: one set of a letter keyboard (a language or the symbols).
package plfx.input.keyboard.letter;

import java.util.Properties;

public class Layout {

    private final String code;
    private final String data;
    private final Properties properties;

    public Layout(String code, String data, Properties properties) {
        this.code = code;
        this.data = data;
        this.properties = properties;
    }

    public String getCode() {
        return code;
    }

    /** The keys' characters in button order; a space is a blank key. */
    public String getData() {
        return data;
    }

    /** The whole property set the layout was read from. */
    public Properties getProperties() {
        return properties;
    }
}
