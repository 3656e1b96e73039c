/*
 * Runs the main methods of TitlePanel and TimeOutDialog and checks the windows they open, found by
 * title; TIME_OUT is set to 1 before each dialog so it times out within the test's sleep.
 */
package vrts.vxcs.gui.widgets;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class WidgetsTest {

    static Window find(String title) {
        for (Window w : Window.getWindows()) {
            String t = w instanceof JFrame ? ((JFrame) w).getTitle()
                     : w instanceof JDialog ? ((JDialog) w).getTitle() : null;
            // isDisplayable skips disposed windows, so one left by another test is not returned;
            // windows other than JFrame or JDialog get a null title and never match.
            if (title.equals(t) && w.isDisplayable())
                return w;
        }
        return null;
    }

    @Test
    public void titlePanelMainPaintsTheBandedTitle() throws Exception {
        SwingUtilities.invokeAndWait(() -> TitlePanel.main(new String[0]));
        JFrame f = (JFrame) find("test");
        TitlePanel p = (TitlePanel) f.getContentPane().getComponent(0);
        assertEquals(" Sample System 1: ", p.m_viewName);
        assertEquals("systemO", p.m_iconName);
        // Sizing the panel and painting it into an image, both on the event thread, makes its
        // pixels readable.
        BufferedImage img = new BufferedImage(800, 30, BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> {
            p.insidePanel.setSize(800, 30);
            p.insidePanel.paint(img.getGraphics());
        });
        assertEquals(new Color(125, 174, 86).getRGB(), img.getRGB(5, 0));
        assertEquals(new Color(215, 228, 190).getRGB(), img.getRGB(5, 1));
        f.dispose();
    }

    @Test
    public void timeOutDialogMainClosesItself() throws Exception {
        TimeOutDialog.TIME_OUT = 1;
        SwingUtilities.invokeAndWait(() -> TimeOutDialog.main(new String[0]));
        JFrame f = (JFrame) find("");
        SwingUtilities.invokeAndWait(() -> ((JButton) f.getContentPane().getComponent(0)).doClick());
        JDialog d = (JDialog) find("Title");
        assertFalse(d.isModal());
        JTextArea text = (JTextArea) ((javax.swing.JOptionPane) d.getContentPane().getComponent(0)).getMessage();
        assertTrue(text.getText().matches("(?s)[^\t]*c:\\\\sample +emplate.*"));
        Thread.sleep(2500);
        assertFalse(d.isDisplayable());
        f.dispose();
    }

    @Test
    public void aDialogClosedByHandIsNotDisposedAgain() throws Exception {
        TimeOutDialog.TIME_OUT = 1;
        // A one-element array, since the anonymous class can only capture an effectively final
        // local yet must count.
        final int[] disposed = {0};
        TimeOutDialog t = new TimeOutDialog() {
            protected void dispose() { disposed[0]++; super.dispose(); }
        };
        SwingUtilities.invokeAndWait(() -> t.showMessageDialog(null, "a", "byhand", 0));
        SwingUtilities.invokeAndWait(() -> find("byhand").dispose());
        // After waiting past the one-unit timeout, a count of 0 shows the timeout did not call
        // TimeOutDialog.dispose for the dialog closed by hand.
        Thread.sleep(2000);
        assertEquals(0, disposed[0]);
    }
}
