/*
 * WebView client for the privacy page: when a page finishes loading it dismisses the activity's
 * progress dialog, and on a load error it shows the error description as a short toast.
 */
package quavoza.apps.torchlight.flashlightonclap;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {
	
	final FlashPrivacyPolicyActivity activity;
	private final Activity hostActivity;
	
	PrivacyWebViewClient(FlashPrivacyPolicyActivity activity, Activity host) {
		this.activity = activity;
		this.hostActivity = host;
	}
	
	public void onPageFinished(WebView view, String url) 
	{
		activity.pd.dismiss();
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		Toast.makeText(hostActivity, description, Toast.LENGTH_SHORT).show();
		
	}
}
