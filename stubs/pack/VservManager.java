/*
 * Stand-in for the Vserv ad SDK, an outside ad service that can't be had here.
 * It shows no ad: showAtStart goes straight on to the game's main app, as the SDK
 * does after its start ad, and showAtEnd ends the MIDlet, as it does after its end ad.
 */
package pack;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

	public static boolean startMainApp;

	private MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		startMainApp = true;
		((HalloweenDarkRide) midlet).startMainApp();
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
