// Stand-in for the GUI framework: what a screen reports to the terminal.
package plfx.screen;

import java.util.Map;

import plfx.model.action.ActionNotifier;

public interface ScreenListener {

    void onAction(String action, Map<String, Object> data, ActionNotifier notifier);
}
