/*
 * Group screen that sends keyboard input through a ShowcaseValidActionNotifier wrapped in a
 * ComplexKeyboardListener, and builds ShowcaseAutoCompleteInputComponent for auto-complete fields.
 * The notifier gets this screen at construction, the component list after initialization, and the
 * same ScreenListener as the screen.
 */
package plfx.showcase.screen.input.group;

import java.util.Map;

import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import plfx.element.TitledArea;
import plfx.input.keyboard.letter.Layout;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.input.group.GroupScreen;
import plfx.screen.input.group.InputComponent;
import plfx.screen.input.group.InputComponentListener;
import plfx.screen.input.numeric.ComplexKeyboardListener;

import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.field.autocomplete.AutoCompleteField;
import ru.softlogic.input.model.screen.description.ScreenDescription;

/**
 * Групповой экран.
 */
public class ShowcaseGroupScreen extends GroupScreen {

	private final ShowcaseValidActionNotifier keyboardNotifier;

	/**
	 * @param tpl шаблон экрана.
	 * @param layouts раскладки кнопок клавиатуры.
	 */
	public ShowcaseGroupScreen(ShowcaseGroupTemplate tpl, Map<String, Layout> layouts) {
		super(tpl, layouts);
		
		// The notifier exists only after super returns, so the letter keyboard is bound to the new
		// listener here, and only when the template provided one.
		this.keyboardNotifier = new ShowcaseValidActionNotifier(this);
		
		this.keyboardListener = new ComplexKeyboardListener(keyboardNotifier);

		if (letterKeyboard != null)
			letterKeyboard.setKeyboardListener(keyboardListener);
		
		
	}

	@Override
	protected void _init(ScreenDescription sd, ScreenInit si) throws InitException {
		// The notifier is initialized only after super._init and then receives the component list.
		super._init(sd, si);
		this.keyboardNotifier.init();
		this.keyboardNotifier.setComponents(components);
	}
	
	@Override
	public void setListener(ScreenListener listener) {
		super.setListener(listener);
		keyboardNotifier.setListener(listener);
	}

	/**
	 * The new Label becomes the area's control and the title gets a trailing colon. The title
	 * Label and Pane passed to the component are new and are not added to the area here.
	 */
	@Override
	protected InputComponent createField(AutoCompleteField field, TitledArea ta, Object value, 
			InputComponentListener l, int i) {
		
		Label label = new Label();
		ta.setControl(label);
		ta.setTitle(field.getTitle() + ":");

		return new ShowcaseAutoCompleteInputComponent(label, new Label(), new Pane(), field, value, l, i);
	}

	
    
	
}
