/*
 * Splash screen that opens FlashHome after 4 seconds through an OpenHomeRunnable posted on a
 * Handler. Pressing back first removes that pending runnable, so home never opens, then finishes
 * and ends the process. The keep-screen-on flag set in onCreate is cleared again in onStop and
 * onDestroy.
 */
package quavoza.apps.torchlight.flashlightonclap;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class FlashSplashScreenActivity extends Activity {
	Handler handler;
	Runnable launchRunnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.splash_act);
		
		handler = new Handler();
		launchRunnable = new OpenHomeRunnable(this);
		handler.postDelayed(launchRunnable, 4000);

	}
	
	public void onBackPressed() {
		try {
			handler.removeCallbacks(launchRunnable);
		} catch (Exception ex) {
			
		}
		this.finish();
		System.exit(0);
	}
	
	@Override
    protected void onDestroy()
    {
            System.gc();

        getWindow().clearFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );


            super.onDestroy();
    }

    @Override
    protected void onStop()
    {

    	getWindow().clearFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        super.onStop();

    }
	

	
	

}
