// Stand-in for the GUI framework: how the terminal fills one menu button.
package plfx.screen.menu.button;

import java.util.Map;

import plfx.element.ButtonListener;

public class MenuButtonInit {

    private final ButtonListener listener;
    private final boolean disable;
    private final String styleClass;
    private final String logo;
    private final Map<String, String> tag;
    private final String comm;

    /**
     * @param logo image name in the skin's img folder
     * @param tag tag image names keyed by tag size ("default" is the fallback)
     * @param comm commission text
     */
    public MenuButtonInit(ButtonListener listener, boolean disable, String styleClass, String logo,
            Map<String, String> tag, String comm) {
        this.listener = listener;
        this.disable = disable;
        this.styleClass = styleClass;
        this.logo = logo;
        this.tag = tag;
        this.comm = comm;
    }

    public ButtonListener getListener() {
        return listener;
    }

    public boolean isDisable() {
        return disable;
    }

    public String getStyleClass() {
        return styleClass;
    }

    public String getLogo() {
        return logo;
    }

    public Map<String, String> getTag() {
        return tag;
    }

    public String getComm() {
        return comm;
    }
}
