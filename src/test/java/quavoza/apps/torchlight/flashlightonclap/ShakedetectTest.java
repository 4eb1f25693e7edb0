/*
 * Robolectric tests of the shake screen, which toggles the torch from accelerometer readings and
 * listens only while resumed. The numbers show the rule: a reading toggles when its x differs from
 * the previous reading's x by at least 7 and by more than its y differs, and every reading becomes
 * the new previous one, toggle or not. open and shake are shared with NoFlashTest.
 */
package quavoza.apps.torchlight.flashlightonclap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShakedetectTest {

	/**
	 * One shared shadow accelerometer, so open registers the same sensor that shake sends events
	 * for and hasListener checks.
	 */
	static final Sensor ACCELEROMETER = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	/** Adds an accelerometer and opens the shake screen on it. */
	static ActivityController<Shakedetect> open(boolean flash) {
		Context app = RuntimeEnvironment.getApplication();
		// The flash feature is set before setup builds the screen, so callers choose whether the
		// device has one.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flash);
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ACCELEROMETER);
		return Robolectric.buildActivity(Shakedetect.class).setup();
	}

	/**
	 * Sends one reading, with z fixed at 0, to every registered listener, on the calling thread
	 * before this returns.
	 */
	static void shake(float x, float y) {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(ACCELEROMETER, new float[] {x, y, 0}).build());
	}

	@Test
	public void xJumpOfSevenThatBeatsYTogglesTorch() {
		ActivityController<Shakedetect> controller = open(true);
		Shakedetect screen = controller.get();
		Camera camera = ReflectionHelpers.getField(screen, "camera");
		// The screen's shakeAnimation must be running once the screen is shown.
		assertTrue(screen.shakeAnimation.isRunning());

		shake(9, 0); // baseline only
		shake(15, 0); // 6: too small
		assertNotEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		shake(8, 0); // 7
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		// x changes by 7 but y by 8, so the larger y change blocks the toggle.
		shake(15, 8); // Y changes more
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		// x changes by 7 while y stays at 8, a y change of 0, so the torch turns off.
		shake(8, 8);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

		SensorManager sensors = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
		// Pausing must unregister the screen, and resuming must register it again on the
		// accelerometer.
		controller.pause();
		assertFalse(shadowOf(sensors).hasListener(screen));
		controller.resume();
		assertTrue(shadowOf(sensors).hasListener(screen, ACCELEROMETER));
	}

	@Test
	public void shakeTogglesTorchAgainAfterTheScreenComesBack() {
		ActivityController<Shakedetect> controller = open(true);
		shake(0, 0);
		shake(8, 0); // on

		controller.pause().stop().restart().resume();
		// A change of 8 from the last reading before the screen left; the camera held after the
		// round trip must be open and in torch mode.
		shake(0, 0); // the first shake back lights it
		Camera camera = ReflectionHelpers.getField(controller.get(), "camera");
		assertFalse(shadowOf(camera).isReleased());
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
	}
}
