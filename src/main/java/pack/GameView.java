/*
 * Runs a lane-based riding game on a full-screen MIDP canvas. The loop in run keeps calling
 * repaint and serviceRepaints, and paint dispatches on the shared static SnowRide.gameState to
 * draw the splash screens, menu, info screens, pause, game over or the ride itself. During a ride
 * each paint first calls updateGame to move opponents, coin rows and pickups and advance timers,
 * then rebuilds and draws their sprites, then runs the pickup, opponent and coin collision checks
 * against the player frame. Key and pointer callbacks dispatch on the same state to handlers that
 * change SnowRide.gameState, SnowRide.screenIndex and fields of the SnowRide object, so input
 * takes effect on the next paint. resetGame has to run before each ride, because paint and
 * updateGame rely on the positions, scales and flags it sets.
 */
package pack;

import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

/**
 * Most ride data lives in the SnowRide instance game, which every method here reads and writes in
 * place; this class keeps screen-flow counters, the score store and the handlers.
 */
public final class GameView extends Canvas implements Runnable {
	
	/**
	 * Kept so the exit button's ad path in the menu handlers can pass it on as the host MIDlet.
	 */
	private MIDlet midlet;
	/**
	 * Shared model holding assets, positions, timers and flags; paint, updateGame and every input
	 * handler mutate it directly, so a change in one method shows up in the others on the next
	 * paint.
	 */
	SnowRide game;

	/**
	 * Scratch text: the constructor sets it only to measure a label width, and drawSoftKeys sets
	 * it to each label it draws and nulls it at the end.
	 */
	private String softKeyLabel = null;

	/**
	 * Counts paints on the current splash screen; at 45 the state moves on and the counter
	 * restarts at 0.
	 */
	private int splashTimer;
	private boolean gameStarted = false;

	/**
	 * Persistent high-score store, read in the constructor and written when a finished ride beats
	 * the stored high score.
	 */
	private ScoreStore scoreStore;


	/**
	 * Counts paints within one countdown step: at 30 it returns to 0 and the countdown number
	 * drops by one, and its value also sets the shrinking scale of the countdown image.
	 */
	private int tick; // Countdown animation


	// managing Animation

	private float logoScale = 1.0f;

	/**
	 * Direction of the menu logo pulse: logoScale rises by 0.02 per paint up to 1.2, then falls
	 * back to 1.0, and repeats.
	 */
	private boolean logoScaleGrowing = true;
	/**
	 * Pulsed during a ride between about 1.0 and 1.08 in steps of 0.03, with buttonScaleGrowing
	 * giving the direction.
	 */
	private float buttonScale = 1.00f; // Start scale
	private boolean buttonScaleGrowing = true;


	// TRANSITION...

	private int transitionCounter = 0;

	// Vserv Ad Utils
	static Hashtable configHashTable;
	static MIDlet vservMidlet;
	/**
	 * Set the first time the exit button is used, so the end-of-app ad is built and shown at most
	 * once per run; being static, it is shared by every instance of the canvas.
	 */
	static boolean isEndInstanceRunning;

	/**
	 * Builds the model, loads every asset group and derives all screen-based geometry before the
	 * first paint. game.playerX and playerY receive the canvas width and height, not a player
	 * position, and speedLevel and score receive their halves, which the screens use as the centre
	 * point for images anchored with HCENTER and VCENTER.
	 */
	public GameView(MIDlet midlet) {
		this.midlet = midlet;
		this.setFullScreenMode(true);

		game = new SnowRide();

		game.loadAssets();
		game.loadCoinFrames();
		game.loadAccidentFrames();
		game.loadCoffinFrames();
		game.loadScarecrowFrames();
		game.loadSpeedometerFrames();
		// From here on playerX is the canvas width and playerY its height; most layout in the
		// class divides these two values.
		game.playerX = this.getWidth();
		game.playerY = this.getHeight();

		// Screen centre, e.g. 120 and 160 on a 240x320 canvas.
		game.speedLevel = game.playerX / 2;
		game.score = game.playerY / 2;

		// The label is used only as a ruler: its 13 characters times the width of 'A' become
		// game.frameTick, which sets the width of the Menu soft-key hit box, and the default font
		// height becomes game.animationFrame, the height of the soft-key bar.
		softKeyLabel = "  Sound Off  ";

		game.timer = Font.getFont(0, 0, 0).charWidth('A');
		game.lives = Font.getFont(0, 0, 0).getHeight();
		game.frameTick = softKeyLabel.length() * game.timer;
		game.animationFrame = game.lives;

		softKeyLabel = null;

		// Starts on the logo splash; paint later moves to the second splash (2) and then to the
		// menu (3).
		SnowRide.gameState = 1;

		game.isRaining = false;
		game.isSnowing = false;

		// Three lanes for opponents and pickups, from canvas width w and first opponent frame
		// width o: w/2+o/2, w/2-o/2 and w/2-3o/2+25. With w=240 and o=40 that gives 140, 100 and
		// 85, so index 0 is the right lane and index 2 the left one.
		game.laneCooldowns[0] = (game.playerX / 2) + game.opponent0Frames[0].getWidth() / 2;
		game.laneCooldowns[1] = (game.playerX / 2) + game.opponent0Frames[0].getWidth() / 2 - game.opponent0Frames[0].getWidth();
		game.laneCooldowns[2] = (game.playerX / 2) + game.opponent0Frames[0].getWidth() / 2 - game.opponent0Frames[0].getWidth()*2 + 25;

		// Spawns a pickup of kind 1, 2 or 3 at random; resetGame clears the pickup flags and
		// spawns once more, so the ride begins with the pickup chosen there.
		spawnPickup(randomInRange(1, 4));

		resetGame();

		this.scoreStore = new ScoreStore();

		// A stored score of 0 is treated as no record yet: one is created from the in-memory high
		// score, and the stored value is then read back as game.highScore.
		if (this.scoreStore.readScore() == 0) {
			this.scoreStore.createScore("" + game.highScore);
		}

		game.highScore = this.scoreStore.readScore();

	}

	/**
	 * Called by the platform when the canvas is hidden; a running ride (state 6) switches to the
	 * pause screen (7) and its sound is stopped, so play does not continue unseen. Every other
	 * state is left as it is.
	 */
	protected final void hideNotify() {
		if (SnowRide.gameState == 6) {
			SnowRide.gameState = 7;
			game.stopSound();
		}

	}

	/**
	 * Returns every ride field to its start value: timers and flags cleared, each sprite scale
	 * back to 0.3, opponents placed above the top edge, a pickup and both coin rows spawned, and
	 * steering idle. It runs before each ride and when a ride is left, so any new per-ride field
	 * must be reset here or it carries over from the previous ride.
	 */
	private void resetGame() {

		game.distanceTickCounter = 0;
		game.buttonIndex = 0;

		game.isFireNear = false;
		game.isZebraNear = false;
		game.isSkullNear = false;
		game.isAccidentNear = false;
		game.isCrowNear = false;
		game.caughtTicks = 0;
		game.isScarecrow = false;
		game.rideScore = 0;
		game.tyreMarkFrameTicks = 0;
		game.tyreMarkFrameIndex = 0;
		game.accidentCount = 0;
		game.modeSwitchLevel = 1;
		game.frameCounter = 0;
		// skullCount alternates 7 and 8 each frame in updateGame and picks the HUD skull while
		// boosting; skullTimer climbs from 0 and picks it otherwise.
		game.skullCount = 7;
		game.skullTimer = 0;
		game.crashAnimTicks = 0;
		game.fireFrameTicks = 0;
		game.fireFrameIndex = 0;

		// The crossing starts resting on the bottom edge; updateGame scrolls it down until it is
		// past twice the screen height.
		game.zebraCrossingY = game.playerY - game.zebraCrossing.getHeight();
		game.countdownOver = false;
		// The countdown shows 3, 2 and 1 for 30 paints each before updateGame is first called.
		game.countdownNumber = 3;

		// Clears the collected flags of both five-coin rows: keyPressed belongs to row A and
		// keyHeld to row B.
		for (int i = 0; i < 5; i++) {
			game.keyPressed[i] = false;
			game.keyHeld[i] = false;
		}

		game.magnetTopFrameIndex = 0;
		game.magnetTopFrameTicks = 0;
		game.magnetTicks = 0;
		game.powerTicks = 0;
		game.zombieTimer = 0;
		game.moveTicks = 0;

		game.isCaught = false;
		game.hasPower = false;
		game.hasMagnet = false;
		game.moveTicks = 0;
		game.engineVolume = 0.3f;
		game.pitchLevel = 0.3f;

		game.isMagnetShown = false;
		game.isPowerIconShown = false;
		game.isCoffinShown = false;

		// Lanes are recomputed here exactly as in the constructor, so opponents and pickups placed
		// below use fresh values.
		game.laneCooldowns[0] = (game.playerX / 2) + game.opponent0Frames[0].getWidth() / 2;
		game.laneCooldowns[1] = (game.playerX / 2) + game.opponent0Frames[0].getWidth() / 2 - game.opponent0Frames[0].getWidth();
		game.laneCooldowns[2] = (game.playerX / 2) + game.opponent0Frames[0].getWidth() / 2 - game.opponent0Frames[0].getWidth()*2 + 25;

		// 0.3 is the starting draw scale of every object; updateGame raises a scale by 0.02 per
		// frame up to about 1.5 once its object is on screen, which makes it seem to approach, and
		// drops it back to 0.3 when the object leaves.
		game.engineVolume = 0.3f;
		game.tiltAngle = 0.3f;
		game.pitchLevel = 0.3f;
		game.gravity = 0.3f;
		game.friction = 0.3f;
		game.steerAngle = 0.3f;
		game.zoomScale = 0.3f;
		game.rumbleLevel = 0.3f;
		game.alphaLevel = 0.3f;
		game.wheelRotation = 0.3f;

		// coinsCollected and distanceTravelled feed rideScore; accelerationRate counts frames, and
		// its value mod 4 picks the player frame used in every collision test.
		game.coinsCollected = 0;
		game.playTicks = 0;
		game.stepTicks = 0;
		// One crash flag per opponent; any flag set stops distance, hides the player and starts
		// the crash animation in paint.
		game.gameOverFlagA = false;
		game.gameOverFlagB = false;
		game.gameOverFlagC = false;
		game.gameOverFlagD = false;
		game.gameOverFlagE = false;

		game.accelerationRate = 0;

		// Coin lane x positions from canvas width w and coin width c: w/2-c/2, w/4+2c+15 and
		// w/2+3c. With w=240 and c=20 that gives 110, 115 and 180.
		game.laneTimers[0] = (game.playerX / 2) - game.coinFrames[0].getWidth() / 2;
		game.laneTimers[1] = game.playerX / 4 + 2 * game.coinFrames[0].getWidth() + 15;
		game.laneTimers[2] = (game.playerX / 2 + 3*game.coinFrames[0].getWidth());

		game.isNight = false;

		game.modeTransition = 0;

		game.opponent1FrameIndex = 0;
		game.opponent0FrameIndex = 0;
		game.opponent1FrameTicks = 0;
		game.opponent0FrameTicks = 0;

		game.opponent4FrameTicks = 0;
		game.opponent4FrameIndex = 0;
		game.opponent3FrameTicks = 0;
		game.opponent3FrameIndex = 0;
		game.opponentTicks = 0;

		game.snowFrameTicks = 0;
		game.snowFrameIndex = 0;
		game.boostSnowFrameTicks = 0;
		game.boostSnowFrameIndex = 0;

		game.boostGreenFrameTicks = 0;
		game.boostGreenFrameIndex = 0;
		game.boostGreenFrameTicks = 0;
		game.boostGreenFrameIndex = 0;

		game.boosting = false;

		// Opponents 0 to 2 start half a screen above the top and 3 to 4 a full screen above, so
		// they do not all enter together; each frame an opponent falls by its speed plus 0 when
		// caught, 1 normally or 2 when boosting.
		game.opponent0X = game.laneCooldowns[0];
		game.opponent0Y = -game.playerY / 2;
		game.opponent0Speed = 1;

		game.opponent1X = game.laneCooldowns[1];
		game.opponent1Y = -game.playerY / 2;
		game.opponent1Speed = 2;

		game.opponent2X = game.laneCooldowns[2];
		game.opponent2Y = -game.playerY / 2;
		game.opponent2Speed = 3;

		game.opponent3X = game.laneCooldowns[1];
		game.opponent3Y = -game.playerY;
		game.opponent3Speed = 1;

		game.opponent4X = game.laneCooldowns[2];
		game.opponent4Y = -game.playerY;
		game.opponent4Speed = 1;

		game.powerIconFrameTicks = 0;
		game.powerIconFrameIndex = 0;

		// Three background layers stacked one screen height apart above the top; updateGame
		// scrolls them and wraps them when layerY0 reaches two screen heights.
		game.layerY0 = 0;
		game.layerY1 = -game.playerY;
		game.layerY2 = -game.playerY << 1;

		// Centres the player horizontally and places it two frame heights above the bottom. The
		// third argument is the steering step of 5 pixels, the slot drawTransition fills from
		// helper.speed, and the frame slot starts at 0.
		game.helper.set(
				game.speedLevel - game.playerFrames[0]
						.getWidth() / 2,
				game.playerY - 2 * game.playerFrames[0]
								.getHeight(),
				5,
				0, 0, 0, true, 1.0f
		);

		game.distanceTravelled = 0;
		game.tiltDirection = 0;

		// 0 means no steering input, so updateGame leaves the player where it is and eases the
		// tilt back to level.
		SnowRide.screenIndex = 0;

		gameStarted = false;

		// A fresh pickup and both coin rows; row 1 is placed in the coinLaneA chosen by its own
		// call and row 2 in the coinLaneB chosen by its call.
		spawnPickup(randomInRange(1, 4));
		resetCoinRow(1);
		resetCoinRow(2);


	}

	/**
	 * Runs one frame of whichever screen SnowRide.gameState names and also advances all animation
	 * and ride logic, because run repaints continuously; the game therefore runs at the device's
	 * drawing speed. States: 1 logo splash, 2 second splash, 3 menu, 4 about, 5 help, 6 countdown
	 * and ride, 7 pause, 8 game over, 10 black transition, 13 high score.
	 */
	public final void paint(Graphics g) {
		
		switch (SnowRide.gameState) {
        case 1:
            // Each splash lasts 45 paints; on the 46th the state advances and that frame draws
            // nothing new.
            if (splashTimer < 45) {
                splashTimer++;
                // Draw logo
                g.drawImage(SnowRide.loadImage("logo.jpg"),
                            game.speedLevel, game.score,
                            Graphics.HCENTER | Graphics.VCENTER);
                break;
            } else {
                // The timer is cleared so the second splash also gets its full 45 paints.
                SnowRide.gameState = 2;
                splashTimer = 0;
            }
            break;

        case 2:
            if (splashTimer < 45) {
                splashTimer++;
                // Draw background
                g.drawImage(SnowRide.loadImage("splash.jpg"),
                            game.speedLevel, game.score,
                            Graphics.HCENTER | Graphics.VCENTER);
                break;
            } else {
                SnowRide.gameState = 3;  // go to next screen or state
                splashTimer = 0;
            }
            break;

        case 3:
            // Draw background
            g.drawImage(SnowRide.loadImage("splash.jpg"),
                        game.speedLevel, game.score,
                        Graphics.HCENTER | Graphics.VCENTER);

            // The animated snow frame is drawn over the splash image, so the menu background
            // moves.
            g.drawImage(nextSnowBackground(), game.speedLevel, game.score,
                        Graphics.HCENTER | Graphics.VCENTER);

            // Animate logo scale
            if (logoScaleGrowing) {
                // Ping-pongs between 1.0 and 1.2 in 0.02 steps, about 10 paints each way.
                if (logoScale < 1.2f) {
                    logoScale += 0.02f;
                } else {
                    logoScaleGrowing = false;
                }
            }
            if (!logoScaleGrowing) {
                if (logoScale > 1.0f) {
                    logoScale -= 0.02f;
                } else {
                    logoScaleGrowing = true;
                }
            }

            // Draw menu buttons
            if (game.selectedButton != 1) {
                // Buttons sit at x = width/32 with y at the height divided by 5, 3.3, 2.02, 1.14,
                // 2.51 and 1.665; on a 320-high screen that is 64, 96, 158, 280, 127 and 192. The
                // selected button gets textSelected behind it instead of textNormal, and
                // handleMenuPointer tests rectangles at these same positions.
                g.drawImage(game.textNormal, game.playerX / 8 / 4, game.playerY / 5, 0);
                g.drawImage(game.startButtonFrames[0], game.playerX / 8 / 4, game.playerY / 5, 0);
            } else {
                g.drawImage(game.textSelected, game.playerX / 8 / 4, game.playerY / 5, 0);
                g.drawImage(game.startButtonFrames[0], game.playerX / 8 / 4, game.playerY / 5, 0);
            }

            if (game.selectedButton != 2) {
                g.drawImage(game.textNormal, game.playerX / 8 / 4, (int)(game.playerY / 3.3f), 0);
                g.drawImage(game.startButtonFrames[11], game.playerX / 8 / 4, (int)(game.playerY / 3.3f), 0);
            } else {
                g.drawImage(game.textSelected, game.playerX / 8 / 4, (int)(game.playerY / 3.3f), 0);
                g.drawImage(game.startButtonFrames[11], game.playerX / 8 / 4, (int)(game.playerY / 3.3f), 0);
            }

            if (game.selectedButton != 3) {
                g.drawImage(game.textNormal, game.playerX / 8 / 4, (int)(game.playerY / 2.02f), 0);
                g.drawImage(game.startButtonFrames[10], game.playerX / 8 / 4, (int)(game.playerY / 2.02f), 0);
            } else {
                g.drawImage(game.textSelected, game.playerX / 8 / 4, (int)(game.playerY / 2.02f), 0);
                g.drawImage(game.startButtonFrames[10], game.playerX / 8 / 4, (int)(game.playerY / 2.02f), 0);
            }

            // The sound button has no text backdrop: unselected it is drawn twice, plain and again
            // at 1.1 scale through scaleImage, while selected it is drawn once; frame 8 or 9 shows
            // whether sound is on.
            if (game.selectedButton != 4) {
                if (game.soundEnabled) {
                    g.drawImage(game.startButtonFrames[8], game.playerX / 8 / 4, (int)(game.playerY / 1.14f), 0);
                    g.drawImage(scaleImage(game.startButtonFrames[8], 1.1f, 1.1f), game.playerX / 8 / 4, (int)(game.playerY / 1.14f), 0);
                } else {
                    g.drawImage(game.startButtonFrames[9], game.playerX / 8 / 4, (int)(game.playerY / 1.14f), 0);
                    g.drawImage(scaleImage(game.startButtonFrames[9], 1.1f, 1.1f), game.playerX / 8 / 4, (int)(game.playerY / 1.14f), 0);
                }
            } else {
                if (game.soundEnabled) {
                    g.drawImage(game.startButtonFrames[8], game.playerX / 8 / 4, (int)(game.playerY / 1.14f), 0);
                } else {
                    g.drawImage(game.startButtonFrames[9], game.playerX / 8 / 4, (int)(game.playerY / 1.14f), 0);
                }
            }

            if (game.selectedButton != 5) {
                g.drawImage(game.textNormal, game.playerX / 8 / 4, (int)(game.playerY / 2.51f), 0);
                g.drawImage(game.startButtonFrames[4], game.playerX / 8 / 4, (int)(game.playerY / 2.51f), 0);
            } else {
                g.drawImage(game.textSelected, game.playerX / 8 / 4, (int)(game.playerY / 2.51f), 0);
                g.drawImage(game.startButtonFrames[4], game.playerX / 8 / 4, (int)(game.playerY / 2.51f), 0);
            }

            if (game.selectedButton != 6) {
                g.drawImage(game.textNormal, game.playerX / 8 / 4, (int)(game.playerY / 1.665f), 0);
                g.drawImage(game.startButtonFrames[5], game.playerX / 8 / 4, (int)(game.playerY / 1.665f), 0);
            } else {
                g.drawImage(game.textSelected, game.playerX / 8 / 4, (int)(game.playerY / 1.665f), 0);
                g.drawImage(game.startButtonFrames[5], game.playerX / 8 / 4, (int)(game.playerY / 1.665f), 0);
            }
            break;

        case 4:
            drawAboutScreen(g);
            break;

        case 5:
            drawHelpScreen(g);
            break;

        case 6:
            // Countdown before the ride, then the game itself
            tick++;

            // tick runs 1 to 29 and returns to 0 on reaching 30, so each countdown number lasts 30
            // paints.
            if (tick % 30 == 0) {
                game.countdownNumber--;
                tick = 0;
            }

            // While the number is 1 to 3 only the static scene is drawn and updateGame is not
            // called, so nothing moves yet.
            if (game.countdownNumber != 0 && game.countdownNumber > 0) {

                // Background & Crossings
                g.drawImage(game.greenBackgrounds[0], 0, 0, 20);

                g.drawImage(game.zebraCrossing, 0, game.zebraCrossingY, 0);

                g.drawImage(rotateImage(game.playerFrames[game.helper.frame], game.roadOffset), game.helper.x, game.helper.y, 0);

                g.drawImage(game.speedometer, 0, game.playerY - game.speedometer.getHeight(), 0);

                g.drawImage(game.redSkull[game.skullTimer], game.redSkull[0].getWidth() / 2, game.playerY - game.redSkull[0].getHeight(), 0);
                g.drawImage(game.hudOverlay, game.redSkull[0].getWidth() / 2 + 3, game.playerY - game.hudOverlay.getHeight() + game.hudOverlay.getHeight() / 8, 0);

                // The countdown image shrinks over each step: scale (50 - tick)/60 is about 0.83
                // at tick 0 and 0.35 at tick 29. textFrames is indexed from 0, so the number 3
                // shows textFrames[2].
                Image scaledTextFrame = scaleImage(game.textFrames[game.countdownNumber - 1], (50 - tick) / 60f, (50 - tick) / 60f);
                g.drawImage(scaledTextFrame, game.playerX / 2, game.playerY / 2, Graphics.HCENTER | Graphics.VCENTER);

                drawScore(g, game.rideScore, game.playerX - game.speedometer.getWidth() / 4 - 35, game.playerY - game.speedometer.getHeight() / 2);
                drawScore(g, game.coinsCollected, game.playerX - game.speedometer.getWidth() / 4 - 35, game.playerY - game.speedometer.getHeight() / 4);

            } else {
                // Once the number reaches 0 this flag stays set until resetGame, even though the
                // number keeps dropping below 0 every 30 paints.
                game.countdownOver = true;
            }

            // From here each paint is one full game step: logic first, then drawing, then
            // collision tests against the sprites built in this same paint.
            if (game.countdownOver) {

            	//**** Play GAME Sound ***//
            	if (SnowRide.gameState == 6) {
            		game.playSound(0);
            		System.out.println("-------- game play --------");

            	}

                // Logic runs before drawing so every sprite below is built from this frame's
                // positions and scales.
                updateGame();

                // The animated green ground is drawn only in day mode (accidentCount 0 and not
                // night). It advances every 8 paints when caught, every paint when boosting and
                // every 2 paints otherwise; the index steps up to at most 4 and returns to 0 once
                // it sits at the array's last slot.
                if (game.accidentCount == 0 && !game.isNight) {
                    if (game.isCaught) {
                        if (game.boostGreenFrameTicks > 7) {
                            if (game.boostGreenFrameIndex < game.greenBackgrounds.length - 1) {
                                if (game.boostGreenFrameIndex < 4) game.boostGreenFrameIndex++;
                            } else {
                                game.boostGreenFrameIndex = 0;
                            }
                            game.boostGreenFrameTicks = 0;
                        }
                        game.boostGreenFrameTicks++;
                        g.drawImage(game.greenBackgrounds[game.boostGreenFrameIndex], 0, 0, 20);
                    } else if (game.boosting) {
                        if (game.boostGreenFrameTicks > 0) {
                            if (game.boostGreenFrameIndex < game.greenBackgrounds.length - 1) {
                                if (game.boostGreenFrameIndex < 4) game.boostGreenFrameIndex++;
                            } else {
                                game.boostGreenFrameIndex = 0;
                            }
                            game.boostGreenFrameTicks = 0;
                        }
                        game.boostGreenFrameTicks++;
                        g.drawImage(game.greenBackgrounds[game.boostGreenFrameIndex], 0, 0, 20);
                    } else {
                        if (game.greenFrameTicks > 1) {
                            if (game.greenFrameIndex < game.greenBackgrounds.length - 1) {
                                if (game.greenFrameIndex < 4) game.greenFrameIndex++;
                            } else {
                                game.greenFrameIndex = 0;
                            }
                            game.greenFrameTicks = 0;
                        }
                        game.greenFrameTicks++;
                        g.drawImage(game.greenBackgrounds[game.greenFrameIndex], 0, 0, 20);
                    }
                }

                // Day and night switch only once layerY1 reaches 0. After a mode switch sets it to
                // minus one screen height, the layers move 5 or 10 pixels per paint (from distance
                // 200 on), so the new mode shows after height/5 or height/10 paints, e.g. 64
                // paints on a 320-high screen without boost.
                if (game.layerY1 >= 0) {
                    if (game.accidentCount == 2) game.isNight = true;
                    else if (game.accidentCount == 0) game.isNight = false;
                }
                // Night mode uses the animated snow frames as the ground in place of the green
                // ones.
                if (game.accidentCount == 2 && game.isNight) g.drawImage(nextSnowBackground(), 0, 0, 20);

                g.drawImage(game.zebraCrossing, 0, game.zebraCrossingY, 0);

                // Coin rows are rebuilt as new Sprites every paint at their row's current scale
                // (gravity for row A, friction for row B), and collected coins are hidden and not
                // painted. nextCoinFrame is called ten times per paint here and below, so the coin
                // animation counter moves ten ticks per frame.
                for (int j = 0; j < 5; j++) {
                    game.obstacleSprites[j] = new Sprite(scaleImage(nextCoinFrame(), game.gravity, game.gravity));
                    game.obstacleSprites[j].setPosition(game.keyTimers[j], game.itemSlots[j]);
                    if (game.keyPressed[j]) game.obstacleSprites[j].setVisible(false);
                    else {
                        game.obstacleSprites[j].setVisible(true);
                        game.obstacleSprites[j].paint(g);
                    }
                }

                for (int j = 0; j < 5; j++) {
                    game.coinSprites[j] = new Sprite(scaleImage(nextCoinFrame(), game.friction, game.friction));
                    game.coinSprites[j].setPosition(game.keyCounts[j], game.itemTimers[j]);
                    if (game.keyHeld[j]) game.coinSprites[j].setVisible(false);
                    else {
                        game.coinSprites[j].setVisible(true);
                        game.coinSprites[j].paint(g);
                    }
                }

                // Each opponent's frame advances every 4 paints while boosting and every 8
                // otherwise, steps only while below index 2 and returns to 0 at the last slot; the
                // sprite is then rebuilt at that opponent's own growing scale, steerAngle for
                // opponent 0.
                Image ghostFrame;
                if (game.boosting) {
                    if (game.opponent0FrameTicks > 3) {
                        if (game.opponent0FrameIndex < game.opponent0Frames.length - 1) {
                            if (game.opponent0FrameIndex < 2) game.opponent0FrameIndex++;
                        } else game.opponent0FrameIndex = 0;
                        game.opponent0FrameTicks = 0;
                    }
                    game.opponent0FrameTicks++;
                    ghostFrame = game.opponent0Frames[game.opponent0FrameIndex];
                } else {
                    if (game.opponent0FrameTicks > 7) {
                        if (game.opponent0FrameIndex < game.opponent0Frames.length - 1) {
                            if (game.opponent0FrameIndex < 2) game.opponent0FrameIndex++;
                        } else game.opponent0FrameIndex = 0;
                        game.opponent0FrameTicks = 0;
                    }
                    game.opponent0FrameTicks++;
                    ghostFrame = game.opponent0Frames[game.opponent0FrameIndex];
                }
                game.ghostSprite = new Sprite(scaleImage(ghostFrame, game.steerAngle, game.steerAngle));
                game.ghostSprite.setPosition(game.opponent0X, game.opponent0Y);
                game.ghostSprite.paint(g);

                // Same frame stepping for opponent 1, drawn at the zoomScale scale.
                Image skullFrame;
                if (game.boosting) {
                    if (game.opponent1FrameTicks > 3) {
                        if (game.opponent1FrameIndex < game.opponent1Frames.length - 1) {
                            if (game.opponent1FrameIndex < 2) game.opponent1FrameIndex++;
                        } else game.opponent1FrameIndex = 0;
                        game.opponent1FrameTicks = 0;
                    }
                    game.opponent1FrameTicks++;
                    skullFrame = game.opponent1Frames[game.opponent1FrameIndex];
                } else {
                    if (game.opponent1FrameTicks > 7) {
                        if (game.opponent1FrameIndex < game.opponent1Frames.length - 1) {
                            if (game.opponent1FrameIndex < 2) game.opponent1FrameIndex++;
                        } else game.opponent1FrameIndex = 0;
                        game.opponent1FrameTicks = 0;
                    }
                    game.opponent1FrameTicks++;
                    skullFrame = game.opponent1Frames[game.opponent1FrameIndex];
                }
                game.skullSprite = new Sprite(scaleImage(skullFrame, game.zoomScale, game.zoomScale));
                game.skullSprite.setPosition(game.opponent1X, game.opponent1Y);
                game.skullSprite.paint(g);

                // Same frame stepping for opponent 2, drawn at the rumbleLevel scale.
                Image crowFrame;
                if (game.boosting) {
                    if (game.opponent2FrameTicks > 3) {
                        if (game.opponent2FrameIndex < game.opponent2Frames.length - 1) {
                            if (game.opponent2FrameIndex < 2) game.opponent2FrameIndex++;
                        } else game.opponent2FrameIndex = 0;
                        game.opponent2FrameTicks = 0;
                    }
                    game.opponent2FrameTicks++;
                    crowFrame = game.opponent2Frames[game.opponent2FrameIndex];
                } else {
                    if (game.opponent2FrameTicks > 7) {
                        if (game.opponent2FrameIndex < game.opponent2Frames.length - 1) {
                            if (game.opponent2FrameIndex < 2) game.opponent2FrameIndex++;
                        } else game.opponent2FrameIndex = 0;
                        game.opponent2FrameTicks = 0;
                    }
                    game.opponent2FrameTicks++;
                    crowFrame = game.opponent2Frames[game.opponent2FrameIndex];
                }
                game.crowSprite = new Sprite(scaleImage(crowFrame, game.rumbleLevel, game.rumbleLevel));
                game.crowSprite.setPosition(game.opponent2X, game.opponent2Y);
                game.crowSprite.paint(g);

                // Same frame stepping for opponent 3, drawn at the alphaLevel scale.
                Image opponent3Frame;
                if (game.boosting) {
                    if (game.opponent3FrameTicks > 3) {
                        if (game.opponent3FrameIndex < game.opponent3Frames.length - 1) {
                            if (game.opponent3FrameIndex < 2) game.opponent3FrameIndex++;
                        } else game.opponent3FrameIndex = 0;
                        game.opponent3FrameTicks = 0;
                    }
                    game.opponent3FrameTicks++;
                    opponent3Frame = game.opponent3Frames[game.opponent3FrameIndex];
                } else {
                    if (game.opponent3FrameTicks > 7) {
                        if (game.opponent3FrameIndex < game.opponent3Frames.length - 1) {
                            if (game.opponent3FrameIndex < 2) game.opponent3FrameIndex++;
                        } else game.opponent3FrameIndex = 0;
                        game.opponent3FrameTicks = 0;
                    }
                    game.opponent3FrameTicks++;
                    opponent3Frame = game.opponent3Frames[game.opponent3FrameIndex];
                }
                game.opponent3Sprite = new Sprite(scaleImage(opponent3Frame, game.alphaLevel, game.alphaLevel));
                game.opponent3Sprite.setPosition(game.opponent3X, game.opponent3Y);
                game.opponent3Sprite.paint(g);

                // Opponent 4 uses nextOpponent4Frame, which applies the same stepping rules, and
                // the wheelRotation scale.
                game.opponent4Sprite = new Sprite(scaleImage(nextOpponent4Frame(), game.wheelRotation, game.wheelRotation));
                game.opponent4Sprite.setPosition(game.opponent4X, game.opponent4Y);
                game.opponent4Sprite.paint(g);

                // A new Sprite starts visible, so every opponent has already been painted; the
                // visibility set here decides only which ones can collide in
                // checkOpponentCollisions. Up to distance 20 none can, and after that only those
                // strictly between the top and bottom edges.
                if (game.distanceTravelled > 20) {
                    if (game.opponent0Y > 0 && game.opponent0Y < game.playerY) game.ghostSprite.setVisible(true);
                    else game.ghostSprite.setVisible(false);
                    if (game.opponent1Y > 0 && game.opponent1Y < game.playerY) game.skullSprite.setVisible(true);
                    else game.skullSprite.setVisible(false);
                    if (game.opponent2Y > 0 && game.opponent2Y < game.playerY) game.crowSprite.setVisible(true);
                    else game.crowSprite.setVisible(false);
                    if (game.opponent3Y > 0 && game.opponent3Y < game.playerY) game.opponent3Sprite.setVisible(true);
                    else game.opponent3Sprite.setVisible(false);
                    if (game.opponent4Y > 0 && game.opponent4Y < game.playerY) game.opponent4Sprite.setVisible(true);
                    else game.opponent4Sprite.setVisible(false);
                } else {
                    game.ghostSprite.setVisible(false);
                    game.skullSprite.setVisible(false);
                    game.crowSprite.setVisible(false);
                    game.opponent3Sprite.setVisible(false);
                    game.opponent4Sprite.setVisible(false);
                }

                // Magnet and power icon sprites are rebuilt every paint even when not shown, so
                // checkPickupCollisions always has current objects; each is painted only while its
                // shown flag is set.
                game.magnetSprite = new Sprite(scaleImage(nextMagnetFrame(), game.tiltAngle, game.tiltAngle));

                if (game.isMagnetShown) {
                    game.magnetSprite.setPosition(game.magnetX, game.magnetY);
                    game.magnetSprite.paint(g);
                    game.magnetSprite.setVisible(true);
                }

                game.powerIconSprite = new Sprite(scaleImage(nextPowerIconFrame(), game.pitchLevel, game.pitchLevel));
                if (game.isPowerIconShown) {
                    game.powerIconSprite.setPosition(game.powerIconX, game.powerIconY);
                    game.powerIconSprite.paint(g);
                    game.powerIconSprite.setVisible(true);
                }

                // An active power lasts 100 paints with its icon drawn above the player. When it
                // ends, a new random pickup spawns, the power icon scale returns to 0.3 and every
                // opponent exemption flag is cleared.
                if (game.hasPower) {
                    game.isPowerIconShown = false;
                    game.powerIconSprite.setVisible(false);
                    game.powerTicks++;

                    if (game.powerTicks < 100) {
                        g.drawImage(rotateImage(nextPowerIconFrame(), game.roadOffset), game.helper.x + 25, game.helper.y - game.powerIconFrames[0].getHeight(), 0);
                    } else {
                        game.pitchLevel = 0.3f;
                        spawnPickup(randomInRange(1, 4));
                        game.powerTicks = 0;
                        game.hasPower = false;
                        game.isFireNear = false;
                        game.isZebraNear = false;
                        game.isSkullNear = false;
                        game.isAccidentNear = false;
                        game.isCrowNear = false;
                    }
                }

                // Coffin and scarecrow are both built at the shared engineVolume scale;
                // spawnPickup alternates isScarecrow, so only one of them is positioned and drawn.
                game.coffinSprite = new Sprite(scaleImage(game.coffinFrames[0], game.engineVolume, game.engineVolume));
                game.scarecrowSprite = new Sprite(scaleImage(game.scarecrowFrames[0], game.engineVolume, game.engineVolume));

                if (game.isCoffinShown) {
                    if (!game.isScarecrow) {
                        game.coffinSprite.setPosition(game.coffinX, game.coffinY);
                        game.coffinSprite.paint(g);
                        game.coffinSprite.setVisible(true);
                    } else if (game.isScarecrow) {
                        game.scarecrowSprite.setPosition(game.coffinX, game.coffinY);
                        game.scarecrowSprite.paint(g);
                        game.scarecrowSprite.setVisible(true);
                    }
                }

                // After a coffin or scarecrow hit its sprite gives way to frames 1 to 3 rising 50,
                // 100 and 200 pixels over 15 paints, then 101 more paints pass before a new pickup
                // spawns and isCaught clears. While caught, updateGame moves coins, pickups and
                // opponents at their slowest rate.
                if (game.isCaught) {
                    if (!game.isScarecrow) {
                        game.coffinSprite.setVisible(false);
                        game.isCoffinShown = false;
                        game.zombieTimer++;

                        if (game.zombieTimer <= 5)
                            g.drawImage(game.coffinFrames[1], game.coffinX, game.coffinY - 50, 20);
                        else if (game.zombieTimer <= 10)
                            g.drawImage(game.coffinFrames[2], game.coffinX, game.coffinY - 100, 20);
                        else if (game.zombieTimer <= 15)
                            g.drawImage(game.coffinFrames[3], game.coffinX, game.coffinY - 200, 20);
                        else {
                            game.caughtTicks++;
                            if (game.caughtTicks > 100) {
                                spawnPickup(randomInRange(1, 4));
                                game.engineVolume = 0.3f;
                                game.zombieTimer = 0;
                                game.isCaught = false;
                                game.caughtTicks = 0;
                            }
                        }
                    } else if (game.isScarecrow) {
                        game.scarecrowSprite.setVisible(false);
                        game.isCoffinShown = false;
                        game.zombieTimer++;

                        if (game.zombieTimer <= 5)
                            g.drawImage(game.scarecrowFrames[1], game.coffinX, game.coffinY - 50, 20);
                        else if (game.zombieTimer <= 10)
                            g.drawImage(game.scarecrowFrames[2], game.coffinX, game.coffinY - 100, 20);
                        else if (game.zombieTimer <= 15)
                            g.drawImage(game.scarecrowFrames[3], game.coffinX, game.coffinY - 200, 20);
                        else {
                            game.caughtTicks++;
                            if (game.caughtTicks > 100) {
                                spawnPickup(randomInRange(1, 4));
                                game.engineVolume = 0.3f;
                                game.zombieTimer = 0;
                                game.isCaught = false;
                                game.caughtTicks = 0;
                            }
                        }
                    }
                }

                // Button scale animation
                if (buttonScale < 1.08f && buttonScaleGrowing) buttonScale += 0.03;
                else buttonScaleGrowing = false;

                if (buttonScale > 1.0f && !buttonScaleGrowing) buttonScale -= 0.03;
                else buttonScaleGrowing = true;

                // Player draw unless an opponent was hit
                if (!game.gameOverFlagA && !game.gameOverFlagB && !game.gameOverFlagC && !game.gameOverFlagD && !game.gameOverFlagE) {
                    // Player, boost flame and tyre marks are all rotated by roadOffset degrees,
                    // the tilt that updateGame eases toward -20 or +20 while steering.
                    g.drawImage(rotateImage(game.playerFrames[game.helper.frame], game.roadOffset), game.helper.x, game.helper.y, 0);

                    // The flame shows only while boosting and not caught; nextFireFrame advances
                    // on every call.
                    if (!game.isCaught && game.boosting) g.drawImage(rotateImage(nextFireFrame(), game.roadOffset), game.helper.x - 5, game.helper.y - 5, 0);

                    g.drawImage(rotateImage(nextTyreMarkFrame(), game.roadOffset), game.helper.x, game.helper.y, 0);
                }

                // The magnet effect lasts 200 paints with its icon over the player; a crash
                // cancels it at once, and on expiry a new pickup spawns and the magnet scale
                // returns to 0.3.
                if (game.hasMagnet) {
                    game.isMagnetShown = false;
                    game.magnetSprite.setVisible(false);
                    game.magnetTicks++;
                    if (game.magnetTicks < 200) {
                        if (!game.gameOverFlagA && !game.gameOverFlagB && !game.gameOverFlagC && !game.gameOverFlagD && !game.gameOverFlagE) {
                            g.drawImage(rotateImage(nextMagnetTopFrame(), game.roadOffset), game.helper.x + 10, game.helper.y - game.magnitTopFrames[0].getHeight(), 0);
                        } else {
                            game.hasMagnet = false;
                        }
                    } else {
                        spawnPickup(randomInRange(1, 4));
                        game.tiltAngle = 0.3f;
                        game.magnetTicks = 0;
                        game.hasMagnet = false;
                    }
                }

                drawSoftKeys(g);

                // Crash animation: six accident frames, 5 paints each, rising 50 pixels per frame.
                // From the 30th paint on, all sprites are hidden, the state becomes game over (8),
                // sound stops and the high score is stored if rideScore beats it.
                if (game.gameOverFlagA || game.gameOverFlagB || game.gameOverFlagC || game.gameOverFlagD || game.gameOverFlagE) {
                    game.crashAnimTicks++;
                    if (game.crashAnimTicks < 5) {
                        g.drawImage(game.accidentFrames[0], game.helper.x, game.helper.y - 50, 0);
                    } else if (game.crashAnimTicks < 10) {
                        g.drawImage(game.accidentFrames[1], game.helper.x, game.helper.y - 100, 0);
                    } else if (game.crashAnimTicks < 15) {
                        g.drawImage(game.accidentFrames[2], game.helper.x, game.helper.y - 150, 0);
                    } else if (game.crashAnimTicks < 20) {
                        g.drawImage(game.accidentFrames[3], game.helper.x, game.helper.y - 200, 0);
                    } else if (game.crashAnimTicks < 25) {
                        g.drawImage(game.accidentFrames[4], game.helper.x, game.helper.y - 250, 0);
                    } else if (game.crashAnimTicks < 30) {
                        g.drawImage(game.accidentFrames[5], game.helper.x, game.helper.y - 300, 0);
                    } else {

                        game.ghostSprite.setVisible(false);
                        game.skullSprite.setVisible(false);
                        game.crowSprite.setVisible(false);
                        game.opponent3Sprite.setVisible(false);
                        game.opponent4Sprite.setVisible(false);
                        game.powerIconSprite.setVisible(false);
                        game.coffinSprite.setVisible(false);
                        game.scarecrowSprite.setVisible(false);
                        game.magnetSprite.setVisible(false);
                        SnowRide.gameState = 8;
                        game.stopSound();

                        // Saved only on a strict improvement, as a decimal string.
                        if (game.rideScore > game.highScore) {
                            game.highScore = game.rideScore;
                            this.scoreStore.saveScore(""+ game.highScore);
                        }

                    }
                }

                g.drawImage(game.speedometer, 0, game.playerY - game.speedometer.getHeight(), 0);

                // HUD skull: while boosting it alternates frames 7 and 8 each paint; otherwise it
                // uses skullTimer, which climbs 0 to 4 and then alternates 5 and 4.
                if (game.boosting) {
                    g.drawImage(game.redSkull[game.skullCount], game.redSkull[0].getWidth() / 2, game.playerY - game.redSkull[0].getHeight(), 0);
                } else {
                    g.drawImage(game.redSkull[game.skullTimer], game.redSkull[0].getWidth() / 2, game.playerY - game.redSkull[0].getHeight(), 0);
                }

                g.drawImage(game.hudOverlay, game.redSkull[0].getWidth() / 2 + 3, game.playerY - game.hudOverlay.getHeight() + game.hudOverlay.getHeight() / 8, 0);

                // The score is distance plus 5 per coin, e.g. distance 120 with 4 coins gives 140;
                // both branches draw it at the same spot above the coin count.
                if (game.coinsCollected == 0) {
                    game.rideScore = game.distanceTravelled;
                    drawScore(g, game.rideScore, game.playerX - game.speedometer.getWidth() / 4 - 35, game.playerY - game.speedometer.getHeight() / 2);
                } else {
                    game.rideScore = game.distanceTravelled + game.coinsCollected * 5;
                    drawScore(g, game.rideScore, game.playerX - game.speedometer.getWidth() / 4 - 35, game.playerY - game.speedometer.getHeight() / 2);
                }

                drawScore(g, game.coinsCollected, game.playerX - game.speedometer.getWidth() / 4 - 35, game.playerY - game.speedometer.getHeight() / 4);

                // Collision tests run after drawing so they use the sprites and visibility set in
                // this paint; opponent hits are not tested at all while a power is active.
                checkPickupCollisions();

                if (!game.hasPower) checkOpponentCollisions();

                checkCoinCollisions();
            }
            break;

        case 7:
            drawPauseScreen(g);
            break;

        case 8:
            drawGameOverScreen(g);
            break;

        case 9:
            // empty case
            break;

        case 10:
            drawTransition(g);
            break;

        case 13:
            drawHighScoreScreen(g);
            break;

        default:
            break;
    }
}


	/**
	 * Advances the ride by one frame: spreads apart opponents that overlap, updates distance and
	 * day/night mode, scrolls pickups, coin rows, opponents and layers, grows draw scales, applies
	 * steering and eases the tilt. Per-frame movement depends on isCaught (slowest), boosting
	 * (fastest) or neither, and paint calls it before rebuilding the sprites.
	 */
	private void updateGame() {
		// Opponents in the same lane and row: give one of them a different speed
		if (game.opponent0X == game.opponent1X && game.opponent1Y == game.opponent0Y && game.opponent0Speed == game.opponent1Speed) {
			game.opponent1Speed = game.opponent1Speed + 1;
		}
		if (game.opponent0X == game.opponent2X && game.opponent2Y == game.opponent0Y && game.opponent0Speed == game.opponent2Speed) {
			game.opponent2Speed = game.opponent2Speed + 1;
		}
		if (game.opponent0X == game.opponent3X && game.opponent3Y == game.opponent0Y && game.opponent0Speed == game.opponent3Speed) {
			game.opponent3Speed = game.opponent3Speed + 1;
		}
		if (game.opponent0X == game.opponent4X && game.opponent4Y == game.opponent0Y && game.opponent0Speed == game.opponent4Speed) {
			game.opponent4Speed = game.opponent4Speed + 1;
		}
		if (game.opponent1X == game.opponent0X && game.opponent0Y == game.opponent1Y && game.opponent1Speed == game.opponent0Speed) {
			game.opponent0Speed = game.opponent0Speed + 1;
		}
		if (game.opponent1X == game.opponent2X && game.opponent2Y == game.opponent1Y && game.opponent1Speed == game.opponent2Speed) {
			game.opponent2Speed = game.opponent2Speed + 1;
		}
		if (game.opponent1X == game.opponent3X && game.opponent3Y == game.opponent1Y && game.opponent1Speed == game.opponent3Speed) {
			game.opponent3Speed = game.opponent3Speed + 1;
		}
		if (game.opponent1X == game.opponent4X && game.opponent4Y == game.opponent1Y && game.opponent1Speed == game.opponent4Speed) {
			game.opponent4Speed = game.opponent4Speed + 1;
		}
		if (game.opponent2X == game.opponent0X && game.opponent0Y == game.opponent2Y && game.opponent2Speed == game.opponent0Speed) {
			game.opponent0Speed = game.opponent0Speed + 1;
		}
		if (game.opponent2X == game.opponent1X && game.opponent1Y == game.opponent2Y && game.opponent2Speed == game.opponent1Speed) {
			game.opponent1Speed = game.opponent1Speed + 1;
		}
		if (game.opponent2X == game.opponent3X && game.opponent3Y == game.opponent2Y && game.opponent2Speed == game.opponent3Speed) {
			game.opponent3Speed = game.opponent3Speed + 1;
		}
		if (game.opponent2X == game.opponent4X && game.opponent4Y == game.opponent2Y && game.opponent2Speed == game.opponent4Speed) {
			game.opponent4Speed = game.opponent4Speed + 1;
		}
		if (game.opponent3X == game.opponent1X && game.opponent1Y == game.opponent3Y && game.opponent3Speed == game.opponent1Speed) {
			game.opponent1Speed = game.opponent1Speed + 1;
		}
		if (game.opponent3X == game.opponent2X && game.opponent2Y == game.opponent3Y && game.opponent3Speed == game.opponent2Speed) {
			game.opponent2Speed = game.opponent2Speed + 1;
		}
		if (game.opponent3X == game.opponent0X && game.opponent0Y == game.opponent3Y && game.opponent3Speed == game.opponent0Speed) {
			game.opponent0Speed = game.opponent0Speed + 1;
		}
		if (game.opponent3X == game.opponent4X && game.opponent4Y == game.opponent3Y && game.opponent3Speed == game.opponent4Speed) {
			game.opponent4Speed = game.opponent4Speed + 1;
		}
		if (game.opponent4X == game.opponent1X && game.opponent1Y == game.opponent4Y && game.opponent4Speed == game.opponent1Speed) {
			game.opponent1Speed = game.opponent1Speed + 1;
		}
		if (game.opponent4X == game.opponent2X && game.opponent2Y == game.opponent4Y && game.opponent4Speed == game.opponent2Speed) {
			game.opponent2Speed = game.opponent2Speed + 1;
		}
		if (game.opponent4X == game.opponent3X && game.opponent3Y == game.opponent4Y && game.opponent4Speed == game.opponent3Speed) {
			game.opponent3Speed = game.opponent3Speed + 1;
		}
		if (game.opponent4X == game.opponent0X && game.opponent0Y == game.opponent4Y && game.opponent4Speed == game.opponent0Speed) {
			game.opponent0Speed = game.opponent0Speed + 1;
		}

		// An opponent behind another in its lane must not be faster: swap speeds
		if (game.opponent0X == game.opponent1X && game.opponent1Y > game.opponent0Y && game.opponent0Speed > game.opponent1Speed) {
			game.swapTemp0 = game.opponent1Speed;
			game.opponent1Speed = game.opponent0Speed;
			game.opponent0Speed = game.swapTemp0;
		}
		if (game.opponent0X == game.opponent2X && game.opponent2Y > game.opponent0Y && game.opponent0Speed > game.opponent2Speed) {
			game.swapTemp0 = game.opponent2Speed;
			game.opponent2Speed = game.opponent0Speed;
			game.opponent0Speed = game.swapTemp0;
		}
		if (game.opponent0X == game.opponent3X && game.opponent3Y > game.opponent0Y && game.opponent0Speed > game.opponent3Speed) {
			game.swapTemp0 = game.opponent3Speed;
			game.opponent3Speed = game.opponent0Speed;
			game.opponent0Speed = game.swapTemp0;
		}
		if (game.opponent0X == game.opponent4X && game.opponent4Y > game.opponent0Y && game.opponent0Speed > game.opponent4Speed) {
			game.swapTemp0 = game.opponent4Speed;
			game.opponent4Speed = game.opponent0Speed;
			game.opponent0Speed = game.swapTemp0;
		}
		if (game.opponent1X == game.opponent0X && game.opponent0Y > game.opponent1Y && game.opponent1Speed > game.opponent0Speed) {
			game.swapTemp1 = game.opponent0Speed;
			game.opponent0Speed = game.opponent1Speed;
			game.opponent1Speed = game.swapTemp1;
		}
		if (game.opponent1X == game.opponent2X && game.opponent2Y > game.opponent1Y && game.opponent1Speed > game.opponent2Speed) {
			game.swapTemp1 = game.opponent2Speed;
			game.opponent2Speed = game.opponent1Speed;
			game.opponent1Speed = game.swapTemp1;
		}
		if (game.opponent1X == game.opponent3X && game.opponent3Y > game.opponent1Y && game.opponent1Speed > game.opponent3Speed) {
			game.swapTemp1 = game.opponent3Speed;
			game.opponent3Speed = game.opponent1Speed;
			game.opponent1Speed = game.swapTemp1;
		}
		if (game.opponent1X == game.opponent4X && game.opponent4Y > game.opponent1Y && game.opponent1Speed > game.opponent4Speed) {
			game.swapTemp1 = game.opponent4Speed;
			game.opponent4Speed = game.opponent1Speed;
			game.opponent1Speed = game.swapTemp1;
		}
		if (game.opponent2X == game.opponent0X && game.opponent0Y > game.opponent2Y && game.opponent2Speed > game.opponent0Speed) {
			game.swapTemp2 = game.opponent0Speed;
			game.opponent0Speed = game.opponent2Speed;
			game.opponent2Speed = game.swapTemp2;
		}
		if (game.opponent2X == game.opponent1X && game.opponent1Y > game.opponent2Y && game.opponent2Speed > game.opponent1Speed) {
			game.swapTemp2 = game.opponent1Speed;
			game.opponent1Speed = game.opponent2Speed;
			game.opponent2Speed = game.swapTemp2;
		}
		if (game.opponent2X == game.opponent3X && game.opponent3Y > game.opponent2Y && game.opponent2Speed > game.opponent3Speed) {
			game.swapTemp2 = game.opponent3Speed;
			game.opponent3Speed = game.opponent2Speed;
			game.opponent2Speed = game.swapTemp2;
		}
		if (game.opponent2X == game.opponent4X && game.opponent4Y > game.opponent2Y && game.opponent2Speed > game.opponent4Speed) {
			game.swapTemp2 = game.opponent4Speed;
			game.opponent4Speed = game.opponent2Speed;
			game.opponent2Speed = game.swapTemp2;
		}
		if (game.opponent3X == game.opponent1X && game.opponent1Y > game.opponent3Y && game.opponent3Speed > game.opponent1Speed) {
			game.swapTemp3 = game.opponent1Speed;
			game.opponent1Speed = game.opponent3Speed;
			game.opponent3Speed = game.swapTemp3;
		}
		if (game.opponent3X == game.opponent2X && game.opponent2Y > game.opponent3Y && game.opponent3Speed > game.opponent2Speed) {
			game.swapTemp3 = game.opponent2Speed;
			game.opponent2Speed = game.opponent3Speed;
			game.opponent3Speed = game.swapTemp3;
		}
		if (game.opponent3X == game.opponent0X && game.opponent0Y > game.opponent3Y && game.opponent3Speed > game.opponent0Speed) {
			game.swapTemp3 = game.opponent0Speed;
			game.opponent0Speed = game.opponent3Speed;
			game.opponent3Speed = game.swapTemp3;
		}
		if (game.opponent3X == game.opponent4X && game.opponent4Y > game.opponent3Y && game.opponent3Speed > game.opponent4Speed) {
			game.swapTemp3 = game.opponent4Speed;
			game.opponent4Speed = game.opponent3Speed;
			game.opponent3Speed = game.swapTemp3;
		}
		if (game.opponent4X == game.opponent1X && game.opponent1Y > game.opponent4Y && game.opponent4Speed > game.opponent1Speed) {
			game.swapTemp4 = game.opponent1Speed;
			game.opponent1Speed = game.opponent4Speed;
			game.opponent4Speed = game.swapTemp4;
		}
		if (game.opponent4X == game.opponent2X && game.opponent2Y > game.opponent4Y && game.opponent4Speed > game.opponent2Speed) {
			game.swapTemp4 = game.opponent2Speed;
			game.opponent2Speed = game.opponent4Speed;
			game.opponent4Speed = game.swapTemp4;
		}
		if (game.opponent4X == game.opponent3X && game.opponent3Y > game.opponent4Y && game.opponent4Speed > game.opponent3Speed) {
			game.swapTemp4 = game.opponent3Speed;
			game.opponent3Speed = game.opponent4Speed;
			game.opponent4Speed = game.swapTemp4;
		}
		if (game.opponent4X == game.opponent0X && game.opponent0Y > game.opponent4Y && game.opponent4Speed > game.opponent0Speed) {
			game.swapTemp4 = game.opponent0Speed;
			game.opponent0Speed = game.opponent4Speed;
			game.opponent4Speed = game.swapTemp4;
		}

		// Distance only grows while no opponent has been hit
		if (!game.gameOverFlagA && !game.gameOverFlagB && !game.gameOverFlagC && !game.gameOverFlagD && !game.gameOverFlagE) {
			// Boosting adds 1 each frame; otherwise 1 every 6 frames, since the counter counts 1
			// to 6 before it adds and resets.
			if (game.boosting) {
				game.distanceTravelled++;
			} else {
				game.distanceTickCounter++;
				if (game.distanceTickCounter > 5) {
					game.distanceTravelled++;
					game.distanceTickCounter = 0;
				}
			}
		}
		// At distance 500, 1000 and so on the mode toggles between day (accidentCount 0) and night
		// (2) and the layers restart one screen apart. Distance grows by at most 1 per frame, so
		// the exact value is always met, and raising modeSwitchLevel stops later frames at the
		// same distance from toggling again.
		if (game.distanceTravelled == 500 * game.modeSwitchLevel) {
			game.modeSwitchLevel++;
			if (game.accidentCount == 0) {
				game.accidentCount = 2;
			} else if (game.accidentCount == 2) {
				game.accidentCount = 0;
			}
			game.modeTransition = 1;
			game.layerY0 = 0;
			game.layerY1 = -game.playerY;
			game.layerY2 = -game.playerY << 1;
		}
		game.frameCounter++;
		// Alternates 7 and 8 every frame for the boost HUD skull.
		if (game.skullCount == 7) {
			game.skullCount = 8;
		} else if (game.skullCount == 8) {
			game.skullCount = 7;
		}
		// skullTimer climbs one per frame to 3; on reaching 4 it jumps to 5 in the same frame and
		// then alternates 4 and 5.
		if (game.skullTimer < 4) {
			game.skullTimer++;
		}
		if (game.skullTimer == 4) {
			game.skullTimer = 5;
		} else if (game.skullTimer == 5) {
			game.skullTimer = 4;
		}
		// The crossing scrolls 2 pixels per frame, or 4 when boosting, until it is past twice the
		// screen height.
		if (game.zebraCrossingY < game.playerY << 1) {
			if (game.boosting) {
				game.zebraCrossingY += 4;
			} else {
				game.zebraCrossingY += 2;
			}
		}

		// Magnet pulls the coins towards the player
		if (game.hasMagnet && game.gravity >= 0.9f) {
			for (int i = 0; i < 5; i++) {
				if (game.keyTimers[i] != game.helper.x) {
					if (game.keyTimers[i] > game.helper.x) {
						game.keyTimers[i] -= 5;
					} else if (game.keyTimers[i] < game.helper.x) {
						game.keyTimers[i] += 5;
					}
				}
			}
			for (int i = 0; i < 5; i++) {
				if (game.keyCounts[i] != game.helper.x) {
					if (game.keyCounts[i] > game.helper.x) {
						game.keyCounts[i] -= 5;
					} else if (game.keyCounts[i] < game.helper.x) {
						game.keyCounts[i] += 5;
					}
				}
			}
			for (int i = 0; i < 5; i++) {
				if (game.itemSlots[i] < game.helper.y) {
					game.itemSlots[i] += 5;
				}
			}
			for (int i = 0; i < 5; i++) {
				if (game.itemTimers[i] < game.helper.y) {
					game.itemTimers[i] += 5;
				}
			}
		}
		game.moveTicks++;
		// Each pickup falls by its speed plus a mode bonus and grows toward 1.5 once on screen;
		// when it passes the bottom it is hidden, its scale returns to 0.3 and a new random pickup
		// is spawned.
		if (game.isCoffinShown) {
			if (game.boosting) {
				game.coffinY += game.coffinSpeed + 1;
			} else {
				game.coffinY += game.coffinSpeed;
			}
			if (game.coffinY >= 0 && game.engineVolume < 1.5f) {
				game.engineVolume += 0.02f;
			}
			if (game.coffinY > game.playerY) {
				game.isCoffinShown = false;
				game.coffinSprite.setVisible(false);
				spawnPickup(randomInRange(1, 4));
				game.engineVolume = 0.3f;
			}
		}
		if (game.isMagnetShown) {
			if (game.isCaught) {
				game.magnetY += game.magnetSpeed;
			} else if (game.boosting) {
				game.magnetY += game.magnetSpeed + 2;
			} else {
				game.magnetY += game.magnetSpeed + 1;
			}
			if (game.magnetY >= 0 && game.tiltAngle < 1.5f) {
				game.tiltAngle += 0.02f;
			}
			if (game.magnetY > game.playerY) {
				game.isMagnetShown = false;
				game.magnetSprite.setVisible(false);
				spawnPickup(randomInRange(1, 4));
				game.tiltAngle = 0.3f;
			}
		}
		if (game.isPowerIconShown) {
			if (game.isCaught) {
				game.powerIconY += game.powerIconSpeed;
			} else if (game.boosting) {
				game.powerIconY += game.powerIconSpeed + 2;
			} else {
				game.powerIconY += game.powerIconSpeed + 1;
			}
			if (game.powerIconY >= 0 && game.pitchLevel < 1.5f) {
				game.pitchLevel += 0.02f;
			}
			if (game.powerIconY > game.playerY) {
				game.isPowerIconShown = false;
				game.powerIconSprite.setVisible(false);
				spawnPickup(randomInRange(1, 4));
				game.pitchLevel = 0.3f;
			}
		}
		// Each object's scale grows 0.02 per frame once it reaches y >= 0 and stops at the first
		// value of at least 1.5, about 60 frames from 0.3. Coin rows test their index 4 coin, the
		// highest one, so a row starts growing only when all of it is on screen.
		if (game.itemSlots[4] >= 0 && game.gravity < 1.5f) {
			game.gravity += 0.02f;
		}
		if (game.itemTimers[4] >= 0 && game.friction < 1.5f) {
			game.friction += 0.02f;
		}
		if (game.opponent0Y >= 0 && game.steerAngle < 1.5f) {
			game.steerAngle += 0.02f;
		}
		if (game.opponent1Y >= 0 && game.zoomScale < 1.5f) {
			game.zoomScale += 0.02f;
		}
		if (game.opponent2Y >= 0 && game.rumbleLevel < 1.5f) {
			game.rumbleLevel += 0.02f;
		}
		if (game.opponent3Y >= 0 && game.alphaLevel < 1.5f) {
			game.alphaLevel += 0.02f;
		}
		if (game.opponent4Y >= 0 && game.wheelRotation < 1.5f) {
			game.wheelRotation += 0.02f;
		}
		// accelerationRate mod 4 selects the player frame for collision tests.
		game.playTicks++;
		game.accelerationRate++;
		game.stepTicks++;

		// Outer lanes drift slightly outwards once opponents are low enough
		if (game.opponent0X >= game.laneCooldowns[0] && game.opponent0Y >= game.playerY / 2 - game.playerY / 4
				&& game.opponent0X <= game.laneCooldowns[0] + game.laneDrift) {
			game.opponent0X++;
		}
		if (game.opponent0X <= game.laneCooldowns[2] && game.opponent0Y >= game.playerY / 2 - game.playerY / 4
				&& game.opponent0X >= game.laneCooldowns[2] - game.laneDrift) {
			game.opponent0X--;
		}
		if (game.opponent1X >= game.laneCooldowns[0] && game.opponent1Y >= game.playerY / 2 - game.playerY / 4
				&& game.opponent1X <= game.laneCooldowns[0] + game.laneDrift) {
			game.opponent1X++;
		}
		if (game.opponent1X <= game.laneCooldowns[2] && game.opponent1Y >= game.playerY / 2 - game.playerY / 4
				&& game.opponent1X >= game.laneCooldowns[2] - game.laneDrift) {
			game.opponent1X--;
		}
		if (game.opponent2X >= game.laneCooldowns[0] && game.opponent2Y >= game.playerY / 2 - game.playerY / 4
				&& game.opponent2X <= game.laneCooldowns[0] + game.laneDrift) {
			game.opponent2X++;
		}
		if (game.opponent2X <= game.laneCooldowns[2] && game.opponent2Y >= game.playerY / 2 - game.playerY / 4
				&& game.opponent2X >= game.laneCooldowns[2] - game.laneDrift) {
			game.opponent2X--;
		}
		if (game.opponent3X >= game.laneCooldowns[0] && game.opponent3Y >= game.playerY / 2 - game.playerY / 4
				&& game.opponent3X <= game.laneCooldowns[0] + game.laneDrift) {
			game.opponent3X++;
		}
		if (game.opponent3X <= game.laneCooldowns[2] && game.opponent3Y >= game.playerY / 2 - game.playerY / 4
				&& game.opponent3X >= game.laneCooldowns[2] - game.laneDrift) {
			game.opponent3X--;
		}
		if (game.opponent4X >= game.laneCooldowns[0] && game.opponent4Y >= game.playerY / 2 - game.playerY / 4
				&& game.opponent4X <= game.laneCooldowns[0] + game.laneDrift) {
			game.opponent4X++;
		}
		if (game.opponent4X <= game.laneCooldowns[2] && game.opponent4Y >= game.playerY / 2 - game.playerY / 4
				&& game.opponent4X >= game.laneCooldowns[2] - game.laneDrift) {
			game.opponent4X--;
		}
		// Coin rows fall 1 pixel per frame when caught, 3 when boosting and 2 otherwise.
		for (int i = 0; i < 5; i++) {
			if (game.isCaught) {
				game.itemSlots[i]++;
			} else if (game.boosting) {
				game.itemSlots[i] += 3;
			} else {
				game.itemSlots[i] += 2;
			}
		}
		for (int i = 0; i < 5; i++) {
			if (game.isCaught) {
				game.itemTimers[i]++;
			} else if (game.boosting) {
				game.itemTimers[i] += 3;
			} else {
				game.itemTimers[i] += 2;
			}
		}
		// Row A is recycled only when all five coins are below the bottom, with its scale and
		// collected flags reset; row B is checked only then, so it is recycled along with row A
		// once it too is below. After a recycle the test fails, so the remaining passes of the
		// loop do nothing.
		for (int i = 0; i < 5; i++) {
			if (game.itemSlots[4] >= game.playerY && game.itemSlots[3] >= game.playerY && game.itemSlots[2] >= game.playerY
					&& game.itemSlots[1] >= game.playerY && game.itemSlots[0] >= game.playerY) {
				resetCoinRow(1);
				game.gravity = 0.3f;
				for (int i1 = 0; i1 < 5; i1++) {
					game.keyPressed[i1] = false;
				}
				if (game.itemTimers[4] >= game.playerY && game.itemTimers[3] >= game.playerY && game.itemTimers[2] >= game.playerY
						&& game.itemTimers[1] >= game.playerY && game.itemTimers[0] >= game.playerY) {
					resetCoinRow(2);
					game.friction = 0.3f;
					for (int i1 = 0; i1 < 5; i1++) {
						game.keyHeld[i1] = false;
					}
				}
			}
		}
		// Each opponent falls by its speed plus 0, 2 or 1 (caught, boosting, otherwise) until it
		// reaches the bottom; then its scale drops to 0.3 and resetOpponent puts it half a screen
		// above the top in a random lane with speed 1 or 2.
		game.opponentTicks++;
		if (game.opponent0Y < game.playerY) {
			if (game.isCaught) {
				game.opponent0Y += game.opponent0Speed;
			} else if (game.boosting) {
				game.opponent0Y += game.opponent0Speed + 2;
			} else {
				game.opponent0Y += game.opponent0Speed + 1;
			}
		} else {
			game.ghostSprite.setVisible(false);
			game.steerAngle = 0.3f;
			resetOpponent(1);
		}
		if (game.opponent1Y < game.playerY) {
			if (game.isCaught) {
				game.opponent1Y += game.opponent1Speed;
			} else if (game.boosting) {
				game.opponent1Y += game.opponent1Speed + 2;
			} else {
				game.opponent1Y += game.opponent1Speed + 1;
			}
		} else {
			game.skullSprite.setVisible(false);
			game.zoomScale = 0.3f;
			resetOpponent(2);
		}
		if (game.opponent2Y < game.playerY) {
			if (game.isCaught) {
				game.opponent2Y += game.opponent2Speed;
			} else if (game.boosting) {
				game.opponent2Y += game.opponent2Speed + 2;
			} else {
				game.opponent2Y += game.opponent2Speed + 1;
			}
		} else {
			game.crowSprite.setVisible(false);
			game.rumbleLevel = 0.3f;
			resetOpponent(3);
		}
		if (game.opponent3Y < game.playerY) {
			if (game.isCaught) {
				game.opponent3Y += game.opponent3Speed;
			} else if (game.boosting) {
				game.opponent3Y += game.opponent3Speed + 2;
			} else {
				game.opponent3Y += game.opponent3Speed + 1;
			}
		} else {
			game.opponent3Sprite.setVisible(false);
			game.alphaLevel = 0.3f;
			resetOpponent(4);
		}
		if (game.opponent4Y < game.playerY) {
			if (game.isCaught) {
				game.opponent4Y += game.opponent4Speed;
			} else if (game.boosting) {
				game.opponent4Y += game.opponent4Speed + 2;
			} else {
				game.opponent4Y += game.opponent4Speed + 1;
			}
		} else {
			game.opponent4Sprite.setVisible(false);
			game.wheelRotation = 0.3f;
			resetOpponent(5);
		}
		// Layers scroll only from distance 200 on, 5 or 10 pixels per frame, and wrap as a set
		// when layerY0 reaches two screen heights.
		if (game.distanceTravelled >= 200) {
			if (game.boosting) {
				game.layerY0 += 10;
				game.layerY1 += 10;
				game.layerY2 += 10;
			} else {
				game.layerY0 += 5;
				game.layerY1 += 5;
				game.layerY2 += 5;
			}
		}
		if (game.layerY0 >= game.playerY << 1) {
			game.layerY0 = 0;
			game.layerY1 = -game.playerY;
			game.layerY2 = -game.playerY << 1;
			game.modeTransition = 0;
		}
		// screenIndex 1 steers left and 2 right by helper.speed while the player stays more than
		// 70 pixels, less half a frame width, inside the edge; 3 and 4, set by the UP and DOWN
		// keys, match no case and leave tiltDirection as it was.
		switch (SnowRide.screenIndex) {
		case 0:
			game.tiltDirection = 0;
			break;
		case 1:
			if (game.helper.x > -game.playerFrames[0].getWidth() / 2 + 70) {
				game.helper.x -= game.helper.speed;
				game.tiltDirection = 1;
				break;
			}
			game.tiltDirection = 0;
			break;
		case 2:
			if (game.helper.x < game.playerX - game.playerFrames[0].getWidth() / 2 - 70) {
				game.helper.x += game.helper.speed;
				game.tiltDirection = 2;
				break;
			}
			game.tiltDirection = 0;
			break;
		default:
			break;
		}
		// The player frame cycles 0, 1, 2, 3, one step per frame.
		if (game.helper.frame < 3) {
			game.helper.frame++;
		} else {
			game.helper.frame = 0;
		}
		// roadOffset, the player rotation in degrees, eases 5 per frame: toward -20 while steering
		// left, toward +20 while steering right, and back to 0 with no steering. The early returns
		// only end the method, since nothing follows the switch.
		switch (game.tiltDirection) {
		case 0:
			if (game.roadOffset < 0) {
				game.roadOffset += 5;
				return;
			}
			if (game.roadOffset > 0) {
				game.roadOffset -= 5;
				return;
			}
			break;
		case 1:
			if (game.roadOffset > -20) {
				game.roadOffset -= 5;
				return;
			}
			break;
		case 2:
			if (game.roadOffset < 20) {
				game.roadOffset += 5;
			}
			break;
		default:
			break;
		}
	}



	/**
	 * Presses reach the current state's handler as event type 0; keyReleased sends 2 and
	 * keyRepeated 1, and each handler acts only on the types it tests.
	 */
	protected final void keyPressed(final int key) {
		switch (SnowRide.gameState) {
		case 1:
			
			break;
		case 2:
			break;
		case 3:
				handleMenuKey(0, key);
			break;
		case 4:

				handleAboutKey(0, key);
			break;
		case 5:
				handleHelpKey(0, key);
			break;
		case 6:
		    handleGameKey(0, key);
			break;
		case 7:
		    handlePauseKey(0, key);
			break;
		case 8:
			handleGameOverKey(0, key);
			break;
		case 9:
				handleSoftKey(key);
			break;
		case 13:
				handleHighScoreKey(0, key);
			break;
		}

	}

	/**
	 * Releases go on as event type 2, except in state 13, whose handler ignores the type anyway.
	 */
	protected final void keyReleased(final int key) {


		switch (SnowRide.gameState) {
		case 1:
			
			break;
		case 2:
			break;
		case 3:
				handleMenuKey(2, key);
			break;
		case 4:
				handleAboutKey(2, key);
			break;
		case 5:
				handleHelpKey(2, key);
			break;
		case 6:
				handleGameKey(2, key);
			break;
		case 7:
				handlePauseKey(2, key);
			break;
		case 8:
				handleGameOverKey(2, key);
			break;
		case 9:
				handleSoftKey(key);
			break;
		case 13:
			handleHighScoreKey(0, key);
			break;
		}

	}

	/**
	 * Only the ride state reacts to repeats, passing event type 1.
	 */
	protected final void keyRepeated(final int key) {
		switch (SnowRide.gameState) {
		case 1:
			
			break;
		case 2:
			break;
		case 3:
			break;
		case 6:
		    handleGameKey(0 + 1, key);
			break;
		}

	}

	/**
	 * Pointer events use their own codes, drag 4, press 3 and release 5; the game-over and
	 * soft-key handlers take no type and act on any pointer event inside their boxes.
	 */
	protected final void pointerDragged(final int x, final int y) {
		switch (SnowRide.gameState) {
		case 1:
			
			break;
		case 2:
			break;
		case 3:
			 handleMenuPointer(1 + 3, x, y);
			break;
		case 4:
			 handleAboutPointer(1 + 3, x, y);
			break;
		case 5:
			 handleHelpPointer(1 + 3, x, y);
			break;
		case 6:
			 handleGamePointer(1 + 3, x, y);
			break;
		case 7:
			 handlePausePointer(1 + 3, x, y);
			break;
		case 8:
			 handleGameOverPointer(x, y);
			break;
		case 9:
			handleSoftKeyPointer(x, y);
			break;
		case 13:
			handleHighScorePointer(1 + 3, x, y);
			break;

		}

	}

	/**
	 * Passes a press as event type 3.
	 */
	protected final void pointerPressed(final int x, final int y) {


		switch (SnowRide.gameState) {
		case 1:
			
			break;
		case 2:
			break;
		case 3:
			  handleMenuPointer(2 + 1, x, y);
			break;
		case 4:
			  handleAboutPointer(2 + 1, x, y);
			break;
		case 5:
			  handleHelpPointer(2 + 1, x, y);
			break;
		case 6:
			  handleGamePointer(2 + 1, x, y);
			break;
		case 7:
			  handlePausePointer(2 + 1, x, y);
			break;
		case 8:
			  handleGameOverPointer(x, y);
			break;
		case 9:
			  handleSoftKeyPointer(x, y);
			break;
		case 13:
			  handleHighScorePointer(2 + 1, x, y);
			break;

		}

	}

	/**
	 * Passes a release as event type 5.
	 */
	protected final void pointerReleased(final int x, final int y) {
		switch (SnowRide.gameState) {
		case 1:
			
			break;
		case 2:
			break;
		case 3:
			  handleMenuPointer(3 + 2, x, y);
			break;
		case 4:
			  handleAboutPointer(3 + 2, x, y);
			break;
		case 5:
			  handleHelpPointer(3 + 2, x, y);
			break;
		case 6:
			  handleGamePointer(3 + 2, x, y);
			break;
		case 7:
			  handlePausePointer(3 + 2, x, y);
			break;
		case 8:
			  handleGameOverPointer(x, y);
			break;
		case 9:
			  handleSoftKeyPointer(x, y);
			break;
		case 13:
			  handleHighScorePointer(3 + 2, x, y);
			break;

		}

	}

	/**
	 * Repaints without pause: serviceRepaints blocks until paint returns, so each pass is exactly
	 * one paint and one game step, and game speed follows the device's drawing speed.
	 */
	public final void run() {
		
		while (true) {

			this.repaint();
			this.serviceRepaints();
		}

	}

	/**
	 * Help, about and high-score screens share one layout: animated snow, a full-screen image
	 * centred on the screen and a back button in the bottom-right corner, placed by replayButton's
	 * size.
	 */
	private void drawHelpScreen(Graphics g) {

		g.drawImage(nextSnowBackground(), game.speedLevel, game.score, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(SnowRide.loadImage("/help.png"), game.speedLevel, game.score, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(game.backButton, game.playerX - game.replayButton.getWidth(), game.playerY - game.replayButton.getHeight(), 0);
	}

	private void drawAboutScreen(Graphics g) {

		g.drawImage(nextSnowBackground(), game.speedLevel, game.score, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(SnowRide.loadImage("/aboutus.png"), game.speedLevel, game.score, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(game.backButton, game.playerX - game.replayButton.getWidth(), game.playerY - game.replayButton.getHeight(), 0);

	}

	private void drawHighScoreScreen(Graphics g) {

		g.drawImage(nextSnowBackground(), game.speedLevel, game.score, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(SnowRide.loadImage("/highscore.png"), game.speedLevel, game.score, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(game.backButton, game.playerX - game.replayButton.getWidth(), game.playerY - game.replayButton.getHeight(), 0);
		// The high score is drawn with the digit strip, starting at the screen centre.
		drawScore(g, game.highScore, game.playerX / 2, game.playerY / 2);

	}

	/**
	 * Pause shows the resume button at the bottom right and the menu button at the bottom left,
	 * where handlePausePointer tests for them.
	 */
	private void drawPauseScreen(Graphics g) {

		g.drawImage(nextSnowBackground(), game.speedLevel, game.score, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(SnowRide.loadImage("/gp.png"), game.speedLevel, game.score, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(game.playButton, game.playerX - game.playButton.getWidth(), game.playerY - game.playButton.getHeight(), 0);
		g.drawImage(game.menuButton, 0, game.playerY - game.replayButton.getHeight(), 0);
	}

	/**
	 * playSound(1) is called on every paint of this screen; rideScore is drawn in digit images
	 * starting at the screen centre.
	 */
	private void drawGameOverScreen(Graphics g) {
		game.playSound(1);
		g.drawImage(nextSnowBackground(), game.speedLevel, game.score, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(SnowRide.loadImage("/gl.png"), game.speedLevel, game.score, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(game.replayButton, game.playerX - game.replayButton.getWidth(), game.playerY - game.replayButton.getHeight(), 0);
		g.drawImage(game.menuButton, 0, game.playerY - game.replayButton.getHeight(), 0);
		drawScore(g, game.rideScore, (game.playerX) / 2, (game.playerY) / 2);
	}

	/**
	 * Fills the screen black for 51 paints, then recentres the player horizontally while keeping
	 * every other helper field, and enters the ride state (6).
	 */
	private void drawTransition(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (transitionCounter > 50) {
			game.helper.set(game.speedLevel - game.playerFrames[0].getWidth() / 2, game.helper.y, game.helper.speed, game.helper.state, game.helper.counter, game.helper.frame, game.helper.visible, game.helper.scale);
			SnowRide.gameState = 6;
			transitionCounter = 0;
			System.gc();
			gameStarted = false;

		}
		transitionCounter++;
	}

	/**
	 * On a press (3), a touch in the left or right control rectangle, where drawSoftKeys draws
	 * them, steers and highlights it; a touch on the bottom-right button pauses, and any other
	 * touch, steering ones included, starts a boost. A release (5) anywhere stops steering and
	 * boosting.
	 */
	private void handleGamePointer(int eventType, int x, int y) {

		if (eventType == 3) {

			// Left control at x 5 and y = height/2 - 3 half-heights of a control frame, the spot
			// where drawSoftKeys draws gbuttonFrames[1].
			if (isInside(5,
					(game.playerY / 2) - 3 * (game.gbuttonFrames[0].getHeight() / 2),
					game.buttonPressed.getHeight(),
					game.buttonPressed.getWidth(),
					x, y)) {
				game.buttonIndex = 1;
				SnowRide.screenIndex = 1;
				System.out.println("--------- Left If");
			}

			if (isInside(game.playerX - game.gbuttonFrames[1].getWidth() - 5,
					(game.playerY / 2) - 3 * (game.gbuttonFrames[0].getHeight() / 2),
					game.buttonPressed.getHeight(),
					game.buttonPressed.getWidth(),
					x, y)) {
				game.buttonIndex = 2;
				SnowRide.screenIndex = 2;

				System.out.println("--------- Right If");
			}
		}

		if (eventType == 3) {
			// Pause button rectangle in the bottom-right corner; pausing also stops the sound.
			if (isInside(game.playerX - game.buttonPressed.getWidth(),
					game.playerY - game.buttonPressed.getWidth(),
					game.buttonPressed.getHeight(),
					game.buttonPressed.getWidth(),
					x, y)) {

				SnowRide.gameState = 7;
				game.stopSound();

			} else game.boosting = true;

		}
		if (eventType == 5) {
			SnowRide.screenIndex = 0;
			game.buttonIndex = 0;
			game.boosting = false;
		}

	}

	/**
	 * Key code -7 pauses the ride and stops sound. Direction actions set screenIndex for
	 * updateGame: 1 left, 2 right, 3 for UP, which also boosts, and 4 for DOWN; releasing any of
	 * them returns it to 0, and releasing UP ends the boost.
	 */
	private void handleGameKey(final int eventType, final int eventData) {
		final int gameAction = this.getGameAction(eventData);

		if (eventType == 0) {
			if (eventData == -7) {

				{
					SnowRide.gameState = 7;
					game.stopSound();
				}
			}
		}

		if (eventType == 0) {
			switch (gameAction) {
			case UP:
				SnowRide.screenIndex = 3;
				game.boosting = true;
				break;
			case LEFT:
				SnowRide.screenIndex = 1;
				break;
			case RIGHT:
				SnowRide.screenIndex = 2;
				break;
			case DOWN:
				SnowRide.screenIndex = 4;
				break;
			}
		}
		if (eventType == 2) {
			switch (gameAction) {
			case UP:
				SnowRide.screenIndex = 0;
				game.boosting = false;
				break;
			case LEFT:
				SnowRide.screenIndex = 0;
				break;
			case RIGHT:
				SnowRide.screenIndex = 0;
				break;
			case DOWN:
				SnowRide.screenIndex = 0;
				break;
			}
		}
	}

	/**
	 * Key code -7 on a press returns to the menu with the first button selected.
	 */
	private void handleAboutKey(final int eventType, final int eventData) {

		if (eventType == 0) {
			if (eventData == -7) {
				SnowRide.gameState = 3;
				game.selectedButton = 1;

			}
		}

	}

	/**
	 * Acts on key code -7 whatever the event type, so press and release both reach it.
	 */
	private void handleHighScoreKey(final int eventType, final int eventData) {

		if (eventData == -7) {
			SnowRide.gameState = 3;
			game.selectedButton = 1;

		}

	}

	/**
	 * Keys move the selection between buttons 1 and 6 and FIRE acts on it. Each key also sets
	 * controlsVisible false, so a later ride shows the text Pause label instead of touch controls.
	 * From selection 0, DOWN goes to 1 and UP leaves it at 0.
	 */
	private void handleMenuKey(final int eventType, int eventData) {

		game.controlsVisible = false;

		// Raw key codes become game actions through the platform mapping, so the switch below
		// tests UP, DOWN and FIRE.
		eventData = getGameAction(eventData);

		switch (eventType) {

		case 0:

			switch (eventData) {
			case UP:

				if (game.selectedButton > 1) {
					game.selectedButton--;
				}

				break;
			case DOWN:

				if (game.selectedButton != 6) {
					game.selectedButton++;
				}

				break;

			// FIRE on 1 starts a ride after resetGame, 2 opens the high score (13), 3 about (4), 4
			// toggles sound, 5 help (5), and 6 launches the end ad once.
			case FIRE:
				switch (game.selectedButton) {
				case 1:
					SnowRide.gameState = 6;
					game.selectedButton = 0;
					resetGame();

					break;
				case 2:
					SnowRide.gameState = 13;

					break;
				case 3:
					SnowRide.gameState = 4;

					break;
				case 4:
					game.soundEnabled = !game.soundEnabled;

					break;
				case 5:

					SnowRide.gameState = 5;
					game.selectedButton = 0;

					break;
				case 6:
					////////////////////////////////////// AD CODE ////////////////////////////////////////////
					vservMidlet = midlet;
					// The static flag keeps the ad manager to one launch per run; its settings go
					// in as string key-value pairs.
					if (!isEndInstanceRunning) {
						isEndInstanceRunning = true;
						configHashTable = new Hashtable();
						configHashTable.put("staticAdOnlyOnFailure", "false");
						configHashTable.put("zoneId", "YOUR_ZONE_ID");
						configHashTable.put("viewMandatory", "true");
						configHashTable.put("showAt", "both");
						configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
						configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
						configHashTable.put("staticAdPosition", "0");
						configHashTable.put("staticAdTemplate", "staticAd_end.txt");
						configHashTable.put("showAds", "true");
						(new VservManager(vservMidlet, configHashTable)).showAtEnd();
						return;
					}

					break;
				}

				break;
			}
			break;
		default:
			break;

		}

	}

	/**
	 * Key code -7 on a press returns from help to the menu with the first button selected.
	 */
	private void handleHelpKey(final int eventType, final int eventData) {
		if (eventType == 0) {
			if (eventData == -7) {
				SnowRide.gameState = 3;
				game.selectedButton = 1;
			}
		}
	}

	/**
	 * In pause, key -7 resumes the ride exactly where it stopped, and -6 returns to the menu after
	 * a full reset.
	 */
	private void handlePauseKey(final int eventType, final int eventData) {
		if (eventType == 0) {
			if (eventData == -7) {

				SnowRide.gameState = 6;
			}
			if (eventData == -6) {

				SnowRide.gameState = 3;
				resetGame();
				System.gc();
			}
		}

	}

	/**
	 * After a crash, key -7 starts a new ride and -6 goes to the menu; both stop sound, hide the
	 * opponent sprites, spawn a pickup and reset the ride.
	 */
	private void handleGameOverKey(final int eventType, final int eventData) {
		if (eventType == 0) {

			if (eventData == -7) {

				SnowRide.gameState = 6;
				game.stopSound();
				game.ghostSprite.setVisible(false);
				game.skullSprite.setVisible(false);
				game.crowSprite.setVisible(false);
				game.opponent3Sprite.setVisible(false);
				game.opponent4Sprite.setVisible(false);

				spawnPickup(randomInRange(1, 4));

				resetGame();
			}

			if (eventData == -6) {

				game.stopSound();
				SnowRide.gameState = 3;
				game.ghostSprite.setVisible(false);
				game.skullSprite.setVisible(false);
				game.crowSprite.setVisible(false);
				game.opponent3Sprite.setVisible(false);
				game.opponent4Sprite.setVisible(false);
				spawnPickup(randomInRange(1, 4));

				resetGame();

			}
		}

	}

	/**
	 * In state 9, key -6 goes to the menu with sound stopped and the ride reset.
	 */
	private void handleSoftKey(final int eventData) {

		if (eventData == -6) {

			SnowRide.gameState = 3;
			game.stopSound();
			resetGame();
		}
	}

	/**
	 * Draws the bottom soft-key labels, or during a ride after touch input in the menu, the
	 * on-screen steering and pause buttons. The label bar is animationFrame (the font height) tall
	 * and starts that far above the bottom edge.
	 */
	private void drawSoftKeys(Graphics g) {

		g.setFont(Font.getFont(0, Font.STYLE_BOLD, 0));
		g.setColor(0, 0, 0);

		if (SnowRide.gameState != 6)
			g.fillRect(0, game.playerY - game.animationFrame, game.playerX, game.animationFrame);

		g.setColor(255, 255, 255);
		softKeyLabel = "";

		if (SnowRide.gameState != 6) {
			softKeyLabel = "Menu";
			g.drawString(softKeyLabel, 5, (game.playerY - game.animationFrame), Graphics.TOP | Graphics.LEFT);
		}

		if (SnowRide.gameState == 8) {
			softKeyLabel = "Retry";
			g.drawString(softKeyLabel, (game.playerX - 5), (game.playerY - game.animationFrame), Graphics.TOP | Graphics.RIGHT);
			g.drawString("" + game.rideScore, (game.playerX) / 2, (game.playerY) / 2, Graphics.TOP | Graphics.HCENTER);

		}

		if (SnowRide.gameState == 7) {
			softKeyLabel = "Resume";
			g.drawString(softKeyLabel, (game.playerX - 5), (game.playerY - game.animationFrame), Graphics.TOP | Graphics.RIGHT);

		}
		if (SnowRide.gameState == 6) {

			// Touch controls: gbuttonFrames[1] on the left and [0] on the right at y = height/2 -
			// 3 half-heights of a control, with the gbuttonFrames2 overlay on the side buttonIndex
			// marks as held, and the pause button in the bottom-right corner.
			if (game.controlsVisible) {

				if (game.buttonIndex == 1) {
					System.out.println("***** left @@@@@@ ");

					g.drawImage(game.gbuttonFrames[1],
							5,
							(game.playerY / 2) - 3 * (game.gbuttonFrames[0].getHeight() / 2),
							0);

					g.drawImage(game.gbuttonFrames2[1],
							5,
							(game.playerY / 2) - 3 * (game.gbuttonFrames[0].getHeight() / 2),
							0);

				} else
					g.drawImage(game.gbuttonFrames[1],
							5,
							(game.playerY / 2) - 3 * (game.gbuttonFrames[0].getHeight() / 2),
							0);

				if (game.buttonIndex == 2) {
					System.out.println("***** right @@@@@@ ");
					g.drawImage(game.gbuttonFrames[0],
							game.playerX - game.gbuttonFrames[1].getWidth() - 5,
							(game.playerY / 2) - 3 * (game.gbuttonFrames[0].getHeight() / 2),
							0);

					g.drawImage(game.gbuttonFrames2[0],
							game.playerX - game.gbuttonFrames[1].getWidth() - 5,
							(game.playerY / 2) - 3 * (game.gbuttonFrames[0].getHeight() / 2),
							0);
				} else
					g.drawImage(game.gbuttonFrames[0],
							game.playerX - game.gbuttonFrames[1].getWidth() - 5,
							(game.playerY / 2) - 3 * (game.gbuttonFrames[0].getHeight() / 2),
							0);

				g.drawImage(game.buttonPressed, game.playerX - game.buttonPressed.getWidth(), game.playerY - game.buttonPressed.getHeight(), 0);

			} else {
				g.setColor(0, 0, 0);
				softKeyLabel = "Pause";

				g.drawString(softKeyLabel, (game.playerX - 5), (game.playerY - game.animationFrame), Graphics.TOP | Graphics.RIGHT);
			}
		}
		softKeyLabel = null;

	}

	/**
	 * Back button rectangle in the bottom-right corner, placed from playButton's size with
	 * replayButton's width and height; a press there returns to the menu.
	 */
	private void handleAboutPointer(int eventType, int x, int y) {

		if (eventType == 3) {

			if (isInside(game.playerX - game.playButton.getWidth(),
					game.playerY - game.playButton.getHeight(),
					game.replayButton.getWidth(),
					game.replayButton.getHeight(),
					x, y)) {
				SnowRide.gameState = 3;
				game.selectedButton = 1;
			}
		}

	}

	private void handleHighScorePointer(int eventType, int x, int y) {

		if (eventType == 3) {

			if (isInside(game.playerX - game.playButton.getWidth(),
					game.playerY - game.playButton.getHeight(),
					game.replayButton.getWidth(),
					game.replayButton.getHeight(),
					x, y)) {
				SnowRide.gameState = 3;
				game.selectedButton = 1;
			}
		}

	}

	/**
	 * Any pointer event sets controlsVisible, so the ride shows touch controls. A press highlights
	 * the button under the pointer or clears the selection to 0, and a release acts on the button
	 * it lands on; the release tests are separate ifs, so overlapping rectangles would all fire.
	 */
	private void handleMenuPointer(int eventType, int x, int y) {

		game.controlsVisible = true;

		if (eventType == 3) {

			if (isInside(game.playerX / 8 / 4, game.playerY / 5,
					game.startButtonFrames[0].getWidth(), game.startButtonFrames[0].getHeight(),
					x, y)) {
				game.selectedButton = 1;

			} else if (isInside(game.playerX / 8 / 4, (int) (game.playerY / 3.3f),
					game.startButtonFrames[11].getWidth(), game.startButtonFrames[11].getHeight(),
					x, y)) {
				game.selectedButton = 2;

			} else if (isInside(game.playerX / 8 / 4, (int) (game.playerY / 2.02f),
					game.startButtonFrames[10].getWidth(), game.startButtonFrames[10].getHeight(),
					x, y)) {
				game.selectedButton = 3;

			} else if (isInside(game.playerX / 8 / 4, (int) (game.playerY / 1.120f),
					game.startButtonFrames[8].getWidth(), game.startButtonFrames[8].getHeight() / 2,
					x, y)) {
				game.selectedButton = 4;

			} else if (isInside(game.playerX / 8 / 4, (int) (game.playerY / 2.51f),
					game.startButtonFrames[4].getWidth(), game.startButtonFrames[4].getHeight(),
					x, y)) {
				game.selectedButton = 5;

			} else if (isInside(game.playerX / 8 / 4, (int) (game.playerY / 1.665f),
					game.startButtonFrames[5].getWidth(), game.startButtonFrames[5].getHeight(),
					x, y)) {
				game.selectedButton = 6;

			} else {
				game.selectedButton = 0;
			}
		}

		// The selection is cleared first so no button stays highlighted after the release.
		if (eventType == 5) {
			game.selectedButton = 0;

			if (isInside(game.playerX / 8 / 4, game.playerY / 5,
					game.startButtonFrames[0].getWidth(), game.startButtonFrames[0].getHeight(),
					x, y)) {
				SnowRide.gameState = 6;
				resetGame();

			}

			if (isInside(game.playerX / 8 / 4, (int) (game.playerY / 3.3f),
					game.startButtonFrames[11].getWidth(), game.startButtonFrames[11].getHeight(),
					x, y)) {
				SnowRide.gameState = 13;

			}

			if (isInside(game.playerX / 8 / 4, (int) (game.playerY / 2.02f),
					game.startButtonFrames[10].getWidth(), game.startButtonFrames[10].getHeight(),
					x, y)) {
				SnowRide.gameState = 4;
			}

			if (isInside(game.playerX / 8 / 4, (int) (game.playerY / 1.120f),
					game.startButtonFrames[8].getWidth(), game.startButtonFrames[8].getHeight() / 2,
					x, y)) {
				game.soundEnabled = !game.soundEnabled;
			}

			if (isInside(game.playerX / 8 / 4, (int) (game.playerY / 2.51f),
					game.startButtonFrames[4].getWidth(), game.startButtonFrames[4].getHeight(),
					x, y)) {

				SnowRide.gameState = 5;

			}

			if (isInside(game.playerX / 8 / 4, (int) (game.playerY / 1.665f),
					game.startButtonFrames[5].getWidth(), game.startButtonFrames[5].getHeight(),
					x, y)) {
				////////////////////////////////////// AD CODE ////////////////////////////////////////////
				vservMidlet = midlet;
				// Same single launch of the end ad as the FIRE path, guarded by the same static
				// flag.
				if (!isEndInstanceRunning) {
					isEndInstanceRunning = true;
					configHashTable = new Hashtable();
					configHashTable.put("staticAdOnlyOnFailure", "false");
					configHashTable.put("zoneId", "YOUR_ZONE_ID");
					configHashTable.put("viewMandatory", "true");
					configHashTable.put("showAt", "both");
					configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
					configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
					configHashTable.put("staticAdPosition", "0");
					configHashTable.put("staticAdTemplate", "staticAd_end.txt");
					configHashTable.put("showAds", "true");
					(new VservManager(vservMidlet, configHashTable)).showAtEnd();
					return;
				}
			}

		}

	}

	private void handleHelpPointer(int eventType, int x, int y) {
		if (eventType == 3) {

			if (isInside(game.playerX - game.playButton.getWidth(),
					game.playerY - game.playButton.getHeight(),
					game.replayButton.getWidth(),
					game.replayButton.getHeight(),
					x, y)) {
				SnowRide.gameState = 3;
				game.selectedButton = 1;
			}
		}

	}

	/**
	 * In pause, the bottom-right button resumes the ride and the bottom-left one resets it and
	 * returns to the menu.
	 */
	private void handlePausePointer(int eventType, int x, int y) {
		if (eventType == 3) {

			if (isInside(game.playerX - game.playButton.getWidth(),
					game.playerY - game.playButton.getHeight(),
					game.replayButton.getWidth(),
					game.replayButton.getHeight(),

					x, y)) {
				SnowRide.gameState = 6;

			}

			if (isInside(0,
					game.playerY - game.replayButton.getHeight(),
					game.replayButton.getWidth(),
					game.replayButton.getHeight(),
					x, y)) {

				SnowRide.gameState = 3;
				resetGame();
				game.selectedButton = 1;
				System.gc();
			}

		}
	}

	/**
	 * On the game-over screen the bottom-left button goes to the menu and the bottom-right one
	 * replays; both stop sound, hide the opponents, spawn a pickup and reset the ride.
	 */
	private void handleGameOverPointer(int x, int y) {

		if (isInside(0, game.playerY - (game.replayButton.getHeight()),
				game.replayButton.getWidth(), game.replayButton.getHeight(), x, y)) {

			SnowRide.gameState = 3;
			game.stopSound();
			game.ghostSprite.setVisible(false);
			game.skullSprite.setVisible(false);
			game.crowSprite.setVisible(false);
			game.opponent3Sprite.setVisible(false);
			game.opponent4Sprite.setVisible(false);
			spawnPickup(randomInRange(1, 4));
			resetGame();
			game.selectedButton = 1;
		}

		if (isInside(game.playerX - game.replayButton.getWidth(), game.playerY - (game.replayButton.getHeight()),
				game.replayButton.getWidth(), game.replayButton.getHeight(), x, y)) {

			SnowRide.gameState = 6;
			game.stopSound();
			game.ghostSprite.setVisible(false);
			game.skullSprite.setVisible(false);
			game.crowSprite.setVisible(false);
			game.opponent3Sprite.setVisible(false);
			game.opponent4Sprite.setVisible(false);
			spawnPickup(randomInRange(1, 4));
			resetGame();

		}
	}

	/**
	 * Hit box for the bottom-left Menu label: width half of frameTick (13 widths of 'A'), height
	 * the font height, starting 5 pixels above the bar.
	 */
	private void handleSoftKeyPointer(int x, int y) {

		if (isInside(0, (game.playerY - game.animationFrame - 5),
				game.frameTick / 2, game.animationFrame, x, y)) {

			SnowRide.gameState = 3;
			game.stopSound();
			resetGame();
			game.selectedButton = 1;
		}
	}

	/**
	 * Strict test, so points on the rectangle's edges miss: for x=10 and width 20, px from 11 to
	 * 29 hits, 10 and 30 do not.
	 */
	private static boolean isInside(int x, int y, int width, int height, int px, int py) {
		if ((px > x && px < x + width && py > y && py < y + height)) {
			return true;
		} else {
			return false;
		}
	}

	///////////////////////////////////////////////////////////  ROtate , Scaling and Random  /////////////////////////////////////////////////////////

	private static Image rotateImage(Image sourceImage, float angleDegrees) {

		// Rotates about the image centre by inverse mapping with nearest neighbour: each output
		// pixel takes the source pixel found by rotating its offset from the centre in fixed point
		// with 8 fraction bits. Source points outside the image are clamped to the border, so
		// corners repeat edge pixels, and the output keeps the input size.
		int width = sourceImage.getWidth();
		int height = sourceImage.getHeight();
		int[] inputPixels = new int[width * height];
		sourceImage.getRGB(inputPixels, 0, width, 0, 0, width, height);

		int[] outputPixels = new int[width * height];

		double radians = angleDegrees * Math.PI / 180.0;
		float sine = (float) Math.sin(radians);
		float cosine = (float) Math.cos(radians);
		// At 20 degrees, sine 0.342 and cosine 0.940 become 87 and 240; an offset of (10, 0) then
		// maps to sourceX 2400>>8 = 9 and sourceY -870>>8 = -4, as the shift rounds toward minus
		// infinity.
		int sineFixed = (int) (256.0f * sine);
		int cosineFixed = (int) (256.0f * cosine);
		int yReferenceCenter = -(height >> 1);

		for (int y = 0; y < height; y++) {
			int xReferenceCenter = -(width >> 1);
			for (int x = 0; x < width; x++) {
				int sourceX = (xReferenceCenter * cosineFixed) + (yReferenceCenter * sineFixed);
				int sourceY = (-xReferenceCenter * sineFixed) + (yReferenceCenter * cosineFixed);

				sourceX = sourceX >> 8;
				sourceY = sourceY >> 8;

				int targetX = sourceX + (width >> 1);
				int targetY = sourceY + (height >> 1);

				if (targetX < 0) targetX = 0;
				if (targetY < 0) targetY = 0;
				if (targetX > width - 1) targetX = width - 1;
				if (targetY > height - 1) targetY = height - 1;

				outputPixels[x + (y * width)] = inputPixels[targetX + (targetY * width)];
				xReferenceCenter++;
			}
			yReferenceCenter++;
		}

		// Alpha is kept, so transparent pixels of a frame stay transparent after rotation.
		return Image.createRGBImage(outputPixels, width, height, true);
	}

	/**
	 * Nearest-neighbour scaling with integer steps and error terms instead of a division per
	 * pixel. Each output pixel copies the current input pixel; the input offset then moves xInc
	 * pixels plus one more whenever the error reaches outputWidth, so each output row consumes
	 * exactly inputWidth input pixels.
	 */
	private static Image scaleImage(Image sourceImage, double xScale, double yScale) {

		int inputWidth = sourceImage.getWidth();
		int inputHeight = sourceImage.getHeight();
		// Sizes are truncated: 40 pixels at scale 0.3 give 12.
		int outputWidth = (int) (xScale * inputWidth);
		int outputHeight = (int) (yScale * inputHeight);

		int[] inputPixels = new int[inputWidth * inputHeight];
		sourceImage.getRGB(inputPixels, 0, inputWidth, 0, 0, inputWidth, inputHeight);

		int[] outputPixels = new int[outputWidth * outputHeight];

		int yDistance = (outputHeight);
		// yInc adds the extra whole input rows skipped per output row; the x loop has already
		// moved forward one full row, hence the minus inputWidth.
		int yInc = (inputHeight / outputHeight) * inputWidth - inputWidth;
		int yInc2 = (inputHeight % outputHeight);

		// Shrinking 40 to 12: xInc is 3 and xInc2 4, the error rises 4 per pixel and every third
		// pixel reaches 12 and adds a step, so 12 pixels cover 36 + 4 = 40. Growing 10 to 15: xInc
		// is 0 and xInc2 10, so the offset moves only when the error passes 15, and some input
		// pixels repeat.
		int xInc = inputWidth / outputWidth;
		int xDistance = (outputWidth);
		int xInc2 = inputWidth % outputWidth;

		int yCounter = yDistance;
		int inputOffset = 0;
		int outputOffset = 0;
		int yError = 0;

		while (yCounter > 0) {
			int xCounter = xDistance;
			int xError = 0;

			while (xCounter > 0) {
				outputPixels[outputOffset++] = inputPixels[inputOffset];
				inputOffset += xInc;

				xError += xInc2;
				if (xError >= outputWidth) {
					xError -= outputWidth;
					inputOffset++;
				}

				xCounter--;
			}
			inputOffset += yInc;
			yError += yInc2;
			if (yError >= outputHeight) {
				yError -= outputHeight;
				inputOffset += inputWidth;
			}
			yCounter--;
		}

		// The output also keeps alpha, so scaled frames stay transparent around their shapes.
		return Image.createRGBImage(outputPixels, outputWidth, outputHeight, true);
	}

	/**
	 * Draws the decimal digits of score left to right from fontImage, a strip of ten equal glyphs;
	 * each character's code minus 48 ('0') picks its glyph, e.g. '7' uses the region 7 glyph
	 * widths from the left.
	 */
	private void drawScore(Graphics g, int score, int x, int y) {

		String scoreStr = "" + score;
		for (int i = 0; i < scoreStr.length(); i++) {
			char ch = scoreStr.charAt(i);
			g.drawRegion(game.fontImage,
					((int) (ch - 48) * game.fontImage.getWidth() / 10), 0,
					game.fontImage.getWidth() / 10,
					game.fontImage.getHeight(),
					0, x + i * game.fontImage.getWidth() / 10,
					y,
					0);
		}
	}

	/**
	 * With min < max the result is min to max-1, e.g. (1, 4) gives 1, 2 or 3 and (0, 3) a lane 0,
	 * 1 or 2. Otherwise it counts down from min by up to |max-min|-1. A new Random is created on
	 * every call.
	 */
	private static int randomInRange(int min, int max) {

		if (min < max) return min + (new Random()).nextInt(Math.abs(max - min));
		return min - (new Random()).nextInt(Math.abs(max - min));
	}

	/**
	 * Returns the current snow frame and advances its animation, so each call is one tick. When
	 * caught it steps every 8 calls and when boosting every call, both on the boost counters;
	 * otherwise every 2 calls on the normal counters. Menu and info screens call it too, sharing
	 * the same counters.
	 */
	private Image nextSnowBackground() {
	    if (game.isCaught) {
	        if (game.boostSnowFrameTicks > 7) {
	            if (game.boostSnowFrameIndex < game.snowBackgrounds.length - 1) {
	                if (game.boostSnowFrameIndex < 4) {
	                    game.boostSnowFrameIndex++;
	                }
	            } else {
	                game.boostSnowFrameIndex = 0;
	            }
	            game.boostSnowFrameTicks = 0;
	        }
	        game.boostSnowFrameTicks++;
	        return game.snowBackgrounds[game.boostSnowFrameIndex];
	    } else if (game.boosting) {
	        if (game.boostSnowFrameTicks > 0) {
	            if (game.boostSnowFrameIndex < game.snowBackgrounds.length - 1) {
	                if (game.boostSnowFrameIndex < 4) {
	                    game.boostSnowFrameIndex++;
	                }
	            } else {
	                game.boostSnowFrameIndex = 0;
	            }
	            game.boostSnowFrameTicks = 0;
	        }
	        game.boostSnowFrameTicks++;
	        return game.snowBackgrounds[game.boostSnowFrameIndex];
	    } else {
	        if (game.snowFrameTicks > 1) {
	            if (game.snowFrameIndex < game.snowBackgrounds.length - 1) {
	                if (game.snowFrameIndex < 4) {
	                    game.snowFrameIndex++;
	                }
	            } else {
	                game.snowFrameIndex = 0;
	            }
	            game.snowFrameTicks = 0;
	        }
	        game.snowFrameTicks++;
	        return game.snowBackgrounds[game.snowFrameIndex];
	    }
	}


	/**
	 * Same frame stepping as the other opponents: every 4 calls when boosting, every 8 otherwise.
	 */
	private Image nextOpponent4Frame() {

		if (game.boosting) {
			if (game.opponent4FrameTicks > 3) {
				if (game.opponent4FrameIndex < game.opponent4Frames.length - 1) {
					if (game.opponent4FrameIndex < 2) game.opponent4FrameIndex++;
				} else game.opponent4FrameIndex = 0;
				game.opponent4FrameTicks = 0;
			}
			game.opponent4FrameTicks++;
			return game.opponent4Frames[game.opponent4FrameIndex];
		}
		if (game.opponent4FrameTicks > 7) {
			if (game.opponent4FrameIndex < game.opponent4Frames.length - 1) {
				if (game.opponent4FrameIndex < 2) game.opponent4FrameIndex++;
			} else game.opponent4FrameIndex = 0;
			game.opponent4FrameTicks = 0;
		}
		game.opponent4FrameTicks++;

		return game.opponent4Frames[game.opponent4FrameIndex];
	}

	/**
	 * Respawns the opponent numbered 1 to 5 (opponent0 to opponent4) half a screen above the top
	 * in a random lane from 0 to 2 with speed 1 or 2, and hides its current sprite; any other
	 * number does nothing.
	 */
	private void resetOpponent(final int accidentLength) {

		final int nextLaneCounter = randomInRange(0, 3);

		switch (accidentLength) {
		case 1:

			game.opponent0X = game.laneCooldowns[nextLaneCounter];
			game.opponent0Y = -game.playerY / 2;
			game.opponent0Speed = randomInRange(1, 3);
			game.ghostSprite.setVisible(false);

			break;
		case 2:
			game.opponent1X = game.laneCooldowns[nextLaneCounter];
			game.opponent1Y = -game.playerY / 2;
			game.opponent1Speed = randomInRange(1, 3);
			game.skullSprite.setVisible(false);

			break;
		case 3:
			game.opponent2X = game.laneCooldowns[nextLaneCounter];
			game.opponent2Y = -game.playerY / 2;
			game.opponent2Speed = randomInRange(1, 3);
			game.crowSprite.setVisible(false);

			break;
		case 4:
			game.opponent3X = game.laneCooldowns[nextLaneCounter];
			game.opponent3Y = -game.playerY / 2;
			game.opponent3Speed = randomInRange(1, 3);
			game.opponent3Sprite.setVisible(false);

			break;
		case 5:
			game.opponent4X = game.laneCooldowns[nextLaneCounter];
			game.opponent4Y = -game.playerY / 2;
			game.opponent4Speed = randomInRange(1, 3);
			game.opponent4Sprite.setVisible(false);

			break;
		default:
			break;
		}

	}

	/**
	 * Advances the shared coin animation every 5 calls; paint calls it ten times per frame, so the
	 * frame changes about twice per paint and the coins of one paint need not share a frame.
	 */
	private Image nextCoinFrame() {

		if (game.coinFrameTicks > 4) {
			if (game.coinFrameIndex < game.coinFrames.length - 1) {
				if (game.coinFrameIndex < 8) {
					game.coinFrameIndex++;
				}
			} else {
				game.coinFrameIndex = 0;
			}
			game.coinFrameTicks = 0;
		}
		game.coinFrameTicks++;
		return game.coinFrames[game.coinFrameIndex];
	}

	/**
	 * Picks lane coinLaneA at random and derives a different coinLaneB, the pairing alternating on
	 * each call through isRaining (0 to 2, 1 to 0, 2 to 1, then 0 to 1, 1 to 2, 2 to 0). Row 1
	 * goes to coinLaneA and row 2 to coinLaneB.
	 */
	private void resetCoinRow(int num) {

		game.coinLaneA = randomInRange(0, 3);

		if (!game.isRaining) {

			if (game.coinLaneA == 0) {
				game.coinLaneB = 2;
			} else if (game.coinLaneA == 1) {
				game.coinLaneB = 0;
			} else if (game.coinLaneA == 2) {
				game.coinLaneB = 1;
			}

			game.isRaining = true;

		} else {
			if (game.coinLaneA == 0) {
				game.coinLaneB = 1;
			} else if (game.coinLaneA == 1) {
				game.coinLaneB = 2;
			} else if (game.coinLaneA == 2) {
				game.coinLaneB = 0;
			}

			game.isRaining = false;
		}
		switch (num) {
		case 1:

			// Lane 0 puts all five coins at one x; lanes 1 and 2 shift each coin 2 pixels further
			// (6 to 14) to the right or left, so the column slants.
			if (game.coinLaneA == 0) {
				game.keyTimers[0] = game.laneTimers[0];
				game.keyTimers[1] = game.laneTimers[0];
				game.keyTimers[2] = game.laneTimers[0];
				game.keyTimers[3] = game.laneTimers[0];
				game.keyTimers[4] = game.laneTimers[0];
				System.out.println("---- coin0x A");
			}
			if (game.coinLaneA == 1) {
				game.keyTimers[0] = game.laneTimers[1] + 6;
				game.keyTimers[1] = game.laneTimers[1] + 8;
				game.keyTimers[2] = game.laneTimers[1] + 10;
				game.keyTimers[3] = game.laneTimers[1] + 12;
				game.keyTimers[4] = game.laneTimers[1] + 14;
				System.out.println("---- coin1x A");
			}
			if (game.coinLaneA == 2) {
				game.keyTimers[0] = game.laneTimers[2] - 6;
				game.keyTimers[1] = game.laneTimers[2] - 8;
				game.keyTimers[2] = game.laneTimers[2] - 10;
				game.keyTimers[3] = game.laneTimers[2] - 12;
				game.keyTimers[4] = game.laneTimers[2] - 14;
				System.out.println("---- coin2x A");
			}

			// Coins stack upward from half a screen above the top, 1.5 coin heights apart with
			// integer halves: on a 320-high screen with 20-pixel coins the y values are -160,
			// -190, -220, -250 and -280.
			for (int j = 0; j < 5; j++) {
				game.itemSlots[j] = -(game.playerY / 2 + j * game.coinFrames[0].getHeight() + j * game.coinFrames[0].getHeight() / 2);
			}
			break;
		case 2:

			if (game.coinLaneB == 0) {
				game.keyCounts[0] = game.laneTimers[0];
				game.keyCounts[1] = game.laneTimers[0];
				game.keyCounts[2] = game.laneTimers[0];
				game.keyCounts[3] = game.laneTimers[0];
				game.keyCounts[4] = game.laneTimers[0];
				System.out.println("---- coin0x B");
			}
			if (game.coinLaneB == 1) {
				game.keyCounts[0] = game.laneTimers[1] + 6;
				game.keyCounts[1] = game.laneTimers[1] + 8;
				game.keyCounts[2] = game.laneTimers[1] + 10;
				game.keyCounts[3] = game.laneTimers[1] + 12;
				game.keyCounts[4] = game.laneTimers[1] + 14;
				System.out.println("---- coin1x B");
			}
			if (game.coinLaneB == 2) {
				game.keyCounts[0] = game.laneTimers[2] - 6;
				game.keyCounts[1] = game.laneTimers[2] - 8;
				game.keyCounts[2] = game.laneTimers[2] - 10;
				game.keyCounts[3] = game.laneTimers[2] - 12;
				game.keyCounts[4] = game.laneTimers[2] - 14;
				System.out.println("---- coin2x B");
			}

			for (int j = 0; j < 5; j++) {
				// Row B uses the same stacking as row A.
				game.itemTimers[j] = -(game.playerY / 2 + j * game.coinFrames[0].getHeight() + j * game.coinFrames[0].getHeight() / 2);
			}
			break;
		}

	}

	/**
	 * Sets the crash flag of each opponent whose sprite is visible and overlaps, pixel by pixel,
	 * the player frame chosen by accelerationRate mod 4 placed half a frame height below the
	 * player position, then hides that sprite so the hit is counted once. An opponent is skipped
	 * while its exemption flag is set, paired as the code shows, e.g. isCrowNear with opponent 0.
	 */
	private void checkOpponentCollisions() {

		// With power active, an opponent in the middle lane gets its exemption flag; the flags
		// stay set until the power ends or resetGame clears them.
		if (game.hasPower) {
			if (game.opponent0X == game.laneCooldowns[1]) game.isCrowNear = true;
			if (game.opponent1X == game.laneCooldowns[1]) game.isAccidentNear = true;
			if (game.opponent2X == game.laneCooldowns[1]) game.isSkullNear = true;
			if (game.opponent3X == game.laneCooldowns[1]) game.isZebraNear = true;
			if (game.opponent4X == game.laneCooldowns[1]) game.isFireNear = true;

		}

		if (!game.isCrowNear && game.ghostSprite.isVisible() && game.ghostSprite.collidesWith(game.playerFrames[game.accelerationRate % 4], game.helper.x, game.helper.y + game.playerFrames[0].getHeight() / 2, true)) {
			game.gameOverFlagA = true;
			game.ghostSprite.setVisible(false);

			System.out.println("111111111111");
		}
		if (!game.isAccidentNear && game.skullSprite.isVisible() && game.skullSprite.collidesWith(game.playerFrames[game.accelerationRate % 4], game.helper.x, game.helper.y + game.playerFrames[0].getHeight() / 2, true)) {
			game.gameOverFlagB = true;
			game.skullSprite.setVisible(false);
			System.out.println("22222222222");
		}
		if (!game.isSkullNear && game.crowSprite.isVisible() && game.crowSprite.collidesWith(game.playerFrames[game.accelerationRate % 4], game.helper.x, game.helper.y + game.playerFrames[0].getHeight() / 2, true)) {
			game.gameOverFlagC = true;
			game.crowSprite.setVisible(false);
			System.out.println("3333333333333");
		}
		if (!game.isZebraNear && game.opponent3Sprite.isVisible() && game.opponent3Sprite.collidesWith(game.playerFrames[game.accelerationRate % 4], game.helper.x, game.helper.y + game.playerFrames[0].getHeight() / 2, true)) {
			game.gameOverFlagD = true;
			game.opponent3Sprite.setVisible(false);
			System.out.println("444444444444");
		}
		if (!game.isFireNear && game.opponent4Sprite.isVisible() && game.opponent4Sprite.collidesWith(game.playerFrames[game.accelerationRate % 4], game.helper.x, game.helper.y + game.playerFrames[0].getHeight() / 2, true)) {
			game.gameOverFlagE = true;
			game.opponent4Sprite.setVisible(false);
			System.out.println("555555555555555");
		}
	}

	/**
	 * Counts each coin of both rows that overlaps the player frame at the player position and
	 * marks it collected; paint hides and skips a collected coin from the next frame until its row
	 * is recycled.
	 */
	private void checkCoinCollisions() {

		for (int i = 0; i < 5; i++) {
			if (game.obstacleSprites[i].collidesWith(game.playerFrames[game.accelerationRate % 4], game.helper.x, game.helper.y, true)) {
				game.coinsCollected++;
				game.keyPressed[i] = true;
			}
			if (game.coinSprites[i].collidesWith(game.playerFrames[game.accelerationRate % 4], game.helper.x, game.helper.y, true)) {
				game.coinsCollected++;
				game.keyHeld[i] = true;
			}
		}

	}

	/**
	 * Steps the magnet frame every 4 calls when boosting and every 8 otherwise; the index steps
	 * only while below 3 and returns to 0 at the last slot.
	 */
	private Image nextMagnetFrame() {

		if (game.boosting) {
			if (game.magnetFrameTicks > 3) {
				if (game.magnetFrameIndex < game.magnetFrames.length - 1) {
					if (game.magnetFrameIndex < 3) {
						game.magnetFrameIndex++;
					}
				} else {
					game.magnetFrameIndex = 0;
				}
				game.magnetFrameTicks = 0;
			}
			game.magnetFrameTicks++;
			return game.magnetFrames[game.magnetFrameIndex];
		}
		if (game.magnetFrameTicks > 7) {
			if (game.magnetFrameIndex < game.magnetFrames.length - 1) {
				if (game.magnetFrameIndex < 3) {
					game.magnetFrameIndex++;
				}
			} else {
				game.magnetFrameIndex = 0;
			}
			game.magnetFrameTicks = 0;
		}
		game.magnetFrameTicks++;

		return game.magnetFrames[game.magnetFrameIndex];
	}

	/**
	 * Same stepping rules for the power icon frames.
	 */
	private Image nextPowerIconFrame() {

		if (game.boosting) {
			if (game.powerIconFrameTicks > 3) {
				if (game.powerIconFrameIndex < game.powerIconFrames.length - 1) {
					if (game.powerIconFrameIndex < 3) {
						game.powerIconFrameIndex++;
					}
				} else {
					game.powerIconFrameIndex = 0;
				}
				game.powerIconFrameTicks = 0;
			}
			game.powerIconFrameTicks++;
			return game.powerIconFrames[game.powerIconFrameIndex];
		}
		if (game.powerIconFrameTicks > 7) {
			if (game.powerIconFrameIndex < game.powerIconFrames.length - 1) {
				if (game.powerIconFrameIndex < 3) {
					game.powerIconFrameIndex++;
				}
			} else {
				game.powerIconFrameIndex = 0;
			}
			game.powerIconFrameTicks = 0;
		}
		game.powerIconFrameTicks++;
		return game.powerIconFrames[game.powerIconFrameIndex];
	}

	/**
	 * Kind 1 places a magnet, 2 a power icon and 3 a coffin or scarecrow, half a screen above the
	 * top with speed 1 or 2, and sets its shown flag; any other kind only prints. Magnets take the
	 * random lane directly, while power icons and coffins take lane (random + 1) mod 3.
	 */
	private void spawnPickup(final int numberOfLanes) {

		int randomLane = randomInRange(0, 3);
		switch (numberOfLanes) {
		case 1:
			if (randomLane == 0) {
				System.out.println("---- MAGNET 0");
				game.magnetX = game.laneCooldowns[0];
			}
			if (randomLane == 1) {
				System.out.println("---- MAGNET 1");
				game.magnetX = game.laneCooldowns[1];
			}
			if (randomLane == 2) {
				System.out.println("---- MAGNET 2");
				game.magnetX = game.laneCooldowns[2];
			}
			game.magnetY = -game.playerY / 2;
			game.magnetSpeed = randomInRange(1, 3);
			game.isMagnetShown = true;

			break;
		case 2:

			if (randomLane == 0) {
				System.out.println("---- POWERICON 0");
				game.powerIconX = game.laneCooldowns[1];
			}
			if (randomLane == 1) {
				System.out.println("---- POWERICON 1");
				game.powerIconX = game.laneCooldowns[2];
			}
			if (randomLane == 2) {
				System.out.println("---- POWERICON 2");
				game.powerIconX = game.laneCooldowns[0];
			}
			game.powerIconY = -game.playerY / 2;
			game.powerIconSpeed = randomInRange(1, 3);
			game.isPowerIconShown = true;
			break;
		case 3:
			if (randomLane == 0) {
				System.out.println("---- coffin 0");
				game.coffinX = game.laneCooldowns[1];
			}
			if (randomLane == 1) {
				System.out.println("---- coffin 1");
				game.coffinX = game.laneCooldowns[2];
			}
			if (randomLane == 2) {
				System.out.println("---- coffin 2");
				game.coffinX = game.laneCooldowns[0];
			}
			game.coffinY = -game.playerY / 2;
			game.coffinSpeed = randomInRange(1, 3);
			// Flips between coffin and scarecrow on each coffin spawn.
			if (game.isScarecrow) game.isScarecrow = false;
			else game.isScarecrow = true;
			game.isCoffinShown = true;
			break;

		default:
			System.out.println(" ******** default in reset magnet ****** ");
			break;
		}

	}

	/**
	 * Tests both coffin and scarecrow sprites; only the one paint positioned this frame sits at
	 * the pickup, the other is rebuilt at the origin. Either hit sets isCaught, and magnet and
	 * power hits, tested only while shown, start effects that paint then times.
	 */
	private void checkPickupCollisions() {

		if (game.isCoffinShown) {
			if (game.coffinSprite.collidesWith(game.playerFrames[(game.accelerationRate % 4)], game.helper.x, game.helper.y, true)) {
				game.isCaught = true;
			}
			if (game.scarecrowSprite.collidesWith(game.playerFrames[(game.accelerationRate % 4)], game.helper.x, game.helper.y, true)) {
				game.isCaught = true;
			}
		}
		if (game.isMagnetShown && game.magnetSprite.collidesWith(game.playerFrames[(game.accelerationRate % 4)], game.helper.x, game.helper.y, true)) {
			game.hasMagnet = true;
		}
		if (game.isPowerIconShown && game.powerIconSprite.collidesWith(game.playerFrames[(game.accelerationRate % 4)], game.helper.x, game.helper.y, true)) {
			game.hasPower = true;
		}
	}

	/**
	 * Steps the magnet top frame every 5 calls, only while the index is below 4, and returns to 0
	 * at the last slot.
	 */
	private Image nextMagnetTopFrame() {

		if (game.magnetTopFrameTicks > 4) {
			if (game.magnetTopFrameIndex < game.magnitTopFrames.length - 1) {
				if (game.magnetTopFrameIndex < 4) {
					game.magnetTopFrameIndex++;
				}
			} else {
				game.magnetTopFrameIndex = 0;
			}
			game.magnetTopFrameTicks = 0;
		}
		game.magnetTopFrameTicks++;
		return game.magnitTopFrames[game.magnetTopFrameIndex];
	}

	/**
	 * The flame frame advances on every call.
	 */
	private Image nextFireFrame() {

		if (game.fireFrameTicks > 0) {
			if (game.fireFrameIndex < game.fireFrames.length - 1) {
				if (game.fireFrameIndex < 3) {
					game.fireFrameIndex++;
				}
			} else {
				game.fireFrameIndex = 0;
			}
			game.fireFrameTicks = 0;
		}
		game.fireFrameTicks++;
		return game.fireFrames[game.fireFrameIndex];
	}

	/**
	 * Tyre marks step on every call while boosting and every 2 calls otherwise.
	 */
	private Image nextTyreMarkFrame() {

		if (game.boosting) {
			if (game.tyreMarkFrameTicks > 0) {
				if (game.tyreMarkFrameIndex < game.tyreMarkFrames.length - 1) {
					if (game.tyreMarkFrameIndex < 3) {
						game.tyreMarkFrameIndex++;
					}
				} else {
					game.tyreMarkFrameIndex = 0;
				}
				game.tyreMarkFrameTicks = 0;
			}
			game.tyreMarkFrameTicks++;
			return game.tyreMarkFrames[game.tyreMarkFrameIndex];
		}
		if (game.tyreMarkFrameTicks > 1) {
			if (game.tyreMarkFrameIndex < game.tyreMarkFrames.length - 1) {
				if (game.tyreMarkFrameIndex < 3) {
					game.tyreMarkFrameIndex++;
				}
			} else {
				game.tyreMarkFrameIndex = 0;
			}
			game.tyreMarkFrameTicks = 0;
		}
		game.tyreMarkFrameTicks++;
		return game.tyreMarkFrames[game.tyreMarkFrameIndex];
	}

}
