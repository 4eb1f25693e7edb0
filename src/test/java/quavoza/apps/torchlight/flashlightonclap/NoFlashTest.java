/*
 * Each test turns the flash feature off before building its screen, then fires that screen's
 * trigger: a button, or two accelerometer readings on the shake screen. It checks the alert's
 * exact message through ShadowAlertDialog, and that torch mode was never set or that no service
 * intent was queued.
 */
package quavoza.apps.torchlight.flashlightonclap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** A device without a flash gets the alert, and no torch or service, on every screen. */
@RunWith(RobolectricTestRunner.class)
public class NoFlashTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void noFlash() {
		// Set in @Before so it is in place before each test builds its screen.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
	}

	@Test
	public void torchScreenAlerts() {
		Flashlight_Act torch = Robolectric.buildActivity(Flashlight_Act.class).setup().get();
		torch.findViewById(R.id.buttonStart).performClick();

		assertAlert();
		// The screen still holds a camera whose parameters can be read; only torch mode must be
		// missing.
		assertNotEquals(Camera.Parameters.FLASH_MODE_TORCH, ((Camera) ReflectionHelpers.getField(torch, "camera")).getParameters().getFlashMode());
		// The start button stays, since the torch never lit.
		assertEquals(View.VISIBLE, torch.findViewById(R.id.buttonStart).getVisibility());
	}

	@Test
	public void clapScreenAlertsAndStartsNoService() {
		Flashonclap_Act clap = Robolectric.buildActivity(Flashonclap_Act.class).setup().get();
		clap.findViewById(R.id.buttonStart).performClick();

		assertAlert();
		// null means no service start was queued at all.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void shakeScreenAlerts() {
		// open(false) adds the accelerometer with the flash off; the first reading is the
		// baseline, and the x change of 9 with no y change is enough to trigger.
		Shakedetect screen = ShakedetectTest.open(false).get();
		ShakedetectTest.shake(0, 0);
		ShakedetectTest.shake(9, 0);

		assertAlert();
		assertNotEquals(Camera.Parameters.FLASH_MODE_TORCH, ((Camera) ReflectionHelpers.getField(screen, "camera")).getParameters().getFlashMode());
	}

	/**
	 * Checks the latest alert dialog and its exact message, so a changed wording fails every test
	 * here.
	 */
	private static void assertAlert() {
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Sorry, your device doesn't support flash light!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
