// Stand-in for the GUI framework: the base of menu templates, so the terminal fills every menu alike.
package plfx.screen.menu;

import plfx.screen.BaseFxScreenTemplate;
import plfx.screen.menu.area.ButtonArea;

public abstract class BaseMenuTemplate extends BaseFxScreenTemplate {

    public BaseMenuTemplate(String screenId) {
        super(screenId);
    }

    public abstract ButtonArea getHotArea();

    public abstract ButtonArea getServiceArea();

    public abstract ButtonArea getGroupArea();

    public abstract ButtonArea getMixedArea();

    public abstract ButtonArea getPrevGroupArea();

    /** Adds a stylesheet whose style classes the menu's buttons may then use. */
    public abstract void addUserStylesheet(String url);
}
