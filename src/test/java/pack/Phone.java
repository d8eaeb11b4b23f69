package pack;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.EventDispatcher;

/** Starts the game as MicroEmulator's headless phone does and drives it on the display's own thread. */
final class Phone {

	static HalloweenDarkRide midlet;
	static GameView view;

	static synchronized void start() throws Exception {
		// The emulator starts once per JVM; later tests reuse this MIDlet and view.
		if (midlet != null) return;
		EventDispatcher.maxFps = 100; // paced, so that a state lasting some frames is seen by the test
		// A 240 by 320 screen, the size the tests' touch positions assume. The system class loader
		// gives the tests the same SnowRide statics as the game.
		Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320", "pack.HalloweenDarkRide"});
		midlet = (HalloweenDarkRide) MIDletBridge.getCurrentMIDlet();
		// Until state 3, the main menu, the display may still show the logo or splash.
		waitUntil(() -> SnowRide.gameState == 3);
		view = (GameView) Display.getDisplay(midlet).getCurrent();
	}

	/** Runs the call between two paints of the game and returns its result. */
	static <T> T call(final Callable<T> call) throws Exception {
		final Object[] result = new Object[1];
		final Exception[] failure = new Exception[1];
		final CountDownLatch done = new CountDownLatch(1);
		// callSerially runs the call on the display thread between paints, so no frame sees a
		// half-made change.
		Display.getDisplay(midlet).callSerially(() -> {
			try {
				result[0] = call.call();
			} catch (Exception e) {
				failure[0] = e;
			}
			done.countDown();
		});
		// The latch is counted down even when the call throws an Exception, so only a display
		// thread that never answers times out.
		if (!done.await(20, TimeUnit.SECONDS)) throw new AssertionError("the display thread did not answer");
		if (failure[0] != null) throw failure[0];
		@SuppressWarnings("unchecked") T t = (T) result[0];
		return t;
	}

	static void run(final Runnable action) throws Exception {
		call(() -> {
			action.run();
			return null;
		});
	}

	static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!call(condition)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			Thread.sleep(10);
		}
	}

	/** Presses and releases a key given as a game action (Canvas.UP ...) or as a soft key code (-6, -7). */
	private static int code(int key) {
		// Negative codes are soft keys and pass unchanged; game actions become this canvas's key
		// code.
		return key < 0 ? key : view.getKeyCode(key);
	}

	static void key(int key) throws Exception {
		keyThen(key, () -> null);
	}

	/** Presses and releases a key, then reads a value before the next paint. */
	static <T> T keyThen(int key, final Callable<T> read) throws Exception {
		final int code = code(key);
		// Press, release and read happen in one call, so no paint comes between them.
		return call(() -> {
			view.keyPressed(code);
			view.keyReleased(code);
			return read.call();
		});
	}

	static void press(int key) throws Exception {
		final int code = code(key);
		// Only pressed, so the key stays held over the frames until release.
		run(() -> view.keyPressed(code));
	}

	static void release(int key) throws Exception {
		final int code = code(key);
		run(() -> view.keyReleased(code));
	}

	static void keys(int... keys) throws Exception {
		for (int key : keys) key(key);
	}

	static void touch(final int x, final int y) throws Exception {
		run(() -> {
			view.pointerPressed(x, y);
			view.pointerReleased(x, y);
		});
	}

	/** Waits for the given number of the game's frames to be painted. */
	static void frames(int count) throws Exception {
		final int start = call(() -> view.game.frameCounter);
		// A lower bound: more frames may already be painted by the time the check sees the count.
		waitUntil(() -> view.game.frameCounter >= start + count);
	}

	/** Back at the main menu with no item highlighted and the sound on. */
	static void toTheMenu() throws Exception {
		run(() -> {
			SnowRide.gameState = 3;
			view.game.selectedButton = 0;
			view.game.soundEnabled = true;
		});
	}

	/** Starts a ride from the menu's first item and waits for the end of the countdown. */
	static void startRide() throws Exception {
		run(() -> {
			SnowRide.gameState = 3;
			// Item 1 starts the ride, so the FIRE below begins the countdown.
			view.game.selectedButton = 1;
		});
		key(FIRE);
		waitUntil(() -> view.game.countdownOver);
	}

	/** Puts the opponents, the pickups and the second row of coins far above the road. */
	static void park() throws Exception {
		run(() -> {
			SnowRide g = view.game;
			// -10000 puts them far above the screen, so none reach the player during a test.
			g.opponent0Y = g.opponent1Y = g.opponent2Y = g.opponent3Y = g.opponent4Y = -10000;
			g.magnetY = g.powerIconY = g.coffinY = -10000;
			for (int i = 0; i < 5; i++) g.itemTimers[i] = -10000;
		});
	}

	/** Puts the first opponent onto the player, once opponents show (past 20 of distance). */
	static void opponentOnThePlayer() throws Exception {
		run(() -> {
			SnowRide g = view.game;
			if (g.distanceTravelled <= 20) g.distanceTravelled = 21;
			g.opponent0X = g.helper.x;
			g.opponent0Y = g.helper.y;
		});
	}

	/** Ends the ride that has begun on the first opponent, with the others out of the way. */
	static void crash() throws Exception {
		// A ride restarted just before may still be counting down.
		waitUntil(() -> view.game.countdownOver);
		park();
		opponentOnThePlayer();
		// State 8 is game over.
		waitUntil(() -> SnowRide.gameState == 8);
	}

	static final int FIRE = Canvas.FIRE, UP = Canvas.UP, DOWN = Canvas.DOWN, LEFT = Canvas.LEFT, RIGHT = Canvas.RIGHT;
}
