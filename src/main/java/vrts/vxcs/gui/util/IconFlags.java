package vrts.vxcs.gui.util;

/**
 * An object's state and properties value (0 to 4), which pick its icon.
 */
public class IconFlags
{
    private int m_flags;
    private int m_properties;

    public IconFlags(int flags, int properties)
    {
        m_flags = flags;
        m_properties = properties;
    }

    public int getFlags()
    {
        return m_flags;
    }

    public int getProperties()
    {
        return m_properties;
    }

    /** The key suffix of the pair, e.g. "#2.3" */
    public String hashString()
    {
        return "#" + m_flags + "." + m_properties;
    }
}
