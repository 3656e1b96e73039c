package vrts.vxcs.gui.prefs;

import java.awt.Font;
import java.util.Vector;

import vrts.vxcs.gui.util.GuiUtil;

/**
 * The console's preferences, one instance for the whole GUI.
 */
public class Prefs
{
    private static Prefs m_prefs = null;
    private String m_iconSize = "16";
    private Vector m_listeners = new Vector();

    public static Prefs getPrefs()
    {
        if (m_prefs == null)
            m_prefs = new Prefs();
        return m_prefs;
    }

    /** "16", "24" or "32" */
    public String getPrefIconSize()
    {
        return m_iconSize;
    }

    public void register(IUpdatePrefs listener)
    {
        if (!m_listeners.contains(listener))
            m_listeners.addElement(listener);
    }

    public void unregister(Object listener)
    {
        m_listeners.removeElement(listener);
    }

    public static Font getLabelFont()
    {
        return GuiUtil.getFontObject(Font.PLAIN, 12);
    }
}
