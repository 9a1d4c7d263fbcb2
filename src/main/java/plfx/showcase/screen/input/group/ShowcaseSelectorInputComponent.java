/*
 * Selector input component that fills a combo box from the field's items and preselects an entry.
 * It adds a caption label and a validity icon whose CSS classes follow the inherited selected,
 * warning and valid flags.
 */
package plfx.showcase.screen.input.group;

import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import plfx.msg.SupplierMessageTemplate;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.input.group.InputComponentListener;
import plfx.screen.input.group.SelectorInputComponent;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.selector.SelectorField;
import ru.softlogic.input.model.field.selector.SelectorItem;

public class ShowcaseSelectorInputComponent extends SelectorInputComponent {

	protected Label title;

	protected Pane icon;
	
	protected boolean titleSet;

	protected boolean example;
	
	public ShowcaseSelectorInputComponent(ComboBox<String> component, Label title, Pane icon, SelectorField field, Object value, InputComponentListener listener, int index) {
		super(component, field, value, listener, index);
		this.title = title;
		this.icon = icon;
		title.getStyleClass().add("element-title");
		icon.getStyleClass().add("element-icon");
		// A prefilled value is used for preselection only when it is an InputElement; any other
		// value type is ignored here.
		InputElement ie = null;
		if (value != null && value instanceof InputElement)
			ie = (InputElement) value;
		int select = -1;
		// Cleared first so the box holds only this field's items. The selection below uses the
		// field item index as the combo index.
		component.getItems().clear();
		for (int i=0; i<field.getItems().size(); i++) {
			SelectorItem si = field.getItems().get(i);
			// Items with a title id are resolved through ScreenProcessor with a $lu.get lookup
			// expression, and the result is passed to the combo's add. Items without a title id
			// use their plain title.
			if (si.getTitleId() != null && !si.getTitleId().isEmpty()) {
				final String exp = "$lu.get(\""+si.getTitleId() + "\")";
				ScreenProcessor.process("skin", new SupplierMessageTemplate(exp, component.getItems()::add));
			} else
				component.getItems().add(si.getTitle());
			// A match needs both the stored value and its value title to equal the item's value
			// and raw title. When several items match, the last one wins.
			if (ie != null && ie.getValue() != null && ie.getValue().equals(si.getValue())) {
				if (ie.getValueTitle() != null && ie.getValueTitle().equals(si.getTitle()))
					select = i;
			}
		}
		// Priority order: the prefilled match, then the field's default index when it is below the
		// item count, otherwise no selection. For example, with 3 items a default index of 5
		// leaves the box unselected.
		if (select >= 0) {
			component.getSelectionModel().select(select);
		} else if (field.getSelectedIndex() != null && field.getSelectedIndex() < component.getItems().size()) {
			component.getSelectionModel().select(field.getSelectedIndex());
		} else
			component.getSelectionModel().clearSelection();
		String fTitle = field.getTitle();
		if (fTitle != null && ! fTitle.trim().isEmpty()) {
			titleSet = true;
			title.setText(fTitle);
		} else {
			titleSet = false;
			title.setText("");
		}
		title.setVisible(titleSet);
		updateStyle();
	}

	@Override
	public String toString() {
		return "ShowcaseSelectorInputComponent{" + "field=" + field + '}';
	}

	/**
	 * Uses the same reset-then-add scheme as the other components, but puts combobox-specific
	 * selected and error classes on the combo box itself.
	 */
	private void updateStyle() {
		component.getStyleClass().remove("element-combobox-selected");
		component.getStyleClass().remove("element-combobox-error");
		component.getStyleClass().remove("element-label-corner");
		component.getStyleClass().remove("element-label-corner-error");
		component.getStyleClass().remove("element-label-example");
		title.getStyleClass().remove("element-title-error");
		icon.getStyleClass().remove("element-icon-valid");
		if (selected) {
			component.getStyleClass().add("element-combobox-selected");
		}
		if (warning) {
			component.getStyleClass().add("element-combobox-error");
			title.getStyleClass().add("element-title-error");
			if (titleSet)
				component.getStyleClass().add("element-label-corner-error");
		} else if (titleSet) {
			component.getStyleClass().add("element-label-corner");
		}
		if (valid) {
			icon.getStyleClass().add("element-icon-valid");
		}
		if (example) {
			component.getStyleClass().add("element-label-example");
		}
	}

}
