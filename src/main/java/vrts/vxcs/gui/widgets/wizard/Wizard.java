/*
 * Shows wizard pages one at a time in a CardLayout deck keyed by page id, above a ControlBar whose
 * buttons act on whichever page showPage last made current. showPage must run before any button is
 * pressed, since every listener reads m_current. On Next the page's actOnNext decides the outcome:
 * "FINISH" finishes, the page's own id stays put, and any other id is shown.
 */
package vrts.vxcs.gui.widgets.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Frame;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A modal wizard: pages by id, one showing at a time, above a control bar.
 */
public class Wizard extends JDialog
{
    /**
     * Maps page id to page; addPage uses the same id as the card name, so map and deck stay in
     * step, and a repeated id replaces the map entry.
     */
    protected Hashtable m_pages = new Hashtable();
    private CardLayout m_cards = new CardLayout();
    private JPanel m_deck = new JPanel(m_cards);
    private ControlBar m_bar = new ControlBar();
    private DefaultWizardPage m_current;

    public Wizard(Frame owner, String title)
    {
        // The true argument makes the dialog modal.
        super(owner, title, true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().add(m_deck, BorderLayout.CENTER);
        getContentPane().add(m_bar, BorderLayout.SOUTH);
        // Each listener reads m_current when clicked, not when registered.
        m_bar.getPreviousButton().addActionListener(e -> showPage(m_current.actOnPrevious()));
        m_bar.getNextButton().addActionListener(e -> next());
        m_bar.getFinishButton().addActionListener(e -> m_current.actOnFinish());
        m_bar.getCancelButton().addActionListener(e -> m_current.actOnCancel());
        setSize(600, 420);
        setLocationRelativeTo(owner);
    }

    public void addPage(DefaultWizardPage page)
    {
        m_pages.put(page.m_pageId, page);
        m_deck.add(page, page.m_pageId);
    }

    /** Shows the page; Previous, Next and Finish follow its neighbours until it changes them. */
    public void showPage(String id)
    {
        // The id must have been passed to addPage first, or m_current becomes null here.
        m_current = (DefaultWizardPage) m_pages.get(id);
        // Example: with pages a, b and b's next id null, showing b enables Previous, hides Next
        // and shows Finish in its place.
        m_bar.getPreviousButton().setEnabled(m_current.m_prevPageId != null);
        m_bar.getNextButton().setVisible(m_current.m_nextPageId != null);
        m_bar.getFinishButton().setVisible(m_current.m_nextPageId == null);
        m_cards.show(m_deck, id);
        m_current.showing();
    }

    private void next()
    {
        // The page must not return null, as equals is called on the result.
        String id = m_current.actOnNext();
        if (id.equals("FINISH"))
            m_current.actOnFinish();
        else if (!id.equals(m_current.m_pageId))
            showPage(id);
    }

    public InformationPanel getInfoPanel()
    {
        // Builds a new panel on every call; the wizard keeps none.
        return new InformationPanel();
    }

    public ControlBar getControlBar()
    {
        return m_bar;
    }
}
