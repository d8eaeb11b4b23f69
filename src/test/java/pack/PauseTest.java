/*
 * Each test pauses a ride cleared of obstacles, in state 7, and checks resume in state 6 and going
 * to the menu in state 3.
 */
package pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static pack.Phone.*;

import javax.microedition.lcdui.Display;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseTest {

	@Before
	public void riding() throws Exception {
		start();
		startRide();
		// With everything moved off the road, the ride cannot end during the test.
		park();
	}

	@Test
	public void rightSoftKeyPausesAndResumesAndLeftSoftKeyGoesToTheMenu() throws Exception {
		key(-7);
		assertEquals(7, SnowRide.gameState);
		key(-7);
		assertEquals(6, SnowRide.gameState);
		key(-7);
		key(-6);
		assertEquals(3, SnowRide.gameState);
	}

	@Test
	public void pauseButtonThenPlayAndMenuButtonsByTouch() throws Exception {
		touch(220, 300);
		assertEquals(7, SnowRide.gameState);
		touch(210, 305);
		assertEquals(6, SnowRide.gameState);
		touch(220, 300);
		touch(30, 305);
		assertEquals(3, SnowRide.gameState);
	}

	@Test
	public void thePhoneHidingTheGamePausesItUntilResumed() throws Exception {
		// The canvas being hidden pauses the ride.
		run(() -> view.hideNotify());
		assertEquals(7, SnowRide.gameState);
		key(-7);
		// A MIDlet pause and restart keep the game paused and the view current, so only the soft
		// key resumes it.
		run(() -> MIDletBridge.getMIDletAccess(midlet).pauseApp());
		assertEquals(7, SnowRide.gameState);
		run(() -> {
			try {
				MIDletBridge.getMIDletAccess(midlet).startApp();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals(7, SnowRide.gameState);
		assertSame(view, Display.getDisplay(midlet).getCurrent());
		key(-7);
		assertEquals(6, SnowRide.gameState);
	}
}
