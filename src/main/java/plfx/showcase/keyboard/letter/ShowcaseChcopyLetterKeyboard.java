/*
 * Letter keyboard controller that shows one character set at a time on a row of letter buttons and
 * forwards presses to a KeyboardListener. Calls must come in order: initialize collects buttons by
 * id and wires the handlers, setLayouts must come before init, and init filters the keyboard's
 * layout names, enables the set, symbol and language buttons and selects the first name as the
 * current set. The handlers share currentSetName, lastSetName, symbPressed, langIndex and
 * currentCase, and every change ends in refreshSet, which relabels the letter buttons from the
 * selected layout's data. Character, space, clear, clear-last and enter presses all go through one
 * LocalActionListener, which tells them apart by event source.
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
import plfx.input.keyboard.letter.Layout;
import plfx.input.keyboard.letter.LayoutFilter;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.showcase.screen.input.group.SelectableKeyboardListener;

import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardCase;
import ru.softlogic.input.model.field.text.KeyboardType;

/**
 * Letter keyboard implementation with a fixed number of character set buttons:
 * <ul>
 * <li>set1 - set4 character sets</li>
 * <li>setSymb - symbols set</li>
 * <li>setLang - switching among language layouts</li>
 * </ul>
 */
public class ShowcaseChcopyLetterKeyboard implements LetterKeyboard {

    /**
     * Clear-last buttons have the ids clearLastButton0 to clearLastButton5, and a button's index
     * in this list is passed to a SelectableKeyboardListener.
     */
    private static final String CLEAR_LAST_ID = "clearLastButton";
    @FXML
    private Pane keyboardPane; // central point
    @FXML
    private Button set1Button, set2Button, set3Button, set4Button;
    @FXML
    private Button setSymb; // Toggles the symbols set
    @FXML
    private Button setLang; // From SetSymb to SetLang or among languages.
    @FXML
    private Button capsButton; // lower - upper change
    @FXML
    private Button clearButton; // Clear
    @FXML
    private Button enterButton; // Enter
    @FXML
    private Button spaceButton; // Space
    private List<Button> digitButtons;
    private List<Button> letterButtons;
    private List<Button> clearLastButtons; // Clear last character
    /**
     * Keyed by set name: init, refreshSet, setAccessible and the set buttons read the keys set1 to
     * set4, and setLayouts requires at least one entry.
     */
    private Map<String, Layout> layouts;
    private List<String> keyboardLayoutNames;
    private Keyboard keyboard;

    // Runtime variables
    private String currentSetName;// Name of current chracter set in use.
    /**
     * Like currentSetName, this holds a layout code that is compared with Layout.getCode, not a
     * key of layouts.
     */
    private String lastSetName; // Name of last chracter set in use. 
    private KeyboardCase currentCase;
    private KeyboardListener listener;
    private SelectableKeyboardListener selectablelistener;
    // Language-specific fields
    private Map<String, Layout> langs; // code --> language. Not filtered by keyboard
    /**
     * Languages taken from the filtered layout names in their order; setLang cycles through them
     * using langIndex.
     */
    private List<Layout> availableLangs;
    /**
     * True while the symbols set is shown; a setLang press then returns to the current language
     * instead of moving to the next one.
     */
    private boolean symbPressed;
    private String lastStyle; // Last style class of the setLang button
    private int langIndex;

    /**
     * Initializes keyboard widget.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        digitButtons = new LinkedList<>();
        // Each lookup loop stops at the first id that is missing or not a Button, so ids must run
        // consecutively from 0; at most 10 digits, 50 letters and 6 clear-last buttons are
        // collected.
        for (int i = 0; i < 10; i++) {
            Node p = keyboardPane.lookup("#d" + i);
            if (p == null || !(p instanceof Button)) {
                break;
            } else {
                digitButtons.add((Button) p);
            }
        }
        letterButtons = new LinkedList<>();
        for (int i = 0; i < 50; i++) {
            Node p = keyboardPane.lookup("#let" + i);
            if (p == null || !(p instanceof Button)) {
                break;
            } else {
                letterButtons.add((Button) p);
            }
        }
        clearLastButtons = new LinkedList<>();
        for (int i = 0; i < 6; i++) {
            Node p = keyboardPane.lookup("#" + CLEAR_LAST_ID + i);
            if (p == null || !(p instanceof Button)) {
                break;
            } else {
                clearLastButtons.add((Button) p);
            }
        }

        Optional.ofNullable(capsButton).ifPresent(b -> b.setOnAction(new CapsActionListener()));
        Optional.ofNullable(setSymb).ifPresent(b -> b.setOnAction(new SetSymbActionListener()));
        // When a button's golast property is the string "true", pressing that set again while it
        // is active returns to the previous set.
        Optional.ofNullable(set1Button).ifPresent(b -> b.setOnAction(new SetActionListener("set1", "true".equals(b.getProperties().get("golast")))));
        Optional.ofNullable(set2Button).ifPresent(b -> b.setOnAction(new SetActionListener("set2", "true".equals(b.getProperties().get("golast")))));
        Optional.ofNullable(set3Button).ifPresent(b -> b.setOnAction(new SetActionListener("set3", "true".equals(b.getProperties().get("golast")))));
        Optional.ofNullable(set4Button).ifPresent(b -> b.setOnAction(new SetActionListener("set4", "true".equals(b.getProperties().get("golast")))));
        Optional.ofNullable(setLang).ifPresent(b -> {
            b.setOnAction(new SetLangActionListener());
            // setLang starts disabled, and setAccessible enables it only when init finds language
            // layouts.
            b.setDisable(true);
        });

        // One shared handler serves the space, clear, enter, digit, letter and clear-last buttons.
        LocalActionListener lal = new LocalActionListener();
        Optional.ofNullable(spaceButton).ifPresent((b) -> b.setOnAction(lal));
        Optional.ofNullable(clearButton).ifPresent((b) -> b.setOnAction(lal));
        Optional.ofNullable(enterButton).ifPresent((b) -> b.setOnAction(lal));
        digitButtons.forEach((b) -> b.setOnAction(lal));
        letterButtons.forEach((b) -> b.setOnAction(lal));
        clearLastButtons.forEach((b) -> b.setOnAction(lal));
    }

    @Override
    public void setLayouts(Map<String, Layout> layouts) {
        if (layouts == null) {
            // A null map and an empty map both throw NullPointerException.
            throw new NullPointerException("List<Layout>");
        }
        if (layouts.size() < 1) {
            throw new NullPointerException("Layouts size is wrong: " + layouts.size());
        }
        this.layouts = layouts;

        // Language-specific fields
        availableLangs = new LinkedList<>(); // Filtered
        // Layouts with a two-character code count as languages, and for a repeated code the later
        // layout replaces the earlier one; availableLangs is left empty here and refilled by
        // setAccessible during init.
        langs = new LinkedHashMap<>(); // Not filtered
        layouts.values().stream()
                .filter(l -> l.getCode().length() == 2)
                .forEach(l -> langs.put(l.getCode(), l));

    }

    @Override
    public void init(Keyboard keyboard) {
        this.keyboard = keyboard;

        // The filter gets every layout code plus the replace rules of the set1 layout, so init
        // needs a set1 entry.
        Set<String> availableLayouts = layouts.values().stream().map(l -> l.getCode()).collect(Collectors.toSet());
        String replaceRules = layouts.get("set1").getProperties().getProperty("set1.replace.rules");
        keyboardLayoutNames = LayoutFilter.getAvailableLayouts(keyboard.getLayoutNames(), availableLayouts, replaceRules);

        // Digits are disabled only for a Letter keyboard.
        boolean enable = keyboard.getType() != KeyboardType.Letter;
        digitButtons.stream().filter(b -> b != null).forEach(b -> b.setDisable(!enable));

        if (clearButton != null) {
            if (keyboard.getExtraCharacter() != null) {
                clearButton.setText("" + keyboard.getExtraCharacter());
            } else {
                clearButton.setText("X");
            }
        }
        // setAccessible has to run before the language choice below, because it refills
        // availableLangs.
        setAccessible();
        // Initial language
        currentSetName = null;
        symbPressed = false;
        if (!keyboardLayoutNames.isEmpty()) {
            currentSetName = keyboardLayoutNames.get(0);
            if (setLang != null) {
                langIndex = 0;
                // setLang gets the style class lang-<code> for the first name, for example lang-en
                // for en, in place of the previous one; when the first name is symb, the style
                // shows the first available language instead, or no language style if there is
                // none.
                if (!"symb".equals(currentSetName)) {
                    symbPressed = false;
                    setLang.getStyleClass().remove(lastStyle);
                    lastStyle = "lang-" + currentSetName;
                    setLang.getStyleClass().add(lastStyle);
                } else {
                    symbPressed = true;
                    setLang.getStyleClass().remove(lastStyle);
                    if (!availableLangs.isEmpty()) {
                        lastStyle = "lang-" + availableLangs.get(0).getCode();
                        setLang.getStyleClass().add(lastStyle);
                    } else {
                        lastStyle = null;
                    }
                }
            }
        }
        currentCase = keyboard.getDefaultCase();

        refreshSet();
    }

    @Override
    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;

        if (listener instanceof SelectableKeyboardListener) {
            selectablelistener = (SelectableKeyboardListener) listener;

        } else {
            selectablelistener = null;
        }
    }

    private void refreshSet() {
        // Data setting
        // If set is absent and we have only one set, then it has to be selected by default
        String currentSet;
        // Fallback data used before matching the current set: set1 when there is a single layout,
        // otherwise set2; a currentSetName that matches no code, or is null, keeps this fallback.
        if (layouts.size() < 2) {
            currentSet = layouts.get("set1").getData();
        } else {
            currentSet = layouts.get("set2").getData();
        }
        for (Layout l : this.layouts.values()) {
            if (l.getCode().equals(this.currentSetName)) {
                currentSet = l.getData();
                break;
            }
        }
        // Refresh buttons title in accordance with display selected set
        if (currentSet != null && keyboard.getType() != KeyboardType.Digital) {
            // Button i shows character i of the set, in lower case only for Lower and in upper
            // case otherwise; for example, data "abc" on 5 buttons labels three buttons a, b and c
            // and blanks and disables the last two.
            for (int i = 0; i < this.letterButtons.size(); i++) {
                Button btn = this.letterButtons.get(i);
                if (i < currentSet.length()) {
                    if (this.currentCase == KeyboardCase.Lower) {
                        btn.setText(Character.toString(Character.toLowerCase(currentSet.charAt(i))));
                    } else {
                        btn.setText(Character.toString(Character.toUpperCase(currentSet.charAt(i))));
                    }
                    btn.setDisable(false);
                } else {
                    btn.setText("");
                    btn.setDisable(true);
                }
            }
        } else {
            letterButtons.stream().forEach((btn) -> {
                btn.setText("");
                btn.setDisable(true);
            });
        }
    }

    /**
     * Automatically sets availability of interface elements accordingly
     * keyboard specifications
     */
    private void setAccessible() {
        // digital keyboard could not change case of letters
        Optional.ofNullable(capsButton).ifPresent(b -> b.setDisable(keyboard.getType() == KeyboardType.Digital || !keyboard.isAllowChangeCase()));
        //digital keyboard hasn't space button
        Optional.ofNullable(spaceButton).ifPresent((b) -> b.setDisable(keyboard.getType() == KeyboardType.Digital));
        // digital keyboard hasn't letter buttons
        letterButtons.stream().forEach((b) -> {
            b.setDisable(keyboard.getType() == KeyboardType.Digital);
        });

        // Language specific stuff
        availableLangs.clear();
        // With one name or none there is nothing to switch between, so every set, symbol and
        // language button is disabled.
        if (this.keyboardLayoutNames != null && keyboardLayoutNames.size() > 1) {
            // If multiple letter and symbols layouts exist
            Optional.ofNullable(set1Button).ifPresent(b -> b.setDisable(!keyboardLayoutNames.contains(layouts.get("set1").getCode())));
            Optional.ofNullable(set2Button).ifPresent(b -> b.setDisable(!keyboardLayoutNames.contains(layouts.get("set2").getCode())));
            Optional.ofNullable(set3Button).ifPresent(b -> b.setDisable(!keyboardLayoutNames.contains(layouts.get("set3").getCode())));
            Optional.ofNullable(set4Button).ifPresent(b -> b.setDisable(!keyboardLayoutNames.contains(layouts.get("set4").getCode())));
            Optional.ofNullable(setSymb).ifPresent(b -> b.setDisable(!keyboardLayoutNames.contains("symb")));

            // Language stuff
            Optional.ofNullable(setLang).ifPresent(b -> {
                // Only names that are languages (two-character codes in langs) are added.
                keyboardLayoutNames.stream()
                        .filter(langs::containsKey)
                        .forEach(name -> availableLangs.add(langs.get(name)));

                b.setDisable(availableLangs.isEmpty());
            });
        } else {
            Optional.ofNullable(set1Button).ifPresent(b -> b.setDisable(true));
            Optional.ofNullable(set2Button).ifPresent(b -> b.setDisable(true));
            Optional.ofNullable(set3Button).ifPresent(b -> b.setDisable(true));
            Optional.ofNullable(set4Button).ifPresent(b -> b.setDisable(true));
            Optional.ofNullable(setSymb).ifPresent(b -> b.setDisable(true));
            Optional.ofNullable(setLang).ifPresent(b -> b.setDisable(true));
        }
    }

    private class CapsActionListener implements EventHandler<ActionEvent> {

        @Override
        public void handle(ActionEvent e) {
            // Any case other than Lower, including null, flips to Lower.
            if (currentCase == KeyboardCase.Lower) {
                currentCase = KeyboardCase.Upper;
            } else {
                currentCase = KeyboardCase.Lower;
            }
            refreshSet();
        }
    }

    private class SetActionListener implements EventHandler<ActionEvent> {

        private String setName;
        private boolean goLastSet = true;

        public SetActionListener(String setName, boolean goLastSet) {
            this.setName = setName;
            this.goLastSet = goLastSet;
        }

        @Override
        public void handle(ActionEvent e) {
            // With golast, pressing the active set once goes back to the previous set and clears
            // lastSetName; for example, with set A active after B, pressing A again shows B.
            // Without golast, pressing the active set does nothing. currentSetName must already
            // have been set by init.
            if (goLastSet && currentSetName.equals(layouts.get(setName).getCode()) && lastSetName != null) {
                currentSetName = lastSetName;
                lastSetName = null;
                symbPressed = "symb".equals(currentSetName);
                refreshSet();
            } else {
                if (!currentSetName.equals(layouts.get(setName).getCode())) {
                    // Switching remembers the old set so that a golast button can return to it,
                    // and symbPressed follows whether the new set is symb.
                    lastSetName = currentSetName;
                    currentSetName = layouts.get(setName).getCode();
                    symbPressed = "symb".equals(currentSetName);
                    refreshSet();
                }
            }
        }
    }

    private class LocalActionListener implements EventHandler<ActionEvent> {

        @Override
        public void handle(ActionEvent e) {
            if (listener != null) {
                // The event source is compared by identity, in this order, and any other source is
                // treated as a character key.
                if (e.getSource() == spaceButton) {
                    listener.onKeyPress(' ');
                } else if (e.getSource() == clearButton) {
                    if (keyboard != null && keyboard.getExtraCharacter() != null) {
                        listener.onKeyPress(keyboard.getExtraCharacter());
                    } else {
                        listener.onClear();
                    }
                } else if (clearLastButtons.contains(e.getSource())) { // CLearLast
                    if (selectablelistener != null) {
                        selectablelistener.selectComponnent(clearLastButtons.indexOf(e.getSource()));
                    }
                    listener.onClearLast();
                } else if (e.getSource() == enterButton) {
                    listener.onEnter();
                } else {
                    // Character keys send the first character of their current label, so the case
                    // chosen in refreshSet decides the case that is sent; a blank button sends
                    // nothing.
                    Button b = (Button) e.getSource();
                    if (b.getText() != null && !b.getText().isEmpty()) {
                        listener.onKeyPress(b.getText().charAt(0));
                    }
                }
            }
        }
    }

    private class SetSymbActionListener implements EventHandler<ActionEvent> {

        /**
         * Code of the set to return to when leaving the symbols set; it is reset to null on
         * return.
         */
        private String lastName;

        @Override
        public void handle(ActionEvent event) {
            // When symb is already current with no remembered set, as when init chose it, the
            // first language becomes the return target; with no languages the press is ignored.
            if (lastName == null && "symb".equals(currentSetName)) {
                if (availableLangs.isEmpty()) {
                    // symbols set is already selected and no language layout is available
                    return;
                }
                // Otherwise, first language is lastName
                lastName = availableLangs.get(0).getCode();
            }

            if (symbPressed) {
                currentSetName = lastName;
                symbPressed = false;
                lastName = null;
                refreshSet();
            } else {
                lastName = currentSetName;
                currentSetName = "symb";
                symbPressed = true;
                refreshSet();
            }
        }
    }

    private class SetLangActionListener implements EventHandler<ActionEvent> {

        @Override
        public void handle(ActionEvent event) {
            // Leaving symbols returns to the language at langIndex without advancing, and the
            // setLang style is left unchanged.
            if (symbPressed) {
                currentSetName = availableLangs.get(langIndex).getCode();
                symbPressed = false;
                refreshSet();
            } else {
                // Advances cyclically: with 3 languages, langIndex goes 0, 1, 2, 0. setLang is
                // enabled only when availableLangs is non-empty, so the divisor is not zero.
                langIndex = (langIndex + 1) % availableLangs.size();
                currentSetName = availableLangs.get(langIndex).getCode();

                // The previous lang-<code> style class is swapped for the new one, so a single
                // language style stays on the button.
                setLang.getStyleClass().remove(lastStyle);
                setLang.getStyleClass().add("lang-" + currentSetName);
                lastStyle = "lang-" + currentSetName;

                refreshSet();
            }
        }
    }
}
