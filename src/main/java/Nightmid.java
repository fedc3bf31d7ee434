/*
 * Starts the game as a MIDlet: startApp builds a full-screen canvas, shows it, loads records
 * through it, then runs it on its own thread. finAplicacion runs destroyApp's cleanup before
 * notifyDestroyed, since notifyDestroyed does not call destroyApp itself.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Nightmid extends MIDlet implements CommandListener {

	protected Display disp;

	private NightCanvas tx;

	private Thread tSleep;


	
	public void menuAction(String s) {
		disp = Display.getDisplay(this);		

	}

	public void startApp() throws MIDletStateChangeException {

		tx = new NightCanvas(this);
		tx.setCommandListener(this);
		tx.setFullScreenMode(true);
		tx.screen();
		disp = Display.getDisplay(this);
		disp.setCurrent(tx);
		tx.inicioRecords();
		new Thread(tx).start();
	}

	public void pauseApp() {
		
	}

	public void destroyApp(boolean unconditional) {

		Runtime.getRuntime().gc();
		
	}

	public void commandAction(Command c, Displayable s) {
	
	}

	
	protected void finAplicacion() {
		destroyApp(false);
		notifyDestroyed();
	}

}
