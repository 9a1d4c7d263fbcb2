// Stand-in for the GUI framework: what a keyboard reports.
package plfx.input.keyboard;

public interface KeyboardListener {

    void onKeyPress(char key);

    void onClear();

    void onClearLast();

    void onEnter();
}
