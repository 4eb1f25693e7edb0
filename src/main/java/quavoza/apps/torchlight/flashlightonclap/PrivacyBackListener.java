/*
 * Back image listener for the privacy page; it triggers the activity's normal back handling, which
 * closes the page.
 */
package quavoza.apps.torchlight.flashlightonclap;

import android.view.View;

class PrivacyBackListener implements View.OnClickListener {
	private final FlashPrivacyPolicyActivity activity;
	PrivacyBackListener(FlashPrivacyPolicyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {	
		activity.onBackPressed();		
	}
}
