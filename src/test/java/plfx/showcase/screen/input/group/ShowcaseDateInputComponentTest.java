package plfx.showcase.screen.input.group;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;
import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.screen.input.group.InputComponent;
import plfx.screen.input.group.InputComponentListener;

import ru.softlogic.input.model.field.date.DateField;

class ShowcaseDateInputComponentTest {

    @Test
    void warningMarksTheTitleOnceAndClearingRemovesIt() throws Exception {
        ShowcaseDateInputComponent c = Fx.call(() -> new ShowcaseDateInputComponent(new Label(), new Label(),
                new Pane(), new DateField("date", "Дата", null, null, null), null, new InputComponentListener() {
                    @Override
                    public void onChange() {
                    }

                    @Override
                    public void onFocus(InputComponent component) {
                    }
                }, 0));
        Method updateStyle = ShowcaseDateInputComponent.class.getDeclaredMethod("updateStyle");
        updateStyle.setAccessible(true);
        Fx.run(() -> {
            c.setWarning(true);
            updateStyle.invoke(c);
            updateStyle.invoke(c);
        });
        assertEquals(List.of("label", "element-title", "element-title-error"),
                Fx.call(() -> List.copyOf(c.title.getStyleClass())));
        Fx.run(() -> {
            c.setWarning(false);
            updateStyle.invoke(c);
        });
        assertEquals(List.of("label", "element-title"), Fx.call(() -> List.copyOf(c.title.getStyleClass())));
    }
}
