/*
 * Robolectric tests of SettingsManager, built as an anonymous subclass over a private preferences
 * file named test, checking that a stored restore state reads back and that a fresh instance
 * allows ads.
 */
package utils.reznic.net.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.reznic.net.android.SettingsManager.RestoreState;

/** The twin's rules are those of SettingsManagerAPI but for HELP(5). */
@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {

	@Test
	public void helpIsRestoredAndUnknownIsNone() {
		// The trailing {} creates an anonymous subclass of SettingsManager.
		SettingsManager settings = new SettingsManager(RuntimeEnvironment.getApplication(), "test", Context.MODE_PRIVATE) {};
		settings.setRestoredState(RestoreState.HELP);
		assertEquals(RestoreState.HELP, settings.getRestoredState());
		// Code 6 matches no restore state, so the lookup falls back to NONE instead of failing.
		assertEquals(RestoreState.NONE, RestoreState.getInstance(6));
	}

	@Test
	public void adsShowBeforeAnyClick() {
		assertTrue(new SettingsManager(RuntimeEnvironment.getApplication(), "test", Context.MODE_PRIVATE) {}.canShowAds());
	}
}
