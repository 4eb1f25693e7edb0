/*
 * Stand-in for the support library's permission request (android.support.v4.a.a), which no
 * registry serves under this name. Hands on to Activity.requestPermissions.
 */
package android.support.v4.a;

import android.app.Activity;

public class a {

	public static void a(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
