/*
 * Groups the app's shared constants: enums for game, screen, view and dialog states, regular
 * expressions for validating e-mail addresses, room names and player names, and dotted event-key
 * strings for analytics. The only logic is the reverse lookup from an integer code to a progress
 * dialog type.
 */
package utils.reznic.net;

public class Constants {
	public static enum GAME_STATE{
		INIT,
		LOADING,		
		PLAY,
		PAUSE,
		GAME_OVER,
		WAIT_USER,
		DISPOSE,
		FREE_EXPIRED,
		GAME_OVER_WIN,
		CONNECTING,
		RECONNECTING, INIT_CAMERA, ERROR
	}
	
	public static enum CURRENT_VIEW{
		MAIN_MENU,
		GAME,
		HOWTO,
		MULTIPLAYER,
		SPLASH,
		ROOM,
		PROFILE,
		START_NEW_GAME,
		BANNER,
		NONE
	}
	
	public static enum ViewState {
		NORMAL, 
		LOADING, 
		ERROR, 
		WEBVIEW,
		SUCCESS,
		WELCOME,
		LOGIN,
		ERROR_NO_INTERNET_CONNECTION,
		ERROR_SERVER_DOWN
	}
	
	public final static String EMAIL_PATTERN = 
		"^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@"
		+ "[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

	/**
	 * Only the first character may be uppercase. Matched against a whole string, it accepts 2 to 4
	 * characters: "Ab_1" passes, but "AB" fails because the second character must be lowercase, a
	 * digit or underscore.
	 */
	public final static String ROOM_NAME_REGULAR_EXPRESION = 
		"(([a-zA-Z])([a-z0-9_]{1,3}))"; //first letter + 1 to 3 symbols
	
	/**
	 * This has the same shape as the room pattern but takes three to five trailing characters, so
	 * a whole-string match is 4 to 6 characters long.
	 */
	public final static String NAME_REGULAR_EXPRESION = 
		"(([a-zA-Z])([a-z0-9_]{3,5}))";
	
	public static enum DIALOG_TYPE{
		UNABLE_TO_CONNECT, SERVER_DOWN	,UPDATE,
		CREATE_ROOM, ENTER_NAME, RATE_US,
		BUY_FULL_VERSION,
		SERVER_MESSAGE,
		FACEBOOK, FEEDBACK, TWITTER, HEYZAP, SHARE, OPEN_FEINT,HELP,
		LOGIN, SIGNIN, OPTION, DISCONECTED, NO_INTERNET, ACCEPT_PLAY,
		MORE_GAMES
	}

	/**
	 * Each constant carries an integer code from 1 to 6, which lets a type be stored as an int and
	 * looked up again through getProgressTypeByInt.
	 */
	public static enum PROGRESS_DIALOG_TYPE{
		CONNECTING (1), SIGNIN (2), LOGIN (3),
		FETCHING_USER_INFO (4), FETCHING_BUDDY (5), WAIT_FOR_ACCEPT (6);
			
		private int value;

		private PROGRESS_DIALOG_TYPE(int value){
			this.value = value;
		}
		
		/**
		 * A linear scan over values(). An unknown code such as 0 or 7 returns CONNECTING rather
		 * than null.
		 */
		public static PROGRESS_DIALOG_TYPE getProgressTypeByInt(int value){
			for(PROGRESS_DIALOG_TYPE pt : PROGRESS_DIALOG_TYPE.values()){
				if(pt.value == value)
					return pt;
			}
			return CONNECTING;
		}
	}
	 
	
	//flurry
	public final static String FLURRY_CATEGORY_OTHER = "other";
	public final static String FLURRY_CATEGORY_SOCIAL = "social";
	public final static String FLURRY_CATEGORY_BUY = "buy";
	
	public final static String FLURRY_FACEBOOK = "facebook";
	public final static String FLURRY_FACEBOOK_POST = "facebook.post";
	public final static String FLURRY_FEEDBACK = "feedback";
	public final static String FLURRY_TWITTER = "twitter";
	public final static String FLURRY_HEYZAP = "heyzap";
	public final static String FLURRY_SHARE = "share";
	public final static String FLURRY_OPENFEINT = "openfeint";
	public final static String FLURRY_HELP = "help";
	public final static String FLURRY_PLAY_MULTI = "play.multi";
	public final static String FLURRY_PLAY_SINGLE = "play.single";
	public final static String FLURRY_PLAY_TUTORIAL = "play.tutorial";
	public final static String FLURRY_RATEUS = "rate.us";
	
	public final static String FLURRY_BANNERVIEW_CLICK = "bannerview.click";
	/**
	 * The buy keys are built on the category prefix, giving for example "buy.menu.adfree" and
	 * "buy.dialog".
	 */
	public final static String FLURRY_BUY_MENU_ADFREE = FLURRY_CATEGORY_BUY + ".menu.adfree";
	public final static String FLURRY_BUY_DIALOG = FLURRY_CATEGORY_BUY + ".dialog";
	public final static String FLURRY_BUY_BANNER_VIEW = FLURRY_CATEGORY_BUY + ".banner.view";
}
