/*
 * Shows selector items page by page on a fixed set of buttons, with separate previous-page and
 * next-page buttons. init() collects the item buttons and wires the page arrows; it must run
 * before setItems, because the page count divides by the number of buttons. setItems and select
 * reset the page state or the selection, and each of them redraws through rebuildPage. Clicking an
 * item button reports that item to the listener given to setItems.
 */
package plfx.showcase.screen.input.selector;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.IntStream;

import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.screen.input.selector.BaseSelectorTemplate;
import plfx.screen.input.selector.SelectorTemplateListener;
import plfx.util.Locator;

import ru.softlogic.input.model.field.selector.SelectorItem;

public class ShowcasePayTplSelectorTemplate extends BaseSelectorTemplate {

    private final List<SButton> buttons = new LinkedList<>();

    private SButton prevPageBtn;
    private SButton nextPageBtn;

    private List<SelectorItem> items;
    private SelectorTemplateListener stlistener;
    private int pageNo;
    private int pageCount;
    protected int selectedIdx;

    public ShowcasePayTplSelectorTemplate(final String screenId, final String bundleId) {
        super(screenId, bundleId);
    }

    @Override
    public void init() throws FxInitException {
        super.init();

        // -1 means no item is selected.
        selectedIdx = -1;
        
        prevPageBtn = searchButton("browsePrevButton");
        prevPageBtn.setListener(() -> {
            if (pageNo > 0) {
                pageNo--;
                rebuildPage();
            }
        });

        nextPageBtn = searchButton("browseNextButton");
        nextPageBtn.setListener(() -> {
            // The last page is pageCount - 1.
            if (pageNo < pageCount - 1) {
                pageNo++;
                rebuildPage();
            }
        });

        // Buttons are searched as "selector0", "selector1" and so on, up to 50; the search stops
        // at the first missing id.
        for (int i = 0; i < 50; i++) {
            SButton btn = searchButton("selector" + i, false);
            if (btn == null) {
                break;
            }
            buttons.add(btn);
        }

        // The inherited next button is hidden, because choosing an item button is the way to
        // select.
        if (nextBtn != null) {
            nextBtn.setVisible(false);
        }
    }

    @Override
    public void setItems(final List<SelectorItem> items, final SelectorTemplateListener listener) {
        this.items = items;
        this.stlistener = listener;
        pageNo = 0;
        // Ceiling division: 12 items on 5 buttons give 2 + 1 = 3 pages, and an empty list gives 0
        // pages.
        pageCount = items.size() / buttons.size() + (items.size() % buttons.size() > 0 ? 1 : 0);
        selectedIdx = -1;
        
        rebuildPage();
    }

    @Override
    public void select(final List<Integer> indexes) {
        selectedIdx = -1;
        if (indexes != null && !indexes.isEmpty()) {
            // Only the first index is used, and a null entry means no selection.
            final Integer idx = indexes.get(0);
            selectedIdx = idx == null ? -1 : idx.intValue();
        }
        rebuildPage();
    }

    private void rebuildPage() {

        if (prevPageBtn != null && items != null) {
            // The page arrows are shown only when the items do not fit on one page.
            prevPageBtn.setVisible(items.size() > buttons.size());
            prevPageBtn.setDisable(pageNo == 0);
        }

        if (nextPageBtn != null && items != null) {
            nextPageBtn.setVisible(items.size() > buttons.size());
            nextPageBtn.setDisable(pageNo == pageCount - 1);
        }

        // Every button is first hidden and unmarked, so buttons past the end of the list stay
        // hidden on the last page.
        IntStream.range(0, buttons.size()).forEach(i -> {
            buttons.get(i).setVisible(false);
            buttons.get(i).getNode().getStyleClass().remove("selector-selected");

            // The item index is absolute: with 5 buttons, button 2 on page 1 shows item 7.
            if (items != null && items.size() > (buttons.size() * pageNo + i)) {
                final SelectorItem item = items.get(buttons.size() * pageNo + i);

                if ((buttons.size() * pageNo + i) == selectedIdx) {
                    buttons.get(i).getNode().getStyleClass().add("selector-selected");
                }

                buttons.get(i).setText(item.getTitle());

                // An image path is resolved only for a non-empty image name; otherwise null is
                // passed.
                final String fullPath = (item.getImage() != null && !item.getImage().isEmpty()) ? Locator.getPath("/gui/skin/{name}/img/" + item.getImage()) : null;
                buttons.get(i).setImage(fullPath);
                buttons.get(i).setHint(item.getTitleId());
                buttons.get(i).setVisible(true);
                buttons.get(i).setDisable(!item.isEnable());

                // The listener is set again on each redraw and captures this page's item;
                // stlistener is read when the button is clicked.
                buttons.get(i).setListener(() -> {
                    if (stlistener != null) {
                        stlistener.onSelect(item);
                    }
                });

            }

        });
    }

}
