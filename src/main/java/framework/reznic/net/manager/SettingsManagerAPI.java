/*
 * Stores app settings in one SharedPreferences file: restore state, sound, rating, last ad click
 * time, Facebook token data and arbitrary caller keys. The constructor sets the shared static file
 * name and opens the instance's preferences. Instance getters and setters then read and write
 * through that object, and each write is committed at once. The static Facebook methods reopen the
 * file by the current static name in private mode, so they reach the same file only after a
 * constructor has set that name or when the default name is used.
 */
package framework.reznic.net.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import framework.reznic.net.utils.ConstantsAPI;

public abstract class SettingsManagerAPI {
	public enum RestoreState {
		NONE(0), MENU(1), GAME_VIEW(2), GAME_VIEW_ONLINE(3), BANNER_VIEW(4);

		/**
		 * Maps a stored int back to its constant, so getInstance(3) is GAME_VIEW_ONLINE; any value
		 * without a case, such as 0, 7 or -1, gives NONE.
		 */
		public static RestoreState getInstance(int value) {
			switch (value) {

			case 1:
				return MENU;
			case 2:
				return GAME_VIEW;
			case 3:
				return GAME_VIEW_ONLINE;
			case 4:
				return BANNER_VIEW;
			default:
				return NONE;
			}
		}

		private final int inValue;

		RestoreState(int value) {
			inValue = value;
		}

		public int getValue() {
			return inValue;
		}
	}

	/**
	 * Not final because the constructor replaces it, but the key strings below are built from it
	 * when the class loads, so they keep the initial prefix even after the file name changes.
	 */
	public static String PREFS_NAME = "reznicfrefs";
	private static final String PREFS_RESTORED = PREFS_NAME + "PREFS_RESTORED";

	private static final String PREFS_RATED = PREFS_NAME + "PREFS_RATED";

	private static final String PREFS_SOUND = PREFS_NAME + "PREFS_SOUND";

	private static final String PREFS_CLICK_TIME = PREFS_NAME + "PREFS_CLICK_TIME";

	private static final String PREFS_FB_ACCES_TOKEN = PREFS_NAME + "FB_ACCES_TOKEN";
	private static final String PREFS_FB_ACCES_EXPIRES = PREFS_NAME + "FB_ACCES_EXPIRES";

	protected SharedPreferences prefs;

	public SettingsManagerAPI(Context context, String prefsFileName, int prefsAttrs) {
		SettingsManagerAPI.PREFS_NAME = prefsFileName;
		if (prefs == null) {
			prefs = context.getSharedPreferences(SettingsManagerAPI.PREFS_NAME, prefsAttrs);
		}
	}

	public synchronized void saveCustom(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	/**
	 * Returns null when the key was never saved; the int and long readers return 0 instead.
	 */
	public synchronized String readCustom(String key) {
		return prefs.getString(key, null);
	}

	public synchronized void saveCustom(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public synchronized int readCustomInt(String key) {
		return prefs.getInt(key, 0);
	}

	public synchronized void saveCustom(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	public synchronized long readCustomLong(String key) {
		return prefs.getLong(key, 0);
	}

	public synchronized void setRestoredState(RestoreState value) {
		prefs.edit().putInt(PREFS_RESTORED, value.getValue()).commit();
	}

	/**
	 * With nothing stored, the default 0 reads back as NONE.
	 */
	public RestoreState getRestoredState() {
		int ss = prefs.getInt(PREFS_RESTORED, 0);
		return RestoreState.getInstance(ss);
	}

	public boolean getSound() {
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

	public void saveClickTime(long value) {
		prefs.edit().putLong(PREFS_CLICK_TIME, value).commit();
	}

	/**
	 * True once at least ConstantsAPI.MINUTE milliseconds have passed since the last saved click,
	 * because the difference is taken from System.currentTimeMillis; with no click saved, the
	 * stored time reads as 0.
	 */
	public boolean canShowAds() {
		long clickTime = prefs.getLong(PREFS_CLICK_TIME, 0);
		return System.currentTimeMillis() - clickTime >= ConstantsAPI.MINUTE;
	}

	public static void setFacebookAccesToken(Activity context, String value) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		prefs.edit().putString(PREFS_FB_ACCES_TOKEN, value).commit();
	}

	public static String getFacebookAccesToken(Activity context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getString(PREFS_FB_ACCES_TOKEN, null);
	}

	public static void setFacebookAccesExpires(Activity context, long value) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		prefs.edit().putLong(PREFS_FB_ACCES_EXPIRES, value).commit();
	}

	public static long getFacebookAccesExpires(Activity context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getLong(PREFS_FB_ACCES_EXPIRES, 0);
	}
}
