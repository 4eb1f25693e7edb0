package quavoza.apps.torchlight.flashlightonclap;

import android.content.DialogInterface;

class FlashDialogListener implements DialogInterface.OnClickListener {
	final Flashlight_Act activity;
	
	FlashDialogListener(Flashlight_Act act) {
		this.activity = act;
	}

	/**
	 * Left empty because AlertDialog closes itself when its button is pressed.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		//close dialog
		
	}
	
	
}
