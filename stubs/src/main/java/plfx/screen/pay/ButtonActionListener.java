// Stand-in for the GUI framework: a button listener that notifies its action.
package plfx.screen.pay;

import plfx.element.ButtonListener;
import plfx.model.action.ActionNotifier;

public class ButtonActionListener implements ButtonListener {

    private final String action;
    private final ActionNotifier notifier;

    public ButtonActionListener(String action, ActionNotifier notifier) {
        this.action = action;
        this.notifier = notifier;
    }

    @Override
    public void onAction() {
        notifier.notify(action);
    }
}
