/*
 * Builds a one-column navigation panel in navigationRoot. init turns each map entry into a
 * full-size button, stacking them from row 0, and gives the rows left over to labelsGrid. Entries
 * first pass through getPrepearedNaviList, which drops current entries and keeps at most the last
 * two, so one of the three rows is always left for the labels. A null or empty map gives
 * labelsGrid all three rows.
 */
package plfx.showcase.navigation;

import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.layout.GridPane;

import plfx.element.SButton;
import plfx.element.SimpleSButton;
import plfx.model.action.ActionNotifier;
import plfx.navigation.GuiNavigation;
import plfx.screen.pay.ButtonActionListener;

import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.ButtonInit;

public class ShowcaseNavigation2x implements GuiNavigation {

    /**
     * Total rows of navigationRoot, shared between the buttons and labelsGrid.
     */
    private static final int ROW_COUNT = 3;

    @FXML
    private GridPane navigationRoot;

    @FXML
    private GridPane labelsGrid;

    @Override
    public void init(Map<String, ButtonInit> navigations, ActionNotifier notifier) throws InitException {
        navigationRoot.getChildren().clear();
        if (navigations != null && !navigations.isEmpty()) {
            if (navigationRoot != null && labelsGrid != null && notifier != null) {
                int i = 0;
                for (Map.Entry<String, ButtonInit> navi : getPrepearedNaviList(navigations)) {
                    Button button = new Button();
                    // Unbounded maximum size lets the button fill its grid cell.
                    button.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
                    SButton sbutton = new SimpleSButton(button);
                    sbutton.setText(navi.getValue().getName());
                    // An enabled entry's click reports its map key to the notifier; a disabled
                    // entry is still shown but gets no listener.
                    if (navi.getValue().isEnable()) {
                        button.getStyleClass().add("nbutton");
                        sbutton.setListener(new ButtonActionListener(navi.getKey(), notifier));
                    } else {
                        button.getStyleClass().add("nbutton-disable-click");
                    }
                    navigationRoot.add(button, 0, i++);
                }
                // Example: two buttons leave i = 2, so labelsGrid sits at row 2 with span 3 - 2 =
                // 1; if every entry was current, i = 0 and it spans all three rows.
                navigationRoot.add(labelsGrid, 0, i, 1, ROW_COUNT - i);
            }
        } else {
            navigationRoot.add(labelsGrid, 0, 0, 1, ROW_COUNT);
        }
    }

    public void initialize(URL location, ResourceBundle resources) {
    }

    @Override
    public String toString() {
        return "ShowcaseNavigation2x";
    }

    private List<Map.Entry<String, ButtonInit>> getPrepearedNaviList(Map<String, ButtonInit> navigations) {
        // Key is the action, Value holds the name and status of the button
        List<Map.Entry<String, ButtonInit>> res = new LinkedList<>(navigations.entrySet());

        // Remove current command
        for (Iterator<Map.Entry<String, ButtonInit>> i = res.iterator(); i.hasNext();) {
            Map.Entry<String, ButtonInit> e = i.next();
            if (e.getValue().isCurrent()) {
                i.remove();
            }
        }

        // Keep only the last ROW_COUNT - 1 buttons so the labels grid keeps at least one row
        int cnt = 0;
        // Walking backwards, cnt is 1 for the last entry: from a, b, c, d the walk keeps d and c,
        // removes b (cnt 3) and a (cnt 4), and leaves the survivors in the map's iteration order.
        for (ListIterator<Map.Entry<String, ButtonInit>> li = res.listIterator(res.size()); li.hasPrevious();) {
            li.previous();
            if (++cnt >= ROW_COUNT) {
                li.remove();
            }
        }

        return res;
    }

}
