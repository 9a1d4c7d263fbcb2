/*
 * Connects a ShowcasePrintTemplate to the screen framework by sending every button press through
 * one VoidActionNotifier. The back, exit and next buttons send the actions "prev", "exit" and
 * "next". Each extra action button sends its own action key. _init then applies a screen
 * description to the template and initializes the notifier last. Notifications reach whichever
 * ScreenListener was passed to setListener.
 */
package plfx.showcase.screen.input.print;

import plfx.model.action.ActionNotifier;
import plfx.model.action.VoidActionNotifier;
import plfx.screen.BaseCommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.pay.ButtonActionListener;

import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.description.ScreenDescription;

public class ShowcasePrintScreen extends BaseCommonScreen{

    private ShowcasePrintTemplate tpl;

    private VoidActionNotifier notifier;

    public ShowcasePrintScreen(ShowcasePrintTemplate tpl) {
        // The template is required because the constructor reads its buttons at once.
        if (tpl == null) {
            throw new NullPointerException("ShowcasePrintTemplate");
        }

        this.tpl = tpl;
        notifier = new VoidActionNotifier(this);

        // Listeners are attached in the constructor, so they are in place before _init runs.
        tpl.getBackButton().setListener(new ButtonActionListener("prev", notifier));
        tpl.getExitButton().setListener(new ButtonActionListener("exit", notifier));
        tpl.getNextButton().setListener(new ButtonActionListener("next", notifier));
        // Each entry of the actions map gets a listener that sends that entry's key as the action
        // name.
        tpl.getActions().forEach((action, button) -> button.setListener(() -> notifier.notify(action)));
    }

    protected void _init(ScreenDescription sd, ScreenInit si) throws InitException {
        tpl.setServiceLogo(sd.getIcon(), sd.getStyleClass());
        tpl.initButtons(sd.getButtons());

        // Navigation is optional in the template; when it is absent the description's navigations
        // are not applied.
        if (tpl.getNavigation() != null) {
            tpl.getNavigation().init(sd.getNavigations(), notifier);
        }

        // The notifier is initialized only after logo, buttons and navigation have been set up
        // from the description.
        notifier.init();
    }

    @Override
    public void setListener(final ScreenListener listener) {
        notifier.setListener(listener);
    }
    
    @Override
    protected ActionNotifier getActionNotifier() {
        return notifier;
    }

    @Override
    public FxScreenTemplate getTemplate() {
        return tpl;
    }

}
