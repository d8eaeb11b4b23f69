/*
 * Each test starts from a crash after 3 coins and checks the score, saving a better one, and retry
 * and menu by keys and by touch.
 */
package pack;

import static org.junit.Assert.assertEquals;
import static pack.Phone.*;

import org.junit.Before;
import org.junit.Test;

public class GameOverTest {

	@Before
	public void crashed() throws Exception {
		start();
		startRide();
		run(() -> view.game.coinsCollected = 3);
		crash();
	}

	@Test
	public void theScoreIsDistancePlusFivePerCoinAndABetterOneIsSaved() throws Exception {
		int score = call(() -> view.game.rideScore);
		// Three coins at five each add 15 to the distance.
		assertEquals(score, (int) call(() -> view.game.distanceTravelled + 15));
		assertEquals(score, (int) call(() -> view.game.highScore));
		assertEquals(score, new ScoreStore().readScore());
		// With the stored best raised above this score, the next crash's score must not be saved.
		run(() -> view.game.highScore = score + 1000);
		key(-7);
		crash();
		assertEquals(score, new ScoreStore().readScore());
	}

	@Test
	public void retryStartsANewRideAndMenuGoesToTheMenuByKeys() throws Exception {
		// The right soft key retries: the countdown shows 3 and the ride state 6 at once.
		assertEquals(3, (int) keyThen(-7, () -> view.game.countdownNumber));
		assertEquals(6, SnowRide.gameState);
		assertEquals(0, (int) call(() -> view.game.distanceTravelled));
		crash();
		key(-6);
		assertEquals(3, SnowRide.gameState);
	}

	@Test
	public void replayAndMenuButtonsByTouch() throws Exception {
		touch(210, 305);
		assertEquals(6, SnowRide.gameState);
		assertEquals(0, (int) call(() -> view.game.distanceTravelled));
		crash();
		touch(30, 305);
		assertEquals(3, SnowRide.gameState);
	}
}
