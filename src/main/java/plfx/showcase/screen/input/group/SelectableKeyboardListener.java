package plfx.showcase.screen.input.group;

import java.util.List;

import plfx.input.keyboard.KeyboardAdapter;
import plfx.model.textfield.InputFieldModel;
import plfx.screen.input.group.InputComponent;

/**
 * Слушатель нажатий на кнопки клавиатуры.
 */
public class SelectableKeyboardListener extends KeyboardAdapter {

	/**
	 * "Заполняемый" элемент ввода.
	 */
	private InputFieldModel model;

	/**
	 * Список элементов ввода.
	 */
	private List<InputComponent> components;

	/**
	 * Установка "заполняемой" модели элемента ввода и связывание нажатий клавиатуры с моделью.
	 * @param model заполняемая модель элемента ввода.
	 */
	public void setModel(InputFieldModel model) {
		this.model = model;
	}

	/**
	 * 
	 * @param components список компонентов ввода.
	 */
	public void setComponents(List<InputComponent> components) {
		this.components = components;
	}
	
	public void selectComponnent(int componentId) {
		 
		// A null list or an id past the end is ignored; a negative id is not checked and fails in
		// get.
		if(components == null || componentId >= components.size()) return;
		
		InputComponent ic = components.get(componentId);
		ic.getFocus();
		
		
	}

	@Override
	public void onKeyPress(char key) {
		// Key presses before setModel are dropped rather than failing.
		if (model != null)
			model.add(key);
	}

	@Override
	public void onClear() {
		if (model != null)
			model.clear();
	}

	@Override
	public void onClearLast() {
		if (model != null)
			model.clearLast();
	}
	
	
}
