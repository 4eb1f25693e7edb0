/*
 * Background service that holds the camera and toggles its torch. onCreate opens the camera,
 * builds a NoiseMeter and a dim wake lock; the first onStartCommand starts the meter, takes the
 * wake lock and posts monitorRunnable 300 ms later. Both runnables are built with this service and
 * posted on its handler. onDestroy removes them, stops the meter, releases the lock and releases
 * the camera.
 */
package quavoza.apps.torchlight.flashlightonclap;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.Log;

public class Myservice extends Service {
    private Camera    camera;
    Parameters        cameraParams;

	NoiseMeter monitor;
	/**
	 * toggleFlash picks turnOffFlash or turnOnFlash from this flag.
	 */
	private boolean torchOn = false;
	/**
	 * Set before startMonitoring so repeated start commands do not start the meter twice;
	 * stopMonitoring clears it.
	 */
	private boolean monitoring = false;
	private WakeLock wakeLock;
	int threshold;

	Handler handler = new Handler();
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		try {
			openCamera();	
				
		} catch (Exception e) {
			
		}
		monitor = new  NoiseMeter();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The lock is only created here; startMonitoring acquires it.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "NoiseAlert");
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		try {
		 // Stop the noise monitoring
		stopMonitoring();
		} catch (Exception e) {
			
		}
		try {
		if (camera != null) {
	         camera.release();
	         camera = null;
	        }
		} catch (Exception e) {
		 
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{

		// Reset to 5 on every start command.
		threshold=5;

		try {
			if(!monitoring) 
			{
				monitoring = true;
				// start the noise monitoring
				startMonitoring(); 
			}
		} catch (Exception e) {
			
		}

		return super.onStartCommand(intent, flags, startId);
	}


	//===================================================
	//    Sub-methods
	//===================================================
	
	final void startMonitoring() {
		
			try 
			{
               
				monitor.start();
				if (!wakeLock.isHeld()) wakeLock.acquire(); 
				// check the noise level after 300 ms
				handler.postDelayed(monitorRunnable, 300);  
			} 
			catch (Exception e) 
			{
				
			}

		
	}

	private void stopMonitoring() 
	{
		Log.i("Noise", "==== Stop Noise Monitoring===");

		// Releases only a held lock, because releasing an unheld wake lock throws.
		if (wakeLock.isHeld()) wakeLock.release();
		handler.removeCallbacks(stopRunnable);
		handler.removeCallbacks(monitorRunnable);
		monitor.stop();
		monitoring = false;
	}

	/**
	 * Both runnables are created with the service instance and keep a reference to it.
	 */
	private Runnable stopRunnable = new StopRunnable(this);
	
	Runnable monitorRunnable = new MonitorRunnable(this);
	

	final void toggleFlash() {
		if(torchOn) { // Turn off the torch
			turnOffFlash();
		} else { // torch already OFF - turn it ON  
			turnOnFlash();
		}
	}	
	
	private void openCamera() 
	{
		if ( camera == null ) 
		{ // no camera yet - open it
			try 
			{
				camera = Camera.open();
				cameraParams = camera.getParameters();
			} catch (RuntimeException e) 
			{
			}
		}
	}

	private void turnOnFlash() {

		// If Camera.open failed in onCreate, camera stays null and torch requests are ignored.
		if ( !torchOn &&  camera != null && cameraParams != null) {
			cameraParams = camera.getParameters();
			cameraParams.setFlashMode(Parameters.FLASH_MODE_TORCH); // turn on flash
			camera.setParameters(cameraParams); // send command to turn on flash
			camera.startPreview();
			torchOn = true;
		}

	}

	private void turnOffFlash() {

		if (torchOn &&  camera != null && cameraParams != null) {

			cameraParams = camera.getParameters();
			cameraParams.setFlashMode(Parameters.FLASH_MODE_OFF); // turn flash OFF
			camera.setParameters(cameraParams);                   // send command to turn off flash
			camera.stopPreview();
			torchOn = false;
		}
	}
		
}
