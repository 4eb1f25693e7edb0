/*
 * Resolves a main launcher intent limited to this package, builds that activity, lets 4 seconds of
 * main-looper time pass, then builds whatever activity the first one started. It prints both class
 * names and the text or content description of every button on the second screen. It asserts
 * nothing, so it fails only when a step throws.
 */
package quavoza.apps.torchlight.flashlightonclap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would: the launcher activity from the manifest, then the screen it
 * opens. Run with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// resolveActivity gives null when the manifest names no launcher, and the next line then
		// throws.
		ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
		// setClassName pins the intent to that class so launch can load it by name.
		Activity splash = launch(main.setClassName(app, launcher.activityInfo.name));
		System.out.println("Started " + splash.getClass().getName());

		// 4 seconds is the splash delay SplashTest checks; with less, no next activity is queued
		// and the next line throws.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Activity home = launch(shadowOf(splash).getNextStartedActivity());
		System.out.println("Opened " + home.getClass().getName());
		printButtons(home.getWindow().getDecorView());
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		// Loads the class the intent names; asSubclass throws ClassCastException if it isn't an
		// Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// The intent is passed along so the activity gets it from getIntent.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void printButtons(View view) {
		// An ImageButton is not a Button, so it is labelled by its content description; groups are
		// searched depth first and other views are skipped.
		if (view instanceof Button) {
			System.out.println("  [" + ((Button) view).getText() + "]");
		} else if (view instanceof ImageButton) {
			System.out.println("  [" + view.getContentDescription() + "]");
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printButtons(group.getChildAt(i));
			}
		}
	}
}
