/*
 * Date input with a title label and an icon pane next to the control. The constructor tags both
 * with their base style classes, sets a default onTop popup name on the field when it has none,
 * shows the title only if it is not blank, and applies the state styles once.
 */
package plfx.showcase.screen.input.group;

import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import plfx.screen.input.group.DateInputComponent;
import plfx.screen.input.group.InputComponentListener;

import ru.softlogic.input.model.field.date.DateField;

/**
 * Элемент ввода для работы с датой. Элемент ввода имеет лэйбл и иконку.
 */
public class ShowcaseDateInputComponent extends DateInputComponent {

    protected Label   title;
    protected Pane icon;

    protected boolean titleSet;
    protected boolean example;
    
    public ShowcaseDateInputComponent(Label component, Label title, Pane icon, DateField field,
                              Object oValue, InputComponentListener listener, int index) {

            super(component, field, oValue, listener, index);
        
		this.title = title;
		this.icon = icon;

		
		this.title.getStyleClass().add("element-title");
		this.icon.getStyleClass().add("element-icon");
        
        // A null or empty onTop is replaced with "date/popup", which changes the shared DateField
        // object itself.
        if(field.getOnTop() == null || field.getOnTop().isEmpty() ) {

            field.setOnTop("date/popup");
        }
        
		// A blank title hides the title label and makes updateStyle leave out the corner classes.
		String fTitle = field.getTitle();
		if(fTitle == null || fTitle.trim().isEmpty()) {
            titleSet = false;
			title.setText("");
		} else {
            titleSet = true;
			title.setText(fTitle);
		}
		title.setVisible(titleSet);
		updateStyle();
    }

    @Override
    public String toString() {
        return "ShowcaseDateInputComponent{" + "field=" + field + '}';
    }

    /**
     * Removes each state class once, then re-adds classes for selected, warning, valid and
     * example. A warning uses the error corner when a title is shown, otherwise the plain corner
     * is used whenever a title exists.
     */
    private void updateStyle() {
        component.getStyleClass().remove("element-label-selected");
        component.getStyleClass().remove("element-label-error");
        component.getStyleClass().remove("element-label-corner");
        component.getStyleClass().remove("element-label-corner-error");
        component.getStyleClass().remove("element-label-example");

        title.getStyleClass().remove("element-title-error");
        icon.getStyleClass().remove("element-icon-valid");

        if (selected) component.getStyleClass().add("element-label-selected");
        if (warning) {
            component.getStyleClass().add("element-label-error");
            title.getStyleClass().add("element-title-error");
            if (titleSet) component.getStyleClass().add("element-label-corner-error");
        } else if (titleSet) {
            component.getStyleClass().add("element-label-corner");
        }
        if (valid) icon.getStyleClass().add("element-icon-valid");
        if (example) component.getStyleClass().add("element-label-example");
    }

}
