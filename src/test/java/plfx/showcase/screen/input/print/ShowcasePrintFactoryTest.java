package plfx.showcase.screen.input.print;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.screen.CommonScreen;

import ru.softlogic.input.model.screen.ButtonInit;
import ru.softlogic.input.model.screen.description.ScreenDescription;

class ShowcasePrintFactoryTest {

    @Test
    void classesThatCannotBeBuiltFallBackToTheDefaults() throws Exception {
        Properties p = new Properties();
        // A String is no template; Object has no constructor taking a template.
        p.setProperty("controller", "java.lang.String");
        p.setProperty("screen", "java.lang.Object");
        List<String> reports = Fx.reports();
        CommonScreen screen = Fx.call(() -> new ShowcasePrintFactory().create("print", p));
        assertEquals(ShowcasePrintScreen.class, screen.getClass());
        assertEquals(ShowcasePrintTemplate.class, screen.getTemplate().getClass());
        Fx.run(() -> {
            screen.setListener((action, data, notifier) -> reports.add(action));
            screen.init(new ScreenDescription("print", null, null, Map.of("next", new ButtonInit("Далее", true,
                    false)), Map.of(), null), null);
        });
        Fx.press(screen.getTemplate().getPane(), "nextButton");
        assertEquals(List.of("next"), reports);
    }
}
