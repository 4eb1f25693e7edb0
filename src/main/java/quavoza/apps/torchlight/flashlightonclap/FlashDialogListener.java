/*
 * Listener for the OK button of the no-flash alerts; onClick does nothing, so the dialog simply
 * closes.
 */
package quavoza.apps.torchlight.flashlightonclap;

import android.content.DialogInterface;
import android.support.v7.a.q;

class FlashDialogListener implements DialogInterface.OnClickListener {
	final q activity;
	
	FlashDialogListener(q act) {
		this.activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		//close dialog
		
	}
	
	
}
