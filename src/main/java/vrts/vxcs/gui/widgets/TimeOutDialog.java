package vrts.vxcs.gui.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import vrts.vxcs.gui.prefs.Prefs;
import vrts.vxcs.gui.util.DialogBox;
import vrts.vxcs.gui.util.GuiUtil;
import vrts.vxcs.util.Bug;

/**
 * Non-modal message dialog with a timeout thread that disposes the dialog
 * after TIME_OUT seconds unless the timeout has been disabled.
 * 
 */

public class TimeOutDialog {
	/**
	 * Shared by every dialog; setTimeOut writes this static field, so it changes the timeout for
	 * all instances.
	 */
	public static int TIME_OUT = 60;
	private JOptionPane optionPane;
	private JDialog dialog;
	private JTextArea textArea;
	private MouseAdapter mouseListener;

	private boolean disableTimeOut = false;
	private boolean enableMouseClick = false;
	private TimeOutThread timeOutThread;
	String dialogTitle = "";

	public TimeOutDialog() {
        mouseListener = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                disableTimeOut = true;                
            }
            };
           
            optionPane = new JOptionPane();
	}

	public void showMessageDialog(Component parentComponent, Object message){
		showMessageDialog(parentComponent, message, "", JOptionPane.PLAIN_MESSAGE, null);
	}
	public void showMessageDialog(Component parentComponent, Object message, String title, int messageType) {
		showMessageDialog(parentComponent, message, title, messageType, null);
	}
	public void showMessageDialog(Component parentComponent, Object message, String title, int messageType, Icon icon) {
	   
		// Each show starts with the timeout on, so the thread disposes the dialog unless it was
		// closed by hand first.
		this.disableTimeOut = false; 
		this.optionPane = new JOptionPane();
		GuiUtil.setVCSFrameIcon(optionPane.getRootFrame());

		/* forget any timeout thread that is still running, then start a new one...*/
		try {
			// Dropping the reference does not stop an older thread; it keeps sleeping and then
			// reads this instance's shared flag.
			if(timeOutThread != null) {
				if(timeOutThread.isAlive())
					timeOutThread = null;
			}}catch(Exception e){
		      Bug.fail("Exception : stopping timeout thread = " +e);
		}
	   
	   
        // create and start the timeout thread 
		timeOutThread = new TimeOutThread();
       timeOutThread.start();

		
		// parse string for tabs and create JTextArea
		String parsedStr = GuiUtil.parseForTabs((String)message);
		
		// create and set message
		textArea = new JTextArea(parsedStr);
		textArea.setBackground(optionPane.getBackground());
		textArea.setFont(Prefs.getLabelFont());
		textArea.setEditable(false);		
		optionPane.setMessage(textArea);
		     
		if (icon != null) {
			optionPane.setIcon(icon);
		}
		// A plain message is shown with the information icon instead of none.
		if (messageType == JOptionPane.PLAIN_MESSAGE) {
			optionPane.setMessageType(JOptionPane.INFORMATION_MESSAGE);
		}else optionPane.setMessageType(messageType);
		
        // create the dialog, set modality and listeners
		dialogTitle = title;
		dialog = optionPane.createDialog(parentComponent, title);
		// Non-modal, so setVisible returns at once and the caller is not blocked.
		dialog.setModal(false);	
		
		 
        // enableMouseClick is never set true in this class, so the listener is not attached.
        if(enableMouseClick) 
            dialog.addMouseListener(mouseListener); 
		
	    // add a window listener (to be notified about closing) for stopping the timeout thread
        dialog.addWindowListener(new WindowAdapter(){
        public void windowClosed(WindowEvent e){
            try {
 				if(timeOutThread != null) {
					if(timeOutThread.isAlive()){
						disableTimeOut = true; 
						timeOutThread = null;
					}
				}								
			}catch(Exception ee){
				Bug.fail("Exception : stopping timeout thread = " +ee);
			}	
        }
		});
        
		// For a non-modal dialog, call this last so the dialog is fully configured before it
		// shows.
		dialog.setVisible(true);
	}
	
	public void setTimeOut(int t) {		
		// Assigns the static field through the instance; every dialog is affected.
		this.TIME_OUT = t;
	}
	
	protected void dispose() {	
	
	if(enableMouseClick)
		dialog.removeMouseListener(mouseListener);
		
	dialog.dispose();			
	}
	
	class TimeOutThread extends Thread {
		public void run() {
			try {
				// Value is in seconds: the default 60 gives a 60000 ms sleep.
				this.sleep(TIME_OUT * 1000);
			} catch (Exception ee) {
				Bug.fail("TimeOutDialog : " + ee);
			}

			if (! disableTimeOut) {
				// Disposes from this background thread rather than the event dispatch thread.
				dispose();
			}
		}
	}


	   public static void main(String[] args) {
		   final JFrame f = new JFrame();
		   f.getContentPane().setLayout(new BorderLayout());
		   JButton b = new JButton("Hello");
		   f.getContentPane().add(b, BorderLayout.CENTER);
		   b.addActionListener(new ActionListener() {
		     public void actionPerformed(ActionEvent e) {
		    	 DialogBox.showTimeOutError(
		    	 "10440 Cannot online group on c:\\sample\template. Restart is set. Group will be brought online if fault on persistent resource clears. If group is brought online anywhere else from autostarlist or manually! "
		    	 ,"Title");
		    	 
		     }
		   });
		   f.setBounds(0, 0, 300, 150);
		   f.setVisible(true);
		}
	
}
