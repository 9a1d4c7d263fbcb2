// Stand-in for the GUI framework: a selector field shown as a combo box.
package plfx.screen.input.group;

import java.util.Map;

import javafx.scene.control.ComboBox;
import javafx.scene.input.MouseEvent;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.selector.SelectorField;
import ru.softlogic.input.model.field.selector.SelectorItem;

/** The combo box holds the items' titles in the field's order; valid once an item is chosen. */
public class SelectorInputComponent extends InputComponent {

    protected ComboBox<String> component;
    protected SelectorField field;

    public SelectorInputComponent(ComboBox<String> component, SelectorField field, Object value,
            InputComponentListener listener, int index) {
        super(listener, index);
        this.component = component;
        this.field = field;
        int select = field.getSelectedIndex() == null ? -1 : field.getSelectedIndex();
        for (int i = 0; i < field.getItems().size(); i++) {
            SelectorItem si = field.getItems().get(i);
            component.getItems().add(si.getTitle());
            if (value instanceof InputElement && si.getValue().equals(((InputElement) value).getValue())) {
                select = i;
            }
        }
        component.getSelectionModel().select(select);
        component.getSelectionModel().selectedIndexProperty().addListener((o, old, idx) -> {
            isValid();
            listener.onChange();
        });
        component.addEventFilter(MouseEvent.MOUSE_PRESSED, e -> getFocus());
        isValid();
    }

    @Override
    public boolean isValid() {
        valid = selectedIndex() >= 0 || field.isOptional();
        updateState();
        return valid;
    }

    private int selectedIndex() {
        return component.getSelectionModel().getSelectedIndex();
    }

    @Override
    public void putData(Map<String, Object> data) {
        int idx = selectedIndex();
        data.put(field.getId(), idx < 0 ? new InputElement(field.getId(), field.getTitle(), "")
                : new InputElement(field.getId(), field.getTitle(), field.getItems().get(idx).getValue(),
                        field.getItems().get(idx).getTitle()));
    }

    @Override
    public Field getField() {
        return field;
    }

    @Override
    protected void updateState() {
        updateState(component, "element-combobox");
    }
}
