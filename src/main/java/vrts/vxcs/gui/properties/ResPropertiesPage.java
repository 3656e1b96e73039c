/*
 * A resource properties page with the resource title and icon; the rest comes from PropertiesPage.
 */
package vrts.vxcs.gui.properties;

import vrts.vxcs.gui.explorer.ExplrPanel;
import vrts.vxcs.prime.cluster.Cluster;

/**
 * The properties of a resource.
 */
public class ResPropertiesPage extends PropertiesPage
{
    public ResPropertiesPage(Cluster sClus, ExplrPanel explrPan)
    {
        super(sClus, explrPan, "resproperties.title", "resource");
    }
}
