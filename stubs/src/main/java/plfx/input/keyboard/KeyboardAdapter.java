// Stand-in for the GUI framework: a keyboard listener that ignores everything until a subclass says otherwise.
package plfx.input.keyboard;

import java.util.List;

import plfx.model.textfield.InputFieldModel;
import plfx.screen.input.group.InputComponent;

/**
 * A group screen hands its keyboard listener the focused component's model and the list of its
 * components; listeners that need them override these.
 */
public abstract class KeyboardAdapter implements KeyboardListener {

    @Override
    public void onKeyPress(char key) {
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onClearLast() {
    }

    @Override
    public void onEnter() {
    }

    public void setModel(InputFieldModel model) {
    }

    public void setComponents(List<InputComponent> components) {
    }
}
