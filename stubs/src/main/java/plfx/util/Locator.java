// Stand-in for the GUI framework: finds the skin's resources on the class path.
package plfx.util;

import java.net.URL;

/**
 * In a path "{name}" stands for the skin's name (system property "skin", default "showcase") and "//"
 * for "/".
 */
public final class Locator {

    private Locator() {
    }

    public static URL getUrl(String path) throws LoadTemplateException {
        URL url = getFileUrl(path);
        if (url == null) {
            throw new LoadTemplateException("Resource not found: " + resolve(path));
        }
        return url;
    }

    public static URL getFileUrl(String path) {
        return Locator.class.getResource(resolve(path));
    }

    /** External form of the resource, as images take it; null when it is missing. */
    public static String getPath(String path) {
        URL url = getFileUrl(path);
        return url == null ? null : url.toExternalForm();
    }

    private static String resolve(String path) {
        return path.replace("{name}", System.getProperty("skin", "showcase")).replace("//", "/");
    }
}
