package vrts.vxcs.gui.prefs;

import java.awt.Font;
import java.awt.Window;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import vrts.vxcs.gui.util.GuiUtil;
import vrts.vxcs.gui.util.IconTable;
import vrts.vxcs.gui.util.JavaHelpUtils;

/**
 * The console's preferences, one instance for the whole GUI; a change is
 * handed to every view registered.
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

    public void setPrefIconSize(String size)
    {
        m_iconSize = size;
        IconTable.getIconTable().setIconSize(size);
        updateAll(false);
    }

    /** Sets the look and feel of that class name and redraws every window. */
    public void setLnF(String className) throws Exception
    {
        UIManager.setLookAndFeel(className);
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++)
            SwingUtilities.updateComponentTreeUI(windows[i]);
        updateAll(true);
        JavaHelpUtils.updateLnf();
    }

    private void updateAll(boolean lnf)
    {
        Vector listeners = (Vector) m_listeners.clone();
        for (int i = 0; i < listeners.size(); i++) {
            IUpdatePrefs listener = (IUpdatePrefs) listeners.elementAt(i);
            if (lnf)
                listener.updateLnF();
            else
                listener.updateIconFontSize();
        }
    }

    public void register(IUpdatePrefs listener)
    {
        if (!m_listeners.contains(listener))
            m_listeners.addElement(listener);
    }

    /** Takes a registered view, or the window it closed with. */
    public void unregister(Object listener)
    {
        m_listeners.removeElement(listener);
    }

    public static Font getLabelFont()
    {
        return GuiUtil.getFontObject(Font.PLAIN, 12);
    }
}
