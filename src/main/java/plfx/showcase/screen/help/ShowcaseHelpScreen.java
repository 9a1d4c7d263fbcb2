/*
 * Connects the eight buttons of a ShowcaseHelpTemplate to small listener classes that each forward
 * a click to one callback of the inherited listener field. The inner listeners read that field
 * when clicked, not when created, so a listener assigned after construction still receives the
 * clicks, and clicks are ignored while it is null. The template's init must already have run,
 * since its getters return the buttons that init looks up. A template of any other type leaves
 * every button unwired.
 */
package plfx.showcase.screen.help;

import plfx.element.ButtonListener;
import plfx.screen.offer.DefaultOfferScreen;
import plfx.screen.offer.OfferTemplate;

public class ShowcaseHelpScreen extends DefaultOfferScreen {

    public ShowcaseHelpScreen(OfferTemplate template) {
        super(template);
        if (template instanceof ShowcaseHelpTemplate) {
            ShowcaseHelpTemplate sht = (ShowcaseHelpTemplate) template;
            sht.getComplaintBtn().setListener(new ComplaintListener());
            sht.getFailBtn().setListener(new FailListener());
            sht.getOfferBtn().setListener(new OfferListener());
            sht.getPayStatBtn().setListener(new PayStatListener());
            sht.getProvInfoBtn().setListener(new ProvInfoListener());
            sht.getBackBtn().setListener(new CloseListener());
            sht.getSearchBtn().setListener(new ServiceSearchListener());
            sht.getCheckCopyBtn().setListener(new CheckCopyListener());
        }
    }

    /**
     * Passed unchanged to onOffer by the provider-info button; the {0} placeholder is not filled
     * in here.
     */
    private static final String PROVIDER_INFO = "providerinfo{0}.html";

    private class ComplaintListener implements ButtonListener {

        @Override
        public void onAction() {
            if (listener != null) {
                listener.onComplaintService();
            }
        }

    }

    private class FailListener implements ButtonListener {

        @Override
        public void onAction() {
            if (listener != null) {
                listener.onFaultService();
            }
        }

    }

    private class OfferListener implements ButtonListener {

        @Override
        public void onAction() {
            if (listener != null) {
                // Passes null where the provider-info button passes PROVIDER_INFO.
                listener.onOffer(null);
            }
        }

    }

    private class PayStatListener implements ButtonListener {

        @Override
        public void onAction() {
            if (listener != null) {
                listener.onPaymentState();
            }
        }

    }

    private class ProvInfoListener implements ButtonListener {

        @Override
        public void onAction() {
            if (listener != null) {
                listener.onOffer(PROVIDER_INFO);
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

    private class ServiceSearchListener implements ButtonListener {

        @Override
        public void onAction() {
            if (listener != null) {
                listener.onSearchService();
            }
        }

    }

    private class CheckCopyListener implements ButtonListener {

        @Override
        public void onAction() {
            if (listener != null) {
                listener.onCheckCopy();
            }
        }

    }

}
