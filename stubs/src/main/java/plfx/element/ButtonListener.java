// Stand-in for the GUI framework: what a button does when pressed.
package plfx.element;

@FunctionalInterface
public interface ButtonListener {

    void onAction();
}
