package pack;

import static org.junit.Assert.assertNotSame;
import static pack.Phone.*;

import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void theExitItemEndsTheMidletThroughTheEndAd() throws Exception {
		start();
		keys(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
		final int fire = view.getKeyCode(FIRE);
		Display.getDisplay(midlet).callSerially(() -> view.keyPressed(fire));
		long end = System.currentTimeMillis() + 20000;
		while (MIDletBridge.getCurrentMIDlet() == midlet && System.currentTimeMillis() < end) Thread.sleep(10);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
