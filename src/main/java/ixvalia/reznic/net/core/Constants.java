/*
 * Holds app-wide settings as static state: an email regex, server path pieces, timing values, JSON
 * keys and two small int-coded enums. The server paths stay null until initPaths runs. initPaths
 * builds them from DB_APP_ID, which Model.initConfig sets, so initConfig must run first; otherwise
 * every path begins with the text "null".
 */
package ixvalia.reznic.net.core;

public class Constants {
	/**
	 * Accepts a local part of letters, digits, underscores and hyphens in dot-separated runs, then
	 * @, then dot-separated alphanumeric domain labels, and finally a label of at least two
	 * letters.
	 */
	public static final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	
	public static String SERVER_ROOT_PATH;
	public static String SERVER_GET_ALL_PATH;
	public static String SERVER_CATEGORY_PATH;
	public static String SERVER_NEW_PATH;
	public static String SERVER_VOTE_PLUS_PATH;
	public static String SERVER_VOTE_MINUS_PATH;
	public static String SERVER_POPULAR_PATH;
	public static String SERVER_FAVORITES_PATH;
	
	public static String DB_APP_ID;
	public static String IMAGE_PREFIX = "demotiv";
	public static final String IMAGE_EXTENSION = ".jpg";
	public static String PORTION_SUFFIX = "?start=";
	
	public static final int INTERVAL_LENGTH =  100;
	
	public static int PICTURES_COUNT = 0;
	
	// размер тостов
	public static final int TOAST_LENGTH = 600;		
	public static final int WAITING_TIME = 5000;
	
	//JSON TAGS
	public static final String JSON_TAG_STATUS_FIELD = "STATUS";
	public static final String JSON_TAG_OBJECT_FIELD = "OBJ";
	public static final String JSON_TAG_COUNT_FIELD = "COUNT";
	public static final String JSON_TAG_FAVORITES_OBJ = "id";
	
	public static final String JSON_TAG_STATUS_OK = "OK";
	public static final String JSON_TAG_STATUS_FAILED = "FAILED";
	
	/**
	 * ROOT is stored as given, while the other paths are built from DB_APP_ID as it stands at call
	 * time, so calling again after DB_APP_ID changes rebuilds them.
	 */
	public static void initPaths(final String ROOT) {	
		SERVER_ROOT_PATH = ROOT;
		SERVER_GET_ALL_PATH				= DB_APP_ID + "/";
		SERVER_CATEGORY_PATH 			= DB_APP_ID + "/category/";
		SERVER_NEW_PATH					= DB_APP_ID + "/new2";
		SERVER_VOTE_PLUS_PATH	 		= DB_APP_ID + "/plus/";
		SERVER_VOTE_MINUS_PATH 			= DB_APP_ID + "/minus/";
		SERVER_POPULAR_PATH				= DB_APP_ID + "/popular";	
		SERVER_FAVORITES_PATH			= DB_APP_ID + "/favorites?fav=";
	}
	
	
	public enum INTERVAL_TYPE {
		NONE   (0),
		NEXT(1),
		PREVOUS(2);

		public int value;
		
		INTERVAL_TYPE(int value) {
			this.value = value;
		}

		/**
		 * Scans the constants linearly; any int without a match, such as 7, maps to NONE instead
		 * of failing.
		 */
		public static INTERVAL_TYPE getStateByInt(int value) {
			for (INTERVAL_TYPE s : values()) {
				if (s.value == value)
					return s;
			}

			return INTERVAL_TYPE.NONE;
		}
	}
	
	public enum DIALOG_TYPE {
		ABOUT(0),
		FEED_BACK(1),
		EXIT(3),
		END_OF_IMAGES(4),
		FIRST_IMAGE(5);
		
		public int value;
		
		private DIALOG_TYPE(int value) {
			this.value = value;
		}
		
		/**
		 * Unlike getStateByInt, this returns null when nothing matches, including 2, which no
		 * constant uses, so callers must check the result.
		 */
		public static DIALOG_TYPE getDialogByInt(int value) {
			for (DIALOG_TYPE s : values()) {
				if (s.value == value)
					return s;
			}

			return null;
		}
	}
}
