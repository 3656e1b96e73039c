/*
 * A JPanel whose getInsets returns the margins given at construction, so layouts keep that margin.
 */
package vrts.vxcs.gui.util;

import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A panel with fixed insets.
 */
public class InsetPanel extends JPanel
{
    private Insets m_insets;

    public InsetPanel(int top, int left, int bottom, int right)
    {
        m_insets = new Insets(top, left, bottom, right);
    }

    public Insets getInsets()
    {
        return m_insets;
    }
}
