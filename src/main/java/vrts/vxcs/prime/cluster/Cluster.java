package vrts.vxcs.prime.cluster;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import vrts.vxcs.prime.ThorObject;
import vrts.vxcs.prime.ThorObjectList;

/**
 * A cluster and its objects, as its engine lists them.
 */
public class Cluster extends ThorObject
{
    /** The objects of each kind by name, indexed as ThorObject.KINDS. */
    private LinkedHashMap[] m_objects = new LinkedHashMap[KINDS.length];

    public Cluster(String name)
    {
        super(name, 0);
        for (int i = 0; i < m_objects.length; i++)
            m_objects[i] = new LinkedHashMap();
    }

    /** Fills the cluster from the engine's list: a line per object, kind, name and attr=value fields. */
    public synchronized void load(Vector lines)
    {
        m_attrs.clear();
        for (int i = 0; i < m_objects.length; i++)
            m_objects[i].clear();
        for (int i = 0; i < lines.size(); i++) {
            String[] f = (String[]) lines.elementAt(i);
            int kind = Arrays.asList(KINDS).indexOf(f[0]);
            if (kind < 0 || f.length < 2)
                continue;
            ThorObject obj = (kind == 0) ? this : new ThorObject(f[1], kind);
            for (int j = 2; j < f.length; j++) {
                int eq = f[j].indexOf('=');
                if (eq > 0)
                    obj.setAttribute(f[j].substring(0, eq), f[j].substring(eq + 1));
            }
            if (kind > 0)
                m_objects[kind].put(f[1], obj);
        }
    }

    public String getClusterName()
    {
        return m_name;
    }

    /** The objects of one kind, in the engine's order. */
    public ThorObjectList getObjects(int kind)
    {
        ThorObjectList list = new ThorObjectList();
        list.addAll(m_objects[kind].values());
        return list;
    }

    public ThorObject getGroup(String name)
    {
        return (ThorObject) m_objects[1].get(name);
    }

    public ThorObject getResource(String name)
    {
        return (ThorObject) m_objects[2].get(name);
    }

    public ThorObject getType(String name)
    {
        return (ThorObject) m_objects[3].get(name);
    }

    public ThorObject getSystem(String name)
    {
        return (ThorObject) m_objects[4].get(name);
    }

    public ThorObject getRCluster(String name)
    {
        return (ThorObject) m_objects[5].get(name);
    }

    public ThorObjectList allRemoteClustersList()
    {
        return getObjects(5);
    }

    /** True when the cluster's attributes carry SNMP settings (names starting with "SNMP"). */
    public boolean isSNMPSupported()
    {
        Iterator it = m_attrs.keySet().iterator();
        while (it.hasNext()) {
            if (((String) it.next()).startsWith("SNMP"))
                return true;
        }
        return false;
    }

    /** True when the engine says it is a simulator. */
    public boolean isVCSSimulatorMode()
    {
        return "1".equals(getAttribute("Simulator"));
    }
}
