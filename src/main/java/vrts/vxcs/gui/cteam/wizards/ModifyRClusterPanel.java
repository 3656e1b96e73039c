/*
 * A form for a remote cluster's name, host, port, user and password. When VSS is on, it adds a
 * choice between the connected cluster's credentials and typed ones. Callers run okAction to copy
 * the fields into data and preferredcreds, then verifyData to check them. verifyData reads only
 * data, so it sees the last okAction or, before that, the array given to the constructor.
 */
package vrts.vxcs.gui.cteam.wizards;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import vrts.vxcs.gui.util.GuiUtil;

/**
 * The fields of a remote cluster: its name, its engine's host and port, and the credentials to sign in with.
 */
public class ModifyRClusterPanel extends JPanel
{
    public static final int CLUS_CREDS = 0;
    public static final int USER_CREDS = 1;
    /**
     * Stays USER_CREDS without VSS, since okAction can pick CLUS_CREDS only through the radio
     * button.
     */
    public int preferredcreds = USER_CREDS;
    /** {host, port, user, password}, filled by okAction */
    public String[] data;
    public JLabel clusNameLabel = new JLabel(GuiUtil.getLocalString("rclus.name"));
    public JTextField clusField = new JTextField();
    public JTextField ipField = new JTextField();
    public JTextField portField = new JTextField();
    public JTextField userField = new JTextField();
    public JPasswordField passwordField = new JPasswordField();
    JRadioButton m_clusCreds;
    JRadioButton m_userCreds;

    /** With VSS on, the user chooses between the connected cluster's credentials and those typed. */
    public ModifyRClusterPanel(String name, String[] data, boolean isVSSEnabled, boolean flag)
    {
        super(new BorderLayout());
        // Replaced by a new array at each okAction.
        this.data = data;
        clusField.setText(name);
        // Zero rows and two columns: as many rows as needed, each a label and its field.
        JPanel grid = new JPanel(new GridLayout(0, 2, 5, 5));
        grid.add(clusNameLabel);
        grid.add(clusField);
        row(grid, "rclus.host", ipField);
        row(grid, "rclus.port", portField);
        if (isVSSEnabled) {
            m_clusCreds = new JRadioButton(GuiUtil.getLocalString("rclus.cluscreds"));
            m_userCreds = new JRadioButton(GuiUtil.getLocalString("rclus.usercreds"));
            ButtonGroup group = new ButtonGroup();
            group.add(m_clusCreds);
            group.add(m_userCreds);
            // Fires on both select and deselect: the user and password fields are enabled only
            // while typed credentials are chosen.
            m_clusCreds.addItemListener(e -> {
                userField.setEnabled(!m_clusCreds.isSelected());
                passwordField.setEnabled(!m_clusCreds.isSelected());
            });
            // Selected after the listener is added, so the listener runs and the user and password
            // fields start disabled.
            m_clusCreds.setSelected(true);
            grid.add(m_clusCreds);
            grid.add(m_userCreds);
        }
        row(grid, "rclus.user", userField);
        row(grid, "rclus.password", passwordField);
        add(grid, BorderLayout.NORTH);
    }

    private void row(JPanel grid, String key, JComponent field)
    {
        grid.add(new JLabel(GuiUtil.getLocalString(key)));
        grid.add(field);
    }

    public void okAction()
    {
        preferredcreds = m_clusCreds != null && m_clusCreds.isSelected() ? CLUS_CREDS : USER_CREDS;
        // Host and port are trimmed, user and password are not; a port of " 14141 " is stored as
        // "14141".
        data = new String[] {ipField.getText().trim(), portField.getText().trim(), userField.getText(),
                             new String(passwordField.getPassword())};
    }

    /** False for an empty host, a port that is no number, or empty credentials where they are typed. */
    public boolean verifyData()
    {
        try {
            // Only checks that the port parses as an int: "14141" and "-1" pass, while "abc" and
            // "" fail.
            Integer.parseInt(data[1]);
        } catch (NumberFormatException e) {
            return false;
        }
        // && binds tighter than ||. With CLUS_CREDS, only the host must be non-empty; with
        // USER_CREDS, host "h", user "" and any password gives false.
        return data[0].length() > 0 && (preferredcreds == CLUS_CREDS || data[2].length() > 0 && data[3].length() > 0);
    }
}
