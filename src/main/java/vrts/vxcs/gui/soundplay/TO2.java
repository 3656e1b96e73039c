package vrts.vxcs.gui.soundplay;

import vrts.vxcs.prime.ThorObject;

/** A test resource for FakeEventGen. */
class TO2 extends ThorObject
{
    TO2()
    {
        super("TO2", 2);
    }
}
