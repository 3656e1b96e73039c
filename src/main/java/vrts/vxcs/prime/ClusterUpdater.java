package vrts.vxcs.prime;

import vrts.vxcs.prime.cluster.Cluster;

/**
 * Keeps a cluster in step with its engine over the cluster's IPM channel.
 */
public class ClusterUpdater
{
    private Cluster m_cluster;
    private IpmChannel m_channel;

    public ClusterUpdater(Cluster cluster, IpmChannel channel)
    {
        m_cluster = cluster;
        m_channel = channel;
    }

    public IpmChannel getIpmChannel()
    {
        return m_channel;
    }

    public boolean isVSSSecurityEnabled()
    {
        return "1".equals(m_cluster.getAttribute("SecureClus"));
    }

    /** Asks the engine to add a remote cluster. */
    public void addRemoteCluster(String name, String address, String port) throws Exception
    {
        m_channel.request(new String[] {"ADDRCLUS", name, address, port});
    }

    /** Loads the cluster again from its engine. */
    public void reload() throws Exception
    {
        m_cluster.load(m_channel.list());
    }
}
