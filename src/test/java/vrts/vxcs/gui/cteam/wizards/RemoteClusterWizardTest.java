/*
 * Drives the remote cluster wizard over real sockets to ClusterEngine instances read from stub
 * configs. Two engines serving as remote candidates start once for the class. Each test starts a
 * fresh local engine, and the wizard's cluster connects to it through ClusterPool. Swing work is
 * posted to the event thread. A fixed sleep follows each click, and error boxes are found by
 * scanning open windows. The tests cover Next adding a remote cluster, Finish with existing remote
 * clusters, and refused entries that leave the page in place.
 */
package vrts.vxcs.gui.cteam.wizards;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Window;
import java.net.ServerSocket;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.ClusterEngine;
import vrts.vxcs.gui.util.GuiUtil;
import vrts.vxcs.prime.ClusterPool;
import vrts.vxcs.prime.cluster.Cluster;

public class RemoteClusterWizardTest {
    static int portA, portB, local;
    CteamCreationWizard w;
    NewClusterPage p;

    @BeforeClass
    public static void startEngines() throws Exception {
        // Each engine is created with port 0, and the port it reports is kept.
        portA = new ClusterEngine(0, "stubs/clusterA.conf").getPort();
        portB = new ClusterEngine(0, "stubs/clusterB.conf").getPort();
    }

    // Opens the wizard on a fresh engine of the config and goes on to the NewClusterPage.
    void open(String conf) throws Exception {
        // A fresh engine per test keeps remote clusters added in one test out of the next; the
        // static local port is overwritten each time.
        local = new ClusterEngine(0, conf).getPort();
        // connect registers the cluster's updater in the pool, which the second test fetches
        // through getClusterUpdaterFor.
        Cluster c = ClusterPool.getPool().connect("localhost", local, "admin", "password");
        SwingUtilities.invokeAndWait(() -> w = new CteamCreationWizard(null, c, "localhost"));
        // setVisible is posted rather than waited on, so a blocking show cannot hold the test
        // thread.
        SwingUtilities.invokeLater(() -> w.setVisible(true));
        click(w.getControlBar().getNextButton());
        // Reaches the page by position: child 1 of the content pane's first component.
        p = (NewClusterPage) ((java.awt.Container) w.getContentPane().getComponent(0)).getComponent(1);
    }

    void next(String host, int port, String user, String pw) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            p.modifyRclusPanel.ipField.setText(host);
            p.modifyRclusPanel.portField.setText("" + port);
            p.modifyRclusPanel.userField.setText(user);
            p.modifyRclusPanel.passwordField.setText(pw);
        });
        click(w.getControlBar().getNextButton());
    }

    /**
     * Returns after a fixed 300 ms instead of waiting for the click's effects to finish.
     */
    static void click(AbstractButton b) throws Exception {
        SwingUtilities.invokeLater(b::doClick);
        Thread.sleep(300);
    }

    // The message of the error box showing; closes it.
    static String error() throws Exception {
        // Polls up to 100 times at 50 ms intervals, about 5 s, and gives null when no box appears.
        for (int i = 0; i < 100; i++, Thread.sleep(50))
            for (Window d : Window.getWindows())
                for (Component c : d.isVisible() ? ((javax.swing.RootPaneContainer) d).getContentPane().getComponents() : new Component[0])
                    if (c instanceof JOptionPane) {
                        // The box is disposed before its message is returned, so it cannot block
                        // the next step.
                        SwingUtilities.invokeAndWait(d::dispose);
                        return (String) ((JOptionPane) c).getMessage();
                    }
        return null;
    }

    @Test
    public void nextAddsTheRemoteClusterToTheSimulatorCluster() throws Exception {
        open("stubs/clusterB.conf");
        assertEquals("localhost", p.modifyRclusPanel.ipField.getText());
        // The default port shown depends on the local config: 14153 here, 14141 for clusterA
        // below.
        assertEquals("14153", p.modifyRclusPanel.portField.getText());
        next("localhost", portA, "admin", "password");
        // Leaves time for the connection and the add to complete before checking that the wizard
        // closed.
        Thread.sleep(500);
        assertFalse(w.isDisplayable());
        assertEquals("" + portA, w.getCluster().getRCluster("clusA").getAttribute("Port"));
    }

    @Test
    public void withRemoteClustersFinishAddsTheOneConnectedByTheClustersCredentials() throws Exception {
        open("stubs/clusterA.conf");
        assertEquals("14141", p.modifyRclusPanel.portField.getText());
        // Adds clusX straight through the updater and reloads it, so the wizard's cluster already
        // has a remote cluster before Next is pressed with blank user and password.
        ClusterPool.getPool().getClusterUpdaterFor(w.getCluster()).addRemoteCluster("clusX", "nohost", "1");
        ClusterPool.getPool().getClusterUpdaterFor(w.getCluster()).reload();
        next("localhost", portB, "", "");
        // The page listing existing remote clusters is the sibling at index 2.
        ExistingRClusterPage e = (ExistingRClusterPage) p.getParent().getComponent(2);
        assertTrue(e.isVisible());
        assertEquals("clusX", e.m_list.getModel().getElementAt(0).toString());
        click(w.getControlBar().getFinishButton());
        assertFalse(w.isDisplayable());
        assertNotNull(w.getCluster().getRCluster("clusB"));
    }

    @Test
    public void refusedEntriesKeepThePage() throws Exception {
        open("stubs/clusterA.conf");
        p.modifyRclusPanel.m_userCreds.setSelected(true);
        next("", 1, "admin", "password");
        // An empty host with the user credentials box ticked is rejected with error string 38.
        assertEquals(GuiUtil.getErrorString("38"), error());
        next("localhost", portB, "admin", "wrong");
        assertEquals("The cluster engine refused:\nInvalid user name or password", error());
        next("localhost", local, "admin", "password");
        // Connecting to the local engine itself is refused because it is this cluster.
        assertEquals("The cluster clusA is this cluster or one of its remote clusters already.", error());
        // The server socket accepts connections but never answers, so the ConnectingDialog stays
        // up until its cancel is clicked; try-with-resources closes the socket afterwards.
        try (ServerSocket silent = new ServerSocket(0)) {
            next("localhost", silent.getLocalPort(), "admin", "password");
            ConnectingDialog d = null;
            for (Window x : Window.getWindows())
                if (x instanceof ConnectingDialog && x.isVisible())
                    d = (ConnectingDialog) x;
            click(d.m_cancel);
            assertFalse(d.isVisible());
        }
        assertTrue(p.isVisible() && w.isVisible());
        click(w.getControlBar().getPreviousButton());
        assertFalse(p.isVisible());
        click(w.getControlBar().getCancelButton());
        assertFalse(w.isDisplayable());
        // None of the refused or cancelled attempts added a remote cluster.
        assertEquals(0, w.getCluster().allRemoteClustersList().count());
    }
}
