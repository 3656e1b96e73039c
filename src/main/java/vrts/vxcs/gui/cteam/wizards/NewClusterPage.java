/*
 * Wizard page that takes a remote cluster's address, port and credential choice, connects to it
 * through the wizard's shared MultiIpmConnector, and picks the next page from the result. The
 * constructor reads the VSS security flag, builds the entry panel and lays it out with the
 * cluster-name field hidden and a port prefilled. On Next, actOnNext validates the input,
 * registers the connection details and connects behind a ConnectingDialog. It then checks the
 * connector's error string and the name of the connected cluster. Each failure path removes the
 * registered details, restores the cursor and returns PAGE_ID so the wizard stays on this page.
 */
package vrts.vxcs.gui.cteam.wizards;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.JPanel;

import vrts.vxcs.gui.util.DialogBox;
import vrts.vxcs.gui.util.GuiUtil;
import vrts.vxcs.gui.util.InsetPanel;
import vrts.vxcs.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxcs.gui.widgets.wizard.InformationPanel;
import vrts.vxcs.prime.ClusterPool;
import vrts.vxcs.prime.cluster.MultiIpmConnector;

public class NewClusterPage  extends DefaultWizardPage {
	public static final String PAGE_ID = "NEWCLUSTERPAGE";
	private CteamCreationWizard cteamCreationWiz;
	private String m_prevPageName;
	/**
	 * Read once in the constructor and never refreshed; it selects which addConnectionDetails
	 * overload actOnNext calls.
	 */
	private boolean isVSSEnabled = false;

	/**
	 * Refers to the same connector object the wizard holds, so details added or removed here
	 * change the wizard's connector too.
	 */
	MultiIpmConnector multiConnector = null;

    ModifyRClusterPanel modifyRclusPanel = null;
	InformationPanel m_panel = null;

    public NewClusterPage(CteamCreationWizard cteamCreationWiz,
                          String prevPageId, String nextPageId) {
        super(cteamCreationWiz, PAGE_ID, prevPageId, nextPageId);
        this.cteamCreationWiz = cteamCreationWiz;
        // Fetched before the panel is built because the panel's constructor takes this flag.
        this.isVSSEnabled = ClusterPool.getPool().getClusterUpdaterFor(
                                this.cteamCreationWiz.getCluster()).
                                    isVSSSecurityEnabled();
        this.modifyRclusPanel = new ModifyRClusterPanel("New_Cluster",
                                                        null,
                                                        this.isVSSEnabled,
                                                        false);
        this.multiConnector = this.cteamCreationWiz.multiConnector;
        this.m_prevPageName = prevPageId;

	    // Must run last, since layout reads modifyRclusPanel and m_parentHandle's info panel.
	    layoutComponents();
    }

	private void layoutComponents() {

		m_panel = m_parentHandle.getInfoPanel();
		m_panel.setTitleLabel(GuiUtil.getLocalString("newclusterpage.title"));
		m_panel.setTextArea(GuiUtil.getLocalString("newclusterpage.info"));
		JPanel panel = new InsetPanel(4, 10, 10, 40);

        panel.setLayout(new BorderLayout(10, 10));

        // skip the clustername
        this.modifyRclusPanel.clusField.setVisible(false);
        this.modifyRclusPanel.clusNameLabel.setVisible(false);
        // In simulator mode the host field is prefilled with the wizard's host name and the port
        // with 14153; otherwise only the port is set, to 14141.
        if (cteamCreationWiz.getCluster().isVCSSimulatorMode()) {
            modifyRclusPanel.ipField.setText(cteamCreationWiz.getHostName());
            modifyRclusPanel.portField.setText("14153");
        } else {
            modifyRclusPanel.portField.setText("14141");
        }
        panel.add(this.modifyRclusPanel, BorderLayout.CENTER);
        setLayout(new BorderLayout(10, 10));
        add(m_panel, BorderLayout.NORTH);
        add(panel, BorderLayout.CENTER);
    }

    @Override
    public void actOnCancel() {
       super.actOnCancel();
       this.cteamCreationWiz.dispose();
    }

    @Override
    public String actOnPrevious() {
       return "AddDeleteClusterPage";
    }

	@Override
	public void actOnFinish() {
		super.actOnFinish();
        cteamCreationWiz.dispose();
	}

    @Override
    public boolean showing() {
        super.showing();
		cteamCreationWiz.showingPage(PAGE_ID);
		// Finish stays hidden, so this page ends the wizard only when actOnNext returns "FINISH".
		m_parentHandle.getControlBar().getFinishButton().setVisible(false);
        m_parentHandle.getControlBar().getCancelButton().setEnabled(true);
        m_parentHandle.getControlBar().getPreviousButton().setEnabled(true);
        m_parentHandle.getControlBar().getNextButton().setVisible(true);

        this.modifyRclusPanel.ipField.requestFocus();
        return super.showing();
    }

    @Override
    public String actOnNext() {
       // okAction runs before verifyData, and data[0] is used afterwards as the key for connect,
       // error lookup and removal.
       this.modifyRclusPanel.okAction();
	   String clusIPMErrorStr;

	   if (!this.modifyRclusPanel.verifyData() ) {
			DialogBox.showError(cteamCreationWiz,
                                GuiUtil.getErrorString("38"),
				GuiUtil.getLocalString("err.title.host",
					new Object[]{
                        cteamCreationWiz.getCluster().getClusterName()}) );
			// Returning this page's own id keeps the wizard here after the error dialog.
			return PAGE_ID;
	   }
	   // The wait cursor set here is reset to the default on every return path below.
	   cteamCreationWiz.setCursor(Cursor.
                                getPredefinedCursor(Cursor.WAIT_CURSOR));

	   // Cluster credentials from the local cluster's IPM channel are passed only when VSS is on
	   // and the user chose CLUS_CREDS; every other case uses the plain overload.
	   if (isVSSEnabled) {
		   if (modifyRclusPanel.preferredcreds ==
               ModifyRClusterPanel.CLUS_CREDS) {
			   String vssChallengeStr =
				   ClusterPool.getPool()
                   .getClusterUpdaterFor(
                       cteamCreationWiz.getCluster()).getIpmChannel()
                   .getVSSCreds();
			   multiConnector.addConnectionDetails(
								 this.modifyRclusPanel.data,vssChallengeStr);
		   }
		   else {
			   multiConnector.addConnectionDetails(
                            this.modifyRclusPanel.data);
		   }
	   }
	   else {
		   multiConnector.addConnectionDetails(
			   this.modifyRclusPanel.data);
	   }
	   if (!startConnection(this.modifyRclusPanel.data[0])) {
	       // Undoes the addConnectionDetails call above when the connecting dialog was cancelled.
	       multiConnector.removeConnectionDetails(this.modifyRclusPanel.data[0]);
		   cteamCreationWiz.setCursor(Cursor.
                                        getPredefinedCursor(Cursor.
                                                            DEFAULT_CURSOR));
		   return PAGE_ID;
		  }
	       else {
 	           // A non-null string means the connection reported an error even though it was not
 	           // cancelled.
 	           clusIPMErrorStr = multiConnector.getClusterIPMErrorString(this.modifyRclusPanel.data[0]);
	           if (clusIPMErrorStr != null) {
				   DialogBox.showError(cteamCreationWiz,
                                       GuiUtil.getErrorString("39",
					       new Object[]{clusIPMErrorStr} ),
					   GuiUtil.getLocalString("err.title.host",
						   new Object[]{
                               cteamCreationWiz.getCluster().
                                                    getClusterName()}) );
				   multiConnector.removeConnectionDetails(
                                        this.modifyRclusPanel.data[0]);
				   cteamCreationWiz.setCursor(Cursor.
                                            getPredefinedCursor(Cursor.
                                                                DEFAULT_CURSOR));
				   return PAGE_ID;
			   }
	       }

		String connectedClusName = multiConnector.lastConnectedCluster();

	    // The connected cluster is accepted only if it is neither the local cluster nor already
	    // one of its remote clusters. For example, with local cluster "A", connecting to "A" or to
	    // a known remote "B" shows error 77.
	    if (!cteamCreationWiz.getCluster().getClusterName().equals(
                                    connectedClusName) &&
            cteamCreationWiz.getCluster().getRCluster(
                                    connectedClusName) == null) {
		   cteamCreationWiz.setActionClusName(connectedClusName);

		   // if no other cluster exists add to the list
		   if (cteamCreationWiz.getCluster().
               allRemoteClustersList().count() == 0) {
			   // With no remote clusters yet, the add commands run right away and the wizard
			   // finishes; otherwise it moves on to ExistingRClusterPage.
			   cteamCreationWiz.runAddCommands();
			   cteamCreationWiz.setCursor(Cursor.
				   getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			   return "FINISH";
		   }
		   cteamCreationWiz.setCursor(Cursor.
                                    getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		   return ExistingRClusterPage.PAGE_ID;
	   }
	   else { //error
		   DialogBox.showError(cteamCreationWiz,
			GuiUtil.getErrorString("77",
					       new Object[]{connectedClusName} ),
				   	GuiUtil.getLocalString("err.title.host",
			   new Object[]{cteamCreationWiz.getCluster().getClusterName()}) );
               multiConnector.removeConnectionDetails(this.modifyRclusPanel.data[0]);
		       cteamCreationWiz.setCursor(Cursor.
                                    getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		       return PAGE_ID;
	   }
   }

   /**
    * Returns false only when the user cancelled the connecting dialog. The dialog is shown only
    * while the connector is still connecting, so a connection that has already finished skips it.
    */
   private boolean startConnection(String data) {
	   multiConnector.connect(data);
	   ConnectingDialog dialog = new ConnectingDialog(cteamCreationWiz, multiConnector);
	   dialog.disappearWhenConnected();

	   if (multiConnector.isConnecting()) {
		   dialog.setVisible(true);
	   }

	   if (dialog.wasCancelled()) {
		   // Clears the cancelled flag so that the next attempt on this page does not read a stale
		   // cancel.
		   dialog.setCancelled(false);
		   return false;
	   }
	    else
		   return true;
   }

   /**
    *  Update the font size of icon in info panel
    */
    public void updateIconFontSize() {
        // m_panel is assigned in layoutComponents, so this guard covers getInfoPanel having
        // returned null.
        if (m_panel != null) {
            m_panel.updateIconFontSize();
        }
    }
    
   /**
    * to update with current LnF
    */
    public void updateLnF(){
    	if (m_panel != null) {
    		m_panel.updateLnF();
    	}
    }
}
