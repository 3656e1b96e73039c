// Plain stand-in for the help viewer library, which can't be had here.
package vrts.help.api;

public interface IVxHelp
{
    /** Opens a help archive; throws when it can't be opened. */
    void initializeHelp(String file) throws Exception;
}
