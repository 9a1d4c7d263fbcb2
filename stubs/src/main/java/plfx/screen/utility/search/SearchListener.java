// Stand-in for the GUI framework: what the search screen reports to the terminal.
package plfx.screen.utility.search;

public interface SearchListener {

    void onRequest(String request);

    void onExit();

    void onBrowsePrev();

    void onBrowseNext();

    void onAddService();
}
