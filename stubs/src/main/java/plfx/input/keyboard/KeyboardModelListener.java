// Stand-in for the GUI framework: types a keyboard's keys into a field model.
package plfx.input.keyboard;

import plfx.model.textfield.InputFieldModel;

public class KeyboardModelListener implements KeyboardListener {

    private final InputFieldModel model;

    public KeyboardModelListener(InputFieldModel model) {
        this.model = model;
    }

    @Override
    public void onKeyPress(char key) {
        model.add(key);
    }

    @Override
    public void onClear() {
        model.clear();
    }

    @Override
    public void onClearLast() {
        model.clearLast();
    }

    @Override
    public void onEnter() {
        model.enter();
    }
}
