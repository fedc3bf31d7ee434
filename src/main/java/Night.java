/*
 * Draws a night creature from /torrex3.png at the position initPos stores, picking each frame by
 * clipping to it and shifting the sheet, and tests whether it touches a Churris. addImagen must
 * succeed before drawing, and its load errors are silently dropped.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Night {

	private static Image im;
	private final String sT = "/torrex3.png";
	// coordenadas del nocturno
	protected int nX0, nY0;
	// dimensiones
	protected final int TW =33, TH=55;	
	private static final int gtl = Graphics.TOP | Graphics.LEFT;


	public Night() {

		super();

	}

	void addImagen() {

		try {
			im = Image.createImage(sT);

		} catch (Exception e) {

		}

	}

	public void initPos(int x, int y) {

		nX0 = x;
		nY0 = y;

	}

	public final void moveLeft(Graphics g, int t) {
		g.setClip(nX0, nY0, TW, TH);
		g.drawImage(im, nX0-t, nY0, gtl);

	}

	public final void moveRight(Graphics g, int t) {

		g.setClip(nX0, nY0, TW, TH);
		g.drawImage(im, nX0 - t, nY0-53 , gtl);

	}

	public final void drawBack(Graphics g) {

		g.setClip(nX0, nY0, TW, TH);
		g.drawImage(im, nX0 - 8 * TW, nY0, gtl);

	}

	public final void drawPajilla(Graphics g, int t) {

		int htt = nX0 - 266 - t * TW;  // pasos de la animación
		
		g.setClip(nX0, nY0, TW, TH);
		g.drawImage(im, htt, nY0- 53 , gtl);
		
	}

	public final void drawPolvo(Graphics g, int t) {

		// Dust frames are 61 by 54 on sheet row 110; starting the clip 14 pixels left of nX0
		// centres the wider frame on the 33-pixel body.
		int htt = nX0-14 - t * 61;  // pasos de la animación
		int g2 = nY0 - 110 ;  // desplazamiento  en y
		g.setClip(nX0-14, nY0, 61, 54);
		g.drawImage(im, htt, g2 , gtl);
		
	}
	
	public final void drawBlackPolvo(Graphics g, int t) {

		int htt = nX0 - t * 61;  // pasos de la animación
		int g2 = nY0- 110 ;  // desplazamiento  en y
		g.setClip(nX0, nY0, 61, 54);
		g.drawImage(im, htt, g2 , gtl);
		
	}
	
	public boolean isColiPuti(Churris  v){
	boolean ret =false;

	int tw2 = Churris.B1_WIDTH/2;
	int th2 = 20;
	
	// Needs the creature's 16-pixel span from nX0 to overlap the churri's 19-pixel span from puX,
	// and the churri's top plus 20 to lie below nY0; nX0=100, puX=90 gives 116>90 and 109>100.
	if(((nX0+16)>v.puX)&&((v.puX+tw2)>nX0) && ((v.puY+th2)>nY0)){

		ret=true;
		
	}

	return ret;

	}

}
