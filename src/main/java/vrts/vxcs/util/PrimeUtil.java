package vrts.vxcs.util;

public class PrimeUtil
{
    /** The folder the console's files lie in: the "vcs.gui.basedir" property, else the working directory. */
    public static String getGUIBaseDir()
    {
        return System.getProperty("vcs.gui.basedir", System.getProperty("user.dir"));
    }
}
