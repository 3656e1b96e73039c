package vrts.vxcs.gui.soundplay;

import vrts.vxcs.prime.ThorObject;

/** A test system for FakeEventGen. */
class TO3 extends ThorObject
{
    TO3()
    {
        super("TO3", 4);
    }
}
