// Stand-in for the GUI framework: an offer template with the web view of its FXML (fx:id="webView").
package plfx.screen.offer;

import javafx.fxml.FXML;
import javafx.scene.web.WebView;

import plfx.screen.BaseFxScreenTemplate;

public class DefaultOfferTemplate extends BaseFxScreenTemplate implements OfferTemplate {

    @FXML
    private WebView webView;

    public DefaultOfferTemplate() {
        super("screen.offer");
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
