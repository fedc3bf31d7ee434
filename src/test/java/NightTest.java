import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.concurrent.Callable;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Arranca Nightmid en MicroEmulator sin ventana y juega con él como el teléfono.
 */
public class NightTest {

	@BeforeClass
	public static void casa() throws Exception {
		// el almacén en fichero del emulador va a un directorio nuevo
		System.setProperty("user.home", Files.createTempDirectory("night").toString());
	}

	static NightCanvas arranca(String... rms) throws Exception {
		String[] args = new String[rms.length + 2];
		args[0] = "--usesystemclassloader";
		System.arraycopy(rms, 0, args, 1, rms.length);
		args[args.length - 1] = "Nightmid";
		Headless.main(args);
		final Display d = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
		espera(() -> d.getCurrent() != null);
		return (NightCanvas) d.getCurrent();
	}

	static void espera(Callable<Boolean> c) throws Exception {
		for (int i = 0; !c.call(); i++) {
			assertTrue("timeout", i < 200);
			Thread.sleep(25);
		}
	}

	static int pixel(NightCanvas c, int x, int y) {
		Image im = Image.createImage(c.getWidth(), c.getHeight());
		c.paint(im.getGraphics());
		int[] p = new int[1];
		im.getRGB(p, 0, 1, x, y, 1, 1);
		return p[0] & 0xFFFFFF;
	}

	static String primerRegistro() throws Exception {
		return new String(RecordStore.openRecordStore("Night", false).getRecord(1));
	}

	@Test
	public void arrancaAPantallaCompletaConElRecord() throws Exception {
		final NightCanvas c = arranca("--rms", "file");
		assertEquals(176, c.getWidth());
		assertEquals(220, c.getHeight());
		final int p = c.paso;
		espera(() -> c.paso > p + 2);
		assertEquals(0xC80000, pixel(c, 88, 200));
		assertEquals(0, pixel(c, 10, 200));
		assertEquals("0", primerRegistro());
		RecordStore.openRecordStore("Night", false).setRecord(1, "7".getBytes(), 0, 1);
		assertEquals(7, arranca("--rms", "file").record);
	}

}
