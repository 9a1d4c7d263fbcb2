// Stand-in for the GUI framework: the screen over an offer template.
package plfx.screen.offer;

import plfx.screen.FxScreenTemplate;
import plfx.screen.Screen;

public class DefaultOfferScreen implements Screen {

    private final OfferTemplate template;

    protected OfferScreenListener listener;

    public DefaultOfferScreen(OfferTemplate template) {
        this.template = template;
    }

    public void setListener(OfferScreenListener listener) {
        this.listener = listener;
    }

    @Override
    public FxScreenTemplate getTemplate() {
        return template;
    }
}
