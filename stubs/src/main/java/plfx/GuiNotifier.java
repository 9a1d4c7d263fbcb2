// Stand-in for the GUI framework: reports errors and problems of the skin on standard error.
package plfx;

import java.util.HashSet;
import java.util.Set;

public final class GuiNotifier {

    private static final Set<String> PROBLEMS = new HashSet<>();

    private GuiNotifier() {
    }

    public static void notifyError(Throwable ex) {
        System.err.println("GUI error: " + ex);
        ex.printStackTrace();
    }

    /** Each problem text is reported once only. */
    public static synchronized void notifyProblemOnce(String problem) {
        if (PROBLEMS.add(problem)) {
            System.err.println("GUI problem: " + problem);
        }
    }
}
