/*
 * Checks that the offer screen's buttons report their listener calls, and that its increase and
 * decrease buttons scroll the loaded page by 100 a press.
 */
package plfx.showcase.screen.offer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javafx.concurrent.Worker;
import javafx.scene.Parent;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;

class ShowcaseOfferScreenTest {

    @AfterEach
    void close() throws Exception {
        Fx.closeAll();
    }

    @Test
    void buttonsReportTheirCallsAndScrollThePage() throws Exception {
        List<String> reports = Fx.reports();
        Parent root = Fx.open("offer", reports);
        Fx.press(root, "backButton");
        Fx.press(root, "searchServiceButton");
        Fx.press(root, "exitButton");
        // The reports do not follow the ids: backButton gives help and exitButton gives back.
        assertEquals(List.of("help", "search service", "back"), reports);

        WebEngine engine = Fx.call(() -> ((WebView) Fx.node(root, "webView")).getEngine());
        // Polls the load state every 50 ms, at most 200 times (about ten seconds), before any
        // scrolling.
        for (int i = 0; i < 200 && Fx.call(() -> engine.getLoadWorker().getState()) != Worker.State.SUCCEEDED; i++) {
            Thread.sleep(50);
        }
        Fx.press(root, "incBtn");
        Fx.press(root, "incBtn");
        // Two increase presses from the top reach 200, and one decrease returns to 100.
        assertEquals(200, Fx.call(() -> engine.executeScript("document.body.scrollTop")));
        Fx.press(root, "decBtn");
        assertEquals(100, Fx.call(() -> engine.executeScript("document.body.scrollTop")));
    }
}
