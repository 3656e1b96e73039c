package vrts.vxcs.prime;

import java.util.Vector;

/**
 * A list of cluster objects.
 */
public class ThorObjectList extends Vector
{
    public int count()
    {
        return size();
    }
}
