/*
 * Robolectric tests of the home screen. Its buttons must open the matching screens or a view
 * intent for the store page, and each launch adds one to a saved counter. The permission request
 * must be made only while microphone or camera access is missing. Buttons are found by their label
 * text, so a changed label breaks click before any assertion runs.
 */
package quavoza.apps.torchlight.flashlightonclap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FlashHomeTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void buttonsOpenTheirScreens() {
		FlashHome home = Robolectric.buildActivity(FlashHome.class).setup().get();

		// Each click leaves one intent on the activity's shadow and click pops it, so these checks
		// don't see each other's intents.
		assertEquals(Flashonclap_Act.class.getName(), click(home, "Flash on clap").getComponent().getClassName());
		assertEquals(Shakedetect.class.getName(), click(home, "Flash on shake").getComponent().getClassName());
		assertEquals(Flashlight_Act.class.getName(), click(home, "Flashlight").getComponent().getClassName());
		Intent market = click(home, "Rate this app");
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=quavoza.apps.torchlight.flashlightonclap", market.getDataString());

		// Clicked by id rather than by text, then read the same way click does.
		home.findViewById(R.id.privacy).performClick();
		assertEquals(FlashPrivacyPolicyActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void countsLaunches() {
		// Each setup is one launch; preferences start empty in each test, so the counter goes from
		// 0 to 2.
		Robolectric.buildActivity(FlashHome.class).setup();
		Robolectric.buildActivity(FlashHome.class).setup();

		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("pos", 0));
	}

	@Test
	public void asksForMicrophoneAndCameraOnlyWhenMissing() {
		FlashHome home = Robolectric.buildActivity(FlashHome.class).setup().get();
		ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
		// The first launch, with nothing granted, asks for both permissions in one request,
		// microphone first, with request code 1.
		assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
				request.requestedPermissions);
		assertEquals(1, request.requestCode);

		// After both are granted, a new screen makes no request, so its shadow records none and
		// gives null.
		shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
		home = Robolectric.buildActivity(FlashHome.class).setup().get();
		assertNull(shadowOf(home).getLastRequestedPermission());
	}

	/**
	 * findViewsWithText matches case-insensitively on a substring of the text, and the first match
	 * in view-tree order is clicked; with no match get(0) throws IndexOutOfBoundsException.
	 */
	private static Intent click(FlashHome home, String word) {
		ArrayList<View> found = new ArrayList<>();
		home.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		return shadowOf(home).getNextStartedActivity();
	}
}
