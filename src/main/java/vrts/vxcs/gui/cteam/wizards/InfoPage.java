/*
 * A base wizard page that takes the wizard's information panel, sets its title and text, and
 * places it along the top; subclasses put their content in the center. Icon-size and look-and-feel
 * changes are passed on to that panel.
 */
package vrts.vxcs.gui.cteam.wizards;

import java.awt.BorderLayout;

import vrts.vxcs.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxcs.gui.widgets.wizard.InformationPanel;
import vrts.vxcs.gui.widgets.wizard.Wizard;

/**
 * A wizard page headed by an information panel.
 */
class InfoPage extends DefaultWizardPage
{
    InformationPanel m_panel;

    InfoPage(Wizard wizard, String pageId, String prevPageId, String nextPageId, String title, String text)
    {
        // A null previous or next id marks the first or last page, as the wizard and
        // ExistingRClusterPage pass.
        super(wizard, pageId, prevPageId, nextPageId);
        m_panel = wizard.getInfoPanel();
        m_panel.setTitleLabel(title);
        m_panel.setTextArea(text);
        setLayout(new BorderLayout(10, 10));
        add(m_panel, BorderLayout.NORTH);
    }

    public void updateIconFontSize()
    {
        m_panel.updateIconFontSize();
    }

    public void updateLnF()
    {
        m_panel.updateLnF();
    }
}
