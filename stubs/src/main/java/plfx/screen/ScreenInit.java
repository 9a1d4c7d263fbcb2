// Stand-in for the GUI framework: what the terminal hands a screen when it shows it.
package plfx.screen;

import ru.softlogic.input.model.ModelEnvironment;

public class ScreenInit {

    private final ModelEnvironment modelEnvironment;

    public ScreenInit(ModelEnvironment modelEnvironment) {
        this.modelEnvironment = modelEnvironment;
    }

    public ModelEnvironment getModelEnvironment() {
        return modelEnvironment;
    }
}
