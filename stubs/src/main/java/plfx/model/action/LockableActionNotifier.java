// Stand-in for the GUI framework: an action notifier that takes one action per unlock.
package plfx.model.action;

import plfx.screen.Screen;
import plfx.screen.ScreenListener;

/**
 * Starts locked; init() or unlock() opens it. An action locks it again before it is handled, so a
 * second press can't report twice; presses while locked are dropped.
 */
public abstract class LockableActionNotifier implements ActionNotifier {

    private final String name;
    private final Screen screen;
    private boolean locked = true;
    protected ScreenListener listener;

    public LockableActionNotifier(String name, Screen screen) {
        this.name = name;
        this.screen = screen;
    }

    public void init() {
        unlock();
    }

    public void unlock() {
        locked = false;
    }

    public void setListener(ScreenListener listener) {
        this.listener = listener;
    }

    @Override
    public void notify(String action) {
        if (locked) {
            String info = getAdditionalLockInfo();
            System.err.println(name + " of " + screen + " is locked, action dropped: " + action
                    + (info == null ? "" : ", " + info));
            return;
        }
        locked = true;
        _notify(action);
    }

    protected abstract void _notify(String action);

    protected abstract String getAdditionalLockInfo();
}
