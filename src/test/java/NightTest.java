/*
 * Runs the Nightmid midlet in a headless MicroEmulator and drives its NightCanvas as a phone
 * would: it starts the midlet, presses keys, sets up a falling churri, paints frames off screen to
 * read pixels, and reads the first record of the "Night" store. The game thread moves on its own,
 * so every check that depends on it polls through espera or pasos. casa runs once before all
 * tests, so file-based record stores start empty.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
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
		System.setProperty("user.home", Files.createTempDirectory(new File("target").toPath(), "home").toString());
	}

	static NightCanvas arranca(String... rms) throws Exception {
		// The arguments are "--usesystemclassloader", then any record store options, then the
		// midlet class last; for example, ("--rms", "file") gives four arguments.
		String[] args = new String[rms.length + 2];
		args[0] = "--usesystemclassloader";
		System.arraycopy(rms, 0, args, 1, rms.length);
		args[args.length - 1] = "Nightmid";
		Headless.main(args);
		final Display d = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
		// The canvas only becomes current after the midlet has started, so the cast must wait for
		// it.
		espera(() -> d.getCurrent() != null);
		return (NightCanvas) d.getCurrent();
	}

	static void espera(Callable<Boolean> c) throws Exception {
		// Polls every 25 ms and fails after 400 failed checks, which is about ten seconds.
		for (int i = 0; !c.call(); i++) {
			assertTrue("timeout", i < 400);
			Thread.sleep(25);
		}
	}

	static void pasos(final NightCanvas c, int k) throws Exception {
		// Waits for k more game steps counted from now, so the game thread has run mueve at least
		// k times.
		final int p = c.paso + k;
		espera(() -> c.paso >= p);
	}

	/** Pone a caer un churri del tipo dado en la columna x, justo encima del nocturno. */
	static void cae(NightCanvas c, int tipo, int x) {
		// mueve is synchronized on the canvas, so holding the same lock means the game thread
		// never sees these fields half set.
		synchronized (c) {
			c.tipo = tipo;
			c.fase = 2;
			c.churri.puX = x;
			c.churri.puY = c.night.nY0 - 20;
		}
	}

	static int pixel(NightCanvas c, int x, int y) {
		Image im = Image.createImage(c.getWidth(), c.getHeight());
		// Calls paint directly on an off-screen image; the mask drops the alpha byte.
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
		pasos(c, 2);
		// The nocturno starts at (176 - 33) / 2 = 71, so x 88 falls inside the figure and x 10
		// falls outside it.
		assertEquals(0xC80000, pixel(c, 88, 200));
		assertEquals(0, pixel(c, 10, 200));
		assertEquals("0", primerRegistro());
		RecordStore.openRecordStore("Night", false).setRecord(1, "7".getBytes(), 0, 1);
		assertEquals(7, arranca("--rms", "file").record);
	}

	@Test
	public void lasTeclasPaseanAlNocturnoHastaElBorde() throws Exception {
		final NightCanvas c = arranca();
		final Night n = c.night;
		c.keyPressed(c.getKeyCode(Canvas.RIGHT));
		// Each step moves 4 pixels, and the position is clamped at 176 - 33 = 143.
		espera(() -> n.nX0 == 176 - 33);
		pasos(c, 3);
		assertEquals(143, n.nX0);
		assertEquals(0xC80000, pixel(c, 175, 200));
		c.keyReleased(c.getKeyCode(Canvas.RIGHT));
		c.keyPressed(c.getKeyCode(Canvas.LEFT));
		espera(() -> n.nX0 < 120);
		c.keyReleased(c.getKeyCode(Canvas.LEFT));
		// One step lets a move already in progress finish; after that the position must stay the
		// same.
		pasos(c, 1);
		int x = n.nX0;
		pasos(c, 3);
		assertEquals(x, n.nX0);
	}

	@Test
	public void elChurriCorreSeParaYSeTira() throws Exception {
		final NightCanvas c = arranca();
		final Churris ch = c.churri;
		espera(() -> c.fase == 1);
		assertEquals(c.parada, ch.puX);
		assertEquals(0x00C800, pixel(c, ch.puX + 5, 30));
		espera(() -> c.fase == 2);
		final int y = ch.puY;
		espera(() -> ch.puY > y);
	}

	@Test
	public void cazarPuntuaElArlequinQuitaYElQueFallaNo() throws Exception {
		final NightCanvas c = arranca();
		int x = c.night.nX0;
		// Dropping the churri at the nocturno's own column makes it collide.
		cae(c, 0, x);
		espera(() -> c.puntos == 1);
		synchronized (c) {
			assertTrue(c.polvo < 4);
			assertEquals(0xC80000, pixel(c, x - 10, 200));
		}
		assertEquals("1", primerRegistro());
		cae(c, 4, x);
		espera(() -> c.puntos == 0);
		synchronized (c) {
			assertTrue(c.polvo < 4);
			assertEquals(0, pixel(c, x - 10, 200));
		}
		assertEquals(1, c.record);
		// Column 0 misses the nocturno at 71, so the churri falls past the bottom and is replaced
		// without scoring.
		cae(c, 0, 0);
		espera(() -> c.fase == 0);
		assertEquals(0, c.puntos);
	}

	@Test
	public void cadaCazaSuenaYCierraElReproductorAnterior() throws Exception {
		final NightCanvas c = arranca();
		final Field p = NightSounds.class.getDeclaredField("p");
		p.setAccessible(true);
		final File altavoz = new File("target/speaker.raw");
		altavoz.delete();
		cae(c, 0, c.night.nX0);
		espera(() -> p.get(c.sonido) != null);
		final Object primero = p.get(c.sonido);
		// la segunda caza llega antes de que acabe el primer sonido
		cae(c, 0, c.night.nX0);
		// The second catch installs a new player; the first one must be closed by then.
		espera(() -> p.get(c.sonido) != primero);
		assertEquals(Player.CLOSED, ((Player) primero).getState());
		espera(() -> altavoz.exists() && !new String(Files.readAllBytes(altavoz.toPath())).matches("\\x00*"));
	}

	@Test
	public void laAlmohadillaAntesDeCazarTerminaElJuego() throws Exception {
		NightCanvas c = arranca();
		final MIDlet m = MIDletBridge.getCurrentMIDlet();
		// The pound key clears jugando, so run ends and calls finAplicacion.
		c.keyPressed(Canvas.KEY_POUND);
		espera(() -> MIDletBridge.getCurrentMIDlet() != m);
	}

}
