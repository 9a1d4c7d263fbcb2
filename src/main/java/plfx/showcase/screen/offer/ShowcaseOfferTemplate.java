/*
 * Offer template that adds scroll buttons injected from FXML and looks up the back, search and
 * exit buttons by id after the base init; the getters for those three return null until init has
 * run.
 */
package plfx.showcase.screen.offer;

import javafx.fxml.FXML;
import javafx.scene.control.Button;

import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.screen.offer.DefaultOfferTemplate;

public class ShowcaseOfferTemplate extends DefaultOfferTemplate {
	@FXML private Button incBtn;
	@FXML private Button decBtn;
	private SButton backBtn;
	private SButton searchBtn;
	private SButton exitBtn;

	@Override
	public void init() throws FxInitException {
		super.init();
		backBtn = searchButton("backButton");
		searchBtn = searchButton("searchServiceButton");
		exitBtn = searchButton("exitButton");
	}

	public Button getIncBtn() {
		return incBtn;
	}

	public Button getDecBtn() {
		return decBtn;
	}

	public SButton getBackBtn() {
		return backBtn;
	}

	public SButton getSearchBtn() {
		return searchBtn;
	}

	public SButton getExitBtn() {
		return exitBtn;
	}	
}
