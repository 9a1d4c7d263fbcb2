/*
 * Wires a search template to a search listener: letters typed on the template's letter keyboard go
 * through a KeyboardModelListener into a text field model, whose changes are echoed to the request
 * label and passed to the listener as search requests. The back, previous and next buttons forward
 * to the listener, and showing results is left to the template. The template must already be
 * initialised, since its buttons are read here, and setCurrentLocale must be called before init,
 * which orders the keyboard layouts by the locale's language.
 */
package plfx.showcase.screen.utility.search;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javafx.scene.input.MouseEvent;

import plfx.element.ButtonListener;
import plfx.input.keyboard.KeyboardModelListener;
import plfx.input.keyboard.letter.Layout;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.model.textfield.FieldListener;
import plfx.model.textfield.TextFieldModel;
import plfx.screen.FxScreenTemplate;
import plfx.screen.menu.button.MenuButtonInit;
import plfx.screen.utility.search.SearchListener;
import plfx.screen.utility.search.SearchScreen;
import plfx.screen.utility.search.SearchTemplate;

import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardCase;
import ru.softlogic.input.model.field.text.KeyboardType;
import ru.softlogic.input.model.field.text.VoidFilter;

public class ShowcaseSearchScreen implements SearchScreen {

    private SearchTemplate template;
    private SearchListener listener;
    private LetterKeyboard keyboard;
    private TextFieldModel model;
    /**
     * Layout codes offered to the keyboard, in the order init leaves them; layouts coded "symb"
     * are left out of this list though they are still set on the keyboard.
     */
    private List<String> kbds;
    private Locale currentLocale;

    public ShowcaseSearchScreen(SearchTemplate template, Map<String, Layout> layouts) {
        if (template == null)
            throw new NullPointerException();

        this.template = template;
        template.getBackButton().setListener(new ExitListener());
        template.getPrevButton().setListener(new PrevListener());
        template.getNextButton().setListener(new NextListener());

        keyboard = template.getLetterKeyboard();
        keyboard.setLayouts(layouts);
        kbds = new LinkedList<String>();
        for (Layout l : layouts.values()){
            if (!"symb".equals(l.getCode())) kbds.add(l.getCode());
        }
        // The field model receives keyboard input and reports each change to LocalFieldListener.
        model = new TextFieldModel(20, "", "", false, new VoidFilter());
        model.addListener(new LocalFieldListener());
        keyboard.setKeyboardListener(new KeyboardModelListener(model));

        // Only ShowcaseSearchTemplate exposes the not-found pane; a click on it calls onAddService
        // on whichever listener is set at click time.
        if (template instanceof ShowcaseSearchTemplate){
            ShowcaseSearchTemplate sst = (ShowcaseSearchTemplate) template;
            sst.getNotfoundPane().addEventHandler(MouseEvent.MOUSE_CLICKED, event -> {listener.onAddService();});
        }
    }

    public void init() {
        // Clears any previous query before the keyboard is set up again.
        model.clear();
        // the layout of the current language goes first
        kbds.sort((l1, l2) -> {
            // List.sort is stable, so only the matching code moves to the front; for codes [en,
            // de, ru] and language ru the result is [ru, en, de].
            if (l1.equalsIgnoreCase(currentLocale.getLanguage())) return -1;
            if (l2.equalsIgnoreCase(currentLocale.getLanguage())) return 1;
            return 0;
        });
        keyboard.init(new Keyboard(KeyboardType.Any, kbds, KeyboardCase.Upper, true, null));
    }

    public void setListener(SearchListener listener) {
        if (listener == null)
            throw new NullPointerException("Listener is not set");

        this.listener = listener;
    }

    public FxScreenTemplate getTemplate() {
        return template;
    }

    /**
     * Number of result slots, taken from the template's button area capacity; the template's
     * update rejects more inits than this.
     */
    public int getButtonCount() {
        return template.getButtonArea().getCapacity();
    }

    public void update(List<MenuButtonInit> inits, boolean showPrev, boolean showNext) {
        template.update(inits, showPrev, showNext);
    }

    public void setCurrentLocale(Locale locale) {
        this.currentLocale = locale;
    }

    /**
     * Each change updates the request label and triggers a search, while Enter only triggers a
     * search with the current value.
     */
    private class LocalFieldListener implements FieldListener {

        @Override
        public void onChange(String value) {
            template.getRequestLabel().setText(value);
            if (listener != null) listener.onRequest(value);
        }

        @Override
        public void onEnter(String value) {
            if (listener != null) listener.onRequest(value);
        }
    }

    /**
     * These button handlers drop clicks that arrive before setListener has been called.
     */
    private class ExitListener implements ButtonListener {
        @Override
        public void onAction() {
            if (listener != null) listener.onExit();
        }
    }

    private class PrevListener implements ButtonListener {
        @Override
        public void onAction() {
            if (listener != null) listener.onBrowsePrev();
        }
    }

    private class NextListener implements ButtonListener {
        @Override
        public void onAction() {
            if (listener != null) listener.onBrowseNext();
        }
    }
}
