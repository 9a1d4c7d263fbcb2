// Stand-in for the GUI framework: a screen of several input fields, one per titled area of its template.
package plfx.screen.input.group;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.stage.Popup;
import javafx.stage.Window;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.element.TitledArea;
import plfx.element.UpDownLable;
import plfx.input.keyboard.KeyboardAdapter;
import plfx.input.keyboard.letter.Layout;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.model.action.ActionNotifier;
import plfx.model.action.VoidActionNotifier;
import plfx.screen.BaseCommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.input.date.BaseDateTemplate;
import plfx.screen.input.numeric.ComplexKeyboardListener;
import plfx.screen.pay.ButtonActionListener;
import plfx.showcase.screen.input.group.ShowcaseValidActionNotifier;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.field.autocomplete.AutoCompleteField;
import ru.softlogic.input.model.field.checkbox.CheckBoxField;
import ru.softlogic.input.model.field.date.DateField;
import ru.softlogic.input.model.field.numeric.NumericField;
import ru.softlogic.input.model.field.selector.SelectorField;
import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.TextField;
import ru.softlogic.input.model.screen.description.ScreenDescription;
import ru.softlogic.input.model.screen.description.UniScreenDescription;

/**
 * Next reports through the validating notifier; back and exit leave without a check. The focused
 * component gets the keyboard; a date field that names an on-top screen opens it in a popup.
 */
public class GroupScreen extends BaseCommonScreen {

    private final GroupTemplate template;

    protected final ShowcaseValidActionNotifier notifier;
    private final VoidActionNotifier leaveNotifier;
    protected KeyboardAdapter keyboardListener;
    protected LetterKeyboard letterKeyboard;
    protected List<InputComponent> components;
    protected List<Field> fields;
    /** While set, focusing a date field opens no popup. */
    protected boolean skipPopup;

    private InputComponent focused;

    public GroupScreen(GroupTemplate template, Map<String, Layout> layouts) {
        this.template = template;
        notifier = new ShowcaseValidActionNotifier(this);
        leaveNotifier = new VoidActionNotifier(this);
        keyboardListener = new ComplexKeyboardListener(notifier);
        template.getBackButton().setListener(new ButtonActionListener("prev", leaveNotifier));
        template.getExitButton().setListener(new ButtonActionListener("exit", leaveNotifier));
        template.getNextButton().setListener(new ButtonActionListener("next", notifier));
        letterKeyboard = template.getLetterKeyboard();
        if (letterKeyboard != null) {
            letterKeyboard.setLayouts(layouts);
            letterKeyboard.setKeyboardListener(keyboardListener);
        }
    }

    @Override
    public void init(ScreenDescription sd, ScreenInit si) throws InitException {
        leaveNotifier.init();
        super.init(sd, si);
    }

    @Override
    protected void _init(ScreenDescription sd, ScreenInit si) throws InitException {
        if (!(sd.getType().contains("letter") || sd.getType().contains("group"))) {
            throw new InitException("Wrong screen type, have " + sd.getType() + ", must be group or letter");
        }
        template.initButtons(sd.getButtons());
        List<TitledArea> areas = template.getTitledAreas();
        if (sd.getSequence() == null || sd.getSequence().getFields() == null || sd.getSequence().getFields().isEmpty()) {
            throw new InitException("No fields");
        }
        if (sd.getSequence().getFields().size() > areas.size()) {
            throw new InitException("Too many fields, count=" + sd.getSequence().getFields().size() + ", capacity="
                    + areas.size());
        }
        String focusedField = sd instanceof UniScreenDescription ? ((UniScreenDescription) sd).getFocusedField() : null;
        areas.forEach(ta -> ta.setVisible(false));

        components = new LinkedList<>();
        InputComponent focusedComponent = null;
        Map<String, Object> data = si.getModelEnvironment().getData();
        fields = sd.getSequence().initFields(si.getModelEnvironment());
        int i = 0;
        for (Field field : fields) {
            if (!field.isExist() || data.containsKey(field.getId())) {
                TitledArea ta = areas.get(i);
                ta.setVisible(true);
                InputComponent component = createComponent(field, ta, data.get(field.getId()), i);
                components.add(component);
                if (field.getId().equals(focusedField)) {
                    focusedComponent = component;
                }
                i++;
            }
        }
        notifier.init();
        notifier.setComponents(components);
        keyboardListener.setComponents(components);
        skipPopup = true;
        if (!components.isEmpty()) {
            (focusedComponent != null ? focusedComponent : components.get(0)).getFocus();
            processNext();
        }
        template.setServiceLogo(sd.getIcon(), sd.getStyleClass());
        if (template.getNavigation() != null) {
            template.getNavigation().init(sd.getNavigations(), notifier);
        }
    }

    private InputComponent createComponent(Field field, TitledArea ta, Object value, int i) {
        switch (field.getType()) {
            case Letter:
                return createField((TextField) field, ta, value, createFL(), i);
            case Numeric:
                return createField((NumericField) field, ta, value, createFL(), i);
            case Selector:
                return createField((SelectorField) field, ta, value, createFL(), i);
            case Date:
                return createField((DateField) field, ta, value, createFL(), i);
            case AutoComplete:
                return createField((AutoCompleteField) field, ta, value, createFL(), i);
            default:
                return createField((CheckBoxField) field, ta, value, createFL(), i);
        }
    }

    protected InputComponent createField(TextField field, TitledArea ta, Object value, InputComponentListener l,
            int i) {
        return new TextInputComponent(place(new Label(), field, ta), field, value, l, i);
    }

    protected InputComponent createField(NumericField field, TitledArea ta, Object value, InputComponentListener l,
            int i) {
        UpDownLable udl = new UpDownLable(Math.abs(field.getUpdown()) > 0.01);
        return new NumericInputComponent(place(udl, field, ta), field, value, l, i);
    }

    protected InputComponent createField(SelectorField field, TitledArea ta, Object value, InputComponentListener l,
            int i) {
        ComboBox<String> cb = new ComboBox<>();
        cb.setVisibleRowCount(5);
        return new SelectorInputComponent(place(cb, field, ta), field, value, l, i);
    }

    protected InputComponent createField(DateField field, TitledArea ta, Object value, InputComponentListener l,
            int i) {
        return new DateInputComponent(place(new Label(), field, ta), field, value, l, i);
    }

    protected InputComponent createField(AutoCompleteField field, TitledArea ta, Object value,
            InputComponentListener l, int i) {
        return new AutoCompleteInputComponent(place(new Label(), field, ta), field, value, l, i, null);
    }

    protected InputComponent createField(CheckBoxField field, TitledArea ta, Object value, InputComponentListener l,
            int i) {
        return new CheckBoxInputComponent(place(new Label(), field, ta), field, value, l, i);
    }

    private static <T extends Node> T place(T control, Field field, TitledArea ta) {
        ta.setControl(control);
        ta.setTitle(field.getTitle() + ":");
        return control;
    }

    /** A listener for one component: focus and the clearing of error marks once fixed. */
    protected InputComponentListener createFL() {
        return new InputComponentListener() {
            @Override
            public void onChange() {
                if (components != null) {
                    for (InputComponent c : components) {
                        if (c.warning && c.isValid()) {
                            c.setWarning(false);
                        }
                    }
                }
            }

            @Override
            public void onFocus(InputComponent component) {
                focus(component);
            }
        };
    }

    private void focus(InputComponent component) {
        focused = component;
        for (InputComponent c : components) {
            c.setSelected(c == component);
        }
        keyboardListener.setModel(component.getModel());
        Keyboard keyboard = component.getKeyboard();
        if (letterKeyboard != null && keyboard != null) {
            letterKeyboard.init(keyboard);
        }
        if (!skipPopup && component instanceof DateInputComponent) {
            DateField field = (DateField) component.getField();
            if (field.getOnTop() != null && !field.getOnTop().isEmpty()) {
                openPopup((DateInputComponent) component, field);
            }
        }
    }

    /** When the focused component is valid, focus moves on to the next one that is not. */
    protected void processNext() {
        skipPopup = true;
        if (focused != null && focused.isValid()) {
            for (InputComponent c : components.subList(components.indexOf(focused) + 1, components.size())) {
                if (!c.isValid()) {
                    c.getFocus();
                    break;
                }
            }
        }
        skipPopup = false;
    }

    /**
     * Opens /gui/skin/{name}/screen/&lt;onTop&gt;/template.fxml over this screen, with the controller
     * that its screen.properties names; the picked date goes into the component.
     */
    private void openPopup(DateInputComponent component, DateField field) {
        String dir = "/gui/skin/{name}/screen/" + field.getOnTop() + "/";
        Properties p = new Properties();
        try (InputStream in = Locator.getUrl(dir + "screen.properties").openStream()) {
            p.load(in);
            BaseDateTemplate tpl = (BaseDateTemplate) Class.forName(p.getProperty("controller"))
                    .getConstructor(String.class).newInstance("screen." + field.getOnTop().replace('/', '.'));
            ResourceLoader.load(Locator.getUrl(dir + "template.fxml"), tpl);
            tpl.init();
            Popup popup = new Popup();
            popup.setAutoHide(true);
            Pane pane = tpl.getPane();
            popup.getContent().add(pane);
            tpl.setDate(field, date -> {
                popup.hide();
                component.setDate(date);
                processNext();
            });
            Window w = template.getPane().getScene().getWindow();
            popup.show(w, w.getX() + (w.getWidth() - pane.prefWidth(-1)) / 2,
                    w.getY() + (w.getHeight() - pane.prefHeight(-1)) / 2);
        } catch (IOException | ReflectiveOperationException | LoadTemplateException | FxInitException ex) {
            GuiNotifier.notifyError(ex);
        }
    }

    @Override
    public void setListener(ScreenListener listener) {
        notifier.setListener(listener);
        leaveNotifier.setListener(listener);
    }

    @Override
    protected ActionNotifier getActionNotifier() {
        return notifier;
    }

    @Override
    public FxScreenTemplate getTemplate() {
        return template;
    }
}
