// Stand-in for the GUI framework: the base of table templates; next is enabled once a row is selected.
package plfx.screen.input.table;

import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.TableView;

import plfx.element.FxInitException;
import plfx.screen.BaseFxScreenTemplate;

import ru.softlogic.input.model.field.table.TableColumn;
import ru.softlogic.input.model.field.table.TableItem;

public abstract class DefaultTableTemplate extends BaseFxScreenTemplate {

    @FXML
    private TableView<TableItem> tableView;

    public DefaultTableTemplate(String screenId) {
        super(screenId);
    }

    @Override
    public void init() throws FxInitException {
        super.init();
        tableView.getSelectionModel().selectedItemProperty().addListener((o, old, item) -> {
            if (item != null && nextBtn != null) {
                nextBtn.setDisable(false);
            }
        });
    }

    public abstract void setTable(List<TableColumn> columns, List<TableItem> items, Boolean readonly,
            TableTemplateListener listener, String emptyText);
}
