/*
 * Start and stop buttons toggle the torch, with only one button visible at a time. The camera
 * field is shared by openCamera, turnOnFlash and turnOffFlash, and flashOn records whether torch
 * mode was last applied. The screen also loads a banner and an interstitial, and the back key runs
 * the interstitial calls inside a try before the normal back handling.
 */
package quavoza.apps.torchlight.flashlightonclap;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.support.v7.a.q;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;

/**
 * Manual torch screen. Start turns the torch on and stop turns it off, using the camera opened
 * in onCreate, released in onStop and opened again in onRestart.
 */
public class Flashlight_Act extends q implements View.OnClickListener {

	/**
	 * Both turn methods check this flag, so repeated presses send no duplicate camera commands.
	 */
	private boolean flashOn = false;
	private boolean flashAvailable;
	/**
	 * Null until Camera.open succeeds, and null again after onStop releases it; onRestart opens it
	 * again.
	 */
	private Camera    camera;
	Parameters        cameraParams;



	ImageButton startButton ,stopButton;

	
	private com.google.android.gms.ads.j interstitial;

	
	/**
	 * If anything here throws, interstitial may stay null; the try in onBackPressed absorbs the
	 * resulting failure.
	 */
	private void loadInterstitial() {
		try {
		// Create the interstitial.
			interstitial = new com.google.android.gms.ads.j(this);
		interstitial.a(getString(R.string.full));

		// Create ad request.
		d_2 adRequest = new f_2().a();

		// Begin loading your interstitial.
		interstitial.a(adRequest);	
		
	 } catch (Exception e) {
		 
	 }

}

	/**
	 * Assumes camera is open; if it is null, getParameters throws, onClick's catch swallows it,
	 * flashOn stays false and the buttons do not swap.
	 */
	private void turnOnFlash() {

		if ( flashOn ) {
			// flash is already ON - return from here
			return;
		}

		cameraParams = camera.getParameters();
		cameraParams.setFlashMode(Parameters.FLASH_MODE_TORCH); // turn on flash
		camera.setParameters(cameraParams); // send command to turn on flash
		camera.startPreview();

		flashOn = true;
	}

	/**
	 * Acts only when flashOn is true and both camera and cameraParams are non-null; it then sets
	 * FLASH_MODE_OFF, stops the preview and clears flashOn.
	 */
	private void turnOffFlash() {

		if ( flashOn ) {
			if ( camera == null || cameraParams == null ) {
				return;
			}
			cameraParams = camera.getParameters();
			cameraParams.setFlashMode(Parameters.FLASH_MODE_OFF); // turn flash
			// OFF
			camera.setParameters(cameraParams); // send command to turn off
			// flash
			camera.stopPreview();
			flashOn = false;
		}
	}

	/**
	 * Opens the default camera only when none is held; a RuntimeException from Camera.open is
	 * swallowed and leaves camera null.
	 */
	private void openCamera() {
		if ( camera == null ) { // no camera yet - open it
			try {
				camera = Camera.open();
				cameraParams = camera.getParameters();
			} catch (RuntimeException e) {
			}
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonStart:

			try {
				// The flash feature is checked on every start press; without it an alert is shown
				// and the buttons stay as they are.
				flashAvailable = getApplicationContext().getPackageManager()
						.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
				if ( !flashAvailable ) {
					AlertDialog alert = new AlertDialog.Builder(Flashlight_Act.this).create();
					alert.setTitle("Alert-Message");
					alert.setMessage("Sorry, your device doesn't support flash light!");
					alert.setButton("OK",new FlashDialogListener(this));
					// show alert
					alert.show();
				}
				else {
					turnOnFlash();
					stopButton.setVisibility(View.VISIBLE);
					startButton.setVisibility(View.GONE);
				}		
			} catch (Exception e) {
				
			}

			break;	
		
		case R.id.buttonStop:
			// Stop swaps the buttons back even when turnOffFlash returned early.
			turnOffFlash();
			stopButton.setVisibility(View.GONE);
			startButton.setVisibility(View.VISIBLE);
			break;
		
			
		}
	}
	
	@Override
	public void onBackPressed() {
	try {
		if (interstitial.a()) {
			interstitial.b();
		} 
	} catch (Exception e) {
		
	}
	
	super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		 
		setContentView(R.layout.flashlight_layout);
		

		try {
		d_2 adRequest = new f_2().a();

		AdView mAdView = (AdView) findViewById(R.id.adView);
		mAdView.a(adRequest);
		         
		     
		} catch (Exception e) {
			
		}
		loadInterstitial();
		
		startButton = (ImageButton) findViewById(R.id.buttonStart);
		stopButton  = (ImageButton) findViewById(R.id.buttonStop);

		startButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);


		try {
			openCamera();	
				
		} catch (Exception e) {
			
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// After onStop has run, camera is null here, so nothing is released twice.
		if (camera != null) {
			camera.release();

	}
	}

	/**
	 * Releasing here frees the camera while the screen is hidden, and nulling the field lets
	 * openCamera in onRestart open it again.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		openCamera();
	}

}
