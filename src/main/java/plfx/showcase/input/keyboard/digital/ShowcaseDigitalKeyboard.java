/*
 * Digit keypad controller that turns presses on FXML-injected buttons into calls on an optional
 * KeyboardListener. initialize must run first: it collects the buttons #d0, #d1 and so on up to
 * the first missing one, and wires the digit, clear-last, clear and extra-character handlers. Each
 * handler reads the listener and keyboard fields at press time, so a listener set later still gets
 * events. init then applies a Keyboard model: it disables the digits for letter keyboards,
 * relabels the clear button and changes the zero button's column span depending on whether an
 * extra character exists. The two extra SButtons are wired only when they are passed to their
 * setters.
 */
package plfx.showcase.input.keyboard.digital;

import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;

import plfx.element.SButton;
import plfx.input.keyboard.KeyboardListener;
import plfx.input.keyboard.digital.DigitalKeyboard;

import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardType;

public class ShowcaseDigitalKeyboard implements DigitalKeyboard {

    /**
     * The zero button sits at column 0, row 6, and spans 5 columns when there is no extra
     * character or 3 when the extra-character button is shown.
     */
    private static final int ZERO_COLUMN = 0;
    private static final int ZERO_ROW = 6;
    private static final int ZERO_COLUMN_SPAN_STD = 5;
    private static final int ZERO_COLUMN_SPAN_EXTRA = 3;

    private Keyboard keyboard;
    /**
     * Empty until setKeyboardListener is called, and every handler checks it at press time, so
     * presses made before then are dropped.
     */
    private Optional<KeyboardListener> listener;
    private Optional<SButton> extraButtonX; // labeled
    private Optional<SButton> extraButtonC; // labeled
    @FXML
    private Pane keyboardPane; // central point
    @FXML
    private GridPane digits;
    @FXML
    private Button clearButton; // Clear
    @FXML
    private Button extraCharacter; // Extra character
    @FXML
    private Button clearLastButton; // clear last entered character
    private List<Button> digitButtons;
    private Button zeroButton;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        listener = Optional.empty();
        extraButtonX = Optional.empty();
        extraButtonC = Optional.empty();

        digitButtons = new LinkedList<>();
        // Looks up #d0 to #d9 in order and stops at the first id that is missing or not a Button,
        // so a gap such as a missing #d3 leaves #d4 to #d9 unwired.
        for (int i = 0; i < 10; i++) {
            Node p = keyboardPane.lookup("#d" + i);
            if (p == null || !(p instanceof Button)) {
                break;
            } else {
                // The zero button is recognised by the first character of its label, not by its
                // id; an empty label makes charAt(0) throw here.
                if (((Button) p).getText().charAt(0) == '0') {
                    zeroButton = (Button) p;
                }
                digitButtons.add((Button) p);
            }
        }
        // Each digit sends the first character of its own label, read from the event source, so
        // relabelling a button changes the character it sends.
        digitButtons.stream().forEach((b) -> {
            b.setOnAction((e) -> {
                listener.ifPresent((l) -> {
                    Button digit = (Button) e.getSource();
                    l.onKeyPress(digit.getText().charAt(0));
                });
            });
        });
        Optional.ofNullable(clearLastButton).ifPresent((button) -> {
            button.setOnAction((event) -> listener.ifPresent((KeyboardListener l) -> l.onClearLast()));
        });
        // With an extra character on the keyboard, this button types that character instead of
        // clearing, which matches the label that init puts on it.
        Optional.ofNullable(clearButton).ifPresent((button) -> { // Clear and EXTRA
            button.setOnAction((event) -> {
                listener.ifPresent((l) -> {
                    if (keyboard != null && keyboard.getExtraCharacter() != null) {
                        l.onKeyPress(keyboard.getExtraCharacter());
                    } else {
                        l.onClear();
                    }
                });
            });
        });
        // This button only types: with no keyboard yet, or no extra character, a press does
        // nothing.
        Optional.ofNullable(extraCharacter).ifPresent((button) -> { // EXTRA
            button.setOnAction((event) -> {
                listener.ifPresent((l) -> {
                    if (keyboard != null && keyboard.getExtraCharacter() != null) {
                        l.onKeyPress(keyboard.getExtraCharacter());
                    }
                });
            });
        });
    }

    @Override
    public void init(Keyboard keyboard) {
        this.keyboard = keyboard;
        // Digits stay enabled for every type except Letter, including a null type.
        boolean enable = keyboard.getType() != KeyboardType.Letter;
        digitButtons.forEach((b) -> {
            b.setDisable(!enable);
        });
        Optional.ofNullable(clearButton).ifPresent(b -> {
            if (keyboard.getExtraCharacter() != null) {
                b.setText("" + keyboard.getExtraCharacter());
            } else {
                // Without an extra character, the label becomes X unless it already reads C in
                // either case; for example, an empty label or one left over from an earlier extra
                // character becomes X, while "c" is kept.
                if (b.getText() == null || b.getText().isEmpty() || !"C".equalsIgnoreCase(b.getText())) {
                    b.setText("X");
                }
            }
        });
        if (extraCharacter != null) {
            if (keyboard.getExtraCharacter() != null) {
                // The zero button is removed before it is re-added because GridPane rejects adding
                // a node that is already one of its children.
                digits.getChildren().remove(zeroButton);
                digits.add(zeroButton, ZERO_COLUMN, ZERO_ROW, ZERO_COLUMN_SPAN_EXTRA, 1);
                extraCharacter.setText("" + keyboard.getExtraCharacter());
                extraCharacter.setDisable(false);
                extraCharacter.setVisible(true);
            } else {
                digits.getChildren().remove(zeroButton);
                digits.add(zeroButton, ZERO_COLUMN, ZERO_ROW, ZERO_COLUMN_SPAN_STD, 1);
                extraCharacter.setText(null);
                extraCharacter.setDisable(true);
                extraCharacter.setVisible(false);
            }
        }
    }

    @Override
    public void setExtraButtonX(SButton extraButtonX) {
        this.extraButtonX = Optional.ofNullable(extraButtonX);
        // The buttons are given after initialize, so each is wired when it is set.
        this.extraButtonX.ifPresent((button) -> { // EXTRA
            // The X button behaves like clearButton: it types the extra character when there is
            // one, and clears otherwise.
            button.setListener(() -> {
                listener.ifPresent((l) -> {
                    if (keyboard != null && keyboard.getExtraCharacter() != null) {
                        l.onKeyPress(keyboard.getExtraCharacter());
                    } else {
                        l.onClear();
                    }
                });
            });
        });
    }

    @Override
    public void setExtraButtonC(SButton extraButtonC) {
        this.extraButtonC = Optional.ofNullable(extraButtonC);
        this.extraButtonC.ifPresent((button) -> {
            // The C button always sends clear-last, whatever the keyboard model is.
            button.setListener(() -> listener.ifPresent((l) -> l.onClearLast()));
        });
    }

    @Override
    public void setKeyboardListener(KeyboardListener listener) {
        // A null listener turns every handler into a no-op.
        this.listener = Optional.ofNullable(listener);
    }
}
