/*
 * Looks up eight buttons by node id with searchButton after the base template's init, and exposes
 * them through getters so ShowcaseHelpScreen can attach listeners. The getters return null until
 * init has run.
 */
package plfx.showcase.screen.help;

import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.screen.offer.DefaultOfferTemplate;

public class ShowcaseHelpTemplate extends DefaultOfferTemplate {

    SButton offerBtn;

    SButton complaintBtn;

    SButton payStatBtn;

    SButton provInfoBtn;

    SButton failBtn;

    SButton backBtn;

    SButton searchBtn;

    SButton checkCopyBtn;

    @Override
    public void init() throws FxInitException {
        super.init();
        offerBtn = searchButton("offerBtn");
        complaintBtn = searchButton("complaintBtn");
        payStatBtn = searchButton("payStatBtn");
        provInfoBtn = searchButton("provInfoBtn");
        failBtn = searchButton("failBtn");
        // The back, search and check-copy buttons use ids ending in "Button", not the field names.
        backBtn = searchButton("backButton");
        searchBtn = searchButton("searchServiceButton");
        checkCopyBtn = searchButton("checkCopyButton");
    }

    public SButton getOfferBtn() {
        return offerBtn;
    }

    public SButton getComplaintBtn() {
        return complaintBtn;
    }

    public SButton getPayStatBtn() {
        return payStatBtn;
    }

    public SButton getProvInfoBtn() {
        return provInfoBtn;
    }

    public SButton getFailBtn() {
        return failBtn;
    }

    public SButton getBackBtn() {
        return backBtn;
    }

    public SButton getSearchBtn() {
        return searchBtn;
    }

    public SButton getCheckCopyBtn() {
        return checkCopyBtn;
    }

}
