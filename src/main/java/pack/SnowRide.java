/*
 * Holds the ride's game state together with its image, sprite and MIDI assets. loadAssets reads
 * button, HUD, object, opponent, background, font and player images through loadImage, creates the
 * Helper and allocates the sprite arrays. It also builds the two MIDI players that playSound and
 * stopSound drive, so it must run before either of them. Separate loaders cut horizontal strip
 * images into equal-width frames. The static gameState and screenIndex are shared across classes;
 * HalloweenDarkRide, for one, moves gameState from 6 to 7 on pause.
 */
package pack;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SnowRide{

	static int gameState;
	static int screenIndex;
	int playerX, playerY, speedLevel, score, lives, timer, frameTick, animationFrame, selectedButton, distanceTravelled, roadOffset, magnetTimer , powerTimer;
	/**
	 * soundEnabled starts true; while it is false, playSound returns without touching the players.
	 */
	boolean soundEnabled = true, paused;
	Image[] playerFrames;
	Image fontImage, buttonPressed;
	Helper helper;
	/**
	 * Holds two players: index 0 is built from bg.mid and index 1 from go.mid. The array stays
	 * null until loadAssets runs.
	 */
	private Player[] music;
    Image[] greenBackgrounds; 
    int roadSpeed;
    int obstacleCount;
    int collisionCount;
    Sprite magnetSprite;
    Sprite powerIconSprite;
    int fuel;
    int maxFuel;
    int brakeForce; 
    int nitroTimer;
    Sprite ghostSprite;
    Sprite skullSprite;
    Sprite crowSprite;
    Sprite opponent3Sprite;
    Sprite opponent4Sprite;
    boolean boosting;
    Image[] snowBackgrounds; 
    int crashCount;
    int tyreMarkCount;
    int dustTimer;
    int spawnTimer;  
    int bonusScore;
    int highScore;
    int hitCount;
    int difficulty;
    int nextSpawn;
    int stageIndex;
    int lastLane;
    int turnDirection;
    int shakeTimer;  
    int blinkTimer;
    int flashTimer;
    int fadeAlpha;
    int menuSelection;
    int introTimer;
    int endTimer;
    int rideTime;
    int soundTimer;
    int retryCount;
    int fuelWarning;
    int turboLevel;
    int skidLevel;
    int hornTimer;
    int smokeTimer;
    int fogLevel;
    int snowLevel;
    int windSpeed;
    int rainDrops;
    int lightningTimer;
    int thunderTimer;  
    int cameraShake;
    int cameraZoom;
    boolean isNight;
    Sprite[] obstacleSprites;
    Sprite[] coinSprites;
    Image[] coinFrames;
    int laneCount;
    int laneWidth;
    int[] laneTimers = new int[3];
    int[] itemSlots = new int[5];
    int[] itemTimers = new int[5];
    int coinsCollected;
    int itemIndex;
    boolean isRaining;
    boolean isSnowing;
    int[] laneCooldowns = new int[3];
    /**
     * maxSpeed is the only speed field given a starting value here; the other ints start at 0.
     */
    int maxSpeed = 150;
    int accelerationRate;
    boolean isBraking;
    boolean isCrashed;
    boolean isFinished;
    boolean isPaused;  
    boolean isMuted;
    int boostTimer;
    int boostCount;
    int trafficDensity;
    float gravity,friction,steerAngle,wheelRotation,zoomScale,alphaLevel;
    float rumbleLevel,engineVolume,pitchLevel,tiltAngle;
    Image[] opponent0Frames, opponent1Frames,opponent2Frames,opponent3Frames,opponent4Frames;
    Image[] magnetFrames,powerIconFrames;
    Image[] coffinFrames;
    int opponentIndex;
    int opponentSpeed;
    int opponentLane;
    int opponentTimer;
    int opponentCount;
    int nearMissCount;
    int overtakeCount;
    int waypointIndex;
    int checkpointIndex;
    boolean isMagnetShown;
    boolean isPowerIconShown;
    boolean isCoffinShown;
    Sprite coffinSprite;
    Image[] magnitTopFrames;
    int policeTimer;
    int policeSpeed;
    int magnetTicks;
    int powerTicks; 
    boolean hasMagnet;
    boolean hasPower;
    boolean isCaught;
    int escapeScore;
    int escapeTimer;
    boolean[] keyPressed = new boolean[5];
    boolean[] keyHeld = new boolean[5];
    int[] keyTimers = new int[5];
    int[] keyCounts = new int[5];
    Image[] textFrames;
    Image zebraCrossing;
    int countdownNumber;
    boolean countdownOver;
    int zebraCrossingY;
    Image[] fireFrames;
    Image[] accidentFrames;
    int accidentIndex;
    int accidentTimer;
    int accidentCount;
    int accidentLane;
    Image speedometer;
    Image[] redSkull;
    Image hudOverlay;
    int skullIndex;
    int skullTimer;
    int skullCount;
    Image[] tyreMarkFrames;
    int tyreMarkIndex;
    int tyreMarkTimer;
    int tyreMarkLimit;
    int rideScore;
    int crowTimer;
    int crowCount;
    int crowLane;
    int scarecrowIndex;
    int scarecrowTimer;
    Image[] scarecrowFrames;
    Sprite scarecrowSprite;
    boolean isScarecrow;
    int caughtTicks;
    boolean isFireNear;
    boolean isZebraNear;
    boolean isSkullNear;
    boolean isCrowNear;
    boolean isAccidentNear; 
    Image[] gbuttonFrames2,gbuttonFrames;
    int buttonIndex;
    int buttonTimer;
    Image[] startButtonFrames;	
    Image textNormal, textSelected;
    Image replayButton, backButton, menuButton, playButton;
    int opponent0X, opponent0Y, opponent0Speed, opponent1X, opponent1Y, opponent1Speed, opponent2X, opponent2Y, opponent2Speed;
    int opponent3X, opponent3Y, opponent3Speed, opponent4X, opponent4Y, opponent4Speed, laneDrift, opponentTicks;
    int opponent0FrameIndex, opponent0FrameTicks, opponent1FrameIndex, opponent1FrameTicks, opponent2FrameIndex, opponent2FrameTicks;
    int opponent3FrameIndex, opponent3FrameTicks, opponent4FrameIndex, opponent4FrameTicks;
    int swapTemp0, swapTemp1, swapTemp2, swapTemp3, swapTemp4;
    int magnetX, magnetY, magnetSpeed, powerIconX, powerIconY, powerIconSpeed, coffinX, coffinY, coffinSpeed;
    int magnetFrameIndex, magnetFrameTicks, powerIconFrameIndex, powerIconFrameTicks, magnetTopFrameIndex, magnetTopFrameTicks;
    int coinFrameIndex, coinFrameTicks, coinLaneA, coinLaneB, fireFrameIndex, fireFrameTicks, tyreMarkFrameIndex, tyreMarkFrameTicks;
    int snowFrameIndex, snowFrameTicks, boostSnowFrameIndex, boostSnowFrameTicks;
    int greenFrameIndex, greenFrameTicks, boostGreenFrameIndex, boostGreenFrameTicks;
    int layerY0, layerY1, layerY2, modeSwitchLevel, modeTransition, distanceTickCounter, tiltDirection;
    int crashAnimTicks, zombieTimer, frameCounter, moveTicks, playTicks, stepTicks;
    boolean gameOverFlagA, gameOverFlagB, gameOverFlagC, gameOverFlagD, gameOverFlagE, controlsVisible;


    
    public final void loadAssets() {

    		// Menu buttons
    		this.replayButton = loadImage("/buttons/replaybtn.png");
    	    this.backButton = loadImage("/buttons/backbtn.png");
    	    this.menuButton = loadImage("/buttons/menubtn.png");
    	    this.playButton = loadImage("/buttons/playbtn.png");
    	    
    	    this.textNormal = loadImage("/buttons/text_normal.png");
    	    this.textSelected = loadImage("/buttons/text_select.png");
    	    startButtonFrames = new Image[12];
    	    startButtonFrames[0] = loadImage("/buttons/start (1).png");
    	    startButtonFrames[1] = loadImage("/buttons/start (1).png");
    	    startButtonFrames[2] = loadImage("/buttons/playbtn.png");
    		startButtonFrames[3] = loadImage("/buttons/backbtn.png");
    		startButtonFrames[4] = loadImage("/buttons/helpbtn.png");
    		startButtonFrames[5] = loadImage("/buttons/exitbtn.png");
    		startButtonFrames[6] = loadImage("/buttons/menubtn.png");
    		startButtonFrames[7] = loadImage("/buttons/replaybtn.png");
    		startButtonFrames[8] = loadImage("/buttons/soundonbtn.png");
    		startButtonFrames[9] = loadImage("/buttons/soundoffbtn.png");
    		startButtonFrames[10] = loadImage("/buttons/aboutusbtn.png"); 
    		startButtonFrames[11] = loadImage("/buttons/highscorebtn.png");
    		
    		gbuttonFrames = new Image[2];
    		// The name has no leading slash, so loadImage turns it into "/gbutton.png". The file
    		// must exist, because a failed load yields null and the next line reads its width.
    		gbuttonFrames[0] = loadImage("gbutton.png");
    		// Frame 1 is frame 0 turned 180 degrees with TRANS_ROT180, so one file gives both
    		// directions. A half turn keeps the width and height, so the full source rectangle is
    		// used.
    		gbuttonFrames[1] = Image.createImage(gbuttonFrames[0], 0, 0, gbuttonFrames[0].getWidth(), gbuttonFrames[0].getHeight(), Sprite.TRANS_ROT180 );
    		
    		gbuttonFrames2 = new Image[2];
    		gbuttonFrames2[0] = loadImage("gbutton2.png");
    		gbuttonFrames2[1] = Image.createImage(gbuttonFrames2[0], 0, 0, gbuttonFrames2[0].getWidth(), gbuttonFrames2[0].getHeight(), Sprite.TRANS_ROT180 );
    		
    		tyreMarkFrames = new Image[3];
    		tyreMarkFrames[0] = loadImage("tyre_mark0.png");
    	    tyreMarkFrames[1] = loadImage("tyre_mark1.png");
    	    tyreMarkFrames[2] = loadImage("tyre_mark2.png");
    	
    	    speedometer = loadImage("speedometer.png");
    	    
    	    hudOverlay = loadImage("dot_redskull.png");
    	    
			fireFrames = new Image[3];
			fireFrames[0] = loadImage("fire 1.png");
			fireFrames[1] = loadImage("fire 2.png");
			fireFrames[2] = loadImage("fire 3.png");
			
			zebraCrossing = loadImage("zebra_crossing0.png");
			
			textFrames = new Image[3];
			textFrames[0] = loadImage("text1.png");
			textFrames[1] = loadImage("text2.png");
			textFrames[2] = loadImage("text3.png");
			
			magnitTopFrames = new Image[4];
			magnitTopFrames[0] = loadImage("magnit_top0.png");
			magnitTopFrames[1] = loadImage("magnit_top1.png");
			magnitTopFrames[2] = loadImage("magnit_top2.png");
			magnitTopFrames[3] = loadImage("magnit_top3.png");
			
			
			magnetFrames = new Image[3];
			magnetFrames[0] = loadImage("/object/magnet0.png");
			magnetFrames[1] = loadImage("/object/magnet1.png");
			magnetFrames[2] = loadImage("/object/magnet2.png");
			
			powerIconFrames = new Image[3];
			powerIconFrames[0] = loadImage("/object/powerIcon0.png");
			powerIconFrames[1] = loadImage("/object/powerIcon1.png");
			powerIconFrames[2] = loadImage("/object/powerIcon2.png");
			
			// Load opponent frames
			
			opponent0Frames = new Image[2];
			opponent0Frames[0] = loadImage("/opp/opponent0_0.png");
			opponent0Frames[1] = loadImage("/opp/opponent0_1.png");
			opponent1Frames = new Image[2];
			opponent1Frames[0] = loadImage("/opp/opponent1_0.png");
			opponent1Frames[1] = loadImage("/opp/opponent1_1.png");
			opponent2Frames = new Image[2];
			opponent2Frames[0] = loadImage("/opp/opponent2_0.png");
			opponent2Frames[1] = loadImage("/opp/opponent2_1.png");
			opponent3Frames = new Image[2];
			opponent3Frames[0] = loadImage("/opp/opponent3_0.png");
			opponent3Frames[1] = loadImage("/opp/opponent3_1.png");
			opponent4Frames = new Image[2];
			opponent4Frames[0] = loadImage("/opp/opponent4_0.png");
			opponent4Frames[1] = loadImage("/opp/opponent4_1.png");
			
			// Load background images
	        this.snowBackgrounds = new Image[4];
	        this.snowBackgrounds[0] = loadImage("snowbg0.jpg");
	        this.snowBackgrounds[1] = loadImage("snowbg1.jpg");
	        this.snowBackgrounds[2] = loadImage("snowbg2.jpg");
	        this.snowBackgrounds[3] = loadImage("snowbg3.jpg");
	        
	        this.greenBackgrounds = new Image[4];
	        this.greenBackgrounds[0] = loadImage("greenbg0.jpg");
	        this.greenBackgrounds[1] = loadImage("greenbg1.jpg");
	        this.greenBackgrounds[2] = loadImage("greenbg2.jpg");
	        this.greenBackgrounds[3] = loadImage("greenbg3.jpg");
	       
	        // Load font and player frames
	        this.fontImage = loadImage("font.png");
	        this.playerFrames = new Image[4];
	        for (int i = 0; i < this.playerFrames.length; i++) {
	            // The files are numbered from 1, hence i + 1: the loop loads "/player/player
	            // (1).png" through "/player/player (4).png".
	            this.playerFrames[i] = loadImage("/player/player (" + (i + 1) + ").png");
	        }
	        
	        this.buttonPressed = loadImage("pausebtn.png");
	        
	        this.helper = new Helper();
	        
	        
	        // Only the arrays are allocated here; their five slots stay null until sprites are put
	        // into them.
	        this.obstacleSprites = new Sprite[ 5 ];
	        this.coinSprites = new Sprite[ 5 ];
	        
	        
	        // Load Sounds
	         {
			    // Both exception types are swallowed. If the first createPlayer call fails, both
			    // slots stay null; if only the second fails, music[1] stays null.
			    try {
					this.music = new Player[2];
					this.music[0] = Manager.createPlayer(getClass().getResourceAsStream("/sound/bg.mid") , "audio/midi");
					this.music[1] = Manager.createPlayer(getClass().getResourceAsStream("/sound/go.mid") , "audio/midi");
					
				} catch (IOException e) {
				} catch (MediaException e) {	
				}
			}
	    }
    
     
    /**
     * index selects music[0] or music[1]; any other value throws ArrayIndexOutOfBoundsException,
     * which neither catch block handles. A MediaException is ignored silently, while an
     * IOException from recreating a player is printed.
     */
    public final void playSound(int index) {
    	try {
    		
    		
                      if(this.soundEnabled) {
                    	  
                    	  // Prefetched players are recreated before playback
                    	  if(this.music[0]!=null && music[0].getState() == Player.PREFETCHED){
                    		  music[0].deallocate();
                    		  music[0].close();
                    		  music[0] = Manager.createPlayer(getClass().getResourceAsStream("/sound/bg.mid") , "audio/midi");
                    	  }
                    	  if(this.music[1]!=null && music[1].getState() == Player.PREFETCHED){
                    		  music[1].deallocate();
                    		  music[1].close();
                    		  music[1] = Manager.createPlayer(getClass().getResourceAsStream("/sound/go.mid") , "audio/midi");
                    	  }
                    	 
                                  // A player that is already STARTED is left running, so calling
                                  // this on every frame does not restart the track.
                                  if(music[index].getState() != Player.STARTED){
                                	  music[index].start();
                                	 System.out.println("********** start ********** ");
                                  }
                                  
                          
                      }
    	}
    	catch (MediaException e2) {
    	} catch (IOException e) {
			e.printStackTrace();
		}		
    }

   

    /**
     * Stops both players whatever index was played. A stopped player goes to PREFETCHED, which
     * makes the next playSound replace it with a new one. Both slots must be non-null, since only
     * MediaException is caught.
     */
    public final void stopSound() {
    	try{
    		System.out.println("--------- stop sound ----------");
    		 music[0].stop();
    		 music[1].stop();
    		 
    	}
    	 catch (MediaException e) {
       	}

    }

    /**
     * Turns a relative name into a path from the JAR root: "font.png" becomes "/font.png", and
     * "/buttons/playbtn.png" stays as it is. A missing or unreadable resource returns null, so
     * callers get null instead of an exception. An empty path throws from charAt(0), and that
     * exception is not caught.
     */
    public static Image loadImage(String path) {
		 try {
			 if(path.charAt(0) != '/') path = "/" + path;
			 return Image.createImage(path);
		 } catch (IOException e) { return null; }
	}
    
  
   
    /**
     * Cuts speedmeterkata.png into nine equal side-by-side frames in redSkull. Frame i starts at i
     * * width / 9 and is width / 9 wide; for a 270-pixel strip, each frame is 30 wide and frame 4
     * starts at x = 120. loadAssets does not call this method, so redSkull stays null until
     * something else does.
     */
    final void loadSpeedometerFrames() {
		redSkull = new Image[9];
		Image img = loadImage("speedmeterkata.png");
		// Integer division rounds down. For a 100-pixel strip, each frame is 11 wide, the starts
		// run 0, 11, ..., 88, and the last one or two columns are never used.
		for (int i = 0; i < redSkull.length; i++) {
			redSkull[i] = Image.createImage(img,
					i * img.getWidth() / redSkull.length,
					0, img.getWidth() / redSkull.length, img.getHeight(),
					Sprite.TRANS_NONE);
		}

	}

	/**
	 * Splits coin.png into nine frames the same way; a 180-pixel strip gives 20-pixel frames at x
	 * = 0, 20, ..., 160. coinFrames stays null until this runs, since loadAssets does not call it.
	 */
	final void loadCoinFrames() {
		coinFrames = new Image[9];
		Image img = loadImage("coin.png");
		for (int i = 0; i < coinFrames.length; i++) {
			coinFrames[i] = Image.createImage(img,
					i * img.getWidth() / coinFrames.length,
					0, img.getWidth() / coinFrames.length, img.getHeight(),
					Sprite.TRANS_NONE);
		}

	}
	 /**
	  * Splits accident.png into six frames; a 300-pixel strip gives 50-pixel frames, with frame 5
	  * starting at x = 250. Until this is called, accidentFrames is null.
	  */
	 final void loadAccidentFrames() {
			accidentFrames = new Image[6];
			Image img = loadImage("accident.png");
			for (int i = 0; i < accidentFrames.length; i++) {
				accidentFrames[i] = Image.createImage(img,
						i * img.getWidth() / accidentFrames.length,
						0, img.getWidth() / accidentFrames.length, img.getHeight(),
						Sprite.TRANS_NONE);
			}

		}
	 
	 /**
	  * Splits coffin_strip.png into four frames of width / 4 each; a 160-pixel strip gives frames
	  * at x = 0, 40, 80 and 120. coffinFrames is null until this runs.
	  */
	 final void loadCoffinFrames() {
			coffinFrames = new Image[4];
			Image img = loadImage("coffin_strip.png");
			for (int i = 0; i < coffinFrames.length; i++) {
				coffinFrames[i] = Image.createImage(img,
						i * img.getWidth() / coffinFrames.length,
						0, img.getWidth() / coffinFrames.length, img.getHeight(),
						Sprite.TRANS_NONE);
			}

		}
	 
	 /**
	  * Splits scary_crow_strip.png into four frames, just as the coffin loader does; a 200-pixel
	  * strip gives 50-pixel frames. scarecrowFrames stays null until this method is called.
	  */
	 final void loadScarecrowFrames() {
			scarecrowFrames = new Image[4];
			Image img = loadImage("scary_crow_strip.png");
			for (int i = 0; i < scarecrowFrames.length; i++) {
				scarecrowFrames[i] = Image.createImage(img,
						i * img.getWidth() / scarecrowFrames.length,
						0, img.getWidth() / scarecrowFrames.length, img.getHeight(),
						Sprite.TRANS_NONE);
			}

		}

}
