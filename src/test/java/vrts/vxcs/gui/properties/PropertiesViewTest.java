/*
 * Opens the console against a ClusterEngine read from the clusterA config and checks the
 * properties view. The checks cover which page class shows for each selected tree object, reuse of
 * pages, icon size and look-and-feel menus, help, a failed login, cleanup on close, and invalid
 * type indexes. The helpers search the frame recursively for components, select tree rows and
 * click menu items on the event thread, and poll open windows by title.
 */
package vrts.vxcs.gui.properties;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.ClusterEngine;
import vrts.vxcs.gui.ClusterConsole;
import vrts.vxcs.gui.explorer.ExplrPanel;
import vrts.vxcs.prime.ThorObject;
import vrts.vxcs.prime.cluster.Cluster;

public class PropertiesViewTest {
    static int port;
    JFrame frame;
    PropertiesView view;

    @BeforeClass
    public static void startEngine() throws Exception {
        // One engine serves every test; each test opens and disposes its own frame.
        port = new ClusterEngine(0, "stubs/clusterA.conf").getPort();
    }

    void open() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame = ClusterConsole.open("localhost", port, "admin", "password"));
        // The view is reached through the content pane's first component, cast to ExplrPanel.
        view = ((ExplrPanel) frame.getContentPane().getComponent(0)).getPropertiesView();
    }

    static Component find(Container c, Class cls, String text) {
        // A JMenu keeps its items in its popup, so getMenuComponents is searched instead of
        // getComponents. The search is depth-first and returns the first match, and text is
        // compared only when given.
        for (Component child : c instanceof javax.swing.JMenu ? ((javax.swing.JMenu) c).getMenuComponents() : c.getComponents()) {
            if (cls.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
                return child;
            Component found = child instanceof Container ? find((Container) child, cls, text) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    PropertiesPage select(String name) throws Exception {
        JTree tree = (JTree) find(frame, JTree.class, null);
        SwingUtilities.invokeAndWait(() -> {
            // Every row is checked, so if a name appears on several rows, the last of them ends up
            // selected.
            for (int i = 0; i < tree.getRowCount(); i++)
                if (tree.getPathForRow(i).getLastPathComponent().toString().equals(name))
                    tree.setSelectionRow(i);
        });
        // After selection, the view's first component is the page for the selected object.
        return (PropertiesPage) view.getComponent(0);
    }

    void click(String item) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(frame.getJMenuBar(), AbstractButton.class, item)).doClick());
    }

    static Window showing(String title) throws Exception {
        // Polls 50 times at 100 ms intervals, about 5 s. Windows that are not dialogs are read as
        // frames.
        for (int i = 0; i < 50; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w.isShowing() && title.equals(w instanceof JDialog ? ((JDialog) w).getTitle() : ((JFrame) w).getTitle()))
                    return w;
        return null;
    }

    @Test
    public void selectingAnObjectInTheTreeShowsItsAttributes() throws Exception {
        open();
        PropertiesPage clus = select("clusA");
        assertEquals(ClusSnmpPropertiesPage.class, clus.getClass());
        // The cluster of clusterA carries attributes starting with SNMP, so it gets the SNMP page,
        // whose table has two rows.
        assertEquals(2, ((ClusSnmpPropertiesPage) clus).m_snmpModel.getRowCount());
        PropertiesPage grp = select("websg");
        assertEquals(GrpPropertiesPage.class, grp.getClass());
        assertEquals("sysA1,sysA2", grp.m_model.getValueAt(0, 1));
        // Selecting another group reuses the same page instance; its model then holds dbsg's
        // values, with "2" in row 2.
        assertSame(grp, select("dbsg"));
        assertEquals("2", grp.m_model.getValueAt(2, 1));
        assertEquals(ResPropertiesPage.class, select("webproc").getClass());
        PropertiesPage type = select("Mount");
        // A resource type gets the base PropertiesPage, which is reused for a system whose first
        // value is RUNNING.
        assertEquals(PropertiesPage.class, type.getClass());
        assertSame(type, select("sysA1"));
        assertEquals("RUNNING", type.m_model.getValueAt(0, 1));
        frame.dispose();
    }

    @Test
    public void iconSizeAndLookAndFeelRedrawTheViews() throws Exception {
        open();
        PropertiesPage grp = select("websg");
        click("24");
        // The title height follows the icon size menu: item 24 gives 32 and item 16 gives 24.
        assertEquals(32, grp.m_title.getPreferredSize().height);
        click("16");
        assertEquals(24, grp.m_title.getPreferredSize().height);
        click("Nimbus");
        // Nimbus is built on Synth, so a Synth UI class on the existing page's table shows that
        // the switch reached pages already open.
        assertTrue(((JTable) find(grp, JTable.class, null)).getUI().getClass().getName().contains("Synth"));
        click("Metal");
        assertEquals("Metal", UIManager.getLookAndFeel().getName());
        frame.dispose();
    }

    @Test
    public void helpOpensTheConsoleTopic() throws Exception {
        open();
        click("Help Topics");
        Window help = showing("Cluster console");
        assertNotNull(help);
        help.dispose();
        frame.dispose();
    }

    @Test
    public void aWrongPasswordShowsTheEnginesError() throws Exception {
        // open runs off the test thread because it does not return while the error box is up; the
        // join checks that it returns once the box is disposed.
        Thread t = new Thread(() -> ClusterConsole.open("localhost", port, "admin", "wrong"));
        t.start();
        JDialog d = (JDialog) showing("Login failed");
        assertEquals("Invalid user name or password", ((JOptionPane) d.getContentPane().getComponent(0)).getMessage());
        d.dispose();
        t.join(5000);
        assertFalse(t.isAlive());
    }

    @Test
    public void closingTheWindowCleansTheViewUp() throws Exception {
        open();
        select("websg");
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        // The empty task waits until events queued by the closing handler have run.
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(frame.isDisplayable());
        assertEquals(0, view.getComponentCount());
    }

    @Test
    public void eachIndexGetsItsPage() throws Exception {
        // A cluster with no SNMP attributes gets the plain page. The view is built directly, with
        // no frame.
        Cluster plain = new Cluster("plain");
        PropertiesView v = new PropertiesView(plain, null);
        v.setObject(plain);
        PropertiesPage page = (PropertiesPage) v.getComponent(0);
        assertEquals(PropertiesPage.class, page.getClass());
        v.setObject(new ThorObject("t", 3));
        // Index 3 reuses the page shown for the cluster at index 0.
        assertSame(page, v.getComponent(0));
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Standard output is captured to read the messages printed for unsupported indexes, and
        // restored in the finally block.
        System.setOut(new PrintStream(buf));
        try {
            v.setObject(new ThorObject("r", 5));
            v.setObject("x", 9);
        } finally {
            System.setOut(out);
        }
        // Index 5 and index 9 each print one message and leave the view empty.
        assertEquals("Invalid thor index\nInvalid thor index\n", buf.toString());
        assertEquals(0, v.getComponentCount());
    }
}
