package vrts.vxcs.prime;

import java.util.Hashtable;

import vrts.vxcs.prime.cluster.Cluster;

/**
 * The clusters the console is connected to, each with its updater.
 */
public class ClusterPool
{
    private static ClusterPool m_pool = null;
    private Hashtable m_updaters = new Hashtable();

    public static ClusterPool getPool()
    {
        if (m_pool == null)
            m_pool = new ClusterPool();
        return m_pool;
    }

    /** Logs in to the engine at host and port and loads its cluster; the engine's error otherwise. */
    public Cluster connect(String host, int port, String user, String password) throws Exception
    {
        IpmChannel channel = new IpmChannel(host, port);
        try {
            Cluster cluster = new Cluster(channel.login(user, password));
            ClusterUpdater updater = new ClusterUpdater(cluster, channel);
            updater.reload();
            m_updaters.put(cluster, updater);
            return cluster;
        } catch (Exception e) {
            channel.close();
            throw e;
        }
    }

    public ClusterUpdater getClusterUpdaterFor(Cluster cluster)
    {
        return (ClusterUpdater) m_updaters.get(cluster);
    }
}
