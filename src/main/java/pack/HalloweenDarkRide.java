/*
 * Launches the game as a MIDlet. On the first start it builds an ad configuration table and hands
 * control to VservManager. Once VservManager.startMainApp is set, startApp instead creates the
 * GameView canvas and runs it. pauseApp routes to pauseMainApp, which halts play by changing
 * SnowRide.gameState. The static fields let other code reach the same configuration and start
 * flag.
 */
package pack;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class HalloweenDarkRide extends MIDlet {

    private GameView gameCanvas;

    static Hashtable configHashTable;
    static MIDlet vservMidlet;

    static boolean isStartInstanceRunning;

    public HalloweenDarkRide() {
    }

    public void startMainApp() {
        if (this.gameCanvas != null) return; // resumed: the game goes on where it was paused
        System.gc();
        
        this.gameCanvas = new GameView(this);
        
        Display.getDisplay(this).setCurrent(this.gameCanvas);
           
        // GameView is passed to a Thread, so it must implement Runnable; the game loop then runs
        // apart from the lifecycle callback thread.
        Thread mainGame = new Thread(gameCanvas);
        mainGame.start();
             
    }

    public void pauseMainApp() {
    	
        // Only state 6 moves to 7 and has its music stopped; any other state is left as it is.
        if (SnowRide.gameState == 6) {
            SnowRide.gameState = 7;
            this.gameCanvas.game.stopSound();
        }
        
    }

    public void destroyApp(boolean unconditional) {
    	
        notifyDestroyed();
        

    }

    public void pauseApp() {
        if (VservManager.startMainApp)
        {
            this.pauseMainApp();
        }
    }
    
    public void constructorMainApp() {
    	
    }

    protected void startApp() {
        // startApp runs on the first launch and again on every resume, so both paths must tolerate
        // repeated calls.
        if (VservManager.startMainApp) {
            this.startMainApp();
        } else if (!isStartInstanceRunning) {
        	
            // The flag is set first so that a repeated startApp call, made before
            // VservManager.startMainApp becomes true, does not build a second table and manager.
            isStartInstanceRunning = true;
            configHashTable = new Hashtable();
            configHashTable.put("staticAdOnlyOnFailure", "false");
            configHashTable.put("staticAdTemplate", "staticAd_start.txt");
            configHashTable.put("zoneId", "YOUR_ZONE_ID");
            configHashTable.put("viewMandatory", "true");
            configHashTable.put("staticAdPosition", "0");
            configHashTable.put("showAt", "both");
            configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
            configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
            configHashTable.put("showAds", "true");
            // The manager gets this MIDlet and the table; showAtStart is called only on this first
            // path.
            VservManager vserv = new VservManager(this, configHashTable);
            vserv.showAtStart();
            
        }
        
    }
}
