// Stand-in for the GUI framework: a message template that titles a table column.
package plfx.msg;

import javafx.scene.control.TableColumn;

public class TableViewMessageTemplate implements MessageTemplate {

    private final TableColumn<?, ?> column;
    private final String template;

    public TableViewMessageTemplate(TableColumn<?, ?> column, String template) {
        this.column = column;
        this.template = template;
    }

    @Override
    public String getTemplate() {
        return template;
    }

    @Override
    public void setValue(String value) {
        column.setText(value);
    }
}
