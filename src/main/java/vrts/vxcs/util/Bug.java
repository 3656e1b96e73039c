package vrts.vxcs.util;

/**
 * Debug output: test messages print only while testing is enabled,
 * failures are always reported.
 */
public class Bug
{
    public static boolean DEBUGTEST = false;

    public static void enableTest(boolean enable)
    {
        DEBUGTEST = enable;
    }

    public static void test(String msg)
    {
        if (DEBUGTEST)
            System.out.println(msg);
    }

    public static void fail(String msg)
    {
        System.err.println("FAIL: " + msg);
    }
}
