// Stand-in for the GUI framework: passes a screen's action on to the terminal.
package plfx.model.action;

public interface ActionNotifier {

    void notify(String action);
}
