/*
 * Turns a Label into an auto-complete input driven by a private text model, with a title label and
 * an icon pane that only get styled here. Key input changes the model, and the FieldListener
 * registered in the constructor writes the text into the label, updates complete and valid, and
 * notifies the InputComponentListener. Each label text change then queries the field's data store
 * and may open AutoCompletePopup. Clicking a popup row sets complete and completed and writes its
 * title back into the model, so the next onChange keeps that element. While the model is empty and
 * an example value exists, the label shows the example and lookups are skipped.
 */
package plfx.showcase.screen.input.group;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.layout.Pane;
import javafx.stage.Popup;
import javafx.stage.Window;

import plfx.model.textfield.FieldListener;
import plfx.model.textfield.InputFieldModel;
import plfx.screen.input.group.AutoCompleteInputComponent;
import plfx.screen.input.group.InputComponentListener;
import plfx.skin.Skin;
import plfx.util.Locator;
import plfx.util.TerminalPlatform;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.autocomplete.AutoCompleteField;

/**
 * Элемент ввода с поддержкой автодополнения текста
 */
public class ShowcaseAutoCompleteInputComponent extends AutoCompleteInputComponent {

	protected Label title;
	protected Pane icon;

	protected boolean titleSet;
	protected boolean example;

	private final AutoCompletePopup autoCompletePopup;

	public ShowcaseAutoCompleteInputComponent(Label component, Label title, Pane icon, AutoCompleteField field,
			Object oValue, InputComponentListener listener, int index) {
		super(component, field, oValue, listener, index, null);

		this.title = title;
		this.icon = icon;
		// Must be set before AutoCompletePopup is built two steps below, because the popup's
		// constructor reads index to pick its style suffix and width.
		this.index = index;

		this.title.getStyleClass().add("element-title");
		this.icon.getStyleClass().add("element-icon");

		this.autoCompletePopup = new AutoCompletePopup(component);

		// The listener is added before any setValue call, so the initial value below also goes
		// through onChange.
		this.model = new AutoCompleteModel();
		this.model.addListener(new FieldListener() {
			@Override
			public void onEnter(String value) {

			}

			@Override
			public void onChange(String value) {
				// The text set below is the value, not the example.
				example = false;
				// A value that came from a completion keeps complete and resets completed; with
				// allowCustom, any non-empty text becomes a new element and counts as valid.
				// Otherwise complete is cleared, so typing "ab" with allowCustom off leaves no
				// element and isValid fails until a popup row is clicked.
				if (completed || (field.isAllowCustom() && !value.isEmpty())) {
					component.setText(value);
					completed = false;

					if (field.isAllowCustom()) {
						complete = new InputElement(field.getId(), field.getTitle(), value);
						valid = true;
						listener.onChange();
					}
				} else {
					complete = null;
					component.setText(value);
					listener.onChange();
				}

				processExample();
				updateStyle();
			}
		});
		// Empty input makes setValue notify nobody, so this only starts the model at "" without
		// running onChange.
		model.setValue("");
		// completed is raised before setValue so onChange keeps the given or default element
		// instead of clearing it.
		if (oValue instanceof InputElement) {
			complete = (InputElement) oValue;
			completed = true;
			model.setValue(complete.getValueTitle());
		} else {
			InputElement def = field.getDataStore().getDefaultElement();
			if (def != null) {
				complete = def;
				completed = true;
				model.setValue(complete.getValueTitle());
			}

		}

		// Attached after the initial text is set, so filling the start value does not open the
		// popup.
		component.textProperty().addListener(new AutoCompleteListener());

		// A blank title hides the title label and turns off the corner styles in updateStyle.
		String fTitle = field.getTitle();
		if (fTitle == null || fTitle.trim().isEmpty()) {
			titleSet = false;
			title.setText("");
		} else {
			titleSet = true;
			title.setText(fTitle);
		}
		title.setVisible(titleSet);

		processExample();
		updateStyle();
	}

	@Override
	public boolean isValid() {
		// && binds before ||: valid with a chosen element, or with empty text on an optional
		// field. Text "ab" without an element is invalid and shows a warning unless the component
		// is selected.
		valid = complete != null || model.getValue().isEmpty() && field.isOptional();

		setWarning(!model.getValue().isEmpty() && !valid && !selected);

		return valid;
	}

	@Override
	public String toString() {
		return "ShowcaseAutoCompleteInputComponent{" + "field=" + field + '}';
	}

	/**
	 * remove(Object) drops one occurrence per call, so each loop runs until every copy of the
	 * class is gone before the current state is added back.
	 */
	private void updateStyle() {
		while (component.getStyleClass().remove("element-label-selected")) {
		}
		while (component.getStyleClass().remove("element-label-corner")) {
		}
		while (component.getStyleClass().remove("element-label-error")) {
		}
		while (component.getStyleClass().remove("element-label-corner-error")) {
		}
		while (component.getStyleClass().remove("element-label-example")) {
		}
		while (title.getStyleClass().remove("element-title-error")) {
		}
		while (icon.getStyleClass().remove("element-icon-valid")) {
		}

		if (selected)
			component.getStyleClass().add("element-label-selected");
		if (warning) {
			component.getStyleClass().add("element-label-error");
			title.getStyleClass().add("element-title-error");
			if (titleSet)
				component.getStyleClass().add("element-label-corner-error");
		} else if (titleSet) {
			component.getStyleClass().add("element-label-corner");
		}
		if (valid)
			icon.getStyleClass().add("element-icon-valid");

		if (example)
			component.getStyleClass().add("element-label-example");
	}

	/**
	 * The example is written straight to the label, not to the model, so getValue stays empty and
	 * isValid judges the field as empty.
	 */
	private void processExample() {
		String exampleValue = field.getExampleValue();
		String value = model.getValue();

		if (exampleValue == null || exampleValue.isEmpty() || (value != null && !value.isEmpty())) {
			example = false;
		} else {
			example = true;
			component.setText(exampleValue);
		}
	}

	private class AutoCompleteListener implements ChangeListener<String> {

		@Override
		public void changed(ObservableValue<? extends String> ov, String t, String value) {
			// The example text is not user input and must not trigger a lookup.
			if (example) {
				return;
			}

			// With minChars 3, "ab" does nothing and "abc" queries up to maxItems elements; the
			// current element is removed from the result, and the popup opens only for 1 to
			// maxItems remaining entries.
			if (value != null && !value.isEmpty() && value.length() >= field.getMinChars()) {
				List<InputElement> result = field.getDataStore().getElements(value, field.getMaxItems());
				if (complete != null) {
					result.remove(complete);
				}
				if (result.size() > 0 && result.size() <= field.getMaxItems()) {
					autoCompletePopup.show(result);
				}
			}
		}
	}

	/**
	 * Holds the text as a plain String; listeners are kept in insertion order and each one is
	 * registered once.
	 */
	private static class AutoCompleteModel implements InputFieldModel {

		private String value;

		private final Set<FieldListener> listeners = new LinkedHashSet<>();

		public AutoCompleteModel() {
		}

		@Override
		public void add(char ch) {
			_add(ch, true);
		}

		@Override
		public void clear() {
			value = "";
			notifyListeners();
		}

		@Override
		public void clearLast() {
			// On empty text the value stays "" but listeners are still notified.
			if (value.length() > 0) {
				value = value.substring(0, value.length() - 1);
				notifyListeners();
			} else {
				value = "";
				notifyListeners();
			}
		}

		/**
		 * Builds the new text silently, char by char, then notifies once; null or empty input
		 * resets to "" with no notification.
		 */
		@Override
		public void setValue(String value) {
			this.value = "";
			if (value != null && !value.isEmpty()) {
				for (char ch : value.toCharArray()) {
					_add(ch, false);
				}
				notifyListeners();
			}
		}

		@Override
		public String getValue() {
			return value;
		}

		public String getClearValue() {
			return value;
		}

		@Override
		public void addListener(FieldListener listener) {
			if (listener != null) {
				listeners.add(listener);
			}
		}

		private void notifyListeners() {
			for (FieldListener fl : listeners) {
				fl.onChange(getValue());
			}
		}

		private void _add(char ch, boolean doNotify) {
			value += ch;
			if (doNotify)
				notifyListeners();
		}

		public void enter() {
			for (FieldListener fl : listeners) {
				fl.onEnter(getValue());
			}
		}
	}

	/**
	 * One instance per component; it keeps the last shown element list so a clicked row index can
	 * be mapped back to its InputElement.
	 */
	private class AutoCompletePopup {

		private Popup popup;
		private ListView<String> listView;
		private final Label label;
		private Thread timeout;
		private List<InputElement> list;
		private String styleSuffix;

		private double popupWidth;
		private double indent;

		public AutoCompletePopup(final Label label) {
			this.label = label;

			popup = new Popup();
			popup.setAutoHide(true);
			popup.setConsumeAutoHidingEvents(false);

			// Index above 3 opens the popup above the label, 3 to its left, 2 to its right, and
			// anything else below it.
			if (index > 3) {
				styleSuffix = "-bottom";
			} else if (index == 3) {
				styleSuffix = "-right";
			} else if (index == 2) {
				styleSuffix = "-left";
			} else {
				styleSuffix = "-top";
			}

			// Marks the label while the popup is showing, with the same suffix as the list.
			popup.showingProperty().addListener((observable, ov, nv) -> {
				if (nv) {
					component.getStyleClass().add("autocomplete-label-showing" + styleSuffix);
				} else {
					component.getStyleClass().removeAll("autocomplete-label-showing" + styleSuffix);
				}
			});

			listView = new ListView<>();
			listView.getStyleClass().add("autocomplete-popup");
			listView.getStyleClass().add("autocomplete-popup" + styleSuffix);
			listView.getStyleClass().add("base-panel");
			// Each stylesheet is added only when Locator resolves its URL.
			Optional.ofNullable(Locator.getFileUrl("/gui/skin/{name}/system/colorscheme.css"))
					.ifPresent(css -> listView.getStylesheets().add(css.toExternalForm()));
			Optional.ofNullable(Locator.getFileUrl("/gui/skin/{name}/system/" + Skin.getWorkScreenSizeName() + ".css"))
					.ifPresent(css -> listView.getStylesheets().add(css.toExternalForm()));

			popupWidth = 0;
			indent = 0;
			// The size name is split as width "x" height. For "1280x1024", indent is round(21.888)
			// = 22, index 2 gets width round(478.976) = 479 and index 3 gets round(437.888) = 438.
			// Other indexes or a failed parse keep 0, meaning the label's width is used.
			String[] sizes = Skin.getWorkScreenSizeName().split("x");
			if (sizes.length == 2) {
				try {
					int width = Integer.parseInt(sizes[0]);
					indent = Math.round(width * 0.0171);

					if (index == 2) {
						popupWidth = Math.round(width * 0.3742);
					} else if (index == 3) {
						popupWidth = Math.round(width * 0.3421);
					}
				} catch (NumberFormatException ex) {
				}
			}

			popup.getContent().add(listView);
			// Rows were added in the same order as list, so the selected index is also the
			// element's index in list.
			listView.setOnMouseClicked(event -> {
				MultipleSelectionModel<String> selection = listView.getSelectionModel();
				if (selection.getSelectedIndex() >= 0 && selection.getSelectedItem() != null)
					if (list != null) {
						complete = list.get(selection.getSelectedIndex());
					}

				// With no row selected, an earlier complete is written back and the popup still
				// closes.
				if (complete != null) {
					completed = true;
					model.setValue(complete.getValueTitle());
					listener.onChange();
					popup.hide();
				}
			});
		}

		public void show(List<InputElement> list) {
			this.list = list;

			// Hiding first and interrupting the previous timer leaves only the newest timer able
			// to close the popup.
			popup.hide();
			if (timeout != null && timeout.isAlive()) {
				timeout.interrupt();
			}
			// Автоматически скрывает подсказки через 30 секунд
			timeout = new Thread(() -> {
				try {
					Thread.sleep(30000);
					// The timer runs on its own thread, so the hide is passed to
					// TerminalPlatform.runLater.
					TerminalPlatform.runLater(() -> {
						popup.hide();
					});
				} catch (InterruptedException ex) {
				}
			});

			listView.getItems().clear();
			list.stream().forEach(ie -> {
				listView.getItems().add(ie.getValueTitle());
			});

			// At most five rows set the height: 8 items with a 40 px label give 40*5/2 + 6*5 =
			// 130.
			int min = list.size() > 5 ? 5 : list.size();
			final double listViewHeight = label.getHeight() * min / 2. + 6 * min;

			listView.setPrefHeight(listViewHeight);

			final double currentWidth;
			// A popup that takes the label's width is not shifted sideways, so indent is cleared
			// too.
			if (popupWidth == 0) {
				indent = 0;
				currentWidth = label.getWidth();
			} else {
				currentWidth = popupWidth;
			}
			listView.setPrefWidth(currentWidth);

			// The timer starts even when the label has no scene and nothing is shown.
			timeout.start();
			if (label.getScene() != null) {
				Window w = label.getScene().getWindow();

				double popupX;
				double popupY;

				// Window position, scene offset and the label's scene position add up to its
				// screen point. Bottom rows place the popup a full height above the label, and
				// side rows center it vertically on the label.
				if (index > 3) {
					popupX = w.getX() + label.localToScene(0.0, 0.0).getX() + label.getScene().getX();
					popupY = w.getY() + label.localToScene(0.0, 0.0).getY() + label.getScene().getY() - listViewHeight;
				} else if (index == 3) {
					popupX = w.getX() + label.localToScene(0.0, 0.0).getX() + label.getScene().getX() - currentWidth
							- indent;
					popupY = w.getY() + label.localToScene(0.0, 0.0).getY() + label.getScene().getY()
							- listViewHeight / 2. + label.getHeight() / 2.;
				} else if (index == 2) {
					popupX = w.getX() + label.localToScene(0.0, 0.0).getX() + label.getScene().getX()
							+ label.getWidth() + indent;
					popupY = w.getY() + label.localToScene(0.0, 0.0).getY() + label.getScene().getY()
							- listViewHeight / 2. + label.getHeight() / 2.;
				} else {
					popupX = label.localToScene(0.0, 0.0).getX() + w.getX() + label.getScene().getX();
					popupY = label.localToScene(0.0, 0.0).getY() + w.getY() + label.getScene().getY()
							+ label.getHeight();
				}

				popup.show(w, popupX, popupY);
			}
		}
	}
}
