/*
 * Runs from the splash screen's handler: it opens FlashHome, then finishes the splash so back from
 * home does not return to it.
 */
package quavoza.apps.torchlight.flashlightonclap;

import android.content.Intent;

class OpenHomeRunnable implements Runnable {
	
	final FlashSplashScreenActivity splashScreen;
	
	OpenHomeRunnable(FlashSplashScreenActivity activity) {
		this.splashScreen = activity;
	}
	
	public void run() {
		
		Intent launchIntent = new Intent(splashScreen, FlashHome.class);
		splashScreen.startActivity(launchIntent);
		splashScreen.finish();
		
	}
}
