/*
 * Robolectric tests of the clap feature. One drives the clap screen's start and stop buttons and
 * checks the service intent, the saved flag and which button shows, including on a freshly built
 * screen. The other starts Myservice directly, feeds it microphone levels through the
 * MicrophoneLevel shadow and moves the main looper on by 300 ms per poll. The static level is the
 * only link between a test and the recorder the service builds.
 */
package quavoza.apps.torchlight.flashlightonclap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The config puts MicrophoneLevel in place of Robolectric's MediaRecorder shadow for every test in
 * this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ClapTest.MicrophoneLevel.class)
public class ClapTest {

	/** getMaxAmplitude() is native; this answers the level a test sets. */
	@Implements(MediaRecorder.class)
	public static class MicrophoneLevel extends ShadowMediaRecorder {
		/**
		 * Static, so a test can set it without reaching the recorder instance the service creates;
		 * it is in the recorder's raw 0 to 32767 units, before NoiseMeter divides by 2700.
		 */
		static int level;

		@Implementation
		protected int getMaxAmplitude() {
			return level;
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void screenStartsServiceAndRemembersIt() {
		// The clap screen checks for a flash before it starts the service; NoFlashTest covers the
		// path where this feature is off.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		Flashonclap_Act clap = Robolectric.buildActivity(Flashonclap_Act.class).setup().get();

		clap.findViewById(R.id.buttonStart).performClick();
		// getNextStartedService pops the queued intent, so this sees the one start caused by the
		// click.
		assertEquals(Myservice.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(prefs.getBoolean("posvalue", false));
		assertEquals(View.VISIBLE, clap.findViewById(R.id.buttonStop).getVisibility());

		// A new activity instance shares no fields with the first, so the stop button showing
		// proves the screen picks its buttons from the saved posvalue flag.
		Flashonclap_Act reopened = Robolectric.buildActivity(Flashonclap_Act.class).setup().get();
		assertEquals(View.VISIBLE, reopened.findViewById(R.id.buttonStop).getVisibility());
		assertEquals(View.GONE, reopened.findViewById(R.id.buttonStart).getVisibility());

		reopened.findViewById(R.id.buttonStop).performClick();
		assertEquals(Myservice.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// The default of true makes this fail if the key were merely removed, so stopping must
		// write false.
		assertFalse(prefs.getBoolean("posvalue", true));
		assertEquals(View.VISIBLE, reopened.findViewById(R.id.buttonStart).getVisibility());
	}

	@Test
	public void serviceTogglesTorchOnLoudPolls() {
		// startCommand(0, 1) passes no flags and start id 1; create plus this start must open the
		// meter, take the wake lock and open the camera.
		ServiceController<Myservice> controller = Robolectric.buildService(Myservice.class).create().startCommand(0, 1);
		Myservice service = controller.get();
		// The recorder is read by reflection and its shadow kept now, because NoiseMeter.stop
		// nulls the field and the released state is checked after destroy.
		ShadowMediaRecorder recorder = Shadow.extract(ReflectionHelpers.getField(service.monitor, "recorder"));
		// Held for the same reason: the lock must be held while the service runs and free after it
		// is destroyed.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		Camera camera = ReflectionHelpers.getField(service, "camera");
		assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		assertTrue(lock.isHeld());

		// 32767 / 2700 is about 12.1, above the threshold of 5, so each poll toggles the torch.
		MicrophoneLevel.level = 32767;
		poll();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());
		// The level stays loud, so the next poll switches it off again: the torch flips on every
		// loud poll, not only when the level rises.
		poll();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		// 13500 / 2700 is exactly the threshold of 5, which is not above it
		MicrophoneLevel.level = 13500;
		poll();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

		// Destroying the service must release the recorder and the wake lock, seen through the
		// references taken before.
		controller.destroy();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
		assertFalse(lock.isHeld());
	}

	/**
	 * Runs every main-looper task due within the next 300 ms of shadow time, which is one
	 * MonitorRunnable pass since it reposts itself 300 ms ahead.
	 */
	private static void poll() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}
}
