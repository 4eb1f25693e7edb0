/*
 * Stand-in for the ads library's ad request builder (com.google.android.gms.ads.f_2).
 */
package com.google.android.gms.ads;

public class f_2 {

	/** Builds the request. */
	public d_2 a() {
		return new d_2();
	}
}
