/*
 * Robolectric tests of the plain torch screen with a flash reported. Start must light the torch
 * and swap to the stop button, stop must put it out and swap back, and back must finish the
 * screen. After a pause, stop, restart and resume, the camera the screen then holds must still be
 * open and light.
 */
package quavoza.apps.torchlight.flashlightonclap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FlashlightActTest {

	/**
	 * Runs before each test, because the screen lights the torch only when the package manager
	 * reports a flash.
	 */
	@Before
	public void withFlash() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
	}

	@Test
	public void startLightsTorchStopPutsItOutBackCloses() {
		Flashlight_Act torch = Robolectric.buildActivity(Flashlight_Act.class).setup().get();
		View start = torch.findViewById(R.id.buttonStart);
		View stop = torch.findViewById(R.id.buttonStop);
		// The private camera field is read by reflection after setup, by which time the screen has
		// one to query.
		Camera camera = ReflectionHelpers.getField(torch, "camera");
		// At first only the start button shows.
		assertEquals(View.GONE, stop.getVisibility());

		start.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(View.VISIBLE, stop.getVisibility());
		assertEquals(View.GONE, start.getVisibility());

		stop.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		// Putting the torch out must also stop the preview.
		assertFalse(shadowOf(camera).isPreviewing());
		assertEquals(View.GONE, stop.getVisibility());
		assertEquals(View.VISIBLE, start.getVisibility());

		// Only finishing is checked here; what back does with the camera is not.
		torch.onBackPressed();
		assertTrue(torch.isFinishing());
	}

	@Test
	public void torchWorksAgainAfterTheScreenComesBack() {
		ActivityController<Flashlight_Act> controller = Robolectric.buildActivity(Flashlight_Act.class).setup();
		Flashlight_Act torch = controller.get();
		torch.findViewById(R.id.buttonStart).performClick();

		// A full round trip while the torch is lit; stop is clicked first to put it out, then
		// start to light it again.
		controller.pause().stop().restart().resume();
		torch.findViewById(R.id.buttonStop).performClick();
		torch.findViewById(R.id.buttonStart).performClick();
		// Read after the round trip, so this is whatever camera the screen holds now, which must
		// not be released.
		Camera camera = ReflectionHelpers.getField(torch, "camera");
		assertFalse(shadowOf(camera).isReleased());
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
	}
}
