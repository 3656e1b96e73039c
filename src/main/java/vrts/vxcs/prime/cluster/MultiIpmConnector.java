package vrts.vxcs.prime.cluster;

import java.util.Hashtable;
import java.util.Iterator;

import vrts.vxcs.prime.IpmChannel;

/**
 * Connects to other clusters' engines, one host at a time, in the background.
 */
public class MultiIpmConnector
{
    /** host to {data, credentials}; data = {host, port, user, password} */
    private Hashtable m_details = new Hashtable();
    /** host to its last error */
    private Hashtable m_errors = new Hashtable();
    /** host to the name of the cluster it connected to */
    private Hashtable m_clusters = new Hashtable();
    private volatile boolean m_connecting = false;
    private String m_lastConnected = null;

    public void addConnectionDetails(String[] data)
    {
        m_details.put(data[0], new Object[] {data, null});
    }

    public void addConnectionDetails(String[] data, String creds)
    {
        m_details.put(data[0], new Object[] {data, creds});
    }

    /** key: the host, or the name of the cluster connected at it */
    public void removeConnectionDetails(String key)
    {
        String host = getHostFor(key);
        m_details.remove(host);
        m_errors.remove(host);
        m_clusters.remove(host);
    }

    /** {host, port, user, password} for a host or the cluster connected at it, null when unknown. */
    public String[] getConnectionDetails(String key)
    {
        Object[] d = (Object[]) m_details.get(getHostFor(key));
        return d == null ? null : (String[]) d[0];
    }

    private String getHostFor(String key)
    {
        if (key != null && !m_details.containsKey(key)) {
            Iterator it = m_clusters.keySet().iterator();
            while (it.hasNext()) {
                Object host = it.next();
                if (key.equals(m_clusters.get(host)))
                    return (String) host;
            }
        }
        return key;
    }

    /** Logs in to the host's engine in the background; isConnecting() is true until it ends. */
    public void connect(final String host)
    {
        m_connecting = true;
        new Thread() {
            public void run() {
                Object[] d = (Object[]) m_details.get(host);
                String[] data = (String[]) d[0];
                IpmChannel channel = null;
                try {
                    channel = new IpmChannel(data[0], Integer.parseInt(data[1]));
                    String name = (d[1] != null) ? channel.loginVSS((String) d[1])
                                                 : channel.login(data[2], data[3]);
                    m_errors.remove(host);
                    m_clusters.put(host, name);
                    m_lastConnected = name;
                } catch (Exception e) {
                    m_errors.put(host, String.valueOf(e.getMessage()));
                } finally {
                    if (channel != null)
                        channel.close();
                    m_connecting = false;
                }
            }
        }.start();
    }

    public boolean isConnecting()
    {
        return m_connecting;
    }

    /** The host's last error, null when it connected. */
    public String getClusterIPMErrorString(String host)
    {
        return (String) m_errors.get(host);
    }

    public String lastConnectedCluster()
    {
        return m_lastConnected;
    }
}
