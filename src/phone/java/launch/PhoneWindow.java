/*
 * The start of the game in MicroEmulator's window. The game repaints as fast as it can and counts
 * its time in frames (the countdown shows each number for 30 of them), so the window's paints are
 * held to a phone's 30 a second, which MicroEmulator's own start leaves unlimited.
 */
package launch;

import org.microemu.app.Main;
import org.microemu.device.ui.EventDispatcher;

public final class PhoneWindow {

	public static void main(String[] args) {
		// Set before Main starts, so even the first paints are held to 30 a second.
		EventDispatcher.maxFps = 30;
		Main.main(args);
	}
}
