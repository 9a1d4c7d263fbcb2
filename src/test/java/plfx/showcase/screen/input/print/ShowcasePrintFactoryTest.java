/*
 * Checks that the print factory, given class names it cannot build as controller and screen, still
 * creates the default ShowcasePrintScreen over a ShowcasePrintTemplate.
 */
package plfx.showcase.screen.input.print;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Properties;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.screen.CommonScreen;

class ShowcasePrintFactoryTest {

    @Test
    void classesThatCannotBeBuiltFallBackToTheDefaults() throws Exception {
        Properties p = new Properties();
        // A String is no template; Object has no constructor taking a template.
        p.setProperty("controller", "java.lang.String");
        p.setProperty("screen", "java.lang.Object");
        CommonScreen screen = Fx.call(() -> new ShowcasePrintFactory().create("print", p));
        assertEquals(ShowcasePrintScreen.class, screen.getClass());
        // The controller property names the template class, so its fallback shows up as the
        // template's class.
        assertEquals(ShowcasePrintTemplate.class, screen.getTemplate().getClass());
    }
}
