/*
 * A service group properties page with the group title and icon; the rest comes from
 * PropertiesPage.
 */
package vrts.vxcs.gui.properties;

import vrts.vxcs.gui.explorer.ExplrPanel;
import vrts.vxcs.prime.cluster.Cluster;

/**
 * The properties of a service group.
 */
public class GrpPropertiesPage extends PropertiesPage
{
    public GrpPropertiesPage(Cluster sClus, ExplrPanel explrPan)
    {
        super(sClus, explrPan, "grpproperties.title", "group");
    }
}
