/*
 * Tests SettingsManagerAPI through an empty anonymous subclass on a private preferences file. The
 * restored state round-trips for every value, and unknown indexes map to NONE. Ads are blocked
 * right after a saved click and allowed again once the click is more than a minute old.
 */
package framework.reznic.net.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import framework.reznic.net.manager.SettingsManagerAPI.RestoreState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsManagerAPITest {

	private final SettingsManagerAPI settings = new SettingsManagerAPI(RuntimeEnvironment.getApplication(), "test", Context.MODE_PRIVATE) {};

	@Test
	public void restoredStateRoundTripsAndUnknownIsNone() {
		assertEquals(RestoreState.NONE, settings.getRestoredState());
		for (RestoreState state : RestoreState.values()) {
			settings.setRestoredState(state);
			assertEquals(state, settings.getRestoredState());
		}
		// Unknown indexes such as 5 and -1 give NONE instead of failing.
		assertEquals(RestoreState.NONE, RestoreState.getInstance(5));
		assertEquals(RestoreState.NONE, RestoreState.getInstance(-1));
	}

	@Test
	public void adsWaitAMinuteAfterAClick() {
		assertTrue(settings.canShowAds());
		settings.saveClickTime(System.currentTimeMillis());
		assertFalse(settings.canShowAds());
		settings.saveClickTime(System.currentTimeMillis() - 61000);
		assertTrue(settings.canShowAds());
	}
}
