/*
 * Robolectric tests of the privacy policy screen and NetworkChecker. With no active network the
 * screen must load the page bundled in assets, toast a connect prompt and show a progress dialog
 * until its web view client reports the page finished. With a network it loads the remote page and
 * toasts the description of any load error. A network that is still connecting must count as
 * offline.
 */
package quavoza.apps.torchlight.flashlightonclap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The shadow's default active network is connected, which is why the online test needs no
	 * network setup.
	 */
	private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

	@Test
	public void offlineLoadsBundledPageUntilFinishedAndBackCloses() throws Exception {
		// A null active network is the offline case.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		FlashPrivacyPolicyActivity privacy = Robolectric.buildActivity(FlashPrivacyPolicyActivity.class).setup().get();
		WebView web = privacy.findViewById(R.id.webView1);

		assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(web).getLastLoadedUrl());
		// Opening and closing the asset proves the file exists, since the shadow web view only
		// records the url and would not fail on a missing file.
		privacy.getAssets().open("Privacypolicy.html").close();
		assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
		// pd is the screen's progress dialog, read directly.
		assertTrue(privacy.pd.isShowing());

		// The shadow web view never loads pages, so the finish callback is called by hand on the
		// screen's own client.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertFalse(privacy.pd.isShowing());

		// The fback view must finish the screen.
		privacy.findViewById(R.id.fback).performClick();
		assertTrue(privacy.isFinishing());
	}

	@Test
	public void onlineLoadsRemotePageAndToastsLoadErrors() {
		FlashPrivacyPolicyActivity privacy = Robolectric.buildActivity(FlashPrivacyPolicyActivity.class).setup().get();
		WebView web = privacy.findViewById(R.id.webView1);
		assertEquals("http://apps.example/privacy_policy.html", shadowOf(web).getLastLoadedUrl());

		// The error callback is also called by hand; the screen must toast the description string
		// exactly as given.
		shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", shadowOf(web).getLastLoadedUrl());
		assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void networkThatIsStillConnectingIsOffline() {
		// Arguments are detailed state, type, subtype, available and state: the network is
		// available but still connecting, and isConnected must still be false.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));

		assertFalse(NetworkChecker.getInstance(app).isConnected(app));
	}
}
