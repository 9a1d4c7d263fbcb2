/*
 * Text input component that shows its value in a Label and adds a caption label and a validity
 * icon. It maps the inherited selected, warning, valid and example flags onto CSS style classes of
 * all three nodes.
 */
package plfx.showcase.screen.input.group;

import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import plfx.screen.input.group.InputComponentListener;
import plfx.screen.input.group.TextInputComponent;

import ru.softlogic.input.model.field.text.TextField;

public class ShowcaseTextInputComponent extends TextInputComponent {

	protected Label title;

	protected Pane icon;

	protected boolean titleSet;

	/**
	 * The base style classes are added to the caption and icon nodes passed in, and titleSet
	 * decided here later selects the corner style.
	 */
	public ShowcaseTextInputComponent(Label component, Label title, Pane icon, TextField field, Object oValue, InputComponentListener listener, int index) {
		super(component, field, oValue, listener, index);
		this.title = title;
		this.icon = icon;
		title.getStyleClass().add("element-title");
		icon.getStyleClass().add("element-icon");
		String fTitle = field.getTitle();
		// Blank titles such as "   " count as unset, so the caption is emptied and hidden.
		if (fTitle != null && !fTitle.trim().isEmpty()) {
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
		return "ShowcaseTextInputComponent{" + "field=" + field + '}';
	}

	/**
	 * Clears every state class before re-adding the current ones, so repeated calls leave at most
	 * one class per active flag. A warning always marks the caption with element-title-error,
	 * while the corner variant is added only when titleSet is true.
	 */
	private void updateStyle() {
		component.getStyleClass().remove("element-label-selected");
		component.getStyleClass().remove("element-label-corner");
		component.getStyleClass().remove("element-label-error");
		component.getStyleClass().remove("element-label-corner-error");
		component.getStyleClass().remove("element-label-example");
		title.getStyleClass().remove("element-title-error");
		icon.getStyleClass().remove("element-icon-valid");
		if (selected) {
			component.getStyleClass().add("element-label-selected");
		}
		if (warning) {
			component.getStyleClass().add("element-label-error");
			title.getStyleClass().add("element-title-error");
			if (titleSet)
				component.getStyleClass().add("element-label-corner-error");
		} else if (titleSet) {
			component.getStyleClass().add("element-label-corner");
		}
		if (valid) {
			icon.getStyleClass().add("element-icon-valid");
		}
		// element-label-example is applied while the inherited example flag is set.
		if (example) {
			component.getStyleClass().add("element-label-example");
		}
	}
}
