/*
 * Runs XmlToProp on the example inputs under EX and checks the properties it writes, a "#<name>
 * attributes" header per agent or section followed by prefixed keys; bad input must exit with
 * status 1 and a message naming what is wrong.
 */
package vrts.vxcs.util.attrpool;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class XmlToPropTest {
    static final String EX = "examples/attrpool/";

    /** Runs XmlToProp with a temp properties file last and returns the file. */
    static String props(String... args) throws Exception {
        File f = File.createTempFile("attrs", ".properties");
        f.deleteOnExit();
        // So props("-clus", EX + "cluster.xml") calls main with {"-clus", EX + "cluster.xml",
        // <temp path>}.
        String[] a = Arrays.copyOf(args, args.length + 1);
        a[args.length] = f.getPath();
        XmlToProp.main(a);
        return Files.readString(f.toPath());
    }

    /** Runs XmlToProp in a child JVM, expects exit 1 and returns its output. */
    static String exit1(String... args) throws Exception {
        // A child JVM on the same class path lets the exit status be read without ending the test
        // JVM.
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
            "-cp", System.getProperty("java.class.path"), XmlToProp.class.getName()));
        cmd.addAll(List.of(args));
        // Merging the error stream means messages on either stream are returned; reading all
        // output before waitFor keeps the child from blocking on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(1, p.waitFor());
        return out;
    }

    @Test
    public void agentsOfTheCatalogGoOutWithThePlatformPrefix() throws Exception {
        String p = props("-agent", "Linux", EX + "catalog");
        assertTrue(p.contains("\n#Mount attributes\n"
            + "Linux.Mount.agent_description=Mounts a file system\\non a mount point\n"));
        assertTrue(p.contains("Linux.Mount.FsckOpt.PossibleValues=-y,-n\n"));
        assertTrue(p.contains("\n#IP attributes\n"));
        assertTrue(p.contains("Linux.IP.NetMask.keyname=System\nLinux.IP.NetMask.valuename=Mask\n"));
    }

    @Test
    public void clusterSectionsGoOutInXmlToPropsOrder() throws Exception {
        String p = props("-clus", EX + "cluster.xml");
        assertTrue(p.contains("Group.Priority.Description=Group priority\n"));
        assertTrue(p.contains("Resource.Enabled.PossibleValues=0,1\n"));
        int last = -1;
        for (String t : new String[] {"Cluster", "Group", "System", "Type", "Heartbeat", "Resource"}) {
            int i = p.indexOf("#" + t + " attributes");
            // indexOf gives -1 for a missing header, which is never above the starting -1, so an
            // absent section fails as well as a misplaced one.
            assertTrue(t, i > last);
            last = i;
        }
    }

    @Test
    public void errorsAreNamedAndExit1() throws Exception {
        // Only one argument follows -clus and no output file is given, so main prints its usage.
        assertTrue(exit1("-clus", "x").startsWith("Usage:"));
        File cat = File.createTempFile("catalog", "");
        cat.deleteOnExit();
        Files.writeString(cat.toPath(), "Mount\n");
        assertTrue(exit1("-agent", "Linux", cat.getPath(), "x").contains("Incorrect format of xml file:Mount"));
        assertTrue(exit1("-clus", EX + "Mount.xml", "x").contains("No section Cluster"));
        try {
            new AttributePoolParser(EX + "IP.xml").getKeyNameForAttribute("Nope", "agent");
            fail();
        } catch (AttributePoolException ex) {
            assertEquals("No attribute Nope of agent", ex.getMessage());
        }
    }
}
