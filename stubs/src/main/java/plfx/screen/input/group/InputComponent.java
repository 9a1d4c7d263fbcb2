// Stand-in for the GUI framework: the base of the group screen's input components.
package plfx.screen.input.group;

import java.util.Map;

import javafx.scene.Node;

import plfx.model.textfield.InputFieldModel;

import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.text.Keyboard;

/**
 * A component keeps the style classes of its control in step with its state: &lt;prefix&gt;-selected,
 * -error (warning) and -valid.
 */
public abstract class InputComponent {

    protected boolean selected;
    protected boolean warning;
    protected boolean valid;
    protected InputComponentListener listener;
    protected int index;

    protected InputComponent(InputComponentListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    public abstract boolean isValid();

    /** Puts the entered value, as an InputElement, under the field id. */
    public abstract void putData(Map<String, Object> data);

    public abstract Field getField();

    /** The model the keyboard types into; null when the component takes no typing. */
    public InputFieldModel getModel() {
        return null;
    }

    /** The keyboard the field asks for; null when it takes no typing. */
    public Keyboard getKeyboard() {
        return null;
    }

    /** Asks the screen to focus this component. */
    public void getFocus() {
        listener.onFocus(this);
    }

    public void setWarning(boolean warning) {
        this.warning = warning;
        updateState();
    }

    void setSelected(boolean selected) {
        this.selected = selected;
        updateState();
    }

    protected abstract void updateState();

    protected void updateState(Node control, String prefix) {
        setStyle(control, prefix + "-selected", selected);
        setStyle(control, prefix + "-error", warning);
        setStyle(control, prefix + "-valid", valid);
    }

    protected static void setStyle(Node node, String styleClass, boolean on) {
        node.getStyleClass().removeAll(styleClass);
        if (on) {
            node.getStyleClass().add(styleClass);
        }
    }
}
