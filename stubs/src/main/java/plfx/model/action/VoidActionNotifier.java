// Stand-in for the GUI framework: reports an action with no data.
package plfx.model.action;

import java.util.HashMap;

import plfx.screen.Screen;

public class VoidActionNotifier extends LockableActionNotifier {

    public VoidActionNotifier(Screen screen) {
        super("VoidActionNotifier", screen);
    }

    @Override
    protected void _notify(String action) {
        if (listener != null) {
            listener.onAction(action, new HashMap<>(), this);
        }
    }

    @Override
    protected String getAdditionalLockInfo() {
        return null;
    }
}
