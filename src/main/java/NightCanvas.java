import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

class NightCanvas extends Canvas implements Runnable {

	private final Nightmid midlet;
	protected Night night;
	protected Churris churri;
	protected NightSounds sonido;
	private RecordStore rs;
	// tamaño de la pantalla
	private int ancho, alto;
	// puntos, mejor puntuación y pasos del bucle
	protected int puntos, record, paso;
	/**
	 * volatile so the loop thread sees a stop set from the key handler.
	 */
	protected volatile boolean jugando = true;
	// paseo del nocturno: -1 izquierda, 0 quieto, 1 derecha
	private int dir;
	// fase del churri: 0 corre, 1 parado, 2 se tira; tipo 0 a 3 los churris, 4 el Arlequín
	protected int fase, tipo, parada, quieto;
	// cuadro del polvo que toca (4, ninguno); negro tras el Arlequín
	protected int polvo = 4;
	private boolean negro;
	private final Random azar = new Random();
	private static final int gtl = Graphics.TOP | Graphics.LEFT;

	public NightCanvas(Nightmid m) {

		midlet = m;

	}

	/**
	 * Llamado tras pasar a pantalla completa: crea las figuras y pone al nocturno abajo en el centro.
	 */
	void screen() {

		ancho = getWidth();
		alto = getHeight();
		night = new Night();
		night.addImagen();
		churri = new Churris(0);
		churri.addImagen();
		sonido = new NightSounds();
		night.initPos((ancho - night.TW) / 2, alto - night.TH);
		nuevoChurri();

	}

	/**
	 * El primer registro guarda la mejor puntuación como texto; un almacén nuevo empieza con 0.
	 */
	void inicioRecords() {

		try {
			rs = RecordStore.openRecordStore("Night", true);
			if (rs.getNumRecords() == 0) {
				rs.addRecord("0".getBytes(), 0, 1);
			}
			// If parsing or the store fails, record stays 0.
			record = Integer.parseInt(new String(rs.getRecord(1)));

		} catch (Exception e) {
			System.out.println("Records: " + e);

		}

	}

	public void run() {

		while (jugando) {
			mueve();
			repaint();
			serviceRepaints();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
		sonido.close();
		midlet.finAplicacion();

	}

	/**
	 * Un paso del juego: el paseo, el polvo y las tres fases del churri, con la caza al caer.
	 */
	synchronized void mueve() {

		paso++;
		// Clamps the walk to 0..ancho - TW at 4 pixels a step; with a 176-wide screen and TW 33
		// the right edge is 143.
		night.initPos(Math.max(0, Math.min(ancho - night.TW, night.nX0 + 4 * dir)), night.nY0);
		if (polvo < 4) {
			polvo++;
		}
		// The += only runs in phase 0. Snapping to parada keeps an overshoot of up to 2 pixels
		// from showing.
		if (fase == 0 && (churri.puX += 3) >= parada) {
			churri.puX = parada;
			fase = 1;
		} else if (fase == 1 && ++quieto == 10) {
			fase = 2;
		} else if (fase == 2 && night.isColiPuti(churri)) {
			// The Arlequín wipes the score and turns the next dust black.
			negro = tipo == 4;
			puntos = negro ? 0 : puntos + 1;
			polvo = 0;
			sonido.play("/polvo.mid");
			if (puntos > record) {
				record = puntos;
				byte[] b = String.valueOf(record).getBytes();
				try {
					rs.setRecord(1, b, 0, b.length);
				} catch (Exception e) {
					System.out.println("Records: " + e);
				}
			}
			nuevoChurri();
		} else if (fase == 2 && (churri.puY += 6) > alto) {
			nuevoChurri();
		}

	}

	private void nuevoChurri() {

		tipo = azar.nextInt(5);
		// The nextInt bound must be positive, so the screen must be wider than the sprite. The
		// stop column falls in 0..ancho - width - 1.
		parada = azar.nextInt(ancho - (tipo == 4 ? Churris.AR_WIDTH : Churris.B1_WIDTH));
		churri.puX = churri.puY = fase = quieto = 0;

	}

	protected void keyPressed(int k) {

		int a = getGameAction(k);
		dir = a == LEFT ? -1 : a == RIGHT ? 1 : dir;
		if (k == KEY_POUND) {
			jugando = false;
		}

	}

	protected void keyReleased(int k) {

		int a = getGameAction(k);
		if (a == LEFT || a == RIGHT) {
			dir = 0;
		}

	}

	protected void paint(Graphics g) {

		g.setClip(0, 0, ancho, alto);
		g.setColor(0);
		g.fillRect(0, 0, ancho, alto);
		g.setColor(0xFFFFFF);
		g.drawString(puntos + " / " + record, 0, 0, gtl);
		int x = churri.puX, y = churri.puY;
		if (fase == 0 && tipo == 4) {
			Churris.drawRunArle(g, x, y, paso % 8);
		} else if (fase == 0) {
			Churris.drawRunChurri(g, x, y, tipo, paso % 8);
		} else if (fase == 2 && tipo == 4) {
			Churris.drawArleTirandose(g, x, y, paso);
		} else if (fase == 2) {
			Churris.drawTirandose(g, x, y, tipo);
		} else {
			// Two idle frames per type, alternating each step; type 4 gives cases 8 and 9.
			switch (tipo * 2 + paso % 2) {
			case 0: Churris.drawChurri1(g, x, y); break;
			case 1: Churris.drawChurri11(g, x, y); break;
			case 2: Churris.drawChurri2(g, x, y); break;
			case 3: Churris.drawChurri22(g, x, y); break;
			case 4: Churris.drawChurri3(g, x, y); break;
			case 5: Churris.drawChurri33(g, x, y); break;
			case 6: Churris.drawChurri4(g, x, y); break;
			case 7: Churris.drawChurri44(g, x, y); break;
			case 8: Churris.drawArle1(g, x, y); break;
			default: Churris.drawArle11(g, x, y);
			}
		}
		// While dust frames 0 to 3 play, they replace the walk and idle poses.
		if (polvo < 4) {
			night.drawBack(g);
			if (negro) {
				night.drawBlackPolvo(g, polvo);
			} else {
				night.drawPolvo(g, polvo);
			}
		} else if (dir < 0) {
			// t es un desplazamiento en píxeles: ocho cuadros de 33
			night.moveLeft(g, (paso % 8) * night.TW);
		} else if (dir > 0) {
			night.moveRight(g, (paso % 8) * night.TW);
		} else {
			night.drawPajilla(g, paso % 2);
		}

	}

}
