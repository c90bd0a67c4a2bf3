/*
 * Stores a few app-wide settings in one SharedPreferences file: the screen to restore, a rated
 * flag, a sound flag and the time of the last click. Subclasses supply the file name and mode
 * through the constructor. Every setter writes at once through edit().commit(), and every getter
 * supplies a default for keys never written, so reads work before anything is saved.
 */
package utils.reznic.net.android;

import android.content.Context;
import android.content.SharedPreferences;

import utils.reznic.net.DateUtils;

public abstract class SettingsManager {

	public static enum RestoreState {

		NONE(0), 
		MENU(1), 
		GAME_VIEW(2), 
		GAME_VIEW_ONLINE(3),
		BANNER_VIEW(4),
		HELP(5);

		private final int inValue;

		private RestoreState(int va) {
			inValue = va;
		}

		public int getValue() {
			return inValue;
		}

		/**
		 * Maps a stored int back to its constant; any value outside 1 to 5, including 0 or a
		 * negative number, yields NONE.
		 */
		public static RestoreState getInstance(int value) {
			RestoreState mode;
			switch (value) {
			case 1:
				mode = MENU;
				break;
			case 2:
				mode = GAME_VIEW;
				break;
			case 3:
				mode = GAME_VIEW_ONLINE;
				break;
			case 4:
				mode = BANNER_VIEW;
				break;
			case 5:
				mode = HELP;
				break;
			default:
				mode =NONE;
				break;
			}
			return mode;
		}

	}
	
	/**
	 * The key constants below are built from this initial value when the class loads, so
	 * reassigning it in the constructor changes only the file name, not the key strings.
	 */
	protected static String PREFS_NAME = "reznicfrefs";
	public static final String PREFS_RESTORED = PREFS_NAME+"PREFS_RESTORED";
	public static final String PREFS_RATED = PREFS_NAME+"PREFS_RATED";
	public static final String PREFS_SOUND = PREFS_NAME+"PREFS_SOUND";
	public static final String PREFS_CLICK_TIME = PREFS_NAME+"PREFS_CLICK_TIME";
	
	protected SharedPreferences prefs;
	
	public SettingsManager(Context context, String prefsName, int modePrivate) {
		PREFS_NAME = prefsName;
		if (prefs == null){
			prefs = context.getSharedPreferences(PREFS_NAME,
					modePrivate);
		}
	}
	
	public synchronized void setRestoredState(RestoreState value) {
		prefs.edit().putInt(PREFS_RESTORED, value.getValue()).commit();
	}

	public RestoreState getRestoredState() {
		// With no saved value the default is NONE's value 0, which getInstance turns back into
		// NONE.
		int ss = prefs.getInt(PREFS_RESTORED,RestoreState.NONE.getValue());
		return RestoreState.getInstance(ss);
	}

	public boolean getSound() {
		// Sound counts as on until false has been stored.
		return prefs.getBoolean(PREFS_SOUND, true);
	}

	public synchronized void setSound(boolean value) {
		prefs.edit().putBoolean(PREFS_SOUND, value).commit();
	}


	public boolean isRated() {
		return prefs.getBoolean(PREFS_RATED, false);
	}

	public synchronized void setRated(boolean value) {
		prefs.edit().putBoolean(PREFS_RATED, value).commit();
	}
	
	public void saveClickTime(final long time) {
		prefs.edit().putLong(PREFS_CLICK_TIME, time).commit();
	}

	public boolean canShowAds() {
		// With no click saved the stored time reads 0, so the difference is the whole current
		// clock value; after saveClickTime(T) this stays false until DateUtils.MILIS_PER_MIN
		// milliseconds past T.
		long time = prefs.getLong(PREFS_CLICK_TIME, 0);
		return System.currentTimeMillis() - time >= DateUtils.MILIS_PER_MIN;
	}
}
