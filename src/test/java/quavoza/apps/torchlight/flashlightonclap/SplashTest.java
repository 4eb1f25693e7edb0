/*
 * Robolectric tests of the splash screen. It must open the home screen and finish after 4 seconds
 * and not before. Its DotsProgressBar moves one dot per 300 ms from the first dot to the last and
 * back, stays on dot 0 when it has only one dot, and stops moving once the screen is destroyed.
 */
package quavoza.apps.torchlight.flashlightonclap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void opensHomeAfterFourSecondsAndFinishes() {
		FlashSplashScreenActivity splash = Robolectric.buildActivity(FlashSplashScreenActivity.class).setup().get();

		// 3900 ms of shadow time is still 100 ms short, so nothing has been started yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertNull(shadowOf(splash).getNextStartedActivity());

		// The last 100 ms reaches 4000 and runs the delayed start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(FlashHome.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void dotsBounceBetweenBothEndsStayWithOneDotAndStopWithTheScreen() {
		ActivityController<FlashSplashScreenActivity> controller = Robolectric.buildActivity(FlashSplashScreenActivity.class).setup();
		FlashSplashScreenActivity splash = controller.get();
		// The bar is the first child of the content layout; it is found by position, so reordering
		// that layout breaks this test.
		ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		DotsProgressBar bar = (DotsProgressBar) layout.getChildAt(0);

		// Six dots, 0 to 5, bounce with each end shown once per turn, so the cycle is 10 ticks
		// long and tick 10 is 0 again.
		assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 4, 3, 2, 1, 0, 1), ticks(bar, 12));

		// With one dot there is nowhere to move, so it must stay at 0 rather than step out of
		// range.
		bar.setDotsCount(1);
		bar.startAnimation();
		assertEquals(Arrays.asList(0, 0, 0), ticks(bar, 3));

		bar.setDotsCount(6);
		bar.startAnimation();
		// Two ticks after the restart leave the dot at 1 just before the screen is destroyed.
		ticks(bar, 2);
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList(1, 1), ticks(bar, 2)); // no more ticks once the screen is gone
	}

	/**
	 * The first value is read after idle runs whatever is due now, then one more after each 300 ms
	 * of shadow time: count values, so count - 1 steps.
	 */
	private static List<Integer> ticks(DotsProgressBar bar, int count) {
		List<Integer> dots = new ArrayList<>();
		shadowOf(Looper.getMainLooper()).idle();
		dots.add(bar.activeDot);
		while (dots.size() < count) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			dots.add(bar.activeDot);
		}
		return dots;
	}
}
