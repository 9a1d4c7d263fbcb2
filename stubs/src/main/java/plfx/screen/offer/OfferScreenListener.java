// Stand-in for the GUI framework: what the help and offer screens report to the terminal.
package plfx.screen.offer;

public interface OfferScreenListener {

    void onBack();

    void onHelp();

    void onSearchService();

    void onComplaintService();

    void onFaultService();

    /** The page to show, or null for the terminal's default offer. */
    void onOffer(String page);

    void onPaymentState();

    void onCheckCopy();
}
