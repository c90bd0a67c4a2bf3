/*
 * Caches the app's localized strings, a category array and the installed version name in static
 * fields, so code without a Context can read them. initStrings must run before any field is read,
 * since each is null until then. Calling it again reloads every value from the given Context's
 * resources.
 */
package ixvalia.reznic.net.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import ixvalia.reznic.net.R;

public class StringsFromResources {

	public static String LOADING;
	public static String LOADING_OFF;
	public static String PD_WAIT_MESSAGE;
	public static String PD_SAVE_IMAGE_MESSAGE;
	public static String DATA_FOLDER_NAME;
	public static String APP_NAME;
	public static String APP_NAME_SERVER;
	public static String IMAGE_SAVED;
	public static String NO_MORE_RIGHT;
	public static String NO_MORE_LEFT;
	/**
	 * Loaded from a string array resource rather than a single string, so its length follows that
	 * resource.
	 */
	public static String[] START_CATEGORIES;
	public static String NO_FAVORITES;
	public static String CANT_CHANGE;
	public static String NO_WAY;
	public static String CHECK_SERVER;
	public static String ABOUT_TEXT;
	public static String EXIT_QUESTION;
	public static String YES_ANSWER;
	public static String NO_ANSWER;
	public static String CANCEL;
	public static String SHOW_FROM_BEGIN;
	public static String NO_IMAGES;
	public static String GO_TO_MENU;
	public static String OUR_EMAIL;
	public static String IMAGES_WORD;
	public static String OOPS;
	public static String VOTED_OK;
	public static String VOTED_NOT_OK;
	public static String START_ANSWER;
	public static String LAST_ANSWER;
	public static String VERSION_NAME;
	

	public static void initStrings(Context context) {
		LOADING = context.getString(R.string.loading);
		LOADING_OFF = context.getString(R.string.loading_of);
		PD_WAIT_MESSAGE = context.getString(R.string.wait);
		PD_SAVE_IMAGE_MESSAGE = context.getString(R.string.save_image_wait);
		DATA_FOLDER_NAME = context.getString(R.string.data_folder_name);
		APP_NAME = context.getString(R.string.app_name);
		// HttpManager also uses this as the path segment it appends to each server base URL when
		// it probes the count endpoint.
		APP_NAME_SERVER = context.getString(R.string.app_name_server);
		IMAGE_SAVED = context.getString(R.string.save_image_successful);
		NO_MORE_RIGHT = context.getString(R.string.no_more_right);
		NO_MORE_LEFT = context.getString(R.string.no_more_left);
		START_CATEGORIES = context.getResources().getStringArray(R.array.categoryValues);
		NO_FAVORITES = context.getString(R.string.no_favorites);
		CANT_CHANGE = context.getString(R.string.cant_change);
		NO_WAY = context.getString(R.string.no_way);
		CHECK_SERVER = context.getString(R.string.check_server);
		ABOUT_TEXT = context.getString(R.string.about_text);
		EXIT_QUESTION = context.getString(R.string.exit_question);
		YES_ANSWER = context.getString(R.string.yes_answer);
		NO_ANSWER = context.getString(R.string.no_answer);
		CANCEL = context.getString(R.string.button_cancel);
		// Read from the arent_more resource, so the field name and the resource name differ.
		SHOW_FROM_BEGIN = context.getString(R.string.arent_more);
		NO_IMAGES = context.getString(R.string.error_no_images);
		GO_TO_MENU = context.getString(R.string.to_menu);
		OUR_EMAIL = context.getString(R.string.our_email);
		IMAGES_WORD = context.getString(R.string.images_word);
		OOPS = context.getString(R.string.oops);
		VOTED_OK = context.getString(R.string.vote_result_OK);
		VOTED_NOT_OK = context.getString(R.string.vote_result_BAD);
		START_ANSWER = context.getString(R.string.start_answer);
		LAST_ANSWER = context.getString(R.string.last_answer);
		// The version name comes from the package manager for this app's own package; if the
		// lookup fails, VERSION_NAME keeps its earlier value, which is null on the first call.
		try {
			VERSION_NAME = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

}
