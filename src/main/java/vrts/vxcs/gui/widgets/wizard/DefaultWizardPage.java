package vrts.vxcs.gui.widgets.wizard;

import javax.swing.JPanel;

/**
 * A page of a wizard, knowing its own id and its neighbours'.
 */
public class DefaultWizardPage extends JPanel
{
    protected Wizard m_parentHandle;
    protected String m_pageId;
    protected String m_prevPageId;
    protected String m_nextPageId;

    public DefaultWizardPage(Wizard wizard, String pageId, String prevPageId, String nextPageId)
    {
        m_parentHandle = wizard;
        m_pageId = pageId;
        m_prevPageId = prevPageId;
        m_nextPageId = nextPageId;
    }

    public boolean showing()
    {
        return true;
    }

    /** The id of the page to show next: this page's own to stay, "FINISH" to finish. */
    public String actOnNext()
    {
        return m_nextPageId;
    }

    public String actOnPrevious()
    {
        return m_prevPageId;
    }

    public void actOnFinish()
    {
        m_parentHandle.dispose();
    }

    public void actOnCancel()
    {
        m_parentHandle.dispose();
    }

    public void updateIconFontSize()
    {
    }

    public void updateLnF()
    {
    }
}
