/*
 * Stand-in for the ads library's interstitial (com.google.android.gms.ads.j). Ads are an outside
 * service that is not rebuilt here: it has no network, so no interstitial is ever loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class j {

	public j(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
	}

	/** Loads an interstitial: the stand-in loads none. */
	public void a(d_2 request) {
	}

	/** Whether an interstitial is loaded: never. */
	public boolean a() {
		return false;
	}

	/** Shows the loaded interstitial: there is none. */
	public void b() {
	}
}
