package vrts.vxcs.gui.util;

import java.awt.Component;

import javax.swing.JOptionPane;

import vrts.vxcs.gui.widgets.TimeOutDialog;

/**
 * The GUI's error boxes.
 */
public class DialogBox
{
    /** A modal error box. */
    public static void showError(Component parent, String message, String title)
    {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }

    /** An error box that closes itself after TimeOutDialog.TIME_OUT seconds. */
    public static void showTimeOutError(String message, String title)
    {
        new TimeOutDialog().showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
    }
}
