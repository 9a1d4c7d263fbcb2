package plfx.showcase.screen.input.group;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import plfx.model.action.LockableActionNotifier;
import plfx.screen.Screen;
import plfx.screen.input.group.InputComponent;

/**
 * Нотификатор, в котором введенные данные проверяются. <p>В случае, если все
 * данные введены в соответствии с форматом, то нотификация осуществляется, а
 * если какие-то данные ошибочны, то подсвечивается поле, содержащее ошибку.</p>
 */
public class ShowcaseValidActionNotifier extends LockableActionNotifier {

	/**
	 * Список введенных данных
	 */
	private List<InputComponent> components;

	/** Создание нотификатора для указанного экрана */
	public ShowcaseValidActionNotifier(Screen screen) {
		super("ShowcaseValidActionNotifier", screen);
	}

	/**
	 * Указание списка компонентов, содержащих введенные данные.
	 * 
	 * @param components
	 *            введенные данные
	 */
	public void setComponents(List<InputComponent> components) {
		this.components = components;
	}

	/**
	 * Нотификация. <p>В случае, если все данные введены в соответствии с
	 * форматом, то нотификация осуществляется, а если какие-то данные ошибочны,
	 * то подсвечивается поле, содержащее ошибку.</p>
	 */
	protected void _notify(String type) {
		// LinkedHashMap keeps the data in the order of the components.
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		boolean res = true;
		if (components != null) {
			// Every component is checked, not just the first bad one, so every invalid field is
			// marked at once and every valid one is cleared.
			for (InputComponent component : components) {
				boolean valid = component.isValid();
				component.setWarning(!valid);
				res &= valid;
			}
			// Data is collected only when every field is valid, so the listener never gets a
			// partial set.
			if (res) // все поля корректны, собираем данные
				components.forEach(comp -> comp.putData(data));
		}
		// With a null component list, res stays true and the action fires with empty data.
		if (res && listener != null)
			listener.onAction(type, data, this);
		// On failure the notifier is unlocked so the user can fix the fields and try again; on
		// success the lock stays held.
		if (!res)
			unlock();
	}

	protected String getAdditionalLockInfo() {
		return null;
	}

}
