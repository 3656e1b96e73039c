/*
 * A modal dialog shown while a MultiIpmConnector connects. It closes in one of two ways: Cancel,
 * which records the cancellation, or, once disappearWhenConnected has been started, a 100 ms timer
 * that finds the connector idle. After it closes, callers read wasCancelled to tell the two apart.
 */
package vrts.vxcs.gui.cteam.wizards;

import java.awt.BorderLayout;
import java.awt.Dialog;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.Timer;

import vrts.vxcs.gui.util.GuiUtil;
import vrts.vxcs.gui.util.InsetPanel;
import vrts.vxcs.prime.cluster.MultiIpmConnector;

/**
 * Shows while the connector connects; its Cancel gives up waiting.
 */
public class ConnectingDialog extends JDialog
{
    private MultiIpmConnector m_connector;
    private boolean m_cancelled = false;
    JButton m_cancel = new JButton(GuiUtil.getLocalString("wizard.cancel"));

    public ConnectingDialog(Dialog owner, MultiIpmConnector connector)
    {
        // The last argument makes the dialog modal, so setVisible(true) blocks its caller until
        // dispose.
        super(owner, GuiUtil.getLocalString("connecting.title"), true);
        m_connector = connector;
        // The window's close button is ignored, leaving Cancel and the timer as the only ways out.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        InsetPanel panel = new InsetPanel(10, 10, 10, 10);
        panel.setLayout(new BorderLayout(10, 10));
        panel.add(new JLabel(GuiUtil.getLocalString("connecting.text")), BorderLayout.CENTER);
        panel.add(m_cancel, BorderLayout.SOUTH);
        setContentPane(panel);
        m_cancel.addActionListener(e -> {
            m_cancelled = true;
            dispose();
        });
        pack();
        setLocationRelativeTo(owner);
    }

    /** Closes the dialog once the connect has ended. */
    public void disappearWhenConnected()
    {
        // Polls the connector every 100 ms on the event thread. The timer stops itself at the
        // first poll that finds no connect running.
        new Timer(100, e -> {
            if (!m_connector.isConnecting()) {
                ((Timer) e.getSource()).stop();
                dispose();
            }
        }).start();
    }

    public boolean wasCancelled()
    {
        return m_cancelled;
    }

    public void setCancelled(boolean cancelled)
    {
        m_cancelled = cancelled;
    }
}
