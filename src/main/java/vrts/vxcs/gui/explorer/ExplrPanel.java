/*
 * Shows the cluster in a tree on the left and a PropertiesView on the right. Choosing an object in
 * the tree asks the view to show it by name and kind. reload rebuilds the whole tree from the
 * cluster's object lists; it runs here at construction and, from the console, after the
 * remote-cluster wizard.
 */
package vrts.vxcs.gui.explorer;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import vrts.vxcs.gui.properties.PropertiesView;
import vrts.vxcs.gui.util.GuiUtil;
import vrts.vxcs.prime.ThorObject;
import vrts.vxcs.prime.ThorObjectList;
import vrts.vxcs.prime.cluster.Cluster;

/**
 * The cluster's objects in a tree, beside the properties view of the one selected.
 */
public class ExplrPanel extends JPanel implements TreeSelectionListener
{
    private Cluster m_Clus;
    private JTree m_tree = new JTree();
    private PropertiesView m_propView;

    public ExplrPanel(Cluster sClus)
    {
        m_Clus = sClus;
        // The view keeps this panel as well as the cluster.
        m_propView = new PropertiesView(sClus, this);
        m_tree.addTreeSelectionListener(this);
        setLayout(new BorderLayout());
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(m_tree), m_propView), BorderLayout.CENTER);
        reload();
    }

    public PropertiesView getPropertiesView()
    {
        return m_propView;
    }

    /** Builds the tree again from the cluster: the cluster, then a folder per kind of object. */
    public void reload()
    {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(m_Clus);
        // Starts at 1, so KINDS[0] gets no folder; with five kinds, folders 1 to 4 are built. Each
        // label comes from the key "explorer.kind." plus the number.
        for (int kind = 1; kind < ThorObject.KINDS.length; kind++) {
            DefaultMutableTreeNode folder = new DefaultMutableTreeNode(GuiUtil.getLocalString("explorer.kind." + kind));
            ThorObjectList objs = m_Clus.getObjects(kind);
            for (int i = 0; i < objs.size(); i++)
                folder.add(new DefaultMutableTreeNode(objs.elementAt(i)));
            root.add(folder);
        }
        // The new model replaces the old one, and JTree clears the selection when its model is
        // set.
        m_tree.setModel(new DefaultTreeModel(root));
        // getRowCount grows as rows open. Expanding the root at row 0 reveals the folders, which
        // the same loop then expands.
        for (int row = 0; row < m_tree.getRowCount(); row++)
            m_tree.expandRow(row);
    }

    public void valueChanged(TreeSelectionEvent e)
    {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) m_tree.getLastSelectedPathComponent();
        // Folder nodes hold label strings and are skipped. Null means nothing is selected.
        if (node != null && node.getUserObject() instanceof ThorObject) {
            ThorObject obj = (ThorObject) node.getUserObject();
            m_propView.setObject(obj.getName(), obj.thorTypeIndex());
        }
    }
}
