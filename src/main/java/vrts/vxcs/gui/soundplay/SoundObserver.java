package vrts.vxcs.gui.soundplay;

import java.util.Observable;
import java.util.Observer;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

import vrts.vxcs.prime.NotifyMsg;
import vrts.vxcs.prime.ThorObject;
import vrts.vxcs.util.Bug;

/** Plays the sound for each state change the observed Observable sends. */
public class SoundObserver implements Observer
{
    /** The NotifyMsg type of a state change; its arg is the new state (Integer 0..4). */
    public static final int STATE_CHANGE = 21;

    public SoundObserver(Observable o)
    {
        o.addObserver(this);
    }

    public void update(Observable o, Object arg)
    {
        NotifyMsg m = (NotifyMsg) arg;
        if (m.getType() != STATE_CHANGE)
            return;
        ThorObject t = m.getObject();
        String sound = "/sounds/state" + m.getArg() + ".wav";
        Bug.test("SoundObserver: " + ThorObject.KINDS[t.thorTypeIndex()] + " " + t.getName()
                 + " state " + m.getArg() + " sound " + sound);
        try
        {
            AudioInputStream in = AudioSystem.getAudioInputStream(getClass().getResource(sound));
            Bug.test("SoundObserver: opened " + sound);
            Clip c = AudioSystem.getClip();
            c.addLineListener(e -> { if (e.getType() == LineEvent.Type.STOP) c.close(); });
            c.open(in);
            c.start();
        }
        catch (Exception e)
        {
            // No audio line here: say so and wait for the next event.
            Bug.test("SoundObserver: not played: " + e.getMessage());
        }
    }
}
