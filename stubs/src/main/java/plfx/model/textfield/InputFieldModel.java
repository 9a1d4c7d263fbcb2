// Stand-in for the GUI framework: the value a keyboard types into.
package plfx.model.textfield;

public interface InputFieldModel {

    void add(char ch);

    void clear();

    void clearLast();

    void setValue(String value);

    String getValue();

    void addListener(FieldListener listener);

    void enter();
}
