// Stand-in for the GUI framework: an area of a menu that the terminal fills with buttons.
package plfx.screen.menu.area;

import java.util.List;

import plfx.screen.menu.button.MenuButtonInit;

public interface ButtonArea {

    /** The inits of the last fill. */
    List<MenuButtonInit> getInits();

    void fill(List<MenuButtonInit> inits);

    /** How many buttons the area shows at once. */
    int getCapacity();
}
