// Stand-in for the GUI framework: loads a template's FXML with a given controller object.
package plfx.util;

import java.io.IOException;
import java.net.URL;

import javafx.fxml.FXMLLoader;

public final class ResourceLoader {

    private ResourceLoader() {
    }

    public static void load(URL url, Object controller) throws LoadTemplateException {
        FXMLLoader loader = new FXMLLoader(url);
        loader.setController(controller);
        try {
            loader.load();
        } catch (IOException ex) {
            throw new LoadTemplateException("Can't load " + url, ex);
        }
    }
}
