// Stand-in for the GUI framework: a column of navigation buttons included in a template.
package plfx.navigation;

import java.util.Map;

import plfx.model.action.ActionNotifier;

import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.ButtonInit;

public interface GuiNavigation {

    void init(Map<String, ButtonInit> navigations, ActionNotifier notifier) throws InitException;
}
