package vrts.vxcs.gui.util;

import java.awt.Image;

import javax.swing.GrayFilter;

/**
 * Derives the image shown for an object from its state.
 */
public class IconChangeListener
{
    /** State 0 keeps the image; any other state grays it. */
    public static Image getImageForState(Image img, int state)
    {
        if (state == 0)
            return img;
        return GrayFilter.createDisabledImage(img);
    }
}
