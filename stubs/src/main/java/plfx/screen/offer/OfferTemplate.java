// Stand-in for the GUI framework: a template that shows a page in a web view.
package plfx.screen.offer;

import javafx.scene.web.WebView;

import plfx.screen.FxScreenTemplate;

public interface OfferTemplate extends FxScreenTemplate {

    WebView getWebView();
}
