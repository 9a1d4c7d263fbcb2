// Stand-in for the GUI framework: a message template that titles a table column.
package plfx.msg;

import javafx.scene.control.TableColumn;

public class TableViewMessageTemplate extends SimpleMessageTemplate {

    private final TableColumn<?, ?> column;

    public TableViewMessageTemplate(TableColumn<?, ?> column, String template) {
        super(template);
        this.column = column;
    }

    @Override
    public void setValue(String value) {
        column.setText(value);
    }
}
