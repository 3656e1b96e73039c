/*
 * Checks what SoundObserver prints, each test matching the System.out text captured while the code
 * under test runs.
 */
package vrts.vxcs.gui.soundplay;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Observable;

import org.junit.Test;

import vrts.vxcs.prime.NotifyMsg;
import vrts.vxcs.util.Bug;

public class SoundObserverTest {

    /**
     * The PrintStream flushes on each line; restoring System.out in finally keeps a failing
     * Runnable from leaving output redirected for later tests.
     */
    static String capture(Runnable r) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        Bug.enableTest(true);
        try {
            r.run();
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    @Test
    public void fakeEventChoosesAndOpensTheSoundOfItsState() throws Exception {
        FakeEventGen g = new FakeEventGen();
        while (g.t.getState() != Thread.State.TIMED_WAITING) // its first event is sent, the next in 5 s
            Thread.sleep(10);
        new SoundObserver(g);
        String out = capture(g::sendEvent);
        // The backreference \2 ties the file to the state in the first line: "Group TO1 state 3"
        // must be followed by /sounds/state3.wav, and the opened line must name the same file.
        assertTrue(out, out.matches("(?s)SoundObserver: (Group TO1|Resource TO2|System TO3) state ([0-4]) sound /sounds/state\\2\\.wav\n"
                                    + "SoundObserver: opened /sounds/state\\2\\.wav\n.*"));
    }

    @Test
    public void otherTypePlaysNothing() {
        SoundObserver s = new SoundObserver(new Observable());
        assertEquals("", capture(() -> s.update(null, new NotifyMsg(new TO1(), 20, 1))));
    }
}
