/*
 * Holds one picture's record (app id, id, path, description, ranking, added value and category)
 * and converts it to and from JSON under the same keys. Every key is optional when parsing, and
 * the bitmap field is untouched by the JSON methods.
 */
package ixvalia.reznic.net.objects;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

public class Picture {

	public static final String jsonAppId = "app_id";
	public static final String jsonId = "id";
	public static final String jsonPath = "path";
	public static final String jsonDescription = "description";
	public static final String jsonRanking = "ranking";
	public static final String jsonAdded = "added";
	public static final String jsonCategory = "category";

	public int app_id;
	public int id;
	public String path;
	public String description;
	public int ranking;
	public long added;
	public int category;
	public Bitmap image=null;

	/**
	 * base cinstructor
	 */
	public Picture() {
		// Sets only app_id, id and path; description stays null and the other numbers stay 0.
		app_id = 0;
		id = 0;
		path = "";
	}

	/**
	 * constructor with json object
	 * 
	 * @param json
	 * @throws JSONException
	 */
	public Picture(JSONObject json) throws JSONException {
		if (json == null) {
			throw new NullPointerException("User JSONObject is null");
		}
		if (json.has(jsonAppId)) {
			this.app_id = json.getInt(jsonAppId);
		}
		if (json.has(jsonId)) {
			this.id = json.getInt(jsonId);
		}
		if (json.has(jsonPath)) {
			// Trims surrounding whitespace and deletes every backslash, so the value " a\/b.png "
			// becomes "a/b.png".
			this.path = json.getString(jsonPath).trim().replace("\\", "");
		}
		if (json.has(jsonDescription)) {
			this.description = json.getString(jsonDescription);
		}
		if (json.has(jsonRanking)) {
			this.ranking = json.getInt(jsonRanking);
		}
		if (json.has(jsonAdded)) {
			this.added = json.getLong(jsonAdded);
		}
		// A category given as the text "null" (getString also yields "null" for JSON null) is
		// skipped and leaves category at 0. Any other non-numeric value makes getInt throw
		// JSONException.
		if (json.has(jsonCategory)
				&& !json.getString(jsonCategory).equalsIgnoreCase("null")) {
			this.category = json.getInt(jsonCategory);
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
		obj.put(jsonPath, path);
		obj.put(jsonDescription, description);
		obj.put(jsonRanking, ranking);
		obj.put(jsonAdded, added);
		obj.put(jsonCategory, category);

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
		return "Picture [id=" + id + ", +path=" + path + ", description="
				+ description + ",ranking=" + ranking + ",added=" + added
				+ ",category=" + category + "]";
	}

}
