/*
 * Numeric input component that adds a caption label and a validity icon pane around the inherited
 * up/down control. It maps the inherited selected, warning, valid and example flags onto CSS style
 * classes.
 */
package plfx.showcase.screen.input.group;

import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import plfx.element.UpDownLable;
import plfx.screen.input.group.InputComponentListener;
import plfx.screen.input.group.NumericInputComponent;

import ru.softlogic.input.model.field.numeric.NumericField;

public class ShowcaseNumericInputComponent extends NumericInputComponent {

	protected Label title;

	protected Pane icon;

	/**
	 * True only when the field title has non-blank text; it hides the caption when false and
	 * decides which corner style class the control gets.
	 */
	protected boolean titleSet;
	
	public ShowcaseNumericInputComponent(UpDownLable component, Label title, Pane icon, NumericField field, Object oValue, InputComponentListener listener, int index) {
		super(component, field, oValue, listener, index);
		this.title = title;
		this.icon = icon;
		title.getStyleClass().add("element-title");
		icon.getStyleClass().add("element-icon");
		String fTitle = field.getTitle();
		// A title of "  " counts as unset, so the caption text is cleared and hidden.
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
		return "ShowcaseNumericInputComponent{" + "field=" + field + '}';
	}

	/**
	 * Removes every state class first and then adds back the ones matching the current flags, so
	 * repeated calls never stack classes. Corner classes depend on titleSet: with a title, a
	 * warning gives element-label-corner-error and no warning gives element-label-corner; without
	 * a title, neither is added.
	 */
	private void updateStyle() {
		component.getLabel().getStyleClass().remove("element-label-selected");
		component.getLabel().getStyleClass().remove("element-label-error");
		component.getLabel().getStyleClass().remove("element-label-corner");
		component.getLabel().getStyleClass().remove("element-label-error");
		component.getLabel().getStyleClass().remove("element-label-corner-error");
		component.getLabel().getStyleClass().remove("element-label-example");
		title.getStyleClass().remove("element-title-error");
		// The icon carries element-icon-valid only while valid is true.
		icon.getStyleClass().remove("element-icon-valid");
		if (selected) {
			component.getLabel().getStyleClass().add("element-label-selected");
		}
		if (warning) {
			component.getLabel().getStyleClass().add("element-label-error");
			title.getStyleClass().add("element-title-error");
			if (titleSet)
				component.getLabel().getStyleClass().add("element-label-corner-error");
		} else if (titleSet) {
			component.getLabel().getStyleClass().add("element-label-corner");
		}
		if (valid) {
			icon.getStyleClass().add("element-icon-valid");
		}
		if (example) {
			component.getLabel().getStyleClass().add("element-label-example");
		}
	}
}
