// Stand-in for the GUI framework: resolves message templates from the skin's bundles.
package plfx.msg.screen;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import plfx.GuiNotifier;
import plfx.msg.MessageTemplate;
import plfx.util.Locator;

/**
 * Reads the bundle /gui/skin/{name}/lang/&lt;bundleId&gt;.properties (UTF-8). A template holding
 * $lu.get("key") parts gets each part replaced by its value; any other template is taken as a key.
 * A missing key stands for itself.
 */
public final class ScreenProcessor {

    private static final Pattern LU_GET = Pattern.compile("\\$lu\\.get\\(\"([^\"]*)\"\\)");

    private static final Map<String, Properties> BUNDLES = new HashMap<>();

    private ScreenProcessor() {
    }

    public static void process(String bundleId, MessageTemplate template) {
        Properties bundle = bundle(bundleId);
        String text = template.getTemplate();
        Matcher m = LU_GET.matcher(text);
        if (!m.find()) {
            template.setValue(bundle.getProperty(text, text));
            return;
        }
        StringBuilder sb = new StringBuilder();
        do {
            m.appendReplacement(sb, Matcher.quoteReplacement(bundle.getProperty(m.group(1), m.group(1))));
        } while (m.find());
        m.appendTail(sb);
        template.setValue(sb.toString());
    }

    private static synchronized Properties bundle(String bundleId) {
        return BUNDLES.computeIfAbsent(bundleId, id -> {
            Properties p = new Properties();
            URL url = Locator.getFileUrl("/gui/skin/{name}/lang/" + id + ".properties");
            if (url != null) {
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    p.load(r);
                } catch (IOException ex) {
                    GuiNotifier.notifyError(ex);
                }
            }
            return p;
        });
    }
}
