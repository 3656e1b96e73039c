/*
 * Static helpers for the GUI: a Dialog font, the frame icon from IconTable, a test for a display
 * of 8 or fewer bits per pixel, and tab expansion. It also looks up strings in the GuiStrings and
 * GuiErrors bundles for m_curr_locale and formats them with MessageFormat.
 */
package vrts.vxcs.gui.util;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Helpers shared by the GUI: fonts, the frame icon and the strings of the
 * GUI's resource bundles (GuiStrings and GuiErrors).
 */
public class GuiUtil
{
    /**
     * Read at every lookup, so changing it affects all later strings.
     */
    public static Locale m_curr_locale = Locale.getDefault();

    public static boolean in8BitMode()
    {
        try {
            // Any exception from the toolkit gives false.
            return Toolkit.getDefaultToolkit().getColorModel().getPixelSize() <= 8;
        } catch (Exception e) {
            return false;
        }
    }

    public static Font getFontObject(int style, int size)
    {
        return new Font("Dialog", style, size);
    }

    public static void setVCSFrameIcon(Frame frame)
    {
        frame.setIconImage(IconTable.getIconTable().getIcon("frameNT"));
    }

    /**
     * Expands each tab to spaces up to the next multiple of eight columns.
     */
    public static String parseForTabs(String str)
    {
        StringBuffer sb = new StringBuffer();
        int col = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '\t') {
                // A do-while, so a tab always adds at least one space. In "ab\tc", the tab adds
                // six spaces and "c" lands at column 8; a tab already at column 8 adds eight
                // spaces.
                do {
                    sb.append(' ');
                    col++;
                } while (col % 8 != 0);
            } else {
                sb.append(c);
                // A newline starts the column count again.
                col = (c == '\n') ? 0 : col + 1;
            }
        }
        return sb.toString();
    }

    public static String getLocalString(String key)
    {
        // ResourceBundle throws MissingResourceException when the bundle or the key is missing.
        return ResourceBundle.getBundle("GuiStrings", m_curr_locale).getString(key);
    }

    public static String getLocalString(String key, Object[] args)
    {
        // {0} takes args[0] and so on; in MessageFormat, single quotes in the pattern quote text.
        return MessageFormat.format(getLocalString(key), args);
    }

    public static String getErrorString(String code)
    {
        return ResourceBundle.getBundle("GuiErrors", m_curr_locale).getString(code);
    }

    public static String getErrorString(String code, Object[] args)
    {
        return MessageFormat.format(getErrorString(code), args);
    }
}
