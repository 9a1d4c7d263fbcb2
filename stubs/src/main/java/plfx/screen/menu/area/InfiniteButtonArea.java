// Stand-in for the GUI framework: an area with no bound that hands its inits to the template.
package plfx.screen.menu.area;

import java.util.List;
import java.util.function.Consumer;

import plfx.screen.menu.button.MenuButtonInit;

public class InfiniteButtonArea implements ButtonArea {

    private final Consumer<List<MenuButtonInit>> onFill;
    private List<MenuButtonInit> inits;

    /** @param onFill shows the inits; null when the template doesn't show this area */
    public InfiniteButtonArea(Consumer<List<MenuButtonInit>> onFill) {
        this.onFill = onFill;
    }

    @Override
    public List<MenuButtonInit> getInits() {
        return inits;
    }

    @Override
    public void fill(List<MenuButtonInit> inits) {
        this.inits = inits;
        if (onFill != null) {
            onFill.accept(inits);
        }
    }

    @Override
    public int getCapacity() {
        return Integer.MAX_VALUE;
    }
}
