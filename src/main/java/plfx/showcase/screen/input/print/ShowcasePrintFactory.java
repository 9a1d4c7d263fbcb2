/*
 * Builds a print screen from a skin path and a property set, in two reflective steps that each
 * fall back to the default class. The "controller" property may name a template class, and the
 * "screen" property may name a screen class. A failure in either lookup is reported through
 * GuiNotifier, and the default ShowcasePrintTemplate or ShowcasePrintScreen is used instead.
 * Between the two steps the template is filled from its FXML file and then initialized. Only
 * FxInitException and LoadTemplateException end creation, and they are rethrown as
 * ScreenCreateException.
 */
package plfx.showcase.screen.input.print;

import java.lang.reflect.Constructor;
import java.util.Properties;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.screen.CommonScreen;
import plfx.screen.CommonScreenFactory;
import plfx.screen.ScreenCreateException;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

public class ShowcasePrintFactory implements CommonScreenFactory {

    @Override
    public CommonScreen create(String path, Properties prop) throws ScreenCreateException {
        try {
            
            ShowcasePrintTemplate template = null;
            String controller = prop.getProperty("controller", "");

            if (!controller.isEmpty()) {
                try {
                    // The named class needs a public constructor taking one String, and it must
                    // extend ShowcasePrintTemplate; any failure, including the cast, is caught as
                    // Throwable. For path "check" the id passed is "screen.pay.check".
                    Constructor c = Class.forName(controller).getConstructor(String.class);
                    template = (ShowcasePrintTemplate)c.newInstance("screen.pay."+path);
                } catch (Throwable ex) {
                    GuiNotifier.notifyError(ex);
                    template = new ShowcasePrintTemplate("screen.pay."+path);
                }
            } else {
                template = new ShowcasePrintTemplate("screen.pay."+path);
            }

            // The FXML is loaded into the template before init() is called on it. For path "check"
            // the location resolves from "/gui/skin/{name}//screen/pay/check/template.fxml".
            ResourceLoader.load(Locator.getUrl("/gui/skin/{name}//screen/pay/" + path + "/template.fxml"), template);
            template.init();

            CommonScreen screen = null;
            String screenName = prop.getProperty("screen", "");
            
            if (!screenName.isEmpty()) {
                try {
                    // getConstructor matches the parameter type exactly, so the screen class must
                    // declare a constructor taking ShowcasePrintTemplate itself, not a supertype.
                    Constructor c = Class.forName(screenName).getConstructor(ShowcasePrintTemplate.class);
                    screen = (CommonScreen)c.newInstance(template);
                } catch (Throwable ex) {
                    GuiNotifier.notifyError(ex);
                    screen = new ShowcasePrintScreen(template);
                }
            } else {
                screen = new ShowcasePrintScreen(template);
            }

            return screen;
        } catch (FxInitException | LoadTemplateException ex) {
            GuiNotifier.notifyError(ex);
            throw new ScreenCreateException("Erron on create confirm screen: " + path, ex);
        }
    }

}
