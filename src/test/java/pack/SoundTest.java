/*
 * Follows the two players' states through a ride. Ride music plays, stops on pause, restarts on
 * resume and gives way to the game-over tune. Going to the menu stops that tune, and after the
 * sound is turned off a new ride stays silent.
 */
package pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static pack.Phone.*;

import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {

	/** The state of the game's player of the ride's music (0) or of the game-over tune (1). */
	private static int tune(int index) throws Exception {
		// The players are in a private field, read by reflection: index 0 plays the ride music,
		// index 1 the game-over tune.
		Field music = SnowRide.class.getDeclaredField("music");
		music.setAccessible(true);
		return ((Player[]) music.get(view.game))[index].getState();
	}

	@Test
	public void musicPlaysDuringTheRideStopsOnPauseAndGameOverAndTheMenuTurnsItOff() throws Exception {
		start();
		startRide();
		park();
		waitUntil(() -> tune(0) == Player.STARTED);
		key(-7);
		assertNotEquals(Player.STARTED, (int) call(() -> tune(0)));
		key(-7);
		waitUntil(() -> tune(0) == Player.STARTED);
		crash();
		waitUntil(() -> tune(1) == Player.STARTED);
		assertNotEquals(Player.STARTED, (int) call(() -> tune(0)));
		// The left soft key leaves game over for the menu, stopping the game-over tune.
		key(-6);
		assertNotEquals(Player.STARTED, (int) call(() -> tune(1)));
		// From the menu this item turns the sound off, so the next ride plays no music.
		keys(DOWN, DOWN, DOWN, DOWN, FIRE);
		startRide();
		frames(10);
		assertNotEquals(Player.STARTED, (int) call(() -> tune(0)));
		assertEquals(6, SnowRide.gameState);
	}
}
