/*
 * A wizard, opened over the console frame, with three pages: an information page, a page
 * describing the new remote cluster, and a page listing the existing remote clusters whose Finish
 * calls runAddCommands. Pages reach the local cluster and host through the getters and record the
 * chosen name with setActionClusName. runAddCommands looks that name up in the shared
 * multiConnector and asks the local cluster's updater to add it. The wizard registers for
 * preference changes when built, unregisters in dispose, and passes each change to all its pages.
 */
package vrts.vxcs.gui.cteam.wizards;

import java.awt.Frame;
import java.util.Iterator;

import vrts.vxcs.gui.prefs.IUpdatePrefs;
import vrts.vxcs.gui.prefs.Prefs;
import vrts.vxcs.gui.util.DialogBox;
import vrts.vxcs.gui.util.GuiUtil;
import vrts.vxcs.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxcs.gui.widgets.wizard.Wizard;
import vrts.vxcs.prime.ClusterPool;
import vrts.vxcs.prime.ClusterUpdater;
import vrts.vxcs.prime.cluster.Cluster;
import vrts.vxcs.prime.cluster.MultiIpmConnector;

/**
 * The wizard that adds a remote cluster to the cluster it is opened on.
 */
public class CteamCreationWizard extends Wizard implements IUpdatePrefs
{
    /**
     * Package-visible so the pages share this connector; runAddCommands later asks it for the
     * details of the chosen cluster by name.
     */
    MultiIpmConnector multiConnector = new MultiIpmConnector();
    private Cluster m_cluster;
    private String m_hostName;
    private String m_actionClusName;

    public CteamCreationWizard(Frame owner, Cluster cluster, String hostName)
    {
        super(owner, GuiUtil.getLocalString("cteamwizard.title"));
        m_cluster = cluster;
        m_hostName = hostName;
        // The first page has no previous page and leads to NewClusterPage, which in turn leads
        // back here and on to ExistingRClusterPage.
        addPage(new InfoPage(this, "AddDeleteClusterPage", null, NewClusterPage.PAGE_ID,
                             GuiUtil.getLocalString("adddeletepage.title"),
                             GuiUtil.getLocalString("adddeletepage.info", new Object[] {cluster.getClusterName()})));
        addPage(new NewClusterPage(this, "AddDeleteClusterPage", ExistingRClusterPage.PAGE_ID));
        addPage(new ExistingRClusterPage(this));
        // Opens on the information page built above.
        showPage("AddDeleteClusterPage");
        // Matched by the unregister in dispose; without it, Prefs would keep calling a closed
        // wizard.
        Prefs.getPrefs().register(this);
    }

    public Cluster getCluster()
    {
        return m_cluster;
    }

    public String getHostName()
    {
        return m_hostName;
    }

    /** The Wizard itself keeps the page showing; nothing more to note here. */
    public void showingPage(String id)
    {
    }

    public void setActionClusName(String name)
    {
        m_actionClusName = name;
    }

    /** Asks the local cluster's engine to add the remote cluster at the host and port it was connected at. */
    public void runAddCommands()
    {
        // setActionClusName must have run first; data[0] and data[1] go to the engine as the host
        // and port.
        String[] data = multiConnector.getConnectionDetails(m_actionClusName);
        ClusterUpdater updater = ClusterPool.getPool().getClusterUpdaterFor(m_cluster);
        try {
            updater.addRemoteCluster(m_actionClusName, data[0], data[1]);
            // Runs only when addRemoteCluster did not throw.
            updater.reload();
        } catch (Exception e) {
            // Any failure shows error "39" with the exception's message, titled with the local
            // cluster's name, and leaves the wizard open.
            DialogBox.showError(this, GuiUtil.getErrorString("39", new Object[] {e.getMessage()}),
                                GuiUtil.getLocalString("err.title.host", new Object[] {m_cluster.getClusterName()}));
        }
    }

    public void updateIconFontSize()
    {
        // The cast fails for any page that is not a DefaultWizardPage.
        for (Iterator it = m_pages.values().iterator(); it.hasNext();)
            ((DefaultWizardPage) it.next()).updateIconFontSize();
    }

    public void updateLnF()
    {
        for (Iterator it = m_pages.values().iterator(); it.hasNext();)
            ((DefaultWizardPage) it.next()).updateLnF();
    }

    public void dispose()
    {
        // Unregistered before the window goes, so no later preference change reaches it.
        Prefs.getPrefs().unregister(this);
        super.dispose();
    }
}
