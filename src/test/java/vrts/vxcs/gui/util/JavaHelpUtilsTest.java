/*
 * Checks JavaHelpUtils.showHelpFrame: show runs it on the event thread and returns what it
 * printed, and showing finds the window it opened, or null.
 */
package vrts.vxcs.gui.util;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

public class JavaHelpUtilsTest {

    static Window showing() {
        for (Window w : Window.getWindows())
            if (w.isShowing())
                return w;
        return null;
    }

    static String show(String id) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf));
        try {
            // invokeAndWait returns only after the call has run, so any frame already exists when
            // the test looks.
            SwingUtilities.invokeAndWait(() -> JavaHelpUtils.showHelpFrame(id));
        } finally {
            System.setOut(out);
        }
        return buf.toString();
    }

    @Test
    public void aKnownIdShowsItsTopicPageWithTheFrameIcon() throws Exception {
        assertEquals("", show("console"));
        JFrame f = (JFrame) showing();
        assertEquals("Cluster console", f.getTitle());
        assertSame(IconTable.getIconTable().getIcon("frameNT"), f.getIconImage());
        JScrollPane s = (JScrollPane) f.getContentPane().getComponent(0);
        assertTrue(((JTextComponent) s.getViewport().getView()).getText().contains("clusters you manage"));
        // Disposing the frame keeps showing from finding it in the other test, which expects no
        // window.
        f.dispose();
    }

    @Test
    public void anUnknownIdOrAMissingArchiveIsPrintedAndOpensNothing() throws Exception {
        assertEquals("missing help id nosuch\n", show("nosuch"));
        // With vcs.gui.basedir set to a folder that does not exist, the help archive is missing
        // and only the error line is printed; clearing the property in finally keeps it from other
        // tests.
        System.setProperty("vcs.gui.basedir", "nosuchdir");
        try {
            assertEquals("Can not create help objects\n", show("console"));
        } finally {
            System.clearProperty("vcs.gui.basedir");
        }
        assertNull(showing());
    }
}
