// Stand-in for the GUI framework: types keys into the focused field's model; enter asks for the next screen.
package plfx.screen.input.numeric;

import plfx.input.keyboard.KeyboardAdapter;
import plfx.model.action.ActionNotifier;
import plfx.model.textfield.InputFieldModel;

import ru.softlogic.input.model.screen.ActionType;

public class ComplexKeyboardListener extends KeyboardAdapter {

    private final ActionNotifier notifier;
    private InputFieldModel model;

    public ComplexKeyboardListener(ActionNotifier notifier) {
        this.notifier = notifier;
    }

    /** Null while the focused component takes no typing. */
    @Override
    public void setModel(InputFieldModel model) {
        this.model = model;
    }

    @Override
    public void onKeyPress(char key) {
        if (model != null) {
            model.add(key);
        }
    }

    @Override
    public void onClear() {
        if (model != null) {
            model.clear();
        }
    }

    @Override
    public void onClearLast() {
        if (model != null) {
            model.clearLast();
        }
    }

    @Override
    public void onEnter() {
        notifier.notify(ActionType.NEXT);
    }
}
