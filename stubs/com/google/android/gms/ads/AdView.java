/*
 * Stand-in for the ads library's banner view (com.google.android.gms.ads.AdView). Ads are an
 * outside service that is not rebuilt here: the view shows nothing and a request fetches nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Requests a banner: the stand-in has no network and loads none. */
	public void a(d_2 request) {
	}
}
