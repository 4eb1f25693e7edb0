/*
 * Shows the privacy policy in a WebView with JavaScript on. When NetworkChecker reports a
 * connection it loads the online page; otherwise it loads the bundled asset copy and shows a toast
 * asking to connect. A cancelable progress dialog is shown before either load, and
 * PrivacyWebViewClient dismisses it when the page finishes; the catch blocks dismiss it only if
 * loadUrl itself throws.
 */
package quavoza.apps.torchlight.flashlightonclap;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

public class FlashPrivacyPolicyActivity extends Activity {

	ProgressDialog pd;
	ImageView ibback;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_privacy_policy);

		pd = new ProgressDialog(FlashPrivacyPolicyActivity.this,ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		pd.setMessage("Please wait...");
		pd.setCancelable(true);

		ibback =(ImageView)findViewById(R.id.fback);

		webView=(WebView)findViewById(R.id.webView1);

		ibback.setOnClickListener(new PrivacyBackListener(this));

		webView.getSettings().setJavaScriptEnabled(true);
		NetworkChecker nc = NetworkChecker.getInstance(FlashPrivacyPolicyActivity.this
				.getApplicationContext());

		// The client is set before either loadUrl so its onPageFinished can reach pd through this
		// activity.
		webView.setWebViewClient(new PrivacyWebViewClient(this, FlashPrivacyPolicyActivity.this));

		if ( nc.isConnected(getApplicationContext()) ) {
			pd.show();
			try 
			{
				webView.loadUrl("http://apps.example/privacy_policy.html");

			} 
			catch (Exception ex) 
			{
				pd.dismiss();
			}
		}
		else
		{
			pd.show();
			try 
			{     
				webView.loadUrl("file:///android_asset/Privacypolicy.html");	

			} 
			catch (Exception ex) 
			{
				pd.dismiss();
				

			}
			
			Toast toast = Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG); 
			toast.show();
		}

	}


}
