package vrts.vxcs.gui.widgets.wizard;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import vrts.vxcs.gui.prefs.Prefs;

/**
 * The head of a wizard page: a title and a text.
 */
public class InformationPanel extends JPanel
{
    private JLabel m_title = new JLabel();
    private JTextArea m_text = new JTextArea();

    public InformationPanel()
    {
        super(new BorderLayout(5, 5));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        m_text.setEditable(false);
        m_text.setFocusable(false);
        m_text.setLineWrap(true);
        m_text.setWrapStyleWord(true);
        add(m_title, BorderLayout.NORTH);
        add(m_text, BorderLayout.CENTER);
        updateIconFontSize();
        updateLnF();
    }

    public void setTitleLabel(String title)
    {
        m_title.setText(title);
    }

    public void setTextArea(String text)
    {
        m_text.setText(text);
    }

    /** Takes the label font of the preferences. */
    public void updateIconFontSize()
    {
        Font f = Prefs.getLabelFont();
        m_title.setFont(f.deriveFont(Font.BOLD, f.getSize() + 2f));
        m_text.setFont(f);
    }

    /** The text lies on the panel's background of the current look and feel. */
    public void updateLnF()
    {
        m_text.setBackground(UIManager.getColor("Panel.background"));
    }
}
