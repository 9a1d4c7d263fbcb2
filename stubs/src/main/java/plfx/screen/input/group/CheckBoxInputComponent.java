// Stand-in for the GUI framework: a yes/no field shown in a label; a click toggles it.
package plfx.screen.input.group;

import java.util.Map;

import javafx.scene.control.Label;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.checkbox.CheckBoxField;

/** Starts checked when the value is true (a Boolean, or an InputElement holding "true"); always valid. */
public class CheckBoxInputComponent extends InputComponent {

    protected Label component;
    protected CheckBoxField field;
    private boolean checked;

    public CheckBoxInputComponent(Label component, CheckBoxField field, Object value,
            InputComponentListener listener, int index) {
        super(listener, index);
        this.component = component;
        this.field = field;
        component.getStyleClass().add("element-label");
        checked = Boolean.TRUE.equals(value)
                || value instanceof InputElement && "true".equals(((InputElement) value).getValue());
        component.setOnMouseClicked(e -> {
            getFocus();
            checked = !checked;
            show();
            listener.onChange();
        });
        show();
    }

    private void show() {
        component.setText(checked ? "☑" : "☐");
        isValid();
    }

    @Override
    public boolean isValid() {
        valid = true;
        updateState();
        return valid;
    }

    @Override
    public void putData(Map<String, Object> data) {
        data.put(field.getId(), new InputElement(field.getId(), field.getTitle(), String.valueOf(checked)));
    }

    @Override
    public Field getField() {
        return field;
    }

    @Override
    protected void updateState() {
        updateState(component, "element-label");
    }
}
