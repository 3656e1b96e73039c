/*
 * Checks the cluster layer against two ClusterEngine servers started once for the class.
 * ClusterPool.connect loads a cluster's objects, MultiIpmConnector connects in the background and
 * reports an error string per host, and ClusterUpdater changes the engine's cluster; engines keep
 * their state for the whole run, so one test's change is seen by the others.
 */
package vrts.vxcs.prime;

import static org.junit.Assert.*;

import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.ClusterEngine;
import vrts.vxcs.prime.cluster.Cluster;
import vrts.vxcs.prime.cluster.MultiIpmConnector;

public class ClusterLayerTest {
    static int portA, portB;

    @BeforeClass
    public static void startEngines() throws Exception {
        // Port 0 gives a free loopback port, read back with getPort, and a daemon thread that does
        // not keep the JVM alive.
        portA = new ClusterEngine(0, "stubs/clusterA.conf").getPort();
        portB = new ClusterEngine(0, "stubs/clusterB.conf").getPort();
    }

    /**
     * Without creds the user and password in data are used; the loop polls every 20 ms until the
     * attempt ends, then returns the host's error string, null on success.
     */
    static String connect(MultiIpmConnector c, String[] data, String creds) throws Exception {
        if (creds == null) c.addConnectionDetails(data); else c.addConnectionDetails(data, creds);
        c.connect(data[0]);
        while (c.isConnecting()) Thread.sleep(20);
        return c.getClusterIPMErrorString(data[0]);
    }

    @Test
    public void connectLoadsTheClusterWithItsObjects() throws Exception {
        Cluster c = ClusterPool.getPool().connect("localhost", portA, "admin", "password");
        assertEquals("clusA", c.getClusterName());
        assertEquals("sysA1,sysA2", c.getGroup("websg").getAttribute("SystemList"));
        assertEquals(2, c.getResource("webproc").thorTypeIndex());
        assertEquals("60", c.getType("Mount").getAttribute("MonitorInterval"));
        assertEquals("RUNNING", c.getSystem("sysA2").getAttribute("State"));
        assertTrue(c.isSNMPSupported());
        assertFalse(c.isVCSSimulatorMode());
        assertTrue(ClusterPool.getPool().getClusterUpdaterFor(c).isVSSSecurityEnabled());
        assertNull(c.getGroup("nosuch"));
    }

    @Test
    public void multiConnectorNamesTheClusterItConnectsTo() throws Exception {
        MultiIpmConnector m = new MultiIpmConnector();
        assertNull(connect(m, new String[] {"localhost", "" + portB, "admin", "password"}, null));
        assertEquals("clusB", m.lastConnectedCluster());
        // Details are removed by cluster name yet looked up by host, so removing "clusB" also
        // clears those kept for "localhost".
        m.removeConnectionDetails("clusB");
        assertNull(m.getConnectionDetails("localhost"));
    }

    @Test
    public void credentialsOfASecureClusterLogInToAnotherEngine() throws Exception {
        Cluster a = ClusterPool.getPool().connect("localhost", portA, "admin", "password");
        String creds = ClusterPool.getPool().getClusterUpdaterFor(a).getIpmChannel().getVSSCreds();
        MultiIpmConnector m = new MultiIpmConnector();
        // The engine accepts creds:<user> for any user in its own file, so the credentials issued
        // by clusA sign in to clusB with an empty user and password.
        assertNull(connect(m, new String[] {"localhost", "" + portB, "", ""}, creds));
        assertEquals("clusB", m.lastConnectedCluster());
    }

    @Test
    public void anAddedRemoteClusterIsListedAfterAReload() throws Exception {
        Cluster b = ClusterPool.getPool().connect("localhost", portB, "admin", "password");
        ClusterUpdater u = ClusterPool.getPool().getClusterUpdaterFor(b);
        u.addRemoteCluster("clusA", "localhost", "" + portA);
        u.reload();
        // The engine refuses a name it already lists, so the count stays 1 however often this runs
        // against it.
        assertEquals(1, b.allRemoteClustersList().count());
        assertEquals("" + portA, b.getRCluster("clusA").getAttribute("Port"));
    }

    @Test
    public void errorsOfTheEngineAndTheNetworkReachTheCaller() throws Exception {
        try {
            ClusterPool.getPool().connect("localhost", portA, "admin", "wrong");
            fail();
        } catch (Exception e) {
            assertEquals("Invalid user name or password", e.getMessage());
        }
        MultiIpmConnector m = new MultiIpmConnector();
        int closed;
        // Closing the socket as the try ends leaves a port nobody listens on, so that connection
        // fails.
        try (ServerSocket s = new ServerSocket(0)) { closed = s.getLocalPort(); }
        assertNotNull(connect(m, new String[] {"localhost", "" + closed, "admin", "password"}, null));
        assertEquals("Invalid user name or password",
                     connect(m, new String[] {"localhost", "" + portB, "admin", "wrong"}, null));
        assertEquals("Credentials not valid on clusB", connect(m, new String[] {"localhost", "" + portB, "", ""}, "creds:nobody"));
        Cluster b = ClusterPool.getPool().connect("localhost", portB, "admin", "password");
        assertNull(ClusterPool.getPool().getClusterUpdaterFor(b).getIpmChannel().getVSSCreds());
    }
}
