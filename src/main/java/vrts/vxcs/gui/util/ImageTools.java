/*
 * Loads images from /images/ on the classpath and draws one image over another.
 */
package vrts.vxcs.gui.util;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads the GUI's images from the images folder on the classpath.
 */
public class ImageTools
{
    /**
     * A 1×1 transparent image.
     */
    public static final Image emptyImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

    public static Image loadImage(String fileName)
    {
        URL url = ImageTools.class.getResource("/images/" + fileName);
        // A missing file gives null instead of an exception.
        if (url == null)
            return null;
        return new ImageIcon(url).getImage();
    }

    /** A new image: mark drawn over base. */
    public static Image composite(Image base, Image mark)
    {
        Image b = new ImageIcon(base).getImage();
        // Width or height unknown (-1) or zero is raised to 1 so the BufferedImage can be made.
        BufferedImage img = new BufferedImage(Math.max(1, b.getWidth(null)),
                Math.max(1, b.getHeight(null)), BufferedImage.TYPE_INT_ARGB);
        Graphics g = img.getGraphics();
        g.drawImage(b, 0, 0, null);
        // The mark sits at the top-left corner, clipped to the base's size.
        g.drawImage(new ImageIcon(mark).getImage(), 0, 0, null);
        g.dispose();
        return img;
    }
}
