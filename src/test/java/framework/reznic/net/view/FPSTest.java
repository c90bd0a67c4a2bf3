package framework.reznic.net.view;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.Test;

/** Both twins: framework.reznic.net.view.FPS and utils.reznic.net.FPS. */
public class FPSTest {

	/**
	 * 20 ms per frame is 50 fps, so 600 ms allows 30 frames.
	 */
	private static final int SPAN = 600, DELAY = 20; // ms; 50 fps

	/** Frames an unloaded loop runs in SPAN ms. */
	private static int frames(Runnable start, Runnable compensate) {
		int n = 0;
		// The loop does no work, so only compensate holds it back.
		for (long end = System.currentTimeMillis() + SPAN; System.currentTimeMillis() < end; n++) {
			start.run();
			compensate.run();
		}
		return n;
	}

	@Test
	public void loopRunsNoFasterThanTheDesiredFps() {
		FPS f = new FPS(1000 / DELAY);
		utils.reznic.net.FPS u = new utils.reznic.net.FPS(1000 / DELAY);
		for (int n : new int[] {frames(f::startIteration, f::compensate), frames(u::startIteration, u::compensate)}) {
			// Two frames of slack for the partial frames at the start and end: at most 32.
			assertTrue(n + " frames", n <= SPAN / DELAY + 2);
		}
	}

	/** After a frame that took four frame times the next frame is to be skipped. */
	private static boolean skipsAfterSlowFrame(Runnable start, Runnable compensate, BooleanSupplier possible) throws InterruptedException {
		// Sleeping 80 ms, four frame times, before compensate leaves the loop behind schedule, and
		// the next frame must report it can't be drawn.
		start.run();
		assertTrue(possible.getAsBoolean());
		Thread.sleep(4 * DELAY);
		compensate.run();
		start.run();
		return !possible.getAsBoolean();
	}

	@Test
	public void lateFrameIsSkippedNotWaitedFor() throws Exception {
		FPS f = new FPS(1000 / DELAY);
		utils.reznic.net.FPS u = new utils.reznic.net.FPS(1000 / DELAY);
		assertTrue(skipsAfterSlowFrame(f::startIteration, f::compensate, f::isFramePossible));
		assertTrue(skipsAfterSlowFrame(u::startIteration, u::compensate, u::isFramePossible));
	}
}
