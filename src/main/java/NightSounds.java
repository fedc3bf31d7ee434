import javax.microedition.media.Manager;
import javax.microedition.media.Player;

class NightSounds {

	private Player p;

	public NightSounds() {
		super();

	}

	/**
	 * Each call closes the old player before it makes the new one.
	 */
	public void play(String sound) {

		close();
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
	 * Does nothing if play never ran.
	 */
	public void close() {
		if (p != null) {
			p.close();
		}
	}

}
