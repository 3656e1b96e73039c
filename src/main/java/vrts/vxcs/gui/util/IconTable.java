/*
 * Keeps one shared cache of images keyed by name. Plain names load a GIF on demand, using a size
 * suffix taken from preferences. Name-plus-flags keys hold derived images. For a name and flags,
 * getIcon picks a source variant by the flags' property number, and createIcon turns it into a
 * state image. For two of those property numbers it also overlays a mark, then caches the result
 * under the flagged key. Instances come only from getIconTable; setIconSize empties the cache so
 * later lookups reload at the new size.
 */
package vrts.vxcs.gui.util;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.ImageIcon;

import vrts.vxcs.gui.prefs.Prefs;
import vrts.vxcs.util.Bug;

 /**
  * 
  * This class is responsible for loading up and keeping 
  * track of all the icons needed in this application
  *
  */

public class IconTable
{
    /**
     * Created on the first call to getIconTable and returned by every later call.
     */
    private static IconTable iconTable = null;
    /**
     * Maps a String key to an Image. The key is a plain name for loaded files or name plus
     * flags.hashString() for derived images; imageExists also adds name_size keys.
     */
    private Hashtable imagesHashTable = new Hashtable();
    /**
     * File size suffix: with "16", getIcon("systemO") loads "systemO_16.gif".
     */
    private String m_16or24or32 = "16";
    
    public IconTable() 
        throws Exception
    {        
        // The public constructor always throws, so the only instance is the one getIconTable
        // builds.
        throw new Exception("don't instantiate IconTable directly, call getIconTable()");
    }
       /**
         * @exclude print/hide
         * Retrieve the singleton
         */
    public static IconTable getIconTable()
    {
        if (iconTable == null)  {
            iconTable = new IconTable(true);
        }
        return iconTable;
    }
    private IconTable(boolean newTable)  
    {
        // Reads the size preference once; later changes must come through setIconSize.
        m_16or24or32 = Prefs.getPrefs().getPrefIconSize();
    }
    public boolean addImage(String imgName, IconFlags flags, Image img)
    {
        // Builds the same composite key that getIcon(String, IconFlags) looks up, so images stored
        // here are found there.
        return addImage(imgName + flags.hashString(), img);
    }
    public boolean addImage(String key, Image img)
    {
        // A null key or image is refused with false and nothing is stored.
        if (key == null || img == null) {
            if (Bug.DEBUGTEST) Bug.test("IconTable(addImage):: either key(" + key + ") or img(" + img + ") is null.");
            return false;
        }
        
        imagesHashTable.put(key, img);
        
        return true;
    }
    public Image getIcon(String imgName, IconFlags flags)
    {
        // is it a cached + flagged image?
        Image img = (Image) imagesHashTable.get(imgName + flags.hashString());
        if (img != null) {
            return img;
        }

        Image sourceImg = null;

        int properties = flags.getProperties();
        
        // The property chooses the source file: 1 loads name+"-f", 2 loads "-p", 3 and 4 load
        // "-a", and 0 or any other value loads the plain name. For example, "group" with property
        // 3 loads "group-a".
        switch (properties) {
        case 1:
            sourceImg = getIcon(imgName + "-f");
            break;
        case 2:
            sourceImg = getIcon(imgName + "-p");
            break;
        case 3:
        case 4:
            sourceImg = getIcon(imgName + "-a");
            break;
        case 0:
        default:
            sourceImg = getIcon(imgName);
            break;
        }

        // createIcon stores the result, so the next call with the same name and flags returns at
        // the cache check above.
        img = createIcon(imgName, flags, sourceImg);
        
        return img;
    }
    protected Image createIcon(String imgName, IconFlags flags, Image sourceImg) 
    {        
        int status = flags.getFlags();
        int properties = flags.getProperties();
        
        Image newImg = sourceImg;
        
        // Property 2 keeps the source image as it is; every other property passes it through the
        // state transform with the flags' status.
        if (properties != 2) {
            newImg =  IconChangeListener.getImageForState(newImg, status);
        }
        
        if (properties == 3) {
            Image mark = getIcon("mark-ad");
            newImg = ImageTools.composite(newImg, mark);
        } else if (properties == 4) {
            Image mark = getIcon("mark-ai");
            newImg = ImageTools.composite(newImg, mark);
        } 
        
        // save it for later reuse
        addImage(imgName, flags, newImg);
        
        return newImg;
    }
    
    /**
     * Always starts from the plain-name image whatever the property is. It shares its cache key
     * with getIcon(String, IconFlags), so an image cached by either method is returned by both.
     */
    public Image getIconIgnoringProperties(String imgName, IconFlags flags) 
    {
        Image img = (Image) imagesHashTable.get(imgName + flags.hashString());
        if (img != null) {
            return img;
        }
        
        Image sourceImg = getIcon(imgName);
        
        img = createIcon(imgName, flags, sourceImg);
        
        return img;
    }
    /**
     * Gives the file name variant that getIcon(String, IconFlags) would load; for example,
     * ("node", 2) gives "node-p".
     */
    public String getIconName(String imgName, int properties) 
    {
        String newImgName = imgName;
        switch (properties) {
        case 1:
            newImgName += "-f";
            break;
        case 2:
            newImgName += "-p";
            break;
        case 3:
        case 4:
            newImgName += "-a";
            break;
        case 0:     
        default:
            newImgName = imgName;
            break;
        }        
        return newImgName;
    }
    public Image getIcon(String imgName)
    {
        // A null name yields null; TitlePanel relies on this to draw its banded background when no
        // background image is set.
        if(imgName==null) {
            return null;
        }

        // load on demand, store for later
        Image img = (Image) imagesHashTable.get(imgName);
        if (img != null) {
            return img;
        }
        img = ImageTools.loadImage(imgName + "_" + m_16or24or32 +".gif");
        // A missing file is replaced by ImageTools.emptyImage and cached. The message then prints
        // once per name until the cache is cleared.
        if(img==null) {
            System.err.println("Image "+ imgName+" not found.");
            img = ImageTools.emptyImage;
        }
        addImage(imgName, img);   
        return img;        
    }
    public void setIconSize(String iconSize) 
    {
        // Clears only on a real change, dropping base and derived images of the old size alike.
        if (!m_16or24or32.equals(iconSize)) {
            m_16or24or32 = iconSize;
            iconTable.imagesHashTable.clear();
        }
    }
    public ImageIcon getImageIcon(String imgName)
    {
        return new ImageIcon(getIcon(imgName));
    }
    public ImageIcon getImageIcon(String imgName, String description)
    {
        return new ImageIcon(getIcon(imgName), description);
    }    
    public ImageIcon getImageIcon(String imgName, IconFlags flags)
    {
        return new ImageIcon(getIcon(imgName, flags));
    }    
    public ImageIcon getImageIcon(String imgName, String description, IconFlags flags)
    {
        return new ImageIcon(getIcon(imgName, flags), description);
    }    
    /**
     * Checks the cache only; it never loads a file.
     */
    public boolean containsIcon(String imgName)
    {
        return imagesHashTable.containsKey(imgName);
    }
    public void flush()
    {
        // Releases each cached image's resources; the entries stay in the table.
        Enumeration e = imagesHashTable.elements();
        
        Image img;
        while (e.hasMoreElements()) {
            img = (Image) e.nextElement();
            img.flush();
        }
    }    
    /**
     * @exclude print/hide
     * Check if Image exists in Hashtable. If not, check if gif file is not null
     */
    public boolean imageExists(String imageName)
    {
        // Uses the size currently in preferences rather than the field, and the cache key carries
        // the suffix, for example "disk_16".
        String imSize = Prefs.getPrefs().getPrefIconSize();
        imageName = imageName + "_" + imSize;

        if(imageName == null)
            return false;

        boolean result = false;
        // first check if the Image is already in the hashtable and not def image
        Image img = (Image) imagesHashTable.get(imageName);      
        // A cached emptyImage counts as absent, so the file load is tried again.
        if ((img != null) && (!img.equals(ImageTools.emptyImage))) {
            result = true;
        } else {
            String fileName = imageName;
            if (!imageName.endsWith(".gif")) {
                fileName += ".gif";
            }
            img = ImageTools.loadImage(fileName);
            if (img != null) {
                // add to hashtable for later lookups
                addImage(imageName, img);                
                result = true;
            }
        }
        return result;
    }
    // debugging
    public void printStrings()
    {
        Object[] ar = imagesHashTable.keySet().toArray();
        System.out.println();
        for (int ii=0; ii<ar.length; ii++) {
            System.out.print(", " + ar[ii]);
            // Starts a new line after the keys at index 0, 8, 16 and so on.
            if ((ii % 8) ==0) {
                System.out.println();
            }
        }
        System.out.println();
    }
}
