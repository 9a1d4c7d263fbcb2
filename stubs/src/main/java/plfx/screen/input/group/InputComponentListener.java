// Stand-in for the GUI framework: what an input component tells its screen.
package plfx.screen.input.group;

public interface InputComponentListener {

    void onChange();

    void onFocus(InputComponent component);
}
