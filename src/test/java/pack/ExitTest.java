/*
 * Checks that six DOWNs from the menu and FIRE end the MIDlet, polling for up to 20 seconds until
 * the current MIDlet changes.
 */
package pack;

import static org.junit.Assert.assertNotSame;
import static pack.Phone.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void theExitItemEndsTheMidletThroughTheEndAd() throws Exception {
		start();
		keys(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
		press(FIRE);
		long end = System.currentTimeMillis() + 20000;
		while (MIDletBridge.getCurrentMIDlet() == midlet && System.currentTimeMillis() < end) Thread.sleep(10);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
