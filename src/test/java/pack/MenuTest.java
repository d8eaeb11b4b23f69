/*
 * Drives the main menu from no highlight with the sound on. Keys move and open the highlight, and
 * touch highlights on press and opens on release.
 */
package pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pack.Phone.*;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {

	@Before
	public void atTheMainMenu() throws Exception {
		start();
		toTheMenu();
	}

	private static int highlighted() throws Exception {
		return call(() -> view.game.selectedButton);
	}

	@Test
	public void keysMoveTheHighlightOverTheSixItemsAndFireOpensIt() throws Exception {
		// UP with nothing highlighted leaves it so, so two DOWNs reach the item opening state 13.
		keys(UP, DOWN, DOWN, FIRE);
		assertEquals(13, SnowRide.gameState);
		key(-7);
		assertEquals(3, SnowRide.gameState);
		// Coming back leaves the first item highlighted, and UP cannot go above it.
		assertEquals(1, highlighted());
		key(UP);
		assertEquals(1, highlighted());
		keys(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
		// DOWN stops at the last item, 6, however often it is pressed.
		assertEquals(6, highlighted());
		keys(UP, UP, FIRE);
		// FIRE on this item flips the sound without leaving the menu, so a second FIRE turns it
		// back on.
		assertFalse(call(() -> view.game.soundEnabled));
		key(FIRE);
		assertTrue(call(() -> view.game.soundEnabled));
		assertEquals(3, SnowRide.gameState);
	}

	@Test
	public void pressingAButtonHighlightsItAndReleasingOnItOpensIt() throws Exception {
		// A press only highlights; the release on the same button opens it.
		run(() -> view.pointerPressed(60, 108));
		assertEquals(2, highlighted());
		run(() -> view.pointerReleased(60, 108));
		assertEquals(13, SnowRide.gameState);
		touch(210, 305);
		assertEquals(3, SnowRide.gameState);
		run(() -> view.pointerPressed(200, 108));
		// A press away from any button clears the highlight, and its release opens nothing.
		assertEquals(0, highlighted());
		run(() -> view.pointerReleased(200, 108));
		assertEquals(3, SnowRide.gameState);
		touch(60, 290);
		assertFalse(call(() -> view.game.soundEnabled));
	}

	@Test
	public void aboutAndHelpOpenFromTheMenuAndGoBack() throws Exception {
		keys(DOWN, DOWN, DOWN, FIRE);
		assertEquals(4, SnowRide.gameState);
		key(-7);
		assertEquals(3, SnowRide.gameState);
		keys(DOWN, DOWN, DOWN, DOWN, FIRE);
		assertEquals(5, SnowRide.gameState);
		touch(210, 305);
		assertEquals(3, SnowRide.gameState);
	}
}
