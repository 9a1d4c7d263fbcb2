package plfx;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBase;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Popup;
import javafx.stage.Window;

/**
 * Test helpers: runs work on the FX thread, opens the stand-in terminal's screens and uses them as a
 * person would (pressing buttons, clicking nodes).
 */
public final class Fx {

    static {
        // Platform.startup may only run once per JVM, so it sits in the static block that every
        // test reaches through this class.
        Platform.startup(() -> {
        });
        // Without this, closeAll hiding the last window would end the FX runtime, and later
        // runLater calls would never run.
        Platform.setImplicitExit(false);
    }

    private Fx() {
    }

    public interface Work {
        void run() throws Exception;
    }

    /** Runs on the FX thread and waits, rethrowing what it throws. */
    public static <T> T call(Callable<T> c) throws Exception {
        FutureTask<T> task = new FutureTask<>(c);
        Platform.runLater(task);
        try {
            // A blocked or busy FX thread fails the caller with a TimeoutException after 20
            // seconds instead of hanging the build.
            return task.get(20, TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException ex) {
            // Unwraps so the caller sees the work's own exception; an Error such as AssertionError
            // is not an Exception and stays wrapped.
            throw ex.getCause() instanceof Exception ? (Exception) ex.getCause() : ex;
        }
    }

    public static void run(Work w) throws Exception {
        call(() -> {
            w.run();
            return null;
        });
    }

    /** A screen of the stand-in terminal; what it reports goes into the list. */
    public static Parent open(String name, List<String> reports) throws Exception {
        // Returns the scene root, so id lookups cover the whole screen; each report the screen
        // makes is appended to the list.
        return call(() -> Terminal.show(name, reports::add).getScene().getRoot());
    }

    public static List<String> reports() {
        // Mutable, since screens append to it and tests may clear it.
        return new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Node> T node(Parent root, String id) {
        // lookup returns the first match in the subtree, the root included.
        Node n = root.lookup("#" + id);
        if (n == null) {
            throw new AssertionError("no node #" + id);
        }
        // Unchecked: a node of another type fails with ClassCastException where the caller assigns
        // it.
        return (T) n;
    }

    /** Presses the button with that id, on the FX thread. */
    public static void press(Parent root, String id) throws Exception {
        run(() -> ((ButtonBase) node(root, id)).fire());
    }

    /** Presses the visible, enabled button with that caption. */
    public static void key(Parent root, String text) throws Exception {
        run(() -> find(root, text).fire());
    }

    private static Button find(Parent root, String text) {
        // Several panes may carry buttons with the same caption, so the enabled one with no hidden
        // ancestor is taken.
        for (Node n : root.lookupAll(".button")) {
            if (n instanceof Button && text.equals(((Button) n).getText()) && !n.isDisabled() && shown(n)) {
                return (Button) n;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static boolean shown(Node n) {
        // Walks up to the root: an invisible ancestor hides the node even when its own flag is
        // set.
        for (Node p = n; p != null; p = p.getParent()) {
            if (!p.isVisible()) {
                return false;
            }
        }
        return true;
    }

    /** A primary mouse click on the node, on the FX thread. */
    public static void click(Node n) throws Exception {
        // Fired straight at the node without hit testing, so the node needs no layout or screen
        // position; one click with the primary button down.
        run(() -> Event.fireEvent(n, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, false, null)));
    }

    /** The root of the popup now showing (date popup, autocomplete list). */
    public static Parent popup() throws Exception {
        // The first showing Popup in window list order; its first content node must be a Parent.
        return call(() -> Window.getWindows().stream().filter(w -> w instanceof Popup && w.isShowing())
                .map(w -> ((Popup) w).getContent().get(0)).map(n -> (Parent) n).findFirst()
                .orElseThrow(() -> new AssertionError("no popup")));
    }

    /** Closes every window the tests opened. */
    public static void closeAll() throws Exception {
        // Copied first, because hiding a window removes it from the live list being iterated.
        run(() -> new ArrayList<>(Window.getWindows()).forEach(Window::hide));
    }
}
