package vrts.vxcs.gui.prefs;

/**
 * Implemented by views that redraw themselves when a preference changes.
 */
public interface IUpdatePrefs
{
    public void updateIconFontSize();

    public void updateLnF();
}
