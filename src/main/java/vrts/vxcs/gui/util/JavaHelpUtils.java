/*
 * Shows context help for an id. showHelpFrame loads the "help" resource bundle for
 * GuiUtil.m_curr_locale on first use and maps the id to a help map id through it. It then
 * initializes the VxHelpViewer singleton with a language-specific .vxa file, or the generic one,
 * and displays the topic. Each failed step prints a message and returns without showing help.
 */
package vrts.vxcs.gui.util;

import java.io.File;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import vrts.help.api.IVxHelp;
import vrts.help.viewer.VxHelpViewer;
import vrts.vxcs.util.PrimeUtil;

/** 
 * Java Help utils
 * 
 */
public class JavaHelpUtils 
{
    /**
     * Stays null until createHelpResourceBundle succeeds; getMapId answers null while it is null.
     */
    public static ResourceBundle m_helpres;

    private static boolean createHelpResourceBundle() {

        try {
            m_helpres = PropertyResourceBundle.getBundle("help",
                                GuiUtil.m_curr_locale);

        }   catch (MissingResourceException  me) {
           System.err.println("help not available");
           return false;
        }
        return true;
    }  


    /**
     * Does not load the bundle itself; it returns null until showHelpFrame has loaded it.
     */
    public static String getMapId(String id)   
    {

        if (null == m_helpres) {
            System.out.println("Help ResourseBundle is not created");
            return null;
        }

        String mapId = null;
        try {
             // An id with no entry in the bundle is caught and gives null.
             mapId = m_helpres.getString(id);
        } catch (MissingResourceException  me) {
             System.out.println("missing help id " + id);
             return null;
        }

        return mapId;
    }

    public static void showHelpFrame(String id) {

        if (null == m_helpres) {
            // A failed load leaves the bundle null, so loading is tried again on the next call.
            if (!createHelpResourceBundle())
                return;
        }

        String mapId = getMapId(id);

        if (null == mapId) {
            return;
        }
        
        // Runs on every display, so the viewer is initialized again each time help is shown.
        if (!createHelpObjects()) 
            return;

        VxHelpViewer.getInstance().setIcon(IconTable.getIconTable().getImageIcon("frameNT"));

        VxHelpViewer.getInstance().displayHelpTopic(mapId);
        VxHelpViewer.getInstance().setLocation(200 ,130);
    }

    /** Initializes the help viewer with the help file for the
     * default language, falling back to the generic help file
     */

   private static boolean createHelpObjects() {

    try { 
        IVxHelp helpInstance = VxHelpViewer.getInstance();

        String locale = Locale.getDefault().getLanguage();
        // The language code picks the file: "en" gives VCS_Help_en.vxa under the GUI base
        // directory's lib/help.
        String filename = "VCS_Help_" + locale +".vxa";
        String fullName = PrimeUtil.getGUIBaseDir()
                + File.separator
                + "lib"
                + File.separator
                + "help"
                + File.separator
                + filename;

        File f = new File(fullName);
        if (!f.exists()) {
                // The generic file is used without checking that it exists; initializeHelp gets
                // the path either way.
                fullName = PrimeUtil.getGUIBaseDir()
                    + File.separator
                    + "lib"
                    + File.separator
                    + "help"
                    + File.separator
                    + "VCS_Help.vxa";
        }  
        helpInstance.initializeHelp(fullName);

    } catch(Exception e) {
        System.out.println("Can not create help objects");
        return false;
    }
    return true;
   

    }
    
    /** Update Java Help look & feel 
     */ 
    public static void updateLnf(){

        // Lets the viewer pick up a changed look and feel.
        VxHelpViewer.getInstance().updateUI();
    }
}
