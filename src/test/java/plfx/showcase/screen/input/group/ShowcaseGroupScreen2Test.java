/*
 * Tests the group input screen, both through the Terminal's group screen and through screens built
 * directly by ShowcaseGroupFactory with chosen fields and data. screen sets a listener that
 * records each action with its data and copies that data into the environment. A second screen
 * built on the same environment therefore sees what the first reported. The tests cover validation
 * marks and the full report of a filled form, and refusal of other screen types and of more fields
 * than titled areas. They also cover fields shown only when the data holds them, reselecting a
 * localised selector item, and the initial focus.
 */
package plfx.showcase.screen.input.group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.element.TitledArea;
import plfx.element.UpDownLable;
import plfx.screen.CommonScreen;
import plfx.screen.ScreenInit;

import ru.softlogic.input.model.ModelEnvironment;
import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.field.selector.SelectorField;
import ru.softlogic.input.model.field.selector.SelectorItem;
import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardCase;
import ru.softlogic.input.model.field.text.KeyboardType;
import ru.softlogic.input.model.field.text.TextField;
import ru.softlogic.input.model.screen.ButtonInit;
import ru.softlogic.input.model.screen.description.FieldSequence;
import ru.softlogic.input.model.screen.description.UniScreenDescription;

class ShowcaseGroupScreen2Test {

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    /** The control of the field in titled area i. */
    static Node control(Parent root, int i) {
        // Child 1 of the titled area is taken as the field's control; the first test relies on
        // this for every area from 0 to 5.
        return ((TitledArea) Fx.node(root, "titledArea" + i)).getChildren().get(1);
    }

    @Test
    void flagsInvalidFieldsThenReportsEveryFieldOnceValid() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("group", reports);
        // The name shows its example while empty.
        assertEquals("Иванов Иван", Fx.call(() -> ((Label) control(root, 0)).getText()));
        // On the empty form, next reports nothing and only marks the invalid fields.
        Fx.press(root, "nextButton");
        assertEquals(List.of(), reports);
        // name, amount, method and city are flagged; the date is optional, the check box always valid.
        assertEquals(List.of(true, true, true, false, true, false), Fx.call(() -> IntStream.range(0, 6).mapToObj(i -> {
            // Up-down controls carry the error style on their inner label, other controls on
            // themselves.
            Node c = control(root, i);
            Node n = c instanceof UpDownLable ? ((UpDownLable) c).getLabel() : c;
            // Either style counts, since labels and combo boxes use different error classes.
            return n.getStyleClass().contains("element-label-error")
                    || n.getStyleClass().contains("element-combobox-error");
        }).collect(Collectors.toList())));
        // Back leaves without a check.
        Fx.press(root, "backButton");
        // Back reports its action with empty data although the fields are still invalid.
        assertEquals(List.of("action prev {}"), reports);
        // Cleared so that the final assert sees only the next report.
        reports.clear();

        // Clicking the name label gives it the keyboard, and Я and Н replace the example text.
        Fx.click(control(root, 0));
        Fx.key(root, "Я");
        Fx.key(root, "Н");
        assertEquals("ЯН", Fx.call(() -> ((Label) control(root, 0)).getText()));
        // After the digit keyboard of the amount, the city takes letters again.
        Fx.click(((UpDownLable) control(root, 1)).getLabel());
        Fx.key(root, "1");
        Fx.key(root, "5");
        Fx.key(root, "+");
        Fx.click(control(root, 4));
        Fx.key(root, "М");
        // Typing М on the city opens the autocomplete popup, whose root is the list of
        // suggestions.
        ListView<?> list = (ListView<?>) Fx.popup();
        Fx.run(() -> list.getSelectionModel().select(0));
        // Selecting the first suggestion and clicking the list commits it, reported as москва
        // (Москва).
        Fx.click(list);
        // The second method is selected; the report shows it as cash (Наличные).
        Fx.run(() -> ((ComboBox<?>) control(root, 2)).getSelectionModel().select(1));

        // Opens the date popup; its next button is disabled until a day is picked.
        Fx.click(control(root, 3));
        Parent popup = Fx.popup();
        assertEquals(true, Fx.call(() -> Fx.node(popup, "nextButton").isDisabled()));
        LocalDate today = LocalDate.now();
        // Picks today's cell, and the popup's next button confirms it; the report shows it as
        // dd.MM.yyyy.
        Fx.click(Fx.call(() -> popup.lookupAll(".calendar-day").stream()
                .filter(b -> ((Button) b).getText().equals("" + today.getDayOfMonth()))
                .findFirst().get()));
        Fx.press(popup, "nextButton");

        // Clicking the check box makes it report receipt=true.
        Fx.click(control(root, 5));
        Fx.press(root, "nextButton");
        // Each entry prints as id=id=value, and selector values print as code (caption).
        assertEquals(List.of("action next {name=name=ЯН, amount=amount=25, method=method=cash (Наличные), date=date="
                + today.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
                + ", city=city=москва (Москва), receipt=receipt=true}"), reports);
    }

    private static TextField text(String id) {
        // A text field with the id as both of its first two arguments and an upper-case keyboard
        // over rus, eng and symb.
        return new TextField(id, id, new Keyboard(KeyboardType.Any, List.of("rus", "eng", "symb"), KeyboardCase.Upper,
                true, null), 2, 10, null);
    }

    /** Built as the terminal builds it, with a next button and no navigations. */
    private static Parent screen(String type, String focused, ModelEnvironment env, List<String> reports,
            Field... fields) throws Exception {
        return Fx.call(() -> {
            // A new screen on each call; the description gives it only a next button, and its
            // navigations map is empty.
            CommonScreen s = new ShowcaseGroupFactory().create("group", new Properties());
            s.setListener((action, data, notifier) -> {
                // Records action and data, then merges the data into env, so a later screen built
                // on the same env starts from it.
                reports.add(action + " " + data);
                env.getData().putAll(data);
            });
            // The type comes from the caller, so refusal of other types can be tested; focused
            // names the field that takes the typing.
            s.init(new UniScreenDescription(type, null, null, Map.of("next", new ButtonInit("Далее", true, false)),
                    Map.of(), new FieldSequence(Arrays.asList(fields)), focused), new ScreenInit(env));
            return s.getTemplate().getPane();
        });
    }

    @Test
    void refusesOtherScreenTypesAndMoreFieldsThanAreas() throws Exception {
        List<String> reports = Fx.reports();
        // A menu type is refused at init.
        assertThrows(InitException.class, () -> screen("menu", null, new ModelEnvironment(), reports, text("a")));
        // Seven fields, one more than the six titled areas that the first test indexes as 0 to 5.
        Field[] seven = IntStream.range(0, 7).mapToObj(i -> text("f" + i)).toArray(Field[]::new);
        assertThrows(InitException.class, () -> screen("group", null, new ModelEnvironment(), reports, seven));
    }

    @Test
    void existingFieldIsShownOnlyWhenTheDataHoldsIt() throws Exception {
        List<String> reports = Fx.reports();
        TextField a = text("a");
        // Marked as existing, so a is shown only when the data already holds a value for it.
        a.setExist(true);
        ModelEnvironment env = new ModelEnvironment();
        env.getData().put("b", "bb");
        Parent root = screen("letter", null, env, reports, a, text("b"));
        // b takes the first area, the second stays hidden.
        assertEquals(List.of("bb", false),
                Fx.call(() -> List.of(((Label) control(root, 0)).getText(), Fx.node(root, "titledArea1").isVisible())));
        // Only b is reported, since a was hidden.
        Fx.press(root, "nextButton");
        // With a now in the data, a second screen with the same fields shows and reports both.
        env.getData().put("a", "aa");
        Fx.press(screen("group", null, env, reports, a, text("b")), "nextButton");
        assertEquals(List.of("next {b=b=bb}", "next {a=a=aa, b=b=bb}"), reports);
    }

    @Test
    void localisedSelectorItemIsSelectedAgainFromTheReportedData() throws Exception {
        List<String> reports = Fx.reports();
        ModelEnvironment env = new ModelEnvironment();
        // Only the card item has a second argument, pay_card; the reselected item later reads
        // differently from its plain caption.
        SelectorField method = new SelectorField("method", "m", List.of(new SelectorItem("Наличные", null, "cash",
                null, true), new SelectorItem("Карта", "pay_card", "card", null, true)), null);
        Parent root = screen("group", null, env, reports, method);
        Fx.run(() -> ((ComboBox<?>) control(root, 0)).getSelectionModel().select(1));
        Fx.press(root, "nextButton");
        // Built on the same env, which now holds the reported method, so the combo box reselects
        // the card item.
        Parent again = screen("group", null, env, reports, method);
        assertEquals(List.of(List.of("next {method=method=card (Карта)}"), "Банковская карта"), Fx.call(() -> List.of(
                reports, ((ComboBox<?>) control(again, 0)).getSelectionModel().getSelectedItem())));
    }

    @Test
    void focusedFieldTakesTheTyping() throws Exception {
        // b is named as focused, so Й goes to the second control and the first stays empty.
        Parent root = screen("group", "b", new ModelEnvironment(), Fx.reports(), text("a"), text("b"));
        Fx.key(root, "Й");
        assertEquals(List.of("", "Й"),
                Fx.call(() -> List.of(((Label) control(root, 0)).getText(), ((Label) control(root, 1)).getText())));
    }
}
