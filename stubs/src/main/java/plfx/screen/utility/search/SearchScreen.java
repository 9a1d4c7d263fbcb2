// Stand-in for the GUI framework: the service search screen as the terminal drives it.
package plfx.screen.utility.search;

import java.util.List;
import java.util.Locale;

import plfx.screen.Screen;
import plfx.screen.menu.button.MenuButtonInit;

public interface SearchScreen extends Screen {

    /** Starts a new search; called each time the screen is shown. */
    void init();

    void setListener(SearchListener listener);

    /** How many results one page shows. */
    int getButtonCount();

    void update(List<MenuButtonInit> inits, boolean showPrev, boolean showNext);

    void setCurrentLocale(Locale locale);
}
