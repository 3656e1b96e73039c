/*
 * Shows the properties of one selected cluster object at a time, choosing a page by the object's
 * type index. Pages are built lazily, one per kind, and reused on later selections.
 * setObject(ThorObject) swaps the displayed page only when the type index changes; otherwise it
 * reloads the current page. setObject(String, int) looks the object up by name in the cluster
 * first. Registration with Prefs at construction lets icon, font and look-and-feel updates reach
 * every page built so far. As a window listener, the view tears itself down when its host window
 * closes.
 */
package vrts.vxcs.gui.properties;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import vrts.vxcs.gui.explorer.ExplrPanel;
import vrts.vxcs.gui.prefs.IUpdatePrefs;
import vrts.vxcs.gui.prefs.Prefs;
import vrts.vxcs.prime.ThorObject;
import vrts.vxcs.prime.cluster.Cluster;

public class PropertiesView extends JPanel implements WindowListener, IUpdatePrefs 
{
	private PropertiesPage m_PropPage 		= null;
	private ResPropertiesPage m_ResProPage 	= null;
	private GrpPropertiesPage m_GrpPropPage = null;
	private ClusSnmpPropertiesPage m_ClusPropPage = null;	

	private PropertiesPage m_CurrentPanel = null;

	/**
	 * The value -1 matches no type index, so the first setObject call always takes the
	 * page-replacing branch.
	 */
	private int m_ObjIndex = -1; //this means that nothing is been displayed yet
	private Cluster m_Clus = null;
	
	private ExplrPanel explrPanel = null;
		
	public PropertiesView(Cluster sClus, ExplrPanel explrPan)
	{
		m_Clus = sClus;
		Prefs.getPrefs().register(this);
		explrPanel = explrPan ;
		this.setLayout(new BorderLayout());
		
	}
	
	public void setObject(ThorObject sTO)
	{
		// When the type matches the page already shown, that page stays in place and is cleaned
		// and refilled, with no removeAll or re-layout.
		if(sTO.thorTypeIndex() == m_ObjIndex)
		{
			m_CurrentPanel.cleanup();
			m_CurrentPanel.setObject(sTO);
		}
		else
		{
			if (m_CurrentPanel != null)
				m_CurrentPanel.cleanup();
				
			this.removeAll();
			m_ObjIndex = sTO.thorTypeIndex();
		
			// 0 = cluster, 1 = group, 2 = resource, 3 = resource type, 4 = system
			switch (m_ObjIndex)
			{
			case 0:
				// Without SNMP support, the cluster shares the generic PropertiesPage with
				// resource types and systems (cases 3 and 4). Moving between those kinds still
				// goes through the replacing branch, because their indices differ.
				if (m_Clus.isSNMPSupported())
				{
					if (null == m_ClusPropPage)
						m_ClusPropPage = new ClusSnmpPropertiesPage(m_Clus, explrPanel);
					m_CurrentPanel = m_ClusPropPage;
				}
				else
				{
					if (null== m_PropPage) 
						m_PropPage = new PropertiesPage(m_Clus, explrPanel);
					m_CurrentPanel = m_PropPage;
				}
				break;
				
			case 1:
				if (null == m_GrpPropPage)
					m_GrpPropPage = new GrpPropertiesPage(m_Clus, explrPanel);
				m_CurrentPanel = m_GrpPropPage;
				break;
				
			case 2:
				if (null == m_ResProPage)
					m_ResProPage = new ResPropertiesPage(m_Clus, explrPanel);
				m_CurrentPanel = m_ResProPage;
				break;
				
			case 3:
			case 4:
				if (null== m_PropPage) 
					m_PropPage = new PropertiesPage(m_Clus, explrPanel);
				m_CurrentPanel = m_PropPage;
				break;
				
			default :
				System.out.println("Invalid thor index");
				return ;
			}
		
			// The page is filled before it is added, then validated itself and again as part of
			// this panel.
			m_CurrentPanel.setObject(sTO);
		
			m_CurrentPanel.validate();
			this.add(m_CurrentPanel, BorderLayout.CENTER);
			this.validate();
		}
	}
								
	public void setObject(String sName, int sThorIndex)
	{
		// For example, setObject("g1", 1) calls m_Clus.getGroup("g1") and then dispatches on the
		// group's own type index; for index 0 the name is ignored.
		switch (sThorIndex)
		{
			case 0:
				setObject(m_Clus);
				break;
			case 1:
				setObject(m_Clus.getGroup(sName));
				break;
			case 2:
				setObject(m_Clus.getResource(sName));
				break;
			case 3:
				setObject(m_Clus.getType(sName));
				break;
			case 4:
				setObject(m_Clus.getSystem(sName));
				break;
			default :
				System.out.println("Invalid thor index");
				return;
		}		
	}
	
	public void windowOpened(WindowEvent e){}
	public void windowActivated(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e){}
	public void windowDeiconified(WindowEvent e){}
	public void windowIconified(WindowEvent e){}
	
	/**
	 * After cleanup, the window is detached from this listener, emptied and unregistered from
	 * Prefs.
	 */
	public void windowClosed(WindowEvent we)
	{
		cleanup();
		Window w = we.getWindow();
		if (w != null)
		{
			w.removeWindowListener(this);
			w.removeAll();
			Prefs.getPrefs().unregister(w);
		}
	}
	public void windowClosing(WindowEvent e)
	{
		// Disposing the window fires windowClosed, which does the teardown.
		e.getWindow().dispose();		// always close the window.
	}
	
	/**
	 * Unregistering stops preference updates reaching this view. Dropping the page references
	 * means that the next setObject with a different type builds fresh pages.
	 */
	public void cleanup()
	{
		this.removeAll();
		if (m_CurrentPanel != null)
			m_CurrentPanel.cleanup();
		
		Prefs.getPrefs().unregister(this);
		m_PropPage = null;
		m_ResProPage = null;
		m_GrpPropPage = null;
		m_ClusPropPage = null;
	}
	
	/**
	 * Each page built so far is refreshed, not just the visible one. A page not currently shown is
	 * outside this panel's component tree, so updateComponentTreeUI is called on each page
	 * directly.
	 */
	public void updateIconFontSize() 
	{
		if (m_PropPage != null) 
		{
			m_PropPage.updateIconFontSize();
			SwingUtilities.updateComponentTreeUI(m_PropPage);
		}

		if (m_ResProPage != null) 
		{
			m_ResProPage.updateIconFontSize();
			SwingUtilities.updateComponentTreeUI(m_ResProPage);
		}
		if (m_GrpPropPage != null) 
		{
			m_GrpPropPage.updateIconFontSize();
			SwingUtilities.updateComponentTreeUI(m_GrpPropPage);
		}
		if (m_ClusPropPage != null)
		{
			m_ClusPropPage.updateIconFontSize();
			SwingUtilities.updateComponentTreeUI(m_ClusPropPage);
		}
	}
	
	/**
	 * Look-and-feel changes follow the same per-page pattern as icon and font updates.
	 */
	public void updateLnF() 
	{
		if (m_PropPage != null) 
		{
			m_PropPage.updateLnF();
			SwingUtilities.updateComponentTreeUI(m_PropPage);
		}

		if (m_ResProPage != null) 
		{
			m_ResProPage.updateLnF();
			SwingUtilities.updateComponentTreeUI(m_ResProPage);
		}
		if (m_GrpPropPage != null) 
		{
			m_GrpPropPage.updateLnF();
			SwingUtilities.updateComponentTreeUI(m_GrpPropPage);
		}
		if (m_ClusPropPage != null)
		{
			m_ClusPropPage.updateLnF();
			SwingUtilities.updateComponentTreeUI(m_ClusPropPage);
		}
	}
}
