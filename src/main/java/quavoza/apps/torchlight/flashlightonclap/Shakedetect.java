/*
 * Shake-to-toggle torch screen. onCreate loads a banner, opens the camera, starts the frame
 * animation and registers for accelerometer readings; onPause and onResume unregister and register
 * the listener again. onSensorChanged compares each reading with the previous one and, when the
 * filtered X change exceeds the filtered Y change, toggles the torch through turnOnFlash or
 * turnOffFlash, which share camera and torchOn. The camera is released in onStop and opened again
 * in onRestart.
 */
package quavoza.apps.torchlight.flashlightonclap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.a.q;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;

import java.util.List;

public class Shakedetect extends q implements SensorEventListener
{

	private SensorManager sensorManager;
	private Sensor accelerometer;
	private TextView counter;
	/**
	 * Axes of the previous reading, meaningful only once hasLastReading is true.
	 */
	private float lastX, lastY, lastZ;


	/**
	 * Cleared in onStop together with the released camera, so the next shake after a restart turns
	 * the torch on.
	 */
	private boolean torchOn = false;


	private boolean flashAvailable;


	private Camera camera;
	Parameters cameraParams;

	private boolean hasLastReading;
	//Declare animation list
	AnimationDrawable shakeAnimation;
	
	int shakeCount=1;
	
	private void openCamera() {
		if ( camera == null ) { // no camera yet - open it
			try {
				camera = Camera.open();
	      cameraParams = camera.getParameters();
			} catch (RuntimeException e) {
						}
		}
	}

	/**
	 * Assumes camera is open; if it is null, getParameters throws, the catch in onSensorChanged
	 * swallows it and torchOn stays false.
	 */
	private void turnOnFlash() {
	    if ( !torchOn ) {
	      cameraParams = camera.getParameters();
			cameraParams.setFlashMode(Parameters.FLASH_MODE_TORCH); // turn on flash
	      camera.setParameters(cameraParams);                     // send command to turn on flash
	      camera.startPreview();

	      torchOn = true;
	    }

	  }

	  /**
	   * Acts only when torchOn is true and both camera and cameraParams are non-null.
	   */
	  private void turnOffFlash() {

	    if ( torchOn && camera != null && cameraParams != null ) {

	      cameraParams = camera.getParameters();
	      cameraParams.setFlashMode(Parameters.FLASH_MODE_OFF); // turn flash OFF
	      camera.setParameters(cameraParams);                   // send command to turn off flash
	      camera.stopPreview();
	      torchOn = false;
	    }
	  }
	  
	  
	
@Override
protected void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);

	 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
	setContentView(R.layout.shakedetect_lay);


	try {
	d_2 adRequest = new f_2().a();

	AdView mAdView = (AdView) findViewById(R.id.adView);
    mAdView.a(adRequest);

	} catch (Exception e) {
		
	}

	
	try {
		openCamera();	
		
	} catch (Exception e) {
		
	}

	 try {
		
		 ImageView shakestart = (ImageView) findViewById(R.id.shakeanim);

		 	// set the animation as the image view's background
		 
		 	shakestart.setBackgroundResource(R.drawable.animation);
	    
		
		 	shakeAnimation = (AnimationDrawable) shakestart.getBackground();
		  	shakeAnimation.start();
		 
			
	} catch (Exception e) {
		
	}

			counter = (TextView) findViewById(R.id.counter);
			sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
			List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
			// Runs once per sensor on the device, yet every pass fetches and registers the same
			// default accelerometer; with an empty list nothing is registered and accelerometer
			// stays null.
			for (int i = 0; i < sensors.size(); i++) {
				hasLastReading = false;
				accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
				sensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_NORMAL);
			}
		}


		 public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		 
		 @Override
			protected void onDestroy()
			{
				super.onDestroy();

						// If onStop already ran, camera is null here and nothing is released
						// twice.
						if (camera != null) {
			          camera.release();

			  }
			}
		 
			@Override
			protected void onStop() {
				super.onStop();
						// Releasing here frees the camera while hidden; onRestart opens it again
						// and torchOn starts over as false.
						if (camera != null) {
			          camera.release();
			          camera = null;
			          torchOn = false;
			  }
			}  

			@Override
			protected void onRestart() {
				super.onRestart();
				openCamera();
			}
		
		 @Override
		 protected void onPause()
		{
		   // unregister listener
	   super.onPause();
		   // No readings arrive while paused; onResume registers again with the saved
		   // accelerometer.
		   sensorManager.unregisterListener(this);
		 }

		 protected void onResume()
		 {
			 super.onResume();
			   // re-register sensor listener
	   sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
	    }
		 
		 public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// compare the new reading with the previous one
		float deltaX = 0, deltaY = 0, deltaZ = 0;
		// The first reading only seeds lastX, lastY and lastZ; later readings are compared with
		// the stored one.
		if (hasLastReading) {
			deltaX = Math.abs(lastX - x);
			deltaY = Math.abs(lastY - y);
			deltaZ = Math.abs(lastZ - z);
			// Changes under 7 m/s² on X or Y count as no change. Z is not filtered and takes no
			// part in the decision.
			if (deltaX < 7) {
				deltaX = 0;
			}
			if (deltaY < 7) {
				deltaY = 0;
			}
			// The stored reading is updated on every event, so each delta is between consecutive
			// events, not from a rest position.
			lastX = x;
			lastY = y;
			lastZ = z;
			
			// Example: x jumping from 0 to 9 with y steady gives 9 > 0 and a toggle; x moving 5
			// and y moving 8 gives 0 (below 7) against 8, so no toggle; both below 7 gives 0 > 0,
			// also no toggle.
			if (deltaX > deltaY) {
				// Shake detected(X axis changed): toggle the flash
                    try 
					{
						// On a device without a flash, each qualifying shake builds and shows
						// another alert.
						flashAvailable = getApplicationContext().getPackageManager()
								.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
						if ( !flashAvailable ) 
						{
							AlertDialog alert = new AlertDialog.Builder(Shakedetect.this).create();
							alert.setTitle("Alert-Message");
							alert.setMessage("Sorry, your device doesn't support flash light!");
							alert.setButton("OK",new FlashDialogListener(this));
							// show alert
							alert.show();
						}
						else 
						{
				            // Each qualifying shake flips the torch, so two quick shakes turn it
				            // on and then off again.
				            if(torchOn)
				            	turnOffFlash();
				            else 
				            	turnOnFlash();
						}		
					} 
					catch (Exception e) 
					{
						
					}
				

			}
		} else {
			lastX = x;
			lastY = y;
			lastZ = z;
			hasLastReading = true;
				}
			}
	
		 
		 }
