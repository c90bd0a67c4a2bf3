/*
 * Holds alert and title texts as mutable statics that stay null until assigned.
 */
package framework.reznic.net.utils;

public class StringsFromResourceAPI {

	public static String ALERT_MESSAGE_NO_INTERNET_CONNECTION;
	public static String ALERT_MESSAGE_SERVER_DOWN;
	public static String TITLE_SERVICE;
	public static String TITLE_ERROR;

}
