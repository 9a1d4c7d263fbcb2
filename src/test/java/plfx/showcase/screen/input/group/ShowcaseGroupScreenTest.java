/*
 * Drives the autocomplete group screen: it types a name, picks a city from the suggestion popup,
 * and presses enter before and after typing past the pick. The reports list gathers what the
 * screen sends back, and the assertions check both that list and the city label.
 */
package plfx.showcase.screen.input.group;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;

class ShowcaseGroupScreenTest {

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    @Test
    void typingOffersCitiesAndAPickCountsUntilTypingGoesOn() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("autocomplete", reports);
        Fx.key(root, "Я");
        Fx.key(root, "Н");
        Label city = (Label) ShowcaseGroupScreen2Test.control(root, 1);
        Fx.click(city);
        Fx.key(root, "М");
        ListView<?> list = (ListView<?>) Fx.popup();
        // The popup offers the four sample cities that contain М in either case, in the order of
        // the sample data.
        assertEquals(List.of("Москва", "Самара", "Омск", "Мурманск"), Fx.call(() -> List.copyOf(list.getItems())));
        Fx.run(() -> list.getSelectionModel().select(2));
        Fx.click(list);
        assertEquals("Омск", Fx.call(city::getText));
        Fx.press(root, "enterButton");
        // Typing after the pick drops it: enter is refused and the field is flagged.
        Fx.key(root, "А");
        Fx.press(root, "enterButton");
        // There is only one report, from the first enter; the city is sent as its lower-case value
        // омск, with the title Омск in brackets.
        assertEquals(List.of("action next {name=name=ЯН, city=city=омск (Омск)}"), reports);
        // The typed А is appended to the picked Омск, and the label carries the error style.
        assertEquals(List.of("ОмскА", true),
                Fx.call(() -> List.of(city.getText(), city.getStyleClass().contains("element-label-error"))));
    }
}
