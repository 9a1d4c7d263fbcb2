// Stand-in for the GUI framework: a text field typed into a label.
package plfx.screen.input.group;

import javafx.scene.control.Label;

import plfx.model.textfield.TextFieldModel;

import ru.softlogic.input.model.field.text.TextField;
import ru.softlogic.input.model.field.text.VoidFilter;

/** Valid when the length is within the field's bounds and the text matches its pattern, if any. */
public class TextInputComponent extends TypedInputComponent {

    protected Label component;
    protected TextField field;

    public TextInputComponent(Label component, TextField field, Object value, InputComponentListener listener,
            int index) {
        super(component, field, field.getKeyboard(),
                new TextFieldModel(field.getMaxLength(), "", null, false, new VoidFilter()),
                v -> v.length() >= field.getMinLength() && v.length() <= field.getMaxLength()
                        && (field.getRegexp() == null || v.matches(field.getRegexp())),
                value, listener, index);
        this.component = component;
        this.field = field;
    }
}
