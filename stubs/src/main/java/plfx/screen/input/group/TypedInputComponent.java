// Stand-in for the GUI framework: the base of components typed into from the keyboard and shown in a label.
package plfx.screen.input.group;

import java.util.Map;
import java.util.function.Predicate;

import javafx.scene.control.Label;

import plfx.model.textfield.FieldListener;
import plfx.model.textfield.InputFieldModel;
import plfx.model.textfield.TextFieldModel;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.text.Keyboard;

/**
 * The label shows the typed value, or the field's example while the value is empty. The value is
 * valid when the rule takes it, or when it is empty and the field is optional.
 */
public abstract class TypedInputComponent extends InputComponent {

    /** The example is shown. */
    protected boolean example;

    private final Label text;
    private final Field typedField;
    private final Keyboard keyboard;
    private final Predicate<String> rule;
    private final TextFieldModel model;

    protected TypedInputComponent(Label text, Field field, Keyboard keyboard, TextFieldModel model,
            Predicate<String> rule, Object value, InputComponentListener listener, int index) {
        super(listener, index);
        this.text = text;
        this.typedField = field;
        this.keyboard = keyboard;
        this.rule = rule;
        this.model = model;
        text.getStyleClass().add("element-label");
        model.setValue(value instanceof InputElement ? ((InputElement) value).getValue()
                : value == null ? "" : value.toString());
        model.addListener(new FieldListener() {
            @Override
            public void onChange(String value) {
                refresh();
                listener.onChange();
            }

            @Override
            public void onEnter(String value) {
                // The screen's keyboard listener reports enter itself.
            }
        });
        text.setOnMouseClicked(e -> getFocus());
        refresh();
    }

    private void refresh() {
        String value = model.getValue();
        String exampleValue = typedField.getExampleValue();
        example = value.isEmpty() && exampleValue != null && !exampleValue.isEmpty();
        text.setText(example ? exampleValue : value);
        isValid();
    }

    @Override
    public boolean isValid() {
        String value = model.getValue();
        valid = value.isEmpty() && typedField.isOptional() || rule.test(value);
        updateState();
        return valid;
    }

    @Override
    public void putData(Map<String, Object> data) {
        data.put(typedField.getId(), new InputElement(typedField.getId(), typedField.getTitle(), model.getValue()));
    }

    @Override
    public Field getField() {
        return typedField;
    }

    @Override
    public InputFieldModel getModel() {
        return model;
    }

    @Override
    public Keyboard getKeyboard() {
        return keyboard;
    }

    @Override
    protected void updateState() {
        updateState(text, "element-label");
        setStyle(text, "element-label-example", example);
    }
}
