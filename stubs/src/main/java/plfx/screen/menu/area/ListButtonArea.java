// Stand-in for the GUI framework: an area of a fixed list of menu buttons.
package plfx.screen.menu.area;

import java.util.List;
import java.util.Set;

import plfx.GuiNotifier;
import plfx.screen.menu.button.MenuButton;
import plfx.screen.menu.button.MenuButtonInit;
import plfx.util.Locator;

/**
 * Button i shows init i: listener, lock, its style when known (else the default style) and logo;
 * buttons past the inits are hidden.
 */
public class ListButtonArea implements ButtonArea {

    private final List<MenuButton> buttons;
    private final String defaultStyle;
    private final Set<String> styles;
    private List<MenuButtonInit> inits;

    public ListButtonArea(List<MenuButton> buttons, String defaultStyle, Set<String> styles) {
        this.buttons = buttons;
        this.defaultStyle = defaultStyle;
        this.styles = styles;
    }

    @Override
    public List<MenuButtonInit> getInits() {
        return inits;
    }

    @Override
    public void fill(List<MenuButtonInit> inits) {
        this.inits = inits;
        for (int i = 0; i < buttons.size(); i++) {
            MenuButton mb = buttons.get(i);
            boolean shown = inits != null && i < inits.size();
            mb.setVisible(shown);
            if (shown) {
                MenuButtonInit mbi = inits.get(i);
                mb.setListener(mbi.getListener());
                mb.setLocked(mbi.isDisable());
                mb.resetStyles();
                if (styles.contains(mbi.getStyleClass())) {
                    mb.addStyleClass(mbi.getStyleClass());
                } else {
                    if (mbi.getStyleClass() != null && !mbi.getStyleClass().isEmpty()) {
                        GuiNotifier.notifyProblemOnce("Button style " + mbi.getStyleClass() + " is not found");
                    }
                    mb.addStyleClass(defaultStyle);
                }
                mb.setLogo(mbi.getLogo() == null || mbi.getLogo().isEmpty() ? null
                        : Locator.getPath("/gui/skin/{name}/img/" + mbi.getLogo()));
            }
        }
    }

    @Override
    public int getCapacity() {
        return buttons.size();
    }
}
