/*
 * Holds a category's app id, id and name and converts them to and from JSON under the same three
 * keys. The image bitmap is never touched by the JSON methods.
 */
package ixvalia.reznic.net.objects;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

public class Category {

	public static final String jsonAppId = "app_id";
	public static final String jsonId = "id";
	public static final String jsonName = "name";


	public int app_id;
	public int id;
	public String name;
	public Bitmap image=null;

	/**
	 * base cinstructor
	 */
	public Category() {
		app_id = 0;
		id = 0;
		name = "";
	}

	/**
	 * constructor with json object
	 * 
	 * @param json
	 * @throws JSONException
	 */
	public Category(JSONObject json) throws JSONException {
		if (json == null) {
			throw new NullPointerException("User JSONObject is null");
		}
		// Each key is optional; a missing one leaves the field at its Java default (0 or null),
		// whereas the no-arg constructor sets name to "". A present but non-numeric id makes
		// getInt throw JSONException.
		if (json.has(jsonAppId)) {
			this.app_id = json.getInt(jsonAppId);
		}
		if (json.has(jsonId)) {
			this.id = json.getInt(jsonId);
		}
		if (json.has(jsonName)) {
			this.name = json.getString(jsonName);
		}

	}

	/**
	 * return json object representation
	 * 
	 * @return
	 * @throws JSONException
	 */
	public JSONObject toJSON() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put(jsonAppId, app_id);
		obj.put(jsonId, id);
		obj.put(jsonName, name);

		return obj;
	}

	/**
	 * return string representation of json object
	 * 
	 * @return
	 * @throws JSONException
	 */
	public String toJSONString() throws JSONException {

		return toJSON().toString();
	}

	@Override
	public String toString() {
		return "Picture [id=" + id + ", +name=" + name + "]";
	}

}
