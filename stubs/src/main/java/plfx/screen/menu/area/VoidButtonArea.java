// Stand-in for the GUI framework: an area a template doesn't have; it takes nothing.
package plfx.screen.menu.area;

import java.util.Collections;
import java.util.List;

import plfx.screen.menu.button.MenuButtonInit;

public class VoidButtonArea implements ButtonArea {

    @Override
    public List<MenuButtonInit> getInits() {
        return Collections.emptyList();
    }

    @Override
    public void fill(List<MenuButtonInit> inits) {
        // The template has no such area: nothing is shown.
    }

    @Override
    public int getCapacity() {
        return 0;
    }
}
