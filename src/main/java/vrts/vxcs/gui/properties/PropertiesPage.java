/*
 * A panel showing one object: a title band with its name and a two-column attribute/value table.
 * setObject sets the name and appends the object's attributes without emptying the table first, so
 * cleanup must run between objects. Subclasses pick the title key and icon through the protected
 * constructor and can add tables that fill loads with a name prefix.
 */
package vrts.vxcs.gui.properties;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import vrts.vxcs.gui.explorer.ExplrPanel;
import vrts.vxcs.gui.util.GuiUtil;
import vrts.vxcs.gui.widgets.TitlePanel;
import vrts.vxcs.prime.ThorObject;
import vrts.vxcs.prime.cluster.Cluster;

/**
 * Shows an object of the cluster: a title band naming it and a table of its attributes.
 */
public class PropertiesPage extends JPanel
{
    protected Cluster m_Clus;
    protected ExplrPanel m_explrPanel;
    protected TitlePanel m_title;
    protected DefaultTableModel m_model = newModel();

    public PropertiesPage(Cluster sClus, ExplrPanel explrPan)
    {
        // Uses the generic title key and icon.
        this(sClus, explrPan, "properties.title", "properties");
    }

    protected PropertiesPage(Cluster sClus, ExplrPanel explrPan, String titleKey, String iconName)
    {
        m_Clus = sClus;
        m_explrPanel = explrPan;
        m_title = new TitlePanel(iconName, GuiUtil.getLocalString(titleKey));
        setLayout(new BorderLayout());
        add(m_title, BorderLayout.NORTH);
        add(new JScrollPane(new JTable(m_model)), BorderLayout.CENTER);
    }

    protected static DefaultTableModel newModel()
    {
        // Two localized column headers and zero rows.
        return new DefaultTableModel(new Object[] {GuiUtil.getLocalString("properties.attribute"),
                                                   GuiUtil.getLocalString("properties.value")}, 0);
    }

    /** Fills the model with the attributes whose names start with prefix. */
    protected static void fill(DefaultTableModel model, ThorObject sTO, String prefix)
    {
        // Rows follow the map's iteration order. The cast requires String keys, and an empty
        // prefix matches every key.
        Iterator it = sTO.getAttributes().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry e = (Map.Entry) it.next();
            if (((String) e.getKey()).startsWith(prefix))
                model.addRow(new Object[] {e.getKey(), e.getValue()});
        }
    }

    public void setObject(ThorObject sTO)
    {
        m_title.setObjName(sTO.getName());
        // Appends to whatever rows are already there.
        fill(m_model, sTO, "");
    }

    public void cleanup()
    {
        m_title.setObjName("");
        m_model.setRowCount(0);
    }

    public void updateIconFontSize()
    {
        // Only the title band is relaid out, then the whole page is repainted.
        m_title.revalidate();
        repaint();
    }

    public void updateLnF()
    {
        revalidate();
        repaint();
    }
}
