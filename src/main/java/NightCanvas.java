import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

class NightCanvas extends Canvas implements Runnable {

	private final Nightmid midlet;
	private Night night;
	private Churris churri;
	private RecordStore rs;
	// tamaño de la pantalla
	private int ancho, alto;
	// puntos, mejor puntuación y pasos del bucle
	protected int puntos, record, paso;
	protected boolean jugando = true;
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
		night.initPos((ancho - night.TW) / 2, alto - night.TH);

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
			record = Integer.parseInt(new String(rs.getRecord(1)));

		} catch (Exception e) {
			System.out.println("Records: " + e);

		}

	}

	public void run() {

		while (jugando) {
			paso++;
			repaint();
			serviceRepaints();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}

	}

	protected void paint(Graphics g) {

		g.setClip(0, 0, ancho, alto);
		g.setColor(0);
		g.fillRect(0, 0, ancho, alto);
		g.setColor(0xFFFFFF);
		g.drawString(puntos + " / " + record, 0, 0, gtl);
		night.drawBack(g);

	}

}
