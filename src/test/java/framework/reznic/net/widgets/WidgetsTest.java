/*
 * Sends the same touch sequences to the ClickObject of each widget set and checks SplashView
 * playback in both by counting invalidate calls. The listeners set in the instance initializer
 * feed one shared click counter, and JUnit builds a new instance for each test, so every test
 * starts at zero.
 */
package framework.reznic.net.widgets;

import static framework.reznic.net.LibraryHelper.tap;
import static framework.reznic.net.LibraryHelper.touch;
import static framework.reznic.net.LibraryHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import framework.reznic.net.LibraryHelper;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Both twins: framework.reznic.net.widgets and utils.reznic.net.android(.objects). */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	private final int[] clicks = {0};
	/**
	 * Taps at (5,20) and (20,31) are expected to fall outside an object built from these numbers,
	 * and (20,20) inside.
	 */
	private final ClickObject f = new ClickObject("ok", 10, 10, 50, 20);
	private final utils.reznic.net.android.objects.ClickObject u = new utils.reznic.net.android.objects.ClickObject("ok", 10, 10, 50, 20);
	/**
	 * Lists both onTouch methods, so each loop runs one gesture on both objects.
	 */
	private final List<Predicate<MotionEvent>> both = Arrays.asList(f::onTouch, u::onTouch);

	{
		f.setOnClickListener(o -> clicks[0]++);
		u.setOnClickListener(o -> clicks[0]++);
	}

	@Test
	public void clickObjectClicksOnlyInside() {
		for (Predicate<MotionEvent> touch : both) {
			assertTrue(tap(touch, 20, 20));
			assertFalse(tap(touch, 5, 20));
			assertFalse(tap(touch, 20, 31));
		}
		// One click per object, from the inside tap; the outside taps add nothing.
		assertEquals(2, clicks[0]);
	}

	@Test
	public void pressLeavingTheObjectOrHiddenObjectDoesNotClick() {
		// Hidden objects must ignore a tap that would otherwise land inside.
		f.setVisible(false);
		u.setVisible(false);
		assertFalse(tap(f::onTouch, 20, 20));
		assertFalse(tap(u::onTouch, 20, 20));
		f.setVisible(true);
		u.setVisible(true);
		for (Predicate<MotionEvent> touch : both) {
			// A press that moves out to (100,100) and is released back inside must not click;
			// together with the hidden taps this leaves the counter at zero.
			touch(touch, MotionEvent.ACTION_DOWN, 20, 20);
			touch(touch, MotionEvent.ACTION_MOVE, 100, 100);
			touch(touch, MotionEvent.ACTION_UP, 20, 20);
		}
		assertEquals(0, clicks[0]);
	}

	@Test
	public void splashPlaysItsFramesAndFinishes() throws Exception {
		Activity a = LibraryHelper.activity();
		int[] frames = {0, 0}, atFinish = {-1, -1};
		// The overridden invalidate counts every redraw request as one frame.
		SplashView s = new SplashView(a, null) {
			@Override
			public void invalidate() {
				frames[0]++;
				super.invalidate();
			}
		};
		utils.reznic.net.android.SplashView t = new utils.reznic.net.android.SplashView(a, null) {
			@Override
			public void invalidate() {
				frames[1]++;
				super.invalidate();
			}
		};
		// Records the frame count at the moment the splash finishes; -1 means not yet finished.
		s.setOnSplashFinish(() -> atFinish[0] = frames[0]);
		t.setOnSplashFinish(() -> atFinish[1] = frames[1]);
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		// Only one draw is made per view; from there the splash is expected to reach its finish,
		// with at least 15 invalidations counted.
		s.draw(canvas);
		t.draw(canvas);
		waitFor(() -> atFinish[0] >= 0 && atFinish[1] >= 0);
		assertTrue("frames " + atFinish[0], atFinish[0] >= 15);
		assertTrue("frames " + atFinish[1], atFinish[1] >= 15);
	}
}
