/*
 * Records every game state seen while the game starts and requires states 1 and 2 before the
 * menu's state 3. It also checks that the start ad call led into the main app.
 */
package pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest {

	@Test
	public void startGoesThroughLogoAndSplashToTheMainMenu() throws Exception {
		// Fourteen slots cover states 0 to 13.
		final int[] seen = new int[14];
		Thread watcher = new Thread(() -> {
			try {
				while (SnowRide.gameState != 3) {
					seen[SnowRide.gameState] = 1;
					// Polling each millisecond catches states lasting a few frames at 100 frames a
					// second.
					Thread.sleep(1);
				}
			} catch (InterruptedException e) {
			}
		});
		watcher.start();
		Phone.start();
		watcher.join();
		assertTrue(VservManager.startMainApp);
		assertEquals(1, seen[1]);
		assertEquals(1, seen[2]);
		assertEquals(3, SnowRide.gameState);
		assertSame(Phone.view, Display.getDisplay(Phone.midlet).getCurrent());
	}
}
