package vrts.vxcs.gui.soundplay;

import vrts.vxcs.prime.ThorObject;

/** A test group for FakeEventGen. */
class TO1 extends ThorObject
{
    TO1()
    {
        super("TO1", 1);
    }
}
