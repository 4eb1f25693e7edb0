/*
 * Stand-in for the support library's activity base class (android.support.v7.a.q), which no
 * registry serves under this name. The screens use only what Activity has, so it is Activity.
 */
package android.support.v7.a;

import android.app.Activity;

public class q extends Activity {
}
