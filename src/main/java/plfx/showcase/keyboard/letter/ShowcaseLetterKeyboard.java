/*
 * Drives an on-screen JavaFX keyboard whose buttons are found by id in an FXML pane and whose
 * letter keys are relabelled from layout strings. initialize gathers the numbered letter and digit
 * buttons of three panes (ordinary, symbol, digital) and attaches handlers. setLayouts must then
 * run before init, because init reads the layouts map to pick the layout codes allowed for a
 * Keyboard, enable buttons and select the first code before refreshSet redraws. The inner handlers
 * share the mutable fields currentSetName, symbPressed, currentCase, langIndex and lastName; they
 * change them and call refreshSet. LocalActionListener turns key presses into KeyboardListener
 * calls.
 */
package plfx.showcase.keyboard.letter;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;

import plfx.input.keyboard.KeyboardListener;
import plfx.input.keyboard.KeyboardMessageTemplate;
import plfx.input.keyboard.letter.Layout;
import plfx.input.keyboard.letter.LayoutFilter;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.msg.screen.ScreenProcessor;

import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardCase;
import ru.softlogic.input.model.field.text.KeyboardType;

/**
 * Контроль буквенной клавиатуры (пример)
 */
public class ShowcaseLetterKeyboard implements LetterKeyboard {

	/** Префикс идентификатора кнопки для спец/символов. */
	private static final String FX_ID_SYMB_PREFIX = "symb_";

	/** Префикс идентификатора кнопки для цифр. */
	private static final String FX_ID_DGTL_PREFIX = "dgtl_";

	/** Стиль нажатой кнопки. */
	private static final String STYLE_ACTIVE = "caps-active";

	/**
	 * Root searched by lookup in initialize for every numbered letter and digit button, those of
	 * the symbol and digital panes included, so all of them must lie inside it.
	 */
	@FXML
	private Pane keyboardPane;

	/**
	 * Pane of the ordinary layout; refreshSet shows it only while symbPressed is false and a
	 * letter layout applies.
	 */
	@FXML
	private Pane keyboardPaneNoSymb;

	/**
	 * Pane of the symbol layout, visible exactly while symbPressed is true.
	 */
	@FXML
	private Pane keyboardPaneSymb;

	/**
	 * Pane of the digit-only keyboard; refreshSet shows it only when neither letter pane applies,
	 * e.g. for a Digital keyboard, or for a missing layout string outside symbol mode.
	 */
	@FXML
	private Pane keyboardPaneDgtl;

	/**
	 * Switch buttons for the layout sets set1 to set4; each gets a SetActionListener, and its
	 * golast property decides whether a second press returns to the previous set.
	 */
	@FXML
	private Button set1Button;
	@FXML
	private Button set2Button;
	@FXML
	private Button set3Button;
	@FXML
	private Button set4Button;
	@FXML
	private Button setSymb;
	@FXML
	private Button setLang;
	@FXML
	private Button capsButton;

	@FXML
	private Button clearButton;

	@FXML
	private Button clearLastButton;

	@FXML
	private Button enterButton;

	@FXML
	private Button spaceButton;

	/**
	 * Symbol-pane copies of the switch, caps, clear, enter and space keys; they get the same
	 * handler classes as their ordinary twins, and a symbSetN button is wired only when setNButton
	 * exists.
	 */
	@FXML
	private Button symbSet1Button;
	@FXML
	private Button symbSet2Button;
	@FXML
	private Button symbSet3Button;
	@FXML
	private Button symbSet4Button;
	@FXML
	private Button symbSetSymb;
	@FXML
	private Button symbSetLang;
	@FXML
	private Button symbCapsButton;

	@FXML
	private Button symbClearButton;

	@FXML
	private Button symbClearLastButton;

	@FXML
	private Button symbEnterButton;

	@FXML
	private Button symbSpaceButton;

	/**
	 * The digital pane has only backspace and enter as function keys; LocalActionListener maps
	 * them to onClearLast and onEnter.
	 */
	@FXML
	private Button dgtlClearLastButton;

	@FXML
	private Button dgtlEnterButton;

	/** Кнопки цифр обычной клавиатуры. */
	private List<Button> digitButtons;

	/** Кнопки цифр спец/символов. */
	private List<Button> symbDigitButtons;

	/** Кнопки цифр цифровой клавиатуры. */
	private List<Button> dgtlDigitButtons;

	/** Кнопки букв. */
	private List<Button> letterButtons;

	/** Кнопки букв спец/символов. */
	private List<Button> symbLetterButtons;

	/** Кнопки букв цифровой клавиатуры. */
	private List<Button> dgtlLetterButtons;

	/** Данные о раскладках в преобразованном формате. */
	private Map<String, Layout> layouts;


	/**
	 * Layout codes the current Keyboard may use, as returned by LayoutFilter in init; the first
	 * becomes the starting set, and setAccessible enables switch buttons only when there are at
	 * least two.
	 */
	private List<String>	keyboardLayoutNames;

	/** Данные клавиатуры. */
	private Keyboard keyboard;

	/** Имя текущей раскладки клавиатуры. */
	private String currentSetName;

	/** Имя последней раскладки клавиатуры. */
	private String lastSetName;

	/** Текущий регистр букв. */
	private KeyboardCase currentCase;

	/** Инициализация виджета. */
	public void initialize(URL location, ResourceBundle resources) {
		// Digit buttons need ids d0, d1, ... with no gaps: the loop stops at the first id that is
		// missing or not a Button, so with d0 to d4 and d6 present only five buttons are kept.
		digitButtons = new LinkedList<Button>();
		for (int i = 0; i < 10; i++) {
			Node node = keyboardPane.lookup("#d" + i);
			if (node == null) {
				break;
			} else {
				if (node instanceof Button) {
					digitButtons.add((Button) node);
				} else {
					break;
				}
			}
		}
		letterButtons = new LinkedList<Button>();
		// Letter buttons let0 up to let49; button i later shows character i of the layout string,
		// and the same stop-at-first-gap rule applies.
		for (int i = 0; i < 50; i++) {
			Node node = keyboardPane.lookup("#let" + i);
			if (node == null) {
				break;
			} else {
				if (node instanceof Button) {
					letterButtons.add((Button) node);
				} else {
					break;
				}
			}
		}
		symbDigitButtons = new LinkedList<Button>();
		for (int i = 0; i < 10; i++) {
			// The symbol and digital panes use the same numbering behind the prefixes symb_ and
			// dgtl_, all searched from keyboardPane.
			Node node = keyboardPane.lookup("#" + FX_ID_SYMB_PREFIX + "d" + i);
			if (node == null) {
				break;
			} else {
				if (node instanceof Button) {
					symbDigitButtons.add((Button) node);
				} else {
					break;
				}
			}
		}
		symbLetterButtons = new LinkedList<Button>();
		for (int i = 0; i < 50; i++) {
			Node node = keyboardPane.lookup("#" + FX_ID_SYMB_PREFIX + "let"	+ i);
			if (node == null) {
				break;
			} else {
				if (node instanceof Button) {
					symbLetterButtons.add((Button) node);
				} else {
					break;
				}
			}
		}

		dgtlDigitButtons = new LinkedList<Button>();
		for (int i = 0; i < 10; i++) {
			Node node = keyboardPane.lookup("#" + FX_ID_DGTL_PREFIX + "d" + i);
			if (node == null) {
				break;
			} else {
				if (node instanceof Button) {
					dgtlDigitButtons.add((Button) node);
				} else {
					break;
				}
			}
		}

		dgtlLetterButtons = new LinkedList<Button>();
		for (int i = 0; i < 50; i++) {
			Node node = keyboardPane.lookup("#" + FX_ID_DGTL_PREFIX + "let" + i);
			if (node == null) {
				break;
			} else {
				if (node instanceof Button) {
					dgtlLetterButtons.add((Button) node);
				} else {
					break;
				}
			}
		}

		// One caps handler serves both panes, since it only flips the shared currentCase.
		CapsActionListener cal = new CapsActionListener();
		Optional.ofNullable(capsButton).ifPresent(b -> b.setOnAction(cal));
		Optional.ofNullable(symbCapsButton).ifPresent(b -> b.setOnAction(cal));
		// Symbol and language keys start disabled; setAccessible may enable them during init once
		// the allowed layouts are known.
		Optional.ofNullable(setSymb).ifPresent(b -> {
			b.setOnAction(new SetSymbActionListener());
			b.setDisable(true);
		});
		Optional.ofNullable(symbSetSymb).ifPresent(b -> {
			b.setOnAction(new SetSymbActionListener());
			b.setDisable(true);
		});

		Optional.ofNullable(set1Button).ifPresent(b -> {
			// golast is read from the button's properties map and counts only when it equals the
			// string "true"; the symbol-pane twin shares this same listener instance.
			SetActionListener sal = new SetActionListener("set1", "true".equals(b.getProperties().get("golast")));
			b.setOnAction(sal);
			Optional.ofNullable(symbSet1Button).ifPresent(symbB -> symbB.setOnAction(sal));
		});

		Optional.ofNullable(set2Button).ifPresent(b -> {
			SetActionListener sal = new SetActionListener("set2", "true".equals(b.getProperties().get("golast")));
			b.setOnAction(sal);
			Optional.ofNullable(symbSet2Button).ifPresent(symbB -> symbB.setOnAction(sal));
		});

		Optional.ofNullable(set3Button).ifPresent(b -> {
			SetActionListener sal = new SetActionListener("set3", "true".equals(b.getProperties().get("golast")));
			b.setOnAction(sal);
			Optional.ofNullable(symbSet3Button).ifPresent(symbB -> symbB.setOnAction(sal));
		});

		Optional.ofNullable(set4Button).ifPresent(b -> {
			SetActionListener sal = new SetActionListener("set4", "true".equals(b.getProperties().get("golast")));
			b.setOnAction(sal);
			Optional.ofNullable(symbSet4Button).ifPresent(symbB -> symbB.setOnAction(sal));
		});

		Optional.ofNullable(setLang).ifPresent(b -> {
			b.setOnAction(new SetLangActionListener());
			b.setDisable(true);
		});

		Optional.ofNullable(symbSetLang).ifPresent(b -> {
			b.setOnAction(new SetLangActionListener());
			b.setDisable(true);
		});

		// One handler for every key that produces input; it tells function keys apart by event
		// source and character keys by their current text.
		LocalActionListener lal = new LocalActionListener();
		Optional.ofNullable(spaceButton).ifPresent(b -> b.setOnAction(lal));
		Optional.ofNullable(clearButton).ifPresent(b -> b.setOnAction(lal));
		Optional.ofNullable(enterButton).ifPresent(b -> b.setOnAction(lal));
		Optional.ofNullable(clearLastButton).ifPresent(b -> b.setOnAction(lal));

		Optional.ofNullable(symbSpaceButton).ifPresent(b -> b.setOnAction(lal));
		Optional.ofNullable(symbClearButton).ifPresent(b -> b.setOnAction(lal));
		Optional.ofNullable(symbEnterButton).ifPresent(b -> b.setOnAction(lal));
		Optional.ofNullable(symbClearLastButton).ifPresent(b -> b.setOnAction(lal));

		Optional.ofNullable(dgtlEnterButton).ifPresent(b -> b.setOnAction(lal));
		Optional.ofNullable(dgtlClearLastButton).ifPresent(b -> b.setOnAction(lal));

		letterButtons.forEach(b -> b.setOnAction(lal));
		digitButtons.forEach(b -> b.setOnAction(lal));
		symbLetterButtons.forEach(b -> b.setOnAction(lal));
		symbDigitButtons.forEach(b -> b.setOnAction(lal));
		dgtlLetterButtons.forEach(b -> b.setOnAction(lal));
		dgtlDigitButtons.forEach(b -> b.setOnAction(lal));
	}

	/** Данные по доступным наборам клавиатуры. */
	private List<Layout> availableLangs;
	
	private Map<String, Layout> langs;

	/** Признак нажатия кнопки "спец/символы". */
	private boolean symbPressed;

	/** Наименование стиля последней кнопки языка. */
	private String lastStyle;

	/** Индекс текущего языка из списка всех доступных в availableLangs. */
	private int langIndex;

	/** Наименование предыдущего шаблона до нажатия кнопки спецсимволов. */
	private String lastName;

	
	@Override
	public void setLayouts(Map<String, Layout> layouts) {
		if (layouts == null)
			throw new NullPointerException("List<Layout>");
		
		// An empty map is rejected too, with the same exception type as null.
		if (layouts.size() < 1)
			throw new NullPointerException("Layouts size is wrong: " + layouts.size());

		this.layouts = layouts;
		
		availableLangs = new LinkedList<Layout>();
		langs = new LinkedHashMap<String, Layout>();
		// Only layouts whose code has exactly two characters count as languages for the language
		// key; the LinkedHashMap keeps the order of layouts.values(), and a repeated code keeps
		// its first position but holds the later layout.
		layouts.values().stream().filter(l-> l.getCode().length() == 2).forEach(l->langs.put(l.getCode(), l));
		
	}

	@Override
	public void init(Keyboard keyboard) {
		// Passing the same Keyboard instance again changes nothing: buttons, current set and case
		// stay as the user left them.
		if (this.keyboard == keyboard) {
			return;
		}
		this.keyboard = keyboard;

		// A set1 entry must exist in layouts, since its properties hold the replace rules passed
		// to the filter; the checks below treat a null filter result like an empty one.
		Set<String> availableLayouts = layouts.values().stream().map(l->l.getCode()).collect(Collectors.toSet());
		
		String replaceRules = layouts.get("set1").getProperties().getProperty("set1.replace.rules");
		keyboardLayoutNames = LayoutFilter.getAvailableLayouts(keyboard.getLayoutNames(), availableLayouts, replaceRules);

		// Digit keys of the ordinary and symbol panes work for every keyboard type except Letter;
		// the digital pane's digit keys are not touched here.
		boolean enable = keyboard.getType() != KeyboardType.Letter;
		digitButtons.stream().filter(b -> b != null).forEach(b -> b.setDisable(!enable));
		symbDigitButtons.stream().filter(b -> b != null).forEach(b -> b.setDisable(!enable));

		// The clear key doubles as the keyboard's extra character when one is set, matching
		// LocalActionListener, which then sends that character instead of clearing; otherwise an
		// empty label falls back to X.
		Optional.ofNullable(clearButton).ifPresent(b -> {
			if (keyboard.getExtraCharacter() != null) {
				b.setText("" + keyboard.getExtraCharacter());
			} else if (b.getText() == null || b.getText().isEmpty()) {
				b.setText("X");
			}
		});
		Optional.ofNullable(symbClearButton).ifPresent(b -> {
			if (keyboard.getExtraCharacter() != null) {
				b.setText("" + keyboard.getExtraCharacter());
			} else if (b.getText() == null || b.getText().isEmpty()) {
				b.setText("X");
			}
		});

		// setAccessible must run after keyboardLayoutNames is assigned, because it enables switch
		// buttons and rebuilds availableLangs from it.
		setAccessible();
		// The previous selection is discarded; with no allowed layout names currentSetName stays
		// null and refreshSet falls back to its default layout.
		currentSetName = null;
		lastName = null;
		symbPressed = false;
		if (keyboardLayoutNames != null && keyboardLayoutNames.size() > 0) {
			currentSetName = keyboardLayoutNames.get(0);
			// previousStyle is captured once because the setLang block overwrites lastStyle, and
			// the symbSetLang block must still remove the old class.
			String previousStyle = lastStyle;
			if (setLang != null) {
				langIndex = 0;
				// The language key gets the style lang-<code> of the starting set; when the
				// keyboard starts in symbol mode it gets the next listed code instead, e.g. names
				// [symb, en] give lang-en, and names [symb] give no style.
				if (!"symb".equals(currentSetName)) {
					symbPressed = false;
					setLang.getStyleClass().remove(previousStyle);
					lastStyle = "lang-" + currentSetName;
					setLang.getStyleClass().add(lastStyle);
				} else {
					symbPressed = true;
					setLang.getStyleClass().remove(previousStyle);
					if (keyboardLayoutNames.size() > 1) {
						String setName = keyboardLayoutNames.get(1);
						lastStyle = "lang-" + setName;
						setLang.getStyleClass().add(lastStyle);
					} else {
						lastStyle = null;
					}
				}
			}
			// Same styling for the symbol pane's language key, so both language keys carry the
			// same class.
			if (symbSetLang != null) {
				langIndex = 0;
				if (!"symb".equals(currentSetName)) {
					symbPressed = false;
					symbSetLang.getStyleClass().remove(previousStyle);
					lastStyle = "lang-" + currentSetName;
					symbSetLang.getStyleClass().add(lastStyle);
				} else {
					symbPressed = true;
					symbSetLang.getStyleClass().remove(previousStyle);
					if (keyboardLayoutNames.size() > 1) {
						String setName = keyboardLayoutNames.get(1);
						lastStyle = "lang-" + setName;
						symbSetLang.getStyleClass().add(lastStyle);
					} else {
						lastStyle = null;
					}
				}
			}
		}
		// Case resets to the keyboard's default each time a new Keyboard is taken.
		currentCase = keyboard.getDefaultCase();

		refreshSet();
	}

	private KeyboardListener listener;

	@Override
	public void setKeyboardListener(KeyboardListener listener) {
		this.listener = listener;
	}

	/** рефреш раскладки. */
	private void refreshSet() {
		String currentSet;
		// Fallback string when no layout has the current code: set1 when it is the only layout,
		// otherwise set2, so a map of two or more layouts needs a set2 entry.
		if (layouts.size() < 2) {
			currentSet = layouts.get("set1").getData();
		} else {
			currentSet = layouts.get("set2").getData();
		}
		// The first layout in map order whose code equals currentSetName wins.
		for (Layout l : layouts.values()) {
			if (l.getCode().equals(currentSetName)) {
				currentSet = l.getData();
				break;
			}
		}
		// Any case other than Lower marks both caps keys active; removeAll drops every copy of the
		// class, as repeated refreshes in upper case add it again each time.
		if (currentCase == KeyboardCase.Lower) {
			Optional.ofNullable(capsButton).ifPresent(b -> b.getStyleClass().removeAll(STYLE_ACTIVE));
			Optional.ofNullable(symbCapsButton).ifPresent(b -> b.getStyleClass().removeAll(STYLE_ACTIVE));
		} else {
			Optional.ofNullable(capsButton).ifPresent(b -> b.getStyleClass().add(STYLE_ACTIVE));
			Optional.ofNullable(symbCapsButton).ifPresent(b -> b.getStyleClass().add(STYLE_ACTIVE));
		}
		// The digital pane is hidden first and shown again only in the last branch below.
		keyboardPaneDgtl.setVisible(false);
		keyboardPaneSymb.setVisible(symbPressed);
		keyboardPaneNoSymb.setVisible(!symbPressed);

		// In symbol mode only the symbol pane's letter keys are filled; a Digital keyboard or a
		// missing string blanks them.
		if (symbPressed) {
			if (currentSet != null && keyboard.getType() != KeyboardType.Digital) {
				// код для активного режима симолов
				for (int i = 0; i < symbLetterButtons.size(); i++) {
					Button btn = symbLetterButtons.get(i);

					// Button i shows character i of the layout string; a space, or a position past
					// its end, leaves the button blank and disabled. With data "ab c" and five
					// buttons, buttons 0, 1 and 3 show a, b and c in the current case, and buttons
					// 2 and 4 are blank.
					if ((i >= currentSet.length()) || (' ' == currentSet.charAt(i))) {
						btn.setText("");
						btn.setDisable(true);
					} else {
						if (currentCase == KeyboardCase.Lower) {
							btn.setText(Character.toString(Character.toLowerCase(currentSet.charAt(i))));
						} else {
							btn.setText(Character.toString(Character.toUpperCase(currentSet.charAt(i))));
						}
						btn.setDisable(false);
					}
				}

			} else {
				symbLetterButtons.stream().forEach(btn -> {
					btn.setText("");
					btn.setDisable(true);
				});
			}
		} else if (currentSet != null && keyboard.getType() != KeyboardType.Digital) {
			keyboardPaneDgtl.setVisible(false);
			// код для обычного режима
			for (int i = 0; i < letterButtons.size(); i++) {
				Button btn = letterButtons.get(i);
				if ((i >= currentSet.length()) || (' ' == currentSet.charAt(i))) {
					btn.setText("");
					btn.setDisable(true);
				} else {
					if (currentCase == KeyboardCase.Lower) {
						btn.setText(Character.toString(Character.toLowerCase(currentSet.charAt(i))));
					} else {
						btn.setText(Character.toString(Character.toUpperCase(currentSet.charAt(i))));
					}
					btn.setDisable(false);
				}
			}

		} else {
			// Reached for a Digital keyboard or a null layout string outside symbol mode: the
			// ordinary letter keys are blanked and only the digital pane stays visible.
			letterButtons.stream().forEach(btn -> {
				btn.setText("");
				btn.setDisable(true);
			});
			// код для цифровой клавиатуры
			keyboardPaneSymb.setVisible(false);
			keyboardPaneNoSymb.setVisible(false);
			keyboardPaneDgtl.setVisible(true);

		}
		// Function-key labels depend on the set just selected, so they are refreshed last.
		refreshFunc();
	}

	/** перерисовка функциональных кнопок. */
	private void refreshFunc() {
		// currLayout is found by code, while setName is the layouts map key for that code and
		// prefixes the property names read below; with no matching layout no label changes.
		Layout currLayout = null;
		for (Layout l : layouts.values()) {
			if (l.getCode().equals(currentSetName)) {
				currLayout = l;
				break;
			}
		}
		// For codes that are neither two-letter languages nor symb, setName is null and the
		// property keys built below begin with the text null.
		final String setName = getSetByCode(currentSetName);
		
		Optional.ofNullable(currLayout).ifPresent(l -> {
			String tpl;
			
			KeyboardMessageTemplate kmt;
						
			
			// Each label comes from a template in the layout's properties, e.g. set1.key.lang.text
			// when setName is set1; it is passed through ScreenProcessor with the name skin, and a
			// null or empty result leaves the current label unchanged.
			tpl = l.getProperties().getProperty( setName + ".key.lang.text", "");
			kmt = new KeyboardMessageTemplate(tpl);
			ScreenProcessor.process("skin", kmt);
			if(kmt.getValue() != null && !kmt.getValue().isEmpty()) {			
				if(setLang != null) setLang.setText(kmt.getValue());
				if(symbSetLang != null) symbSetLang.setText(kmt.getValue());
			}
			
			tpl = l.getProperties().getProperty( setName + ".key.space.text", "");
			kmt = new KeyboardMessageTemplate(tpl);
			ScreenProcessor.process("skin", kmt);
			if(kmt.getValue() != null && !kmt.getValue().isEmpty()) {			
				if(spaceButton != null) spaceButton.setText(kmt.getValue());
				if(symbSpaceButton != null) symbSpaceButton.setText(kmt.getValue());
			}
			
			tpl = l.getProperties().getProperty( setName + ".key.symb.text", "");
			kmt = new KeyboardMessageTemplate(tpl);
			ScreenProcessor.process("skin", kmt);
			if(kmt.getValue() != null && !kmt.getValue().isEmpty()) {	
				if(setSymb != null) setSymb.setText(kmt.getValue());
				if(symbSetSymb != null) symbSetSymb.setText(kmt.getValue());
			}
									
			
		});
	}


	/** Устанавливает доступность/недоступность кнопок. */
	private void setAccessible() {
		// Caps is disabled on Digital keyboards and where the keyboard forbids case changes; space
		// and letter keys are disabled only on Digital keyboards.
		Optional.ofNullable(capsButton).ifPresent(
				b -> b.setDisable(keyboard.getType() == KeyboardType.Digital || !keyboard.isAllowChangeCase()));
		Optional.ofNullable(spaceButton).ifPresent(b -> b.setDisable(keyboard.getType() == KeyboardType.Digital));
		letterButtons.stream().forEach(b -> b.setDisable(keyboard.getType() == KeyboardType.Digital));
		Optional.ofNullable(symbCapsButton).ifPresent(
				b -> b.setDisable(keyboard.getType() == KeyboardType.Digital || !keyboard.isAllowChangeCase()));
		Optional.ofNullable(symbSpaceButton).ifPresent(b -> b.setDisable(keyboard.getType() == KeyboardType.Digital));
		symbLetterButtons.stream().forEach(b -> b.setDisable(keyboard.getType() == KeyboardType.Digital));
		// availableLangs is rebuilt on every init, so languages of a previous keyboard do not
		// carry over.
		availableLangs.clear();
		// Switching needs at least two allowed layout names; with one or none every switch, symbol
		// and language key is disabled and availableLangs stays empty.
		if (keyboardLayoutNames != null && keyboardLayoutNames.size() > 1) {
			// Each setN button is enabled only when the code of the layouts entry setN is allowed,
			// so an existing setN button needs a setN layout.
			Optional.ofNullable(set1Button).ifPresent(b -> b.setDisable(!keyboardLayoutNames.contains(layouts.get("set1").getCode())));
			Optional.ofNullable(set2Button).ifPresent(b -> b.setDisable(!keyboardLayoutNames.contains(layouts.get("set2").getCode())));
			Optional.ofNullable(set3Button).ifPresent(b -> b.setDisable(!keyboardLayoutNames.contains(layouts.get("set3").getCode())));
			Optional.ofNullable(set4Button).ifPresent(b -> b.setDisable(!keyboardLayoutNames.contains(layouts.get("set4").getCode())));
			Optional.ofNullable(setSymb).ifPresent(b -> b.setDisable(!keyboardLayoutNames.contains("symb")));
			Optional.ofNullable(symbSet1Button).ifPresent(b -> b.setDisable(!keyboardLayoutNames.contains(layouts.get("set1").getCode())));
			Optional.ofNullable(symbSet2Button).ifPresent(b -> b.setDisable(!keyboardLayoutNames.contains(layouts.get("set2").getCode())));
			Optional.ofNullable(symbSet3Button).ifPresent(b -> b.setDisable(!keyboardLayoutNames.contains(layouts.get("set3").getCode())));
			Optional.ofNullable(symbSet4Button).ifPresent(b -> b.setDisable(!keyboardLayoutNames.contains(layouts.get("set4").getCode())));
			Optional.ofNullable(symbSetSymb).ifPresent(b -> b.setDisable(!keyboardLayoutNames.contains("symb")));
			// availableLangs takes, in keyboardLayoutNames order, the allowed names that have a
			// two-letter layout; the language key is disabled when none match, so
			// SetLangActionListener is not reached with a zero size for its modulo.
			Optional.ofNullable(setLang).ifPresent(b -> {
				keyboardLayoutNames.stream().filter(name -> {
					return langs.containsKey(name);
				}).forEach(name -> {
					availableLangs.add(langs.get(name));
				});
				b.setDisable(availableLangs.isEmpty());
			});
			Optional.ofNullable(symbSetLang).ifPresent(b -> {
				keyboardLayoutNames.stream().filter(name -> {
					return langs.containsKey(name);
				}).forEach(name -> {
					availableLangs.add(langs.get(name));
				});
				b.setDisable(availableLangs.isEmpty());
			});
		} else {
			Optional.ofNullable(set1Button).ifPresent(b -> b.setDisable(true));
			Optional.ofNullable(set2Button).ifPresent(b -> b.setDisable(true));
			Optional.ofNullable(set3Button).ifPresent(b -> b.setDisable(true));
			Optional.ofNullable(set4Button).ifPresent(b -> b.setDisable(true));
			Optional.ofNullable(setSymb).ifPresent(b -> b.setDisable(true));
			Optional.ofNullable(setLang).ifPresent(b -> b.setDisable(true));
			Optional.ofNullable(symbSet1Button).ifPresent(b -> b.setDisable(true));
			Optional.ofNullable(symbSet2Button).ifPresent(b -> b.setDisable(true));
			Optional.ofNullable(symbSet3Button).ifPresent(b -> b.setDisable(true));
			Optional.ofNullable(symbSet4Button).ifPresent(b -> b.setDisable(true));
			Optional.ofNullable(symbSetSymb).ifPresent(b -> b.setDisable(true));
			Optional.ofNullable(symbSetLang).ifPresent(b -> b.setDisable(true));
		}
	}

	/** Обработчик смены регистра. */
	private class CapsActionListener implements EventHandler<ActionEvent> {

		@Override
		public void handle(ActionEvent e) {
			// меняем регистр
			if (currentCase == KeyboardCase.Lower) {
				// Lower switches to Upper, and any other case to Lower. refreshSet then redraws the
				// letter texts in the new case.
				currentCase = KeyboardCase.Upper;
			} else {
				currentCase = KeyboardCase.Lower;
			}

			refreshSet();
		}

	}

	/** Обработчик смены набора раскладки. */
	private class SetActionListener implements EventHandler<ActionEvent> {
		/**
		 * Layouts map key, set1 to set4; the code of its layout is looked up on each press.
		 */
		private String setName;
		private boolean goLastSet = true;

		public SetActionListener(String setName, boolean goLastSet) {
			this.setName = setName;
			this.goLastSet = goLastSet;
		}

		@Override
		public void handle(ActionEvent e) {
			// A press on the set already shown goes back to lastSetName when golast is on and a
			// previous set is remembered, then forgets it; a press on another set remembers the
			// current one. Example: current ru, pressing set2 with code en gives current en and
			// last ru; pressing set2 again with golast gives ru and clears last. Other repeated
			// presses do nothing.
			if (goLastSet && currentSetName.equals(layouts.get(setName).getCode())
					&& lastSetName != null) {
				currentSetName = lastSetName;
				lastSetName = null;
				// symbPressed follows the code, so a set whose code is symb opens the symbol pane.
				symbPressed = "symb".equals(currentSetName);
				refreshSet();
			} else if (!currentSetName.equals(layouts.get(setName).getCode())) {
				lastSetName = currentSetName;
				currentSetName = layouts.get(setName).getCode();
				symbPressed = "symb".equals(currentSetName);
				refreshSet();
			}
		}

	}

	/** Обработчик нажатия на кнопку клавиатуры. */
	private class LocalActionListener implements EventHandler<ActionEvent> {
		@Override
		public void handle(ActionEvent e) {
			// Without a listener every key press is ignored.
			if (listener != null) {
				if (e.getSource() == spaceButton) {
					listener.onKeyPress(' ');
				} else if (e.getSource() == symbSpaceButton) {
					listener.onKeyPress(' ');
				} else if (e.getSource() == clearButton || e.getSource() == symbClearButton) {
					// Clear sends the keyboard's extra character as a key press when one is
					// defined, the same character init put on the key, and clears the field only
					// otherwise.
					if (keyboard != null && keyboard.getExtraCharacter() != null) {
						listener.onKeyPress(keyboard.getExtraCharacter());
					} else {
						listener.onClear();
					}
				} else if (e.getSource() == clearLastButton
						|| e.getSource() == symbClearLastButton
						|| e.getSource() == dgtlClearLastButton) {
					listener.onClearLast();
				} else if (e.getSource() == enterButton
						|| e.getSource() == symbEnterButton
						|| e.getSource() == dgtlEnterButton) {
					listener.onEnter();
				} else {
					// Any other source is a letter or digit key; the first character of its label
					// is sent, so the case shown on screen decides what is typed and blank keys
					// send nothing.
					Button b = (Button) e.getSource();
					if (b.getText() != null && !b.getText().isEmpty()) {
						listener.onKeyPress(b.getText().charAt(0));
					}
				}
			}
		}
	}

	/** Обработчик смены раскладки на спецсимволы. */
	private class SetSymbActionListener implements EventHandler<ActionEvent> {

		@Override
		public void handle(ActionEvent event) {
			// When the keyboard started in symbol mode nothing is remembered to return to, so the
			// language at langIndex is used; if availableLangs has no entry at that index the
			// press is ignored.
			if (lastName == null && "symb".equals(currentSetName)) {
				if (availableLangs.size() <= langIndex) {
					return;
				}
				lastName = availableLangs.get(langIndex).getCode();
			}
			// The key toggles: from symbol mode it returns to lastName, otherwise it stores the
			// current code in lastName and shows the symb set.
			if (symbPressed) {
				currentSetName = lastName;
				symbPressed = false;
				refreshSet();
			} else {
				lastName = currentSetName;
				currentSetName = "symb";
				symbPressed = true;
				refreshSet();
			}
		}

	}

	/** Обработчик нажатия кнопки языка. */
	private class SetLangActionListener implements EventHandler<ActionEvent> {

		@Override
		public void handle(ActionEvent event) {
			// In symbol mode the language key returns to the language at langIndex without
			// advancing it.
			if (symbPressed) {
				currentSetName = availableLangs.get(langIndex).getCode();
				symbPressed = false;
				refreshSet();
			} else {
				// Otherwise it cycles through availableLangs: with two languages langIndex goes 0,
				// 1, 0, ... The old lang- style class is swapped for the new one on both language
				// keys, and lastStyle records it for the next swap. Set buttons do not move
				// langIndex.
				langIndex = (langIndex + 1) % availableLangs.size();
				currentSetName = availableLangs.get(langIndex).getCode();
				if (setLang != null) {
					setLang.getStyleClass().remove(lastStyle);
					setLang.getStyleClass().add("lang-" + currentSetName);
				}
				if (symbSetLang != null) {
					symbSetLang.getStyleClass().remove(lastStyle);
					symbSetLang.getStyleClass().add("lang-" + currentSetName);
				}
				lastStyle = "lang-" + currentSetName;
				refreshSet();
			}
		}

	}
	
	/** Ищет имя набора раскладки по коду.
	 * 
	 * @param code код раскладки
	 * @return имя набора или null
	 */
	private String getSetByCode(String code) {
		if(code == null) return null;
		
		String result = null;
		for(Map.Entry<String, Layout> e : layouts.entrySet()) {
			// The first entry in map order whose layout code matches gives the result, but only
			// when the code is a two-letter language or symb; any other code yields null.
			if(code.equals(e.getValue().getCode())
					&& (langs.get(code) != null || "symb".equals(code))) {
				result = e.getKey();
				break;
			}
		}
		return result;
	}

}
