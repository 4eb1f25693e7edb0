/*
 * When the home screen's privacy button is clicked, the privacy policy screen opens, launched
 * through the home activity.
 */
package quavoza.apps.torchlight.flashlightonclap;

import android.content.Intent;
import android.view.View;

class PrivacyClickListener implements View.OnClickListener {
	
	final FlashHome home;
	
	PrivacyClickListener(FlashHome home) {
		this.home = home;
	}
	
	public void onClick(View v) {		
		Intent intentprivacy=new Intent(home.getApplicationContext(),FlashPrivacyPolicyActivity.class);
		home.startActivity(intentprivacy);
		}

}
