/*
 * Parses JSON replies from the image server and writes what it finds into the shared Model: the
 * picture count, a page of pictures with its offset, the category list and a picture's new
 * ranking. One lazily created instance keeps the Model it fetched when it was built. On empty text
 * or a JSONException, each parser returns a neutral value (0, false or the failed status) instead
 * of throwing.
 */
package ixvalia.reznic.net.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixvalia.reznic.net.core.Constants;
import ixvalia.reznic.net.core.Model;
import ixvalia.reznic.net.objects.Category;
import ixvalia.reznic.net.objects.Picture;

import utils.reznic.net.LibGdxLogger;
import utils.reznic.net.StringUtils;

public class JsonManager {
	
	private static JsonManager instance;
	private Model model;
	private LibGdxLogger log;
	
	private JsonManager() {
		model = Model.getInstance();
		log = new LibGdxLogger(getClass(), true);
	}
	
	public static JsonManager getInstance() {
		if(instance == null) {
			instance = new JsonManager();
		}
		return instance;
	}
	
	/**
	 * Return the images count from JSONString
	 * @param jsonToParse
	 * @return		the <b>count</b> of images in server
	 */
	public int initPicturesCountFromJSON(String jsonToParse) {
		// 0 comes back for empty text, malformed JSON or a missing count field, just as it does
		// for a real count of zero.
		int count = 0;
		if(StringUtils.isEmpty(jsonToParse)) {
			log.i("json is empty");
			return count;
		}
		try {
			JSONObject jsonObj = new JSONObject(jsonToParse);
			count = jsonObj.getInt(Constants.JSON_TAG_COUNT_FIELD);
			log.i("COUNT = " + count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return count;
	}
	
	/**
	 * Fills the model's pictures from the JSON string
	 * @param jsonToParse is a JSON <b>String</b>
	 */
	public boolean initPicturesFromJSON(final String jsonToParse) {
		if(StringUtils.isEmpty(jsonToParse)) {
			log.i("json is empty");
			return false;
		}
		final List<Picture> cachedPictures = new ArrayList<Picture>();
		try {
			JSONObject responseObject = new JSONObject(jsonToParse);
			JSONArray jsonArray = responseObject.getJSONArray(Constants.JSON_TAG_OBJECT_FIELD);
			// The array is read first, so the offset is stored only when the array exists, and it
			// is stored even if a later entry then fails to parse.
			if(responseObject.has("offset")) {
				model.setCurrentInterval(responseObject.getInt("offset"));
				log.d("offset: " + model.getCurrentInterval());
			}
			int imageCount = jsonArray.length();
			log.d("images count: " + imageCount);
			for(int i=0; i<imageCount; i++) {
				Picture img = new Picture(jsonArray.getJSONObject(i));
				cachedPictures.add(img);		
			}
			// The model's pictures are replaced only when every entry parsed and at least one
			// exists; an empty array or any bad entry returns false and leaves the previous list
			// in place.
			if(cachedPictures.size() > 0) {
				model.setPictures(cachedPictures);
				return true;
			}
		} catch(JSONException ex) {
			ex.printStackTrace();
		} 
		return false;
	}

	/**
	 * Fills the model's categories from the JSON string
	 * @param jsonToParse is a JSON <b>String</b>
	 */
	public boolean initCategoriesFromJSON(String jsonToParse) {
		if(StringUtils.isEmpty(jsonToParse)) {
			log.i("json is empty");
			return false;
		} 
		final List<Category> cachedCategories = new ArrayList<Category>();
		try {
			JSONObject responser = new JSONObject(jsonToParse);
			JSONArray cats = responser.getJSONArray(Constants.JSON_TAG_OBJECT_FIELD);
			int catCount = cats.length();
			for (int i = 0; i < catCount; i++) {
				Category ca = new Category(cats.getJSONObject(i));
				cachedCategories.add(ca);
			}
			// Same rule as for pictures: every entry must parse and at least one must exist before
			// the categories are replaced.
			if(cachedCategories.size() > 0) {
				model.setCategories(cachedCategories);
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public String updateRanking(String jsonToParse) {
		String message = Constants.JSON_TAG_STATUS_FAILED;
		if(StringUtils.isEmpty(jsonToParse)) {
			return message;
		} 
		try {
			JSONObject jOB = new JSONObject(jsonToParse);
			message = jOB.getString(Constants.JSON_TAG_STATUS_FIELD);
			// Only an OK status updates the current picture's ranking from the nested object's
			// ranking field and is returned; any other status, such as an error string from the
			// server, yields the failed constant rather than the server's text.
			if(message.equals(Constants.JSON_TAG_STATUS_OK)) {
				JSONObject obj = jOB.getJSONObject(Constants.JSON_TAG_OBJECT_FIELD);
				int rank = obj.getInt("ranking");
				model.getCurrentPicture().ranking = rank;
				return message;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Constants.JSON_TAG_STATUS_FAILED;
	}

}
