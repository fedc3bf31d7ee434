/*
 * Draws frames of two characters from one shared sprite sheet, /churris2.png. addImagen must run
 * before any static draw method, since they all read the static image it loads. Each draw method
 * clips the Graphics to one frame-sized rectangle at screen point (p, A), then draws the whole
 * sheet shifted left and up by that frame's sheet position, so only that frame shows.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Churris {

	/**
	 * Shared by every instance and stays null until addImagen succeeds.
	 */
	private static Image im;
	private static Image imAr;
	private final String sChurri = "/churris2.png";
	private static final int gtl = Graphics.TOP | Graphics.LEFT;
	// coordenadas en pantalla de los churris
	protected int puX, puY;
	// tamaño de los churris
	protected static final int B1_WIDTH =39;
	protected static final int B1_HEIGHT =56;
	protected static final int AR_WIDTH =45;
	protected static final int AR_HEIGHT =70;
	
	public Churris(int i) {

		super();

	}

	void addImagen() {

		try {
			im = Image.createImage(sChurri);

		} catch (Exception e) {
			System.out.println("Init Churris: " + e);

		}

	}

	public static final void drawArle1(Graphics g, int p, int A) {

		g.setClip(p, A, AR_WIDTH, AR_HEIGHT);
		// Arle frames sit on sheet row y 228: this one at column x 360, drawArle11's at 405, which
		// is 360 plus AR_WIDTH.
		g.drawImage(im, p - 360, A - 228 , gtl);

	}

	public static final void drawArle11(Graphics g, int p, int A) {

		g.setClip(p, A, AR_WIDTH, AR_HEIGHT);
		g.drawImage(im, p - 405, A - 228 , gtl);

	}

	public static final void drawArleTirandose(Graphics g, int p, int A, int t) {
		int f = p - 450;  // pasos de la animación
		int g2 = A - 222;  // desplazamiento  en y
		g.setClip(p, A, AR_WIDTH, AR_HEIGHT);
		g.drawImage(im, f, g2 , gtl);
	}

	public static final void drawRunArle(Graphics g, int p, int A, int t) {
		// t picks the column in 45-pixel steps; t=8 reaches x 360, but on row 226 rather than
		// drawArle1's 228.
		int f = p - t * AR_WIDTH;  // pasos de la animación
		int g2 = A - 226;  // desplazamiento  en y
		g.setClip(p, A, AR_WIDTH, AR_HEIGHT);
		g.drawImage(im, f, g2 , gtl);
	}

	public static final void drawChurri1(Graphics g, int p, int A) {

		g.setClip(p, A, B1_WIDTH, B1_HEIGHT);
		// Example: p=100, A=50 puts the sheet at (-212, 50), so the clip 100..139 by 50..106 shows
		// sheet x 312..351, y 0..56; variants ending in a doubled digit use column 351, and
		// variants 2, 3 and 4 step the row by 56.
		g.drawImage(im, p - 312, A , gtl);

	}

	public static final void drawChurri11(Graphics g, int p, int A) {

		g.setClip(p, A, B1_WIDTH, B1_HEIGHT);
		g.drawImage(im, p - 351, A , gtl);

	}

	public static final void drawChurri2(Graphics g, int p, int A) {

		g.setClip(p, A, B1_WIDTH, B1_HEIGHT);
		g.drawImage(im, p - 312, A - B1_HEIGHT, gtl);

	}

	public static final void drawChurri22(Graphics g, int p, int A) {

		g.setClip(p, A, B1_WIDTH, B1_HEIGHT);
		g.drawImage(im, p - 351, A - B1_HEIGHT, gtl);

	}

	public static final void drawChurri3(Graphics g, int p, int A) {

		g.setClip(p, A, B1_WIDTH, B1_HEIGHT);
		g.drawImage(im, p - 312, A - 112, gtl);

	}

	public static final void drawChurri33(Graphics g, int p, int A) {

		g.setClip(p, A, B1_WIDTH, B1_HEIGHT);
		g.drawImage(im, p - 351, A - 112, gtl);

	}

	public static final void drawChurri4(Graphics g, int p, int A) {

		g.setClip(p, A, B1_WIDTH, B1_HEIGHT);
		g.drawImage(im, p - 312, A - 168, gtl);

	}

	public static final void drawChurri44(Graphics g, int p, int A) {

		g.setClip(p, A, B1_WIDTH, B1_HEIGHT);
		g.drawImage(im, p - 351, A - 168, gtl);

	}

	public static final void drawTirandose(Graphics g, int p, int A, int t) {
		// The column is fixed at 10 × 39 = 390, and t picks the row.
		int f = p - 10 * B1_WIDTH;  // pasos de la animación
		
		int g2 = A - t*B1_HEIGHT;  // desplazamiento  en y
		g.setClip(p, A, B1_WIDTH, B1_HEIGHT);
		g.drawImage(im, f, g2, gtl);

	}

	public static final void drawRunChurri(Graphics g, int p, int A, int t,int f) {
		// f=8, t=1 selects sheet position (312, 56), the same frame drawChurri2 shows.
		int k = p -f* B1_WIDTH;  // pasos de la animación
		
		int g2 = A -t* B1_HEIGHT;  // desplazamiento  en y
		g.setClip(p, A, B1_WIDTH, B1_HEIGHT);
		g.drawImage(im, k, g2, gtl);

	}
}
