import javax.microedition.media.Manager;
import javax.microedition.media.Player;

class NightSounds {

	private Player p;

	public NightSounds() {
		super();

	}

	/**
	 * Each call replaces the player without closing the old one.
	 */
	public void play(String sound) {

		try {
			p = Manager.createPlayer(getClass().getResourceAsStream(sound),
					"audio/midi");

			p.realize();
			p.prefetch();
			p.start();

		} catch (Exception e) {
			System.out.println("S Exc:" + e);

		}
	}

	/**
	 * Throws if play never ran.
	 */
	public void close() {
		p.close();
	}

}
