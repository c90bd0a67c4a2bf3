/*
 * Persists the app's last-used state as separate keys in one preferences store held by the
 * SettingsManagerAPI base class: request type, image, category, interval, index, a screen flag,
 * favourite and rated strings, and a dialog type. Each save method writes one key and calls
 * commit(), so the value is on disk before it returns. Each getter reads the same key back, with a
 * fixed default when nothing was saved.
 */
package ixvalia.reznic.net.core;

import android.content.Context;

import framework.reznic.net.manager.SettingsManagerAPI;

import utils.reznic.net.LibGdxLogger;

public class SettingsManager extends SettingsManagerAPI {

	/**
	 * Serves both as the preferences file name and as the prefix of every key below, so the image
	 * key is "epicFailsPREFS_ID".
	 */
	private static final String PREFS_NAME = "epicFails";

	private static final String PREFS_REQUEST = PREFS_NAME + "PREFS_REQUEST";
	private static final String PREFS_ID = PREFS_NAME + "PREFS_ID";
	private static final String PREFS_CATEGORY = PREFS_NAME + "PREFS_CATEGORY";
	private static final String PREFS_INTERVAL = PREFS_NAME + "PREFS_INTERVAL";
	private static final String PREFS_INDEX = PREFS_NAME + "PREFS_INDEX";
	private static final String PREFS_SCREEN = PREFS_NAME + "PREFS_SCREEN";
	private static final String PREFS_FAVOUR_IDS = PREFS_NAME + "PREFS_FAVOUR_IDS";
	private static final String PREFS_RATE_IDS = PREFS_NAME + "PREFS_RATE_IDS";
	private static final String PREFS_DIALOG_TYPE = PREFS_NAME + "PREFS_DIALOG_TYPE";
	private LibGdxLogger log = new LibGdxLogger(getClass(), true);

	/**
	 * Public constructor; the shared prefs file is always PREFS_NAME,
	 * the given name is ignored
	 * 
	 * @param context
	 * @param name
	 * @param mode
	 */
	public SettingsManager(Context context, String name, int mode) {
		super(context, PREFS_NAME, mode);
	}

	public SettingsManager(Context context) {
		this(context, PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The synchronized savers lock this instance, so concurrent calls to them on one manager run
	 * one at a time; the boolean that commit() returns is discarded.
	 */
	public synchronized void saveRequest(int request) {
		prefs.edit().putInt(PREFS_REQUEST, request).commit();
	}

	/**
	 * get last request
	 * 
	 * @return
	 */
	public Loader.REQUEST_TYPE getRequest() {
		// With nothing saved, getRequestByInt is asked to map 0.
		return Loader.REQUEST_TYPE.getRequestByInt(prefs.getInt(PREFS_REQUEST, 0));
	}

	public synchronized void saveImageID(int imageID) {
		log.i("saveImageID " + imageID);
		prefs.edit().putInt(PREFS_ID, imageID).commit();
	}

	/**
	 * get last image id
	 * 
	 * @return
	 */
	public int getImageID() {
		// Returns 0 both when nothing was saved and when 0 was saved, so the two cases look the
		// same; category, interval and index behave alike.
		return prefs.getInt(PREFS_ID, 0);
	}

	public synchronized void saveCategotyID(int categoryID) {
		log.i("saveCateggoryID " + categoryID);
		prefs.edit().putInt(PREFS_CATEGORY, categoryID).commit();
	}

	/**
	 * get last category id
	 * 
	 * @return
	 */
	public int getCategotyID() {
		return prefs.getInt(PREFS_CATEGORY, 0);
	}

	public synchronized void saveInterval(int intrval) {
		log.i("save Interval " + intrval);
		prefs.edit().putInt(PREFS_INTERVAL, intrval).commit();
	}

	/**
	 * get saved interval
	 * 
	 * @return
	 */
	public int getInterval() {
		return prefs.getInt(PREFS_INTERVAL, 0);
	}

	public synchronized void saveIndex(int ind) {
		log.i("save Index " + ind);
		prefs.edit().putInt(PREFS_INDEX, ind).commit();
	}

	/**
	 * get saved index
	 * 
	 * @return
	 */
	public int getIndex() {
		return prefs.getInt(PREFS_INDEX, 0);
	}

	public synchronized void setScreen(boolean value) {
		prefs.edit().putBoolean(PREFS_SCREEN, value).commit();
	}

	public boolean getScreen() {
		return prefs.getBoolean(PREFS_SCREEN, false);
	}

	public void saveFavorites(String value) {
		prefs.edit().putString(PREFS_FAVOUR_IDS, value).commit();
	}

	public String getFavorites() {
		// Returns null, not an empty string, when nothing was saved; getRated does the same.
		return prefs.getString(PREFS_FAVOUR_IDS, null);
	}

	public void saveRated(String data) {
		prefs.edit().putString(PREFS_RATE_IDS, data).commit();
	}

	public String getRated() {
		return prefs.getString(PREFS_RATE_IDS, null);
	}

	public void saveDialogType(int type) {
		prefs.edit().putInt(PREFS_DIALOG_TYPE, type).commit();
	}

	public int getDialogType() {
		// Defaults to -1, unlike the other int getters, so "never saved" differs from any stored
		// type 0.
		return prefs.getInt(PREFS_DIALOG_TYPE, -1);
	}

}
