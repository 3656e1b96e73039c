package vrts.vxcs.prime;

/** A notice about a cluster object: its type and argument (for type 21, the new state). */
public class NotifyMsg
{
    protected ThorObject m_obj;
    protected int m_type;
    protected Object m_arg;

    public NotifyMsg(ThorObject obj, int type, Object arg)
    {
        m_obj = obj;
        m_type = type;
        m_arg = arg;
    }

    public ThorObject getObject()
    {
        return m_obj;
    }

    public int getType()
    {
        return m_type;
    }

    public Object getArg()
    {
        return m_arg;
    }
}
