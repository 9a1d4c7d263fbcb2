/*
 * Starts MainStub on a new stage on the FX thread and checks that it prints exactly one non-blank
 * line, caught by swapping System.out for a byte buffer.
 */
package plfx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class MainStubTest {

    @Test
    void startPrintsOneLine() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Autoflush is on, so each println reaches the buffer before it is read below.
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            Fx.run(() -> new MainStub().start(new Stage()));
        } finally {
            // Restored in finally, so a failing start cannot leave later tests writing into the
            // buffer.
            System.setOut(out);
        }
        // split drops trailing empty strings, so one line ending in a break still gives length 1.
        String[] lines = bytes.toString(StandardCharsets.UTF_8).split("\\R");
        assertEquals(1, lines.length);
        assertEquals(false, lines[0].isBlank());
    }
}
