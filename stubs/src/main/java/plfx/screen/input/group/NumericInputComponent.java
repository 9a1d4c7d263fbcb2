// Stand-in for the GUI framework: a number typed into a label, or stepped with its up and down buttons.
package plfx.screen.input.group;

import java.math.BigDecimal;

import plfx.element.UpDownLable;
import plfx.model.textfield.TextFieldModel;

import ru.softlogic.input.model.field.numeric.NumericField;

/** Valid when the text is a number between the field's min and max. */
public class NumericInputComponent extends TypedInputComponent {

    private static final int MAX_LENGTH = 15;

    protected UpDownLable component;
    protected NumericField field;

    public NumericInputComponent(UpDownLable component, NumericField field, Object value,
            InputComponentListener listener, int index) {
        super(component.getLabel(), field, field.getKeyboard(),
                new TextFieldModel(MAX_LENGTH, "", null, false, ch -> Character.isDigit(ch) || ch == '.'),
                v -> {
                    Double d = parse(v);
                    return d != null && d >= field.getMin() && d <= field.getMax();
                },
                value, listener, index);
        this.component = component;
        this.field = field;
        component.getUpButton().setOnAction(e -> step(1));
        component.getDownButton().setOnAction(e -> step(-1));
    }

    /** One step up or down, kept within min..max; from an empty or broken value it starts at min. */
    private void step(int direction) {
        getFocus();
        Double d = parse(getModel().getValue());
        double next = d == null ? field.getMin() : d + direction * field.getUpdown();
        next = Math.max(field.getMin(), Math.min(field.getMax(), next));
        getModel().setValue(BigDecimal.valueOf(next).stripTrailingZeros().toPlainString());
    }

    private static Double parse(String v) {
        try {
            return Double.valueOf(v);
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
