/*
 * Start/stop screen for the background service Myservice. Start checks for a camera flash, starts
 * the service, saves "posvalue" as true in the default preferences and shows the stop button; stop
 * does the reverse. onCreate reads "posvalue" to choose which button to show, so the screen
 * reflects the last press rather than asking the service. The prefsEditor created in onCreate is
 * reused by every click.
 */
package quavoza.apps.torchlight.flashlightonclap;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.a.q;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;

	public class Flashonclap_Act extends q implements View.OnClickListener {

		/**
		 * Copy of the saved "posvalue" flag read in onCreate; the clicks do not update it.
		 */
		boolean serviceRunning;
		ImageButton startButton ,stopButton;

		SharedPreferences prefs;
		SharedPreferences.Editor prefsEditor;

		private boolean	flashAvailable;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.buttonStart:
				try {
					// A device without a flash gets an alert, the service is not started and the
					// buttons stay unchanged.
					flashAvailable = getApplicationContext().getPackageManager()
							.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
					if ( !flashAvailable ) {
						AlertDialog alert = new AlertDialog.Builder(Flashonclap_Act.this).create();
						alert.setTitle("Alert-Message");
						alert.setMessage("Sorry, your device doesn't support flash light!");
						alert.setButton("OK",new FlashDialogListener(this));
						// show alert
						alert.show();
					}
					else {

						// Start Service  
						startService(new Intent(this, Myservice.class));

						// Saved after startService so reopening the screen shows the stop button;
						// commit writes synchronously.
						prefsEditor.putBoolean("posvalue", true);
						prefsEditor.commit();
						// Show stop button and hide start button
						stopButton.setVisibility(View.VISIBLE);
						startButton.setVisibility(View.GONE);
						Toast.makeText(getApplicationContext(), "Flash Light Service is Started",Toast.LENGTH_LONG).show();
					}		
				} catch (Exception e) {
					
				}

				break;	
			// Stop runs without the flash check; stopService has no effect when the service is not
			// running.
			case R.id.buttonStop:
				// Stop Service 
				stopService(new Intent(this, Myservice.class));

				// Show start button and hide stop button
				stopButton.setVisibility(View.GONE);
				startButton.setVisibility(View.VISIBLE);

				prefsEditor.putBoolean("posvalue", false);
				prefsEditor.commit();

				Toast.makeText(getApplicationContext(), "Flash Light Service is Stopped",Toast.LENGTH_LONG).show();

				break;
			

			}

		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);

			 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			setContentView(R.layout.clapactivity_main);

			try {
			d_2 adRequest = new f_2().a();

			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.a(adRequest);

			} catch (Exception e) {
				
			}
			startButton   = (ImageButton) findViewById(R.id.buttonStart);
			stopButton    = (ImageButton) findViewById(R.id.buttonStop);

			startButton.setOnClickListener(this);
			stopButton.setOnClickListener(this);

			// The editor is created here, before any click can use it.
			prefs =PreferenceManager.getDefaultSharedPreferences(this);	
			prefsEditor=prefs.edit();
			try
			{
                // Defaults to false, so on first use the start button shows.
                serviceRunning = prefs.getBoolean("posvalue", false);
				if(serviceRunning)
				{
					startButton.setVisibility(View.GONE);
					stopButton.setVisibility(View.VISIBLE);

				}
				else
				{
					stopButton.setVisibility(View.GONE);
					startButton.setVisibility(View.VISIBLE);
				}


			}
			catch(Exception ex)
			{
				
			}
			
		}
	}
