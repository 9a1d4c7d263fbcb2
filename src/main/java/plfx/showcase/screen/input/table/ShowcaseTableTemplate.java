/*
 * Fills a JavaFX TableView from column descriptions and items, and adds external scroll up and
 * down buttons and a next button that reports a row. setTable stores the data, resets the scroll
 * position and rebuilds the columns. Each column gets an even or odd style, a localized or plain
 * title, and a width taken as a percentage of the table width. Each cell shows the value title of
 * the item's element for that column, or its raw value. SCROLL_POS is static, so every instance
 * shares one scroll position. In read-only mode the table ignores the mouse and next reports the
 * first item; otherwise next starts disabled and reports the selected row.
 */
package plfx.showcase.screen.input.table;

import java.util.LinkedList;
import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.TableView;
import javafx.scene.text.Text;

import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.msg.ScreenElement;
import plfx.msg.TableViewMessageTemplate;
import plfx.screen.input.table.DefaultTableTemplate;
import plfx.screen.input.table.TableTemplateListener;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.table.TableColumn;
import ru.softlogic.input.model.field.table.TableItem;

public class ShowcaseTableTemplate extends DefaultTableTemplate {

    /**
     * This many pixels are subtracted from the table width before it is split among the columns by
     * percentage.
     */
    protected static int SCROLLSIZE = 61;
    private static int SCROLL_POS = 0;
    /**
     * Scrolling down stops at the item count minus this value: with 20 items the position can
     * reach 11.
     */
    private static final int SCROLL_OFFSET = 9;

    
    @FXML
    private TableView<TableItem> tableView;

    private TableTemplateListener listener;

    private List<TableItem> items;

    private Boolean readonly;

    private List<TableColumn> columns;
    
    private SButton extScrollUpBtn;
    private SButton extScrollDwnBtn;
    
    public ShowcaseTableTemplate(final String screenId) {
        super(screenId);
    }

    @Override
    public void init() throws FxInitException {
        super.init();
        
        extScrollUpBtn = searchButton("scrollUpBtn");
        extScrollDwnBtn = searchButton("scrollDwnBtn");

        // Both scroll buttons stay disabled until setTable sets their state.
        extScrollUpBtn.setDisable(true);
        extScrollDwnBtn.setDisable(true);

        
        extScrollUpBtn.setListener(() -> {
            if ( SCROLL_POS > 0 ) SCROLL_POS--; 
            updateScrollBtnState();
            scrollTableToCurrent();
        });
        
        extScrollDwnBtn.setListener(() -> {
            if ( SCROLL_POS < (tableView.getItems().size() - SCROLL_OFFSET) ) SCROLL_POS++;
            updateScrollBtnState();
            scrollTableToCurrent();
        });

        nextBtn.setListener(() -> {
            if (listener != null) {
                // readonly is unboxed here, so setTable must have run before next is pressed.
                if ( readonly ) {
                    // When the list is empty, null is reported.
                    listener.onSelect(items.isEmpty() ? null : items.get(0));
                } else {
                    // This is null when no row is selected.
                    listener.onSelect(tableView.getSelectionModel().getSelectedItem());
                }
            }
        });
    }

    private void setButtonState(final boolean active) {
        nextBtn.setDisable(!active);
    }

    public TableView<TableItem> getTableView() {
        return tableView;
    }

    private void scrollTableToCurrent() {
        tableView.scrollTo(SCROLL_POS);
    }
    
    private void updateScrollBtnState() {
        extScrollUpBtn.setDisable( SCROLL_POS <=  0);
        extScrollDwnBtn.setDisable( SCROLL_POS >= (tableView.getItems().size() - SCROLL_OFFSET) );
    }

    @Override
    public void setTable(final List<TableColumn> columns, final List<TableItem> items, final Boolean readonly, final TableTemplateListener listener, final String emptyText) {
        this.columns = columns;
        this.items = items;
        this.listener = listener;
        this.readonly = readonly;

        SCROLL_POS = 0;
        
        // The dynamic elements are cleared so that localized titles from an earlier table do not
        // build up.
        getDynamicElements().clear();
        tableView.setMouseTransparent(readonly);
        // Next is enabled only in read-only mode.
        setButtonState(readonly);

        tableView.getColumns().clear();

        if (emptyText != null) {
            tableView.setPlaceholder(new Text(emptyText));
        }

        final ObservableList<TableItem> data = FXCollections.observableArrayList(items);
        final LinkedList<javafx.scene.control.TableColumn<TableItem, String>> cols = new LinkedList<>();
        // The first column gets "column-even", and the styles then alternate.
        boolean isEvenColumn = true; 
        
        for (final TableColumn tc : this.columns) {
            final javafx.scene.control.TableColumn<TableItem, String> col = new javafx.scene.control.TableColumn<>();

            if ( isEvenColumn ) {
                col.getStyleClass().add("column-even");
            } else {
                col.getStyleClass().add("column-odd");
            }
            isEvenColumn = !isEvenColumn;

            // A title id produces a localized title expression that is evaluated later; without
            // one, the literal title is set.
            if (tc.getTitleid() != null) {
                getDynamicElements()
                        .add(new ScreenElement(
                                new TableViewMessageTemplate(col, "$lu.get(\"" + tc.getTitleid() + "\")")));
            } else {
                col.setText(tc.getTitle());
            }

            final String id = tc.getKey();

            // Example: with the table 661 wide and a column width of 25, the column gets (661 -
            // 61) * 0.25 = 150.
            col.prefWidthProperty().bind(tableView.widthProperty().add(-SCROLLSIZE).multiply(tc.getWidth() / 100.0));
            col.setCellValueFactory((final javafx.scene.control.TableColumn.CellDataFeatures<TableItem, String> cellData) -> {
                
                // A missing element gives an empty cell, and the value title wins over the raw
                // value when both exist.
                final InputElement ie = cellData.getValue().getElements().get(id);
                if (ie != null) {
                    if ( ie.getValueTitle() != null ) {
                        return new SimpleStringProperty(cellData.getValue().getElements().get(id).getValueTitle());
                    } else {
                        return new SimpleStringProperty(cellData.getValue().getElements().get(id).getValue());
                    }
                } else {
                    return new SimpleStringProperty("");
                }
            });

            cols.add(col);
        }
        
        // The first column also gets "column-first" on top of its even style.
        cols.get(0).getStyleClass().add("column-first");
        tableView.getColumns().addAll(cols);
        tableView.setItems(data);
        
        // After the reset to 0, the buttons are updated and the table is scrolled to the top row.
        updateScrollBtnState();
        scrollTableToCurrent();
        
        // The selection is cleared, so in editable mode next reports null until a row is chosen.
        tableView.getSelectionModel().clearSelection();
    }
}
