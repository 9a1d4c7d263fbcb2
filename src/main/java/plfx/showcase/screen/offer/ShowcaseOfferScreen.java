/*
 * Wires the showcase offer template's controls. Two buttons scroll the offer's web view up or down
 * by 100 pixels through page script, and three buttons forward to the screen listener. Handlers
 * are attached only when the template is a ShowcaseOfferTemplate, so other templates get none.
 */
package plfx.showcase.screen.offer;

import javafx.scene.web.WebView;

import plfx.element.ButtonListener;
import plfx.screen.offer.DefaultOfferScreen;
import plfx.screen.offer.OfferTemplate;

public class ShowcaseOfferScreen extends DefaultOfferScreen {
	private static final int SCROLL_VALUE = 100;

	public ShowcaseOfferScreen(OfferTemplate template) {
		super(template);
		if (template instanceof ShowcaseOfferTemplate) {
			ShowcaseOfferTemplate sot = (ShowcaseOfferTemplate) template;
			// The scroll target is the current scrollTop minus or plus 100.
			sot.getDecBtn().setOnAction(event -> scrollTo(template.getWebView(), 0, getVScrollValue(template.getWebView()) - SCROLL_VALUE));
			sot.getIncBtn().setOnAction(event -> scrollTo(template.getWebView(), 0, getVScrollValue(template.getWebView()) + SCROLL_VALUE));
			sot.getBackBtn().setListener(new BackListener());
			sot.getSearchBtn().setListener(new ServiceSearchListener());
			sot.getExitBtn().setListener(new CloseListener());
		}
	}
	
	private void scrollTo(WebView view, int x, int y) {
		if (view != null) {			
			view.getEngine().executeScript("window.scrollTo(" + x + ", " + y + ")");
		}
	}
	
	private int getVScrollValue(WebView view) {
		if (view != null) {
			// Reads the body's scrollTop from the page; with no web view, the position counts as
			// 0.
			return (Integer) view.getEngine().executeScript("document.body.scrollTop");
		} else {
			return 0;
		}
	}
	
	/**
	 * Back calls onHelp and the exit button's CloseListener calls onBack; each press is ignored
	 * while no listener is set.
	 */
	private class BackListener implements ButtonListener {
		@Override		
		public void onAction() {
			if (listener != null) {
				listener.onHelp();
			}
		}
	}
	
	private class ServiceSearchListener implements ButtonListener {
		@Override		
		public void onAction() {
			if (listener != null) {
				listener.onSearchService();
			}
		}
	}
	
	private class CloseListener implements ButtonListener {
		@Override		
		public void onAction() {
			if (listener != null) {
				listener.onBack();
			}
		}
	}
}
