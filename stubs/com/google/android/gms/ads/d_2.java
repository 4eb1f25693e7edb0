/*
 * Stand-in for the ads library's ad request (com.google.android.gms.ads.d_2); built by f_2.
 */
package com.google.android.gms.ads;

public class d_2 {
}
