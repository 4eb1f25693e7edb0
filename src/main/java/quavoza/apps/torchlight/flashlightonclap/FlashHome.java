/*
 * Home screen linking to the clap, shake and manual torch screens, the store page and the privacy
 * page. onCreate makes the window full-screen and keeps it on, loads the banner ad, asks for
 * microphone and camera access, wires the privacy button and bumps a launch counter stored under
 * "pos" in the default shared preferences. Each click* method takes a View, the shape of a
 * layout-bound click handler, opens one screen and drops any exception, so a failed launch leaves
 * the user here.
 */
package quavoza.apps.torchlight.flashlightonclap;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;

public class FlashHome extends Activity {

	Intent intent ;
	ImageButton privacyButton;
	SharedPreferences prefs,defaultPrefs;
	SharedPreferences.Editor prefsEditor;
	int launchCount;
	
	/**
	 * Returns false at the first permission whose status is not PERMISSION_GRANTED; below API 23,
	 * or with a null context or array, it returns true without checking.
	 */
	public static boolean hasPermissions(Context context, String... permissions) {
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
	        for (String permission : permissions) {
	            if (android.support.v4.b.a.a(context, permission) != PackageManager.PERMISSION_GRANTED) {
	                return false;
	            }
	        }
	    }
	    return true;
	}
	/**
	 * Both permissions are passed together, with request code 1, only when at least one of them is
	 * missing.
	 */
	public void requestPermissions() {

        String[] permissions = {Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA};

        if (!hasPermissions(this, permissions)) {
            android.support.v4.a.a.a(this, permissions, 1);
        }
    }	
	public void clickCall(View view)  {
		try {
			intent =new  Intent(this,Flashonclap_Act.class);
			startActivity(intent);
			
		} catch (Exception e) {
			
		}

	}

	public void clickShake(View view)  {
		try {
			intent =new  Intent(this,Shakedetect.class);
			startActivity(intent);
			
		} catch (Exception e) {
			
		}

	}

	public void clickSms(View view)  {
		try
		{
			// The market URI carries this app's package id; if no app can handle it, startActivity
			// throws and the catch swallows it.
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", getPackageName())));
			startActivity(intent);
		} 
		catch (Exception ex) 
		{
		
		}	
	}




	public void flashclickCall(View view) {
		try {
			intent =new  Intent(this,Flashlight_Act.class);
			startActivity(intent);
			
		} catch (Exception e) {
			
		}

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
					             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.newhome);
		// Ad setup sits in its own try so any failure there still lets the rest of onCreate run.
		try {
			d_2 adRequest = new f_2().a();

			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.a(adRequest);
			
		} catch (Exception e) {
			
		}

		try {
			requestPermissions();
		} catch (Exception e) {
			
		}
		privacyButton=(ImageButton)findViewById(R.id.privacy);
		privacyButton.setOnClickListener(new PrivacyClickListener(this));
		
		// Reads the stored count, 0 on first launch, and writes it back plus one: on the third
		// launch launchCount is 2 and "pos" becomes 3. commit writes synchronously.
		prefs =PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		try
		{
			
			launchCount =prefs.getInt("pos", 0);
			SharedPreferences.Editor editor=prefs.edit();
			
			editor.putInt("pos", launchCount + 1);
			editor.commit();
		}
		catch(Exception ex)
		{
			
		}
		if(launchCount >=3 && launchCount >15)
		{   
			defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
			prefsEditor=defaultPrefs.edit();
		}
		else
		{
			defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
			prefsEditor=defaultPrefs.edit();
		}
	}
}
