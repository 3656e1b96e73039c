/*
 * Connects to a cluster engine with the host, port, user and password from the command line, then
 * builds the console's main window around an explorer panel for that cluster. The connect must
 * succeed before any window is built. On failure, open shows the engine's message and returns
 * null, and main exits with status 1. The window's menus change the shared preferences (icon size,
 * look and feel), open the wizard that adds a remote cluster, and show help.
 */
package vrts.vxcs.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.UIManager;

import vrts.vxcs.gui.cteam.wizards.CteamCreationWizard;
import vrts.vxcs.gui.explorer.ExplrPanel;
import vrts.vxcs.gui.prefs.Prefs;
import vrts.vxcs.gui.util.DialogBox;
import vrts.vxcs.gui.util.GuiUtil;
import vrts.vxcs.gui.util.JavaHelpUtils;
import vrts.vxcs.prime.ClusterPool;
import vrts.vxcs.prime.cluster.Cluster;

/**
 * The console's start: ClusterConsole <host> <port> <user> <password>
 */
public class ClusterConsole
{
    /** Connects and opens the main window; on a failed login shows the engine's error and gives null. */
    public static JFrame open(final String host, int port, String user, String password)
    {
        final Cluster cluster;
        try {
            // Any exception from the connect lands in the catch below, and its message is shown as
            // the error text.
            cluster = ClusterPool.getPool().connect(host, port, user, password);
        } catch (Exception e) {
            DialogBox.showError(null, e.getMessage(), GuiUtil.getLocalString("console.loginfailed"));
            // main tests for this null to exit with a failure status.
            return null;
        }
        final JFrame frame = new JFrame(GuiUtil.getLocalString("console.title", new Object[] {cluster.getClusterName()}));
        GuiUtil.setVCSFrameIcon(frame);
        final ExplrPanel explr = new ExplrPanel(cluster);
        // Closing the window does nothing by itself. Any close behaviour comes from the listener
        // added next, the properties view, which must be a WindowListener for this call to
        // compile.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(explr.getPropertiesView());
        frame.getContentPane().add(explr);

        JMenuBar bar = new JMenuBar();
        JMenu view = new JMenu(GuiUtil.getLocalString("menu.view"));
        JMenu sizes = new JMenu(GuiUtil.getLocalString("menu.iconsize"));
        ButtonGroup group = new ButtonGroup();
        String[] sizeNames = {"16", "24", "32"};
        for (int i = 0; i < sizeNames.length; i++) {
            final String size = sizeNames[i];
            // Each item starts selected when its name equals the stored preference; with the
            // preference at "24", the second item is checked. The ButtonGroup keeps at most one
            // checked.
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(size, size.equals(Prefs.getPrefs().getPrefIconSize()));
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The preference change also resizes the icon table and tells every registered
                    // view.
                    Prefs.getPrefs().setPrefIconSize(size);
                }
            });
            group.add(item);
            sizes.add(item);
        }
        view.add(sizes);
        JMenu lnfs = new JMenu(GuiUtil.getLocalString("menu.lnf"));
        // A fresh group, so checking a look and feel does not uncheck the icon size.
        group = new ButtonGroup();
        UIManager.LookAndFeelInfo[] infos = UIManager.getInstalledLookAndFeels();
        for (int i = 0; i < infos.length; i++) {
            final String className = infos[i].getClassName();
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(infos[i].getName(),
                    className.equals(UIManager.getLookAndFeel().getClass().getName()));
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        // setLnF throws if the class cannot be loaded or set; the message is then
                        // shown over this frame.
                        Prefs.getPrefs().setLnF(className);
                    } catch (Exception ex) {
                        DialogBox.showError(frame, ex.getMessage(), GuiUtil.getLocalString("menu.lnf"));
                    }
                }
            });
            group.add(item);
            lnfs.add(item);
        }
        view.add(lnfs);
        bar.add(view);

        JMenu tools = new JMenu(GuiUtil.getLocalString("menu.tools"));
        JMenuItem addRClus = new JMenuItem(GuiUtil.getLocalString("menu.addrcluster"));
        addRClus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The explorer tree is rebuilt from the cluster once setVisible returns.
                new CteamCreationWizard(frame, cluster, host).setVisible(true);
                explr.reload();
            }
        });
        tools.add(addRClus);
        bar.add(tools);

        JMenu help = new JMenu(GuiUtil.getLocalString("menu.help"));
        JMenuItem topics = new JMenuItem(GuiUtil.getLocalString("menu.helptopics"));
        topics.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JavaHelpUtils.showHelpFrame("console");
            }
        });
        help.add(topics);
        bar.add(help);
        frame.setJMenuBar(bar);

        frame.setSize(900, 600);
        frame.setVisible(true);
        return frame;
    }

    public static void main(String[] args)
    {
        // main needs four arguments: fewer raises ArrayIndexOutOfBoundsException, and a port that
        // is not a number raises NumberFormatException.
        if (open(args[0], Integer.parseInt(args[1]), args[2], args[3]) == null)
            System.exit(1);
    }
}
