package vrts.vxcs.prime;

import java.util.LinkedHashMap;

/**
 * An object of a cluster: its name, its kind and its attributes in order.
 */
public class ThorObject
{
    /** The kinds by type index: 0 cluster, 1 group, 2 resource, 3 resource type, 4 system, 5 remote cluster. */
    public static final String[] KINDS = {"Cluster", "Group", "Resource", "Type", "System", "RemoteCluster"};

    protected String m_name;
    protected int m_typeIndex;
    protected LinkedHashMap m_attrs = new LinkedHashMap();

    public ThorObject(String name, int typeIndex)
    {
        m_name = name;
        m_typeIndex = typeIndex;
    }

    public String getName()
    {
        return m_name;
    }

    public int thorTypeIndex()
    {
        return m_typeIndex;
    }

    /** The attribute names mapped to their values, in the order they were set. */
    public LinkedHashMap getAttributes()
    {
        return m_attrs;
    }

    public String getAttribute(String name)
    {
        return (String) m_attrs.get(name);
    }

    public void setAttribute(String name, String value)
    {
        m_attrs.put(name, value);
    }

    public String toString()
    {
        return m_name;
    }
}
