/*
 * Checks IconTable's image cache: a name loads once and then returns the same Image, a new size
 * empties the cache, an unknown name gives ImageTools.emptyImage, and IconFlags pick derived
 * images stored under suffixed names.
 */
package vrts.vxcs.gui.util;

import static org.junit.Assert.*;

import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class IconTableTest {

    @Test
    public void iconsAreLoadedOnceAndReloadedAtANewSize() {
        IconTable t = IconTable.getIconTable();
        Image img = t.getIcon("systemO");
        assertEquals(16, img.getWidth(null));
        assertSame(img, t.getIcon("systemO"));
        t.setIconSize("24");
        assertFalse(t.containsIcon("systemO"));
        assertEquals(24, t.getIcon("systemO").getWidth(null));
        // Sets the size back to the 16 pixels this test found.
        t.setIconSize("16");
    }

    @Test
    public void anUnknownNameIsReportedOnceAndGivesTheEmptyImage() {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out));
        try {
            assertSame(ImageTools.emptyImage, IconTable.getIconTable().getIcon("nosuch"));
            assertSame(ImageTools.emptyImage, IconTable.getIconTable().getIcon("nosuch"));
        } finally {
            System.setErr(err);
        }
        // Two lookups but one line: the failure is reported only the first time.
        assertEquals("Image nosuch not found.\n", out.toString());
    }

    @Test
    public void thePropertiesValuePicksTheBaseImageAndTheMark() {
        IconTable t = IconTable.getIconTable();
        Image base = t.getIcon("systemO");
        // From the assertions: (0,0) gives the base image itself, (0,1) loads "systemO-f", (1,2)
        // gives "systemO-p", (1,0) a new image kept for reuse, (0,3) "systemO-a" with "mark-ad",
        // and (0,4) "mark-ai".
        assertSame(base, t.getIcon("systemO", new IconFlags(0, 0)));
        t.getIcon("systemO", new IconFlags(0, 1));
        assertTrue(t.containsIcon("systemO-f"));
        assertSame(t.getIcon("systemO-p"), t.getIcon("systemO", new IconFlags(1, 2)));
        Image grayed = t.getIcon("systemO", new IconFlags(1, 0));
        assertNotSame(base, grayed);
        assertSame(grayed, t.getIcon("systemO", new IconFlags(1, 0)));
        t.getIcon("systemO", new IconFlags(0, 3));
        assertTrue(t.containsIcon("systemO-a") && t.containsIcon("mark-ad"));
        t.getIcon("systemO", new IconFlags(0, 4));
        assertTrue(t.containsIcon("mark-ai"));
    }
}
