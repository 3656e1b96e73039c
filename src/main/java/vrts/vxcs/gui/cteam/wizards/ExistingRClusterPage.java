/*
 * The wizard's last page. Each time it is shown, it refills its list with the local cluster's
 * remote clusters. Its Finish first runs the wizard's add commands, then the default finish.
 * Previous leads to NewClusterPage, and there is no next page.
 */
package vrts.vxcs.gui.cteam.wizards;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;

import vrts.vxcs.gui.util.GuiUtil;
import vrts.vxcs.gui.util.InsetPanel;

/**
 * Lists the local cluster's remote clusters; Finish adds the new one.
 */
public class ExistingRClusterPage extends InfoPage
{
    public static final String PAGE_ID = "EXISTINGRCLUSPAGE";
    private CteamCreationWizard m_wizard;
    JList m_list = new JList();

    public ExistingRClusterPage(CteamCreationWizard wizard)
    {
        super(wizard, PAGE_ID, NewClusterPage.PAGE_ID, null, GuiUtil.getLocalString("existingpage.title"),
              GuiUtil.getLocalString("existingpage.info"));
        m_wizard = wizard;
        InsetPanel panel = new InsetPanel(4, 10, 10, 40);
        panel.setLayout(new BorderLayout());
        panel.add(new JScrollPane(m_list));
        add(panel, BorderLayout.CENTER);
    }

    public boolean showing()
    {
        // The list is rebuilt on each showing, so it reflects the cluster at that moment; the
        // method returns true in every case.
        m_list.setListData(new Vector(m_wizard.getCluster().allRemoteClustersList()));
        return true;
    }

    public void actOnFinish()
    {
        // The add runs before the inherited finish.
        m_wizard.runAddCommands();
        super.actOnFinish();
    }
}
