/*
 * Deletes every record store first, so the score reads 0. Then checks that saveScore replaces the
 * score createScore wrote and that a newly built view loads it as its high score.
 */
package pack;

import static org.junit.Assert.assertEquals;
import static pack.Phone.*;

import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class HighScoreTest {

	@Before
	public void nothingStored() throws Exception {
		start();
		for (String name : RecordStore.listRecordStores()) RecordStore.deleteRecordStore(name);
	}

	@Test
	public void withNothingStoredTheScoreIsZero() {
		assertEquals(0, new ScoreStore().readScore());
	}

	@Test
	public void aSavedScoreIsReadBackAndShownAfterARestart() throws Exception {
		new ScoreStore().createScore("7");
		new ScoreStore().saveScore("42");
		assertEquals(42, new ScoreStore().readScore());
		// A new GameView reads the store as a restart would.
		view = call(() -> new GameView(midlet));
		assertEquals(42, view.game.highScore);
		run(() -> {
			Display.getDisplay(midlet).setCurrent(view);
			SnowRide.gameState = 3;
		});
		// The item two DOWNs below no highlight opens state 13, and the right soft key returns to
		// the menu.
		keys(DOWN, DOWN, FIRE);
		assertEquals(13, SnowRide.gameState);
		key(-7);
		assertEquals(3, SnowRide.gameState);
	}
}
