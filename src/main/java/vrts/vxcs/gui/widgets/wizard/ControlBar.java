/*
 * Four right-aligned wizard buttons, labelled from GuiStrings: previous, next, finish and cancel.
 * The bar attaches no actions itself, so callers wire and enable the buttons through the getters.
 */
package vrts.vxcs.gui.widgets.wizard;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import vrts.vxcs.gui.util.GuiUtil;

/**
 * The wizard's buttons.
 */
public class ControlBar extends JPanel
{
    private JButton m_prev = new JButton(GuiUtil.getLocalString("wizard.previous"));
    private JButton m_next = new JButton(GuiUtil.getLocalString("wizard.next"));
    private JButton m_finish = new JButton(GuiUtil.getLocalString("wizard.finish"));
    private JButton m_cancel = new JButton(GuiUtil.getLocalString("wizard.cancel"));

    public ControlBar()
    {
        // Right alignment keeps the buttons in add order at the right edge.
        super(new FlowLayout(FlowLayout.RIGHT));
        add(m_prev);
        add(m_next);
        add(m_finish);
        add(m_cancel);
    }

    public JButton getPreviousButton()
    {
        return m_prev;
    }

    public JButton getNextButton()
    {
        return m_next;
    }

    public JButton getFinishButton()
    {
        return m_finish;
    }

    public JButton getCancelButton()
    {
        return m_cancel;
    }
}
