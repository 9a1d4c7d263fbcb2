// Stand-in for the GUI framework: told the row a table template picked.
package plfx.screen.input.table;

import ru.softlogic.input.model.field.table.TableItem;

public interface TableTemplateListener {

    void onSelect(TableItem item);
}
