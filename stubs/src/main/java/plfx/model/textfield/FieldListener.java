// Stand-in for the GUI framework: told when a field model changes or is entered.
package plfx.model.textfield;

public interface FieldListener {

    void onChange(String value);

    void onEnter(String value);
}
