// Stand-in for the GUI framework: a screen built from a screen description.
package plfx.screen;

import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.description.ScreenDescription;

public interface CommonScreen extends Screen {

    void init(ScreenDescription sd, ScreenInit si) throws InitException;

    void setListener(ScreenListener listener);
}
