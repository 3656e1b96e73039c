/*
 * A plain stand-in for the cluster engine, the server that runs a cluster's systems, which can't be had here.
 * It serves one cluster from a text file on a loopback port, with the console's protocol: a request or answer a
 * line, fields separated by tabs. The file holds the LIST lines (<Kind> <name> <attr>=<value>...) and
 * "User <name> <password>" lines. Its sign-in is a stand-in too: the credentials it hands out name a user it knows.
 * Remote clusters added to it are kept in memory. Start: standin.ClusterEngine <port> <config file>
 */
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.Vector;

public class ClusterEngine extends Thread
{
    private static final String CREDS = "creds:";
    private ServerSocket m_server;
    private Vector m_objects = new Vector();
    private Hashtable m_users = new Hashtable();
    private String m_clusterName = "";
    private boolean m_secure = false;

    /** Serves the cluster of the config file on the port (0: a free one). */
    public ClusterEngine(int port, String configFile) throws Exception
    {
        for (String line : Files.readAllLines(Paths.get(configFile))) {
            String[] f = line.split("\t");
            if (f.length < 2 || line.startsWith("#"))
                continue;
            if (f[0].equals("User")) {
                m_users.put(f[1], f[2]);
                continue;
            }
            if (f[0].equals("Cluster")) {
                m_clusterName = f[1];
                m_secure = line.contains("\tSecureClus=1");
            }
            m_objects.addElement(line);
        }
        m_server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        setDaemon(port == 0);
        start();
    }

    public int getPort()
    {
        return m_server.getLocalPort();
    }

    public void run()
    {
        try {
            while (true) {
                final Socket s = m_server.accept();
                new Thread() {
                    public void run() {
                        serve(s);
                    }
                }.start();
            }
        } catch (Exception e) {
            System.err.println("engine stopped: " + e);
        }
    }

    private void serve(Socket s)
    {
        String user = null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            PrintWriter out = new PrintWriter(s.getOutputStream(), true, StandardCharsets.UTF_8);
            String line;
            while ((line = in.readLine()) != null) {
                String[] f = line.split("\t");
                if (f[0].equals("LOGIN") && f.length == 3) {
                    user = f[2].equals(m_users.get(f[1])) ? f[1] : null;
                    out.println(user != null ? "OK\t" + m_clusterName : "ERR\tInvalid user name or password");
                } else if (f[0].equals("LOGINVSS") && f.length == 2) {
                    user = f[1].startsWith(CREDS) && m_users.containsKey(f[1].substring(CREDS.length()))
                        ? f[1].substring(CREDS.length()) : null;
                    out.println(user != null ? "OK\t" + m_clusterName : "ERR\tCredentials not valid on " + m_clusterName);
                } else if (user == null) {
                    out.println("ERR\tNot logged in");
                } else if (f[0].equals("VSSCREDS")) {
                    out.println(m_secure ? "OK\t" + CREDS + user : "ERR\tThe cluster is not secure");
                } else if (f[0].equals("LIST")) {
                    synchronized (m_objects) {
                        for (int i = 0; i < m_objects.size(); i++)
                            out.println(m_objects.elementAt(i));
                    }
                    out.println(".");
                } else if (f[0].equals("ADDRCLUS") && f.length == 4) {
                    synchronized (m_objects) {
                        boolean known = f[1].equals(m_clusterName);
                        for (int i = 0; i < m_objects.size(); i++)
                            known |= ((String) m_objects.elementAt(i)).startsWith("RemoteCluster\t" + f[1] + "\t");
                        if (!known)
                            m_objects.addElement("RemoteCluster\t" + f[1] + "\tAddress=" + f[2] + "\tPort=" + f[3]);
                        out.println(known ? "ERR\tCluster " + f[1] + " is known already" : "OK");
                    }
                } else {
                    out.println("ERR\tUnknown request " + f[0]);
                }
            }
            s.close();
        } catch (Exception e) {
            System.err.println("engine: " + e);
        }
    }

    public static void main(String[] args) throws Exception
    {
        System.out.println("Cluster " + new ClusterEngine(Integer.parseInt(args[0]), args[1]).m_clusterName
                           + " served on port " + args[0]);
    }
}
