/*
 * Holds one chat line with a sender name, text and a millisecond timestamp, formats it for display
 * and converts it to and from JSON under the short keys na, da and mg.
 */
package framework.reznic.net.module.chat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageObject {

	/**
	 * Both formats use the default locale and time zone; getStringDateTime drops the date part.
	 */
	private static final DateFormat dfFull = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

	private static final DateFormat dfTime = new SimpleDateFormat("HH:mm:ss");

	private long date;

	private String message = "";

	private String name = "";

	public MessageObject(long date, String message, String name) {
		super();
		this.date = date;
		this.message = message;
		this.name = name;
	}

	/**
	 * Stamps the current time and leaves the text and name empty.
	 */
	public MessageObject() {
		date = System.currentTimeMillis();
	}

	public MessageObject(String message, String name) {
		this();
		this.message = message;

		this.name = name;
	}

	/**
	 * Reads the same keys that toJSON writes, so a message round-trips; a missing key throws
	 * JSONException.
	 */
	public MessageObject(JSONObject o) throws JSONException {
		this.name = o.getString("na");
		this.date = o.getLong("da");
		this.message = o.getString("mg");
	}

	public String getStringDate() {
		return dfFull.format(new Date(date));
	}

	public String getStringDateTime() {
		return dfTime.format(new Date(date));
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		// Renders as name(HH:mm:ss) followed by the text.
		buf.append(name).append("(").append(getStringDateTime()).append(") ").append(message);
		return buf.toString();
	}

	public JSONObject toJSON() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("na", name);
		o.put("da", date);
		o.put("mg", message);
		return o;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getName() {
		return name;
	}

	public void setName(String userId) {
		this.name = userId;
	}
}
