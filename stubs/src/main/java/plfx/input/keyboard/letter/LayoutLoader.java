// Stand-in for the GUI framework: reads keyboard layouts from a class-path properties file.
package plfx.input.keyboard.letter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import plfx.element.FxInitException;

/**
 * Every "&lt;set&gt;.code" key names a set; its layout takes the code and "&lt;set&gt;.data". The screen's
 * properties override the file's. Sets are keyed by name, in name order.
 */
public final class LayoutLoader {

    private static final String CODE = ".code";

    private LayoutLoader() {
    }

    public static Map<String, Layout> readLayouts(String path, Properties screenProps) throws FxInitException {
        Properties p = new Properties();
        try (InputStream in = LayoutLoader.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new FxInitException("Keyboard layouts not found: " + path);
            }
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException ex) {
            throw new FxInitException("Can't read keyboard layouts: " + path, ex);
        }
        if (screenProps != null) {
            p.putAll(screenProps);
        }
        Map<String, Layout> layouts = new LinkedHashMap<>();
        for (String key : new TreeSet<>(p.stringPropertyNames())) {
            if (key.endsWith(CODE)) {
                String set = key.substring(0, key.length() - CODE.length());
                layouts.put(set, new Layout(p.getProperty(key), p.getProperty(set + ".data", ""), p));
            }
        }
        return layouts;
    }
}
