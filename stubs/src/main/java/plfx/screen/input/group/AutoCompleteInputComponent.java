// Stand-in for the GUI framework: a field completed from the elements of a data store.
package plfx.screen.input.group;

import java.util.List;
import java.util.Map;

import javafx.scene.control.Label;

import plfx.model.textfield.FieldListener;
import plfx.model.textfield.InputFieldModel;
import plfx.model.textfield.TextFieldModel;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.autocomplete.AutoCompleteField;
import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardCase;
import ru.softlogic.input.model.field.text.KeyboardType;
import ru.softlogic.input.model.field.text.VoidFilter;

/**
 * Valid once an element is chosen ("complete"), or empty when optional. Subclasses may put their own
 * model in place; the screen reads the model when the component takes focus.
 */
public class AutoCompleteInputComponent extends InputComponent {

    private static final int MAX_LENGTH = 100;
    /** The field names no keyboard; its text is typed on the letter keyboard. */
    private static final Keyboard KEYBOARD = new Keyboard(KeyboardType.Any, List.of("rus", "eng", "symb"),
            KeyboardCase.Upper, true, null);

    protected Label component;
    protected AutoCompleteField field;
    protected InputFieldModel model;
    protected InputElement complete;
    protected boolean completed;

    public AutoCompleteInputComponent(Label component, AutoCompleteField field, Object value,
            InputComponentListener listener, int index, InputFieldModel model) {
        super(listener, index);
        this.component = component;
        this.field = field;
        if (model == null) {
            model = new TextFieldModel(MAX_LENGTH, "", null, false, new VoidFilter());
            model.addListener(new FieldListener() {
                @Override
                public void onChange(String value) {
                    component.setText(value);
                    listener.onChange();
                }

                @Override
                public void onEnter(String value) {
                    // The screen's keyboard listener reports enter itself.
                }
            });
        }
        this.model = model;
        component.getStyleClass().add("element-label");
        component.setOnMouseClicked(e -> getFocus());
    }

    @Override
    public boolean isValid() {
        valid = complete != null || model.getValue().isEmpty() && field.isOptional();
        updateState();
        return valid;
    }

    @Override
    public void putData(Map<String, Object> data) {
        data.put(field.getId(), complete != null ? complete
                : new InputElement(field.getId(), field.getTitle(), model.getValue()));
    }

    @Override
    public Field getField() {
        return field;
    }

    @Override
    public InputFieldModel getModel() {
        return model;
    }

    @Override
    public Keyboard getKeyboard() {
        return KEYBOARD;
    }

    @Override
    protected void updateState() {
        updateState(component, "element-label");
    }
}
