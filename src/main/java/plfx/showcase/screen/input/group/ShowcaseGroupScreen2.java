/*
 * Builds a group input screen from a screen description. Each shown field goes into one of the
 * template's fixed slots, where a slot is a titled area plus an example label and a success icon
 * at the same index. The constructor routes the letter keyboard through a
 * ShowcaseValidActionNotifier, which checks every component before firing an action and marks
 * invalid ones with a warning. _init validates the description, hides all slots, creates one input
 * component per shown field, then gives the same component list to both notifiers and moves focus.
 * Keyboard actions reach a listener only after setListener passes it on.
 */
package plfx.showcase.screen.input.group;

import java.util.LinkedList;
import java.util.Map;

import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import plfx.element.TitledArea;
import plfx.element.UpDownLable;
import plfx.input.keyboard.letter.Layout;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.input.group.CheckBoxInputComponent;
import plfx.screen.input.group.GroupScreen;
import plfx.screen.input.group.InputComponent;
import plfx.screen.input.numeric.ComplexKeyboardListener;

import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.FieldType;
import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.field.autocomplete.AutoCompleteField;
import ru.softlogic.input.model.field.checkbox.CheckBoxField;
import ru.softlogic.input.model.field.date.DateField;
import ru.softlogic.input.model.field.numeric.NumericField;
import ru.softlogic.input.model.field.selector.SelectorField;
import ru.softlogic.input.model.field.text.TextField;
import ru.softlogic.input.model.screen.description.ScreenDescription;
import ru.softlogic.input.model.screen.description.UniScreenDescription;

public class ShowcaseGroupScreen2 extends GroupScreen {
	
	/**
	 * Kept with its concrete type so the extra slot lists (example labels, success icons) can be
	 * reached; the same object is also passed to the superclass.
	 */
	private final ShowcaseGroupTemplate scTpl;

	private final ShowcaseValidActionNotifier keyboardNotifier;
	/**
	 * keyboardListener and letterKeyboard are inherited. The listener is replaced so
	 * keyboard-driven actions go through keyboardNotifier, and it is attached only when the
	 * superclass created a letter keyboard.
	 */
	public ShowcaseGroupScreen2(ShowcaseGroupTemplate tpl, Map<String, Layout> layouts) {
		super(tpl, layouts);
		this.scTpl = tpl;
		keyboardNotifier = new ShowcaseValidActionNotifier(this);
		keyboardListener = new ComplexKeyboardListener(keyboardNotifier);
		if (letterKeyboard != null)
			letterKeyboard.setKeyboardListener(keyboardListener);
	}

	@Override
	protected void _init(ScreenDescription sd, ScreenInit si) throws InitException {
		// Any type containing either word passes, e.g. "groupExtended" is accepted.
		if (!(sd.getType().contains("letter") || sd.getType().contains("group")))
			throw new InitException("Wrong screen type, have " + sd.getType() + ", must be group or letter");
		scTpl.initButtons(sd.getButtons());

		if (sd.getSequence() == null || sd.getSequence().getFields() == null || sd.getSequence().getFields().isEmpty())
			throw new InitException("Не заданы поля");
		// Capacity is the number of titled areas. For example, 4 fields against 3 areas fail here
		// rather than with an index error in the loop below.
		if (sd.getSequence().getFields().size() > scTpl.getTitledAreas().size())
			throw new InitException("Too many fields, count=" + sd.getSequence().getFields().size() + ", capacity=" + scTpl.getTitledAreas().size());

		String focusedField = null;
		if (sd instanceof UniScreenDescription) {
			UniScreenDescription usd = (UniScreenDescription) sd;
			focusedField = usd.getFocusedField();
		}

		// Every slot starts hidden and only the slots filled below are made visible again, so
		// unused slots stay hidden.
		for (TitledArea ta : scTpl.getTitledAreas())
			ta.setVisible(false);
		for (Label l : scTpl.getExampleLabels())
			l.setVisible(false);
		for (Pane p : scTpl.getSuccessIcons())
			p.setVisible(false);

		components = new LinkedList<>();

		InputComponent focusedComponent = null;
		
		final Map<String, Object> data = si.getModelEnvironment().getData();
		fields = sd.getSequence().initFields(si.getModelEnvironment());
		int i = 0;
		for (Field element : fields) {
			// A field gets a slot when isExist() is false or the model data already holds its id;
			// other fields are skipped and use no slot. Slots therefore stay packed: with A shown,
			// B skipped and C shown, A takes slot 0 and C takes slot 1.
			if (!element.isExist() || data.containsKey(element.getId())) {
				// The value is null when data lacks the id, and it is passed to the component as
				// its starting value.
				final Object value = data.get(element.getId());
				final TitledArea ta = scTpl.getTitledAreas().get(i);
				ta.setVisible(true);
				final Pane sIcon = scTpl.getSuccessIcons().get(i);
				sIcon.setVisible(true);
				final Label example = scTpl.getExampleLabels().get(i);
				example.setVisible(true);
				InputComponent inputComponent = null;
				if (element.getType() == FieldType.Letter) {
					TextField field = (TextField) element;
					Label label = new Label();
					inputComponent = new ShowcaseTextInputComponent(label, example, sIcon, field, value, createFL(), i);
					ta.setControl(label);
					ta.setTitle(field.getTitle()+":");
				} else if (element.getType() == FieldType.Numeric) {
					NumericField field = (NumericField) element;
					// The boolean is true when the absolute value of getUpdown() exceeds 0.01:
					// updown 0 gives false and updown -1 gives true.
					UpDownLable udl = new UpDownLable(Math.abs(field.getUpdown()) > 0.01);
					inputComponent = new ShowcaseNumericInputComponent(udl, example, sIcon, field, value, createFL(), i);
					ta.setControl(udl);
					ta.setTitle(field.getTitle()+":");
				} else if (element.getType() == FieldType.Selector) {
					SelectorField field = (SelectorField) element;
					ComboBox<String> cb = new ComboBox<>();
					inputComponent = new ShowcaseSelectorInputComponent(cb, example, sIcon, field, value, createFL(), i);
					cb.setVisibleRowCount(5);
					ta.setControl(cb);
					ta.setTitle(field.getTitle()+":");
				} else if (element.getType() == FieldType.Date) {
					DateField field = (DateField) element;
					Label label = new Label();
					inputComponent = new ShowcaseDateInputComponent(label, example, sIcon, field, value, createFL(), i);
					ta.setControl(label);
					ta.setTitle(field.getTitle()+":");
				} else if (element.getType() == FieldType.AutoComplete) {
					AutoCompleteField field = (AutoCompleteField) element;
					Label label = new Label();
					inputComponent = new ShowcaseAutoCompleteInputComponent(label, example, sIcon, field, value, createFL(), i);
					ta.setControl(label);
					ta.setTitle(field.getTitle()+":");
				} else if (element.getType() == FieldType.CheckBox) {
					CheckBoxField field = (CheckBoxField) element;
					Label label = new Label();
					inputComponent = new CheckBoxInputComponent(label, field, value, createFL(), i);
					ta.setControl(label);
					ta.setTitle(field.getTitle()+":");
				}
				components.add(inputComponent);
				// The id comes only from a UniScreenDescription. With a plain ScreenDescription,
				// focusedField stays null and never matches, so the first component gets focus.
				if (element.getId().equals(focusedField))
					focusedComponent = inputComponent;
				i++;
			}
		}
		// Both notifiers hold the same list object, so either one validates and collects exactly
		// the components built above.
		notifier.init();
		notifier.setComponents(components);
		keyboardNotifier.init();
		keyboardNotifier.setComponents(components);
		skipPopup = true;
		if (!components.isEmpty()) {
			if (focusedComponent != null)
				focusedComponent.getFocus();
			else
				components.get(0).getFocus();
			processNext();
		}

		scTpl.setServiceLogo(sd.getIcon(), sd.getStyleClass());

		// Navigation is optional in the template. When it is present, it reports through the
		// screen's own notifier rather than keyboardNotifier.
		if (scTpl.getNavigation() != null)
			scTpl.getNavigation().init(sd.getNavigations(), notifier);
	}
	
	/**
	 * Also hands the listener to keyboardNotifier, which calls onAction only when it has a
	 * listener; without this, keyboard actions would be validated but never delivered.
	 */
	@Override
	public void setListener(ScreenListener listener) {
		super.setListener(listener);
		keyboardNotifier.setListener(listener);
	}

}
