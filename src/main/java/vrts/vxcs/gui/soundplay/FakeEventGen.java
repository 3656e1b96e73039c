/*
 * Emits a random state-change notification to Observers every five seconds on its own thread; main
 * attaches a SoundObserver to it.
 */
package vrts.vxcs.gui.soundplay;

import java.util.Observable;
import java.util.Random;

import vrts.vxcs.prime.NotifyMsg;
import vrts.vxcs.prime.ThorObject;
import vrts.vxcs.util.Bug;

/**
*  A test class. For test purpose. 
*/
class FakeEventGen extends Observable implements Runnable	
{
	Thread t;
	Random r = new Random();
	public FakeEventGen()
	{
		// The thread starts inside the constructor, so events begin before main has attached any
		// observer.
		t = new Thread(this);
		t.start();
	}
	
	public void run()
	{
		for (;;)
		{
			sendEvent();
			try
			{
				t.sleep(5000);
			}
			catch (Exception e )
			{}
		}
	}
	
	public void sendEvent()
	{
		
		// nextInt() % 3 lies in -2..2 and abs folds it into 0..2 (for example, -7 % 3 = -1 gives
		// 1); state is likewise 0..4.
		int objIndex = Math.abs(r.nextInt() % 3);
		int state = Math.abs(r.nextInt() % 5);
		ThorObject obj = null;
		switch(objIndex)
		{
			case 0: obj = new TO1(); break;
			case 1: obj = new TO2(); break;
			case 2: obj = new TO3(); break;
			default: obj = new TO1(); 
		}
		NotifyMsg m = new NotifyMsg(obj, SoundObserver.STATE_CHANGE, new Integer(state) );
		// Without setChanged, notifyObservers would notify no one.
		setChanged();
		notifyObservers(m);
	}
	
	public static final void main(String[] args)
	{
		Bug.enableTest(true);
		System.out.println("classpath: " + System.getProperty("java.class.path"));
		
		FakeEventGen g = new FakeEventGen();
		new SoundObserver(g);
	}
}
