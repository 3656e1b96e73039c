/*
 * A cluster properties page that adds a second table below the full attribute table. That table
 * holds only the attributes whose names start with "SNMP". setObject fills both tables, and
 * cleanup empties both.
 */
package vrts.vxcs.gui.properties;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import vrts.vxcs.gui.explorer.ExplrPanel;
import vrts.vxcs.gui.util.GuiUtil;
import vrts.vxcs.prime.ThorObject;
import vrts.vxcs.prime.cluster.Cluster;

/**
 * The properties of a cluster with SNMP settings, which it also shows apart.
 */
public class ClusSnmpPropertiesPage extends PropertiesPage
{
    /**
     * Field initialisers run after the super constructor and before the body below, so the model
     * exists when its table is built.
     */
    protected DefaultTableModel m_snmpModel = newModel();

    public ClusSnmpPropertiesPage(Cluster sClus, ExplrPanel explrPan)
    {
        super(sClus, explrPan, "clusproperties.title", "cluster");
        JScrollPane snmp = new JScrollPane(new JTable(m_snmpModel));
        snmp.setBorder(BorderFactory.createTitledBorder(GuiUtil.getLocalString("properties.snmp")));
        add(snmp, BorderLayout.SOUTH);
    }

    public void setObject(ThorObject sTO)
    {
        super.setObject(sTO);
        // SNMP attributes appear in both tables, because the inherited fill uses an empty prefix,
        // which matches every name.
        fill(m_snmpModel, sTO, "SNMP");
    }

    public void cleanup()
    {
        super.cleanup();
        // fill only appends, so rows must be cleared here before the next object.
        m_snmpModel.setRowCount(0);
    }
}
