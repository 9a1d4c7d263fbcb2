// Stand-in for the GUI framework: the base of screens built from a description.
package plfx.screen;

import plfx.model.action.ActionNotifier;

import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.description.ScreenDescription;

public abstract class BaseCommonScreen implements CommonScreen {

    @Override
    public void init(ScreenDescription sd, ScreenInit si) throws InitException {
        _init(sd, si);
    }

    protected abstract void _init(ScreenDescription sd, ScreenInit si) throws InitException;

    protected abstract ActionNotifier getActionNotifier();
}
