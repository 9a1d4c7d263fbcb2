// Stand-in for the GUI framework: the style class names a stylesheet defines.
package plfx.screen.menu;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import plfx.GuiNotifier;

public final class StyleExtractor {

    private static final Pattern COMMENT_OR_BLOCK = Pattern.compile("/\\*.*?\\*/|\\{[^}]*\\}", Pattern.DOTALL);
    private static final Pattern CLASS = Pattern.compile("\\.(-?[_a-zA-Z][_a-zA-Z0-9-]*)");

    private StyleExtractor() {
    }

    /** The names of the ".name" selectors; declarations and comments are skipped. */
    public static Set<String> extractStyles(String url) {
        Set<String> styles = new LinkedHashSet<>();
        try (InputStream in = new URL(url).openStream()) {
            String css = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = CLASS.matcher(COMMENT_OR_BLOCK.matcher(css).replaceAll(" "));
            while (m.find()) {
                styles.add(m.group(1));
            }
        } catch (IOException ex) {
            GuiNotifier.notifyError(ex);
        }
        return styles;
    }
}
