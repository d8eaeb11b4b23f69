/*
 * Checks the ride's rules by setting game fields between paints and timing changes in painted
 * frames. Covered are the countdown, steering limits, distance with and without boost, coins and
 * score, the magnet, the shield, and the coffin and scarecrow slowdown. The day and night switch
 * is checked too. Most tests first park every obstacle far above the road so that nothing ends the
 * ride by chance.
 */
package pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pack.Phone.*;

import org.junit.Before;
import org.junit.Test;

public class RideTest {

	@Before
	public void atTheMainMenu() throws Exception {
		start();
		toTheMenu();
	}

	/** The frame count and a value of the game, read between the same two paints. */
	private static int[] sample(java.util.concurrent.Callable<Integer> value) throws Exception {
		// Both values come from one display-thread call, so they belong to the same frame.
		return call(() -> new int[] {view.game.frameCounter, value.call()});
	}

	@Test
	public void rideCountsDownThenTheDistanceGrowsUntilAnOpponentInTheLaneEndsIt() throws Exception {
		key(DOWN);
		assertEquals(3, (int) keyThen(FIRE, () -> view.game.countdownNumber));
		assertEquals(6, SnowRide.gameState);
		waitUntil(() -> view.game.countdownNumber == 1);
		// While the countdown still shows 1 the distance has not started.
		assertEquals(0, (int) call(() -> view.game.distanceTravelled));
		waitUntil(() -> view.game.distanceTravelled > 3);
		crash();
		assertTrue(call(() -> view.game.gameOverFlagA));
	}

	@Test
	public void leftAndRightSteerUpToTheRoadsEdges() throws Exception {
		startRide();
		park();
		press(LEFT);
		// Holding LEFT stops at x 50 and holding RIGHT at x 150, and after release the position
		// stays.
		waitUntil(() -> view.game.helper.x == 50);
		frames(5);
		assertEquals(50, (int) call(() -> view.game.helper.x));
		release(LEFT);
		press(RIGHT);
		waitUntil(() -> view.game.helper.x == 150);
		frames(5);
		assertEquals(150, (int) call(() -> view.game.helper.x));
		release(RIGHT);
		frames(3);
		assertEquals(150, (int) call(() -> view.game.helper.x));
	}

	@Test
	public void upBoostsTheDistanceToOneAFrame() throws Exception {
		startRide();
		park();
		int[] before = sample(() -> view.game.distanceTravelled);
		frames(30);
		int[] after = sample(() -> view.game.distanceTravelled);
		// Unboosted, distance grows at most one per six frames, plus one for a partly counted
		// step: 30 frames allow at most 6.
		assertTrue(after[1] - before[1] <= (after[0] - before[0]) / 6 + 1);
		press(UP);
		before = sample(() -> view.game.distanceTravelled);
		frames(30);
		after = sample(() -> view.game.distanceTravelled);
		release(UP);
		// Held UP, and below a held touch at (120, 200), the distance grows exactly one per frame.
		assertEquals(after[0] - before[0], after[1] - before[1]);
		run(() -> view.pointerPressed(120, 200));
		before = sample(() -> view.game.distanceTravelled);
		frames(30);
		after = sample(() -> view.game.distanceTravelled);
		run(() -> view.pointerReleased(120, 200));
		assertEquals(after[0] - before[0], after[1] - before[1]);
	}

	@Test
	public void bothRowsOfCoinsOnThePlayerRaiseTheCountAndTheScoreByFiveEach() throws Exception {
		startRide();
		park();
		run(() -> {
			for (int i = 0; i < 5; i++) {
				// Both coin rows are put 10 pixels right of and below the player: keyTimers and
				// itemSlots hold the first row's x and y, keyCounts and itemTimers the second's.
				view.game.keyTimers[i] = view.game.keyCounts[i] = view.game.helper.x + 10;
				view.game.itemSlots[i] = view.game.itemTimers[i] = view.game.helper.y + 10;
			}
		});
		waitUntil(() -> view.game.coinsCollected == 10);
		frames(2);
		// Ten coins at five each make the score the distance plus 50.
		assertTrue(call(() -> view.game.rideScore == view.game.distanceTravelled + 50 && view.game.coinsCollected == 10));
	}

	@Test
	public void theMagnetPickedUpPullsTheCoinsTowardThePlayer() throws Exception {
		startRide();
		park();
		run(() -> {
			view.game.isMagnetShown = true;
			view.game.magnetX = view.game.helper.x;
			view.game.magnetY = view.game.helper.y;
		});
		waitUntil(() -> view.game.hasMagnet);
		run(() -> {
			view.game.gravity = 1.0f;
			for (int i = 0; i < 5; i++) {
				// Every first-row coin starts 150 pixels right of the player, so its pull toward
				// the player can be measured.
				view.game.keyTimers[i] = view.game.helper.x + 150;
				view.game.itemSlots[i] = 0;
			}
		});
		int[] before = sample(() -> view.game.keyTimers[0]);
		frames(3);
		int[] after = sample(() -> view.game.keyTimers[0]);
		// With the magnet the coin's x falls 5 a frame: 3 frames move it 15 left.
		assertEquals(-5 * (after[0] - before[0]), after[1] - before[1]);
	}

	@Test
	public void thePowerIconShieldsFromOpponents() throws Exception {
		startRide();
		park();
		run(() -> {
			view.game.isPowerIconShown = true;
			view.game.powerIconX = view.game.helper.x;
			view.game.powerIconY = view.game.helper.y;
		});
		waitUntil(() -> view.game.hasPower);
		opponentOnThePlayer();
		frames(20);
		assertFalse(call(() -> view.game.gameOverFlagA));
		assertEquals(6, SnowRide.gameState);
	}

	@Test
	public void theCoffinAndTheScarecrowSlowTheRide() throws Exception {
		startRide();
		park();
		// A row this far up is never reached in the test, so its y can be timed: 2 a frame
		// unslowed.
		run(() -> view.game.itemSlots[0] = -2000);
		int[] before = sample(() -> view.game.itemSlots[0]);
		frames(5);
		int[] after = sample(() -> view.game.itemSlots[0]);
		assertEquals(2 * (after[0] - before[0]), after[1] - before[1]);
		for (final boolean scarecrow : new boolean[] {false, true}) {
			// The previous catch must wear off before the next pickup is placed.
			waitUntil(() -> !view.game.isCaught);
			run(() -> {
				view.game.isCoffinShown = true;
				view.game.isScarecrow = scarecrow;
				view.game.coffinX = view.game.helper.x;
				view.game.coffinY = view.game.helper.y;
			});
			waitUntil(() -> view.game.isCaught);
			before = sample(() -> view.game.itemSlots[0]);
			frames(5);
			after = sample(() -> view.game.itemSlots[0]);
			// While caught, the row moves 1 a frame, half the usual speed.
			assertEquals(after[0] - before[0], after[1] - before[1]);
		}
	}

	@Test
	public void dayAndNightSwitchEvery500() throws Exception {
		startRide();
		park();
		run(() -> view.game.distanceTravelled = 499);
		// Passing 500 turns night with accidentCount 2, and passing 1000 turns day again with it
		// at 0.
		waitUntil(() -> view.game.isNight);
		assertEquals(2, (int) call(() -> view.game.accidentCount));
		run(() -> view.game.distanceTravelled = 999);
		waitUntil(() -> !view.game.isNight);
		assertEquals(0, (int) call(() -> view.game.accidentCount));
	}
}
