/*
 * Builds a group screen for a screen code in the "pay" area. It reads keyboard layouts, creates
 * the template (a class named by the "controller" property, otherwise ShowcaseGroupTemplate),
 * loads the FXML into it and calls init, then builds the screen from the class in the "screen"
 * property, otherwise ShowcaseGroupScreen2. Codes starting with "@" use the "ext" kind and the
 * system screen folder instead of the skin folder.
 */
package plfx.showcase.screen.input.group;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.Properties;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.input.keyboard.letter.Layout;
import plfx.input.keyboard.letter.LayoutLoader;
import plfx.screen.CommonScreen;
import plfx.screen.CommonScreenFactory;
import plfx.screen.ScreenCreateException;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

/**
 * Фабрика создания группового экрана.
 */
public class ShowcaseGroupFactory implements CommonScreenFactory {

	/**
	 * Создание экрана.
	 * @param code код экрана.
	 * @param prop свойства
	 * @return созданный экран.
	 * @throws ScreenCreateException
	 */
	@Override
	public CommonScreen create(String code, Properties prop) throws ScreenCreateException {
		try {
			Map<String, Layout> layouts;
			try {
				// If the per-screen layout file fails, the default layouts are read; a failure
				// there ends in ScreenCreateException.
				layouts = LayoutLoader.readLayouts("/screen/" + "pay" + "/" + code + "/layout.properties", prop);
			} catch (FxInitException ex) {
				layouts = LayoutLoader.readLayouts("/layout/default.properties", prop);
			}
			ShowcaseGroupTemplate template = null;
			String controller = prop.getProperty("controller", "");
			if (!controller.isEmpty()) {
				try {
					// A custom controller needs a public (String, String) constructor; any failure
					// is reported and the default template is used instead.
					Constructor c = Class.forName(controller).getConstructor(String.class, String.class);
					template = (ShowcaseGroupTemplate) c.newInstance(
							"screen." + "pay" + "." + code, code.startsWith("@") ? "ext" : "skin");
				} catch (Throwable ex) {
					GuiNotifier.notifyError(ex);
					template = new ShowcaseGroupTemplate("screen." + "pay" + "." + code,
							code.startsWith("@") ? "ext" : "skin");
				}
			} else {
				template = new ShowcaseGroupTemplate("screen." + "pay" + "." + code,
						code.startsWith("@") ? "ext" : "skin");
			}

			// For "@" codes the prefix is stripped to find the system template.
			if (code.startsWith("@")) {
				ResourceLoader.load(
						Locator.getUrl("/gui/system/screen/" + code.substring(1) + "/template.fxml"), template);
			} else {
				ResourceLoader.load(Locator.getUrl("/gui/skin/{name}//screen/" + "pay" + "/" + code + "/template.fxml"),
						template);
			}
			
			// Called only after the FXML has been loaded into the template.
			template.init();

			CommonScreen screen = null;
			String screenName = prop.getProperty("screen", "");
			if (!screenName.isEmpty()) {
				try {
					// A custom screen needs a constructor taking the template and the layout map;
					// on any failure the error is reported and ShowcaseGroupScreen2 is built.
					Constructor c = Class.forName(screenName).getConstructor(
							ShowcaseGroupTemplate.class, Map.class);
					screen = (CommonScreen) c.newInstance(template, layouts);
				} catch (Throwable ex) {
					GuiNotifier.notifyError(ex);
					screen = new ShowcaseGroupScreen2(template, layouts);
				}
			} else {
				screen = new ShowcaseGroupScreen2(template, layouts);
			}


			return screen;
		} catch (FxInitException | LoadTemplateException ex) {
			GuiNotifier.notifyError(ex);
			throw new ScreenCreateException("Erron on create group screen: " + code, ex);
		}
	}
}
