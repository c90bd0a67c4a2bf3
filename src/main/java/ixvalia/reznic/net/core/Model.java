/*
 * Keeps the app's single in-memory state: the loaded pictures and categories, the current interval
 * and index within them, and favorites and rated ID lists that round-trip to JSON strings.
 * getInstance creates the one instance lazily. activeRequest decides whether position changes are
 * also copied into allImagesInterval and allImagesIndex, which keep the all-images position while
 * another request type is shown. parseFavoritesString and parseRatedString must run before the
 * other favorites and rated methods, because they create the lists those methods use. initConfig
 * supplies DB_APP_ID for Constants.initPaths.
 */
package ixvalia.reznic.net.core;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixvalia.reznic.net.R;
import ixvalia.reznic.net.objects.Category;
import ixvalia.reznic.net.objects.Picture;

import utils.reznic.net.LibGdxLogger;
import utils.reznic.net.Utils;

public class Model {
	private static Model instance;
	
	private LibGdxLogger log = new LibGdxLogger(getClass(), true);
	
	/**
	 * Stays -1 until setPictures runs, so canLoadNext is false before any list arrives; clear sets
	 * it to 0.
	 */
	private int allPictureCount = -1;
	
	private ArrayList<Integer> ratedList;
	private ArrayList<Integer> favoritesList;
	
	private final List<Picture> pictures = new ArrayList<Picture>();
	
	private final List<Category> categories = new ArrayList<Category>();
	
	private int currentInterval = 0;
	public int prevInterval = currentInterval;
	
	private int currentIndex = 0;
	
	private Picture currPicture;
	
	public Uri imageUri;
	
	public Loader.REQUEST_TYPE activeRequest; // say: from where was last request
	
	public Loader.REQUEST_TYPE prevRequest;
	
	public int allImagesInterval = 0; // used to save "allImages" intervals in case category number
	public int allImagesIndex = 0;
	
	private Model() {}
	
	
	public static Model getInstance() {
		if (instance == null)
			instance = new Model();
		return instance;
	}
	
	/* ___________________________ GETTERS/SETTERS ___________________________ */
	
	public void incIndex() {
		setIndex(currentIndex + 1);
	}
	
	public void decIndex() {
		setIndex(currentIndex - 1);
	}

	/**
	 * Negative values clamp to 0, so -3 becomes 0; while the all-images list is active, the result
	 * is also mirrored into allImagesInterval.
	 */
	public void setCurrentInterval(int value) {
		currentInterval = value;
		if(currentInterval < 0) 
			currentInterval = 0;
		if(activeRequest!= null && activeRequest == Loader.REQUEST_TYPE.REQUEST_ALL_IMAGES)
			allImagesInterval = currentInterval;
	}
	
	public int getCurrentInterval() {
		return currentInterval;
	}
	
	/**
	 * There is no bounds check here; lookups such as getImageID check the range themselves. While
	 * the all-images list is active, the value is mirrored into allImagesIndex.
	 */
	public void setIndex(int value) {
		currentIndex = value;
		if(activeRequest != null && activeRequest == Loader.REQUEST_TYPE.REQUEST_ALL_IMAGES)
			allImagesIndex = currentIndex;
	}
	
	public int getIndex() {
		return currentIndex;
	}

	public synchronized void clear() {
		pictures.clear();
		categories.clear();
		allPictureCount = 0;
	}

	public void shufflePictures() {
		Collections.shuffle(pictures);
	}
	
	/**
	 * True when another picture follows: with 10 pictures it is true up to index 8 and false at 9.
	 */
	public boolean canLoadNext() {
		return allPictureCount > (currentIndex + 1);	
	}

	/**
	 * adds bitmap to picture.image
	 * and clears the bitmaps of the pictures two positions before and after
	 * @param index
	 * @param bitmap
	 */
	public void addBitmap(final Integer index, final Bitmap bitmap) {
		// With index 5, picture 5 gets the bitmap and pictures 3 and 7 are cleared, while 4 and 6
		// keep theirs.
		if(index >= 0 && index < pictures.size()) {
			pictures.get(index).image = bitmap;
			// null previous pictures bitmaps and next 2
			if(index - 2 >= 0){
				pictures.get(index - 2).image = null;
			}
			if(index + 2 < allPictureCount) {
				pictures.get(index + 2).image = null;
			}
		}
		else {
			log.w("bad imageID " + index);
		}
	}
	
	/**
	 * gets the currently loaded picture
	 */
	public Picture getCurrentPicture() {
		return currPicture;
	}
	
	/**
	 * returns true if picture at <code>int index</code> has bitmap
	 */
	public boolean isBitmapLoaded(int index) {
		if(pictures.isEmpty() || !(index >=0 && index < pictures.size())) return false;
		return pictures.get(index).image != null;
	}
	
	/**
	 * Returns picture.id at current position
	 */
	public int getImageID() {
		if(currentIndex >= 0 && currentIndex < pictures.size()) {
			return pictures.get(currentIndex).id;
		}
		else {
			log.w( "getImageID() ->> currentID > size()");
			return 0;
		}
	}
	
	/**
	 * Returns current position + offset, or 0 if it is out of range
	 */
	public int getImageIndexDOffset(int offset) {
		// Only the upper bound is checked: with 10 pictures, index 8 with offset 2 gives 0, while
		// index 0 with offset -1 gives -1.
		if((currentIndex + offset) >= allPictureCount) {
			log.w( "getImageID(int offset) ->> currentID > size()");
			return 0;
		}
		else {
			return (currentIndex + offset);
		}
	}
	
	/**
	 * Never returns null: an index out of range, or a null slot, yields a fresh empty Picture.
	 */
	public Picture getPicture(final int imageID) {
		try{
			if (pictures.get(imageID) != null) {
				return pictures.get(imageID);
			}
		} catch(IndexOutOfBoundsException e) {
			e.printStackTrace();
			return new Picture();
		}
		return new Picture();
	}
	
	public List<Category> getCategories() {
		return categories;
	}
	
	public int getAllPictureCount() {
		return allPictureCount;
	}
	
	/**
	 * pics must be non-empty, because get(0) throws otherwise. The first picture becomes current
	 * and allPictureCount is reset to the new size; the list holds the same Picture references as
	 * pics.
	 */
	public synchronized void setPictures(final List<Picture> pics) {
		pictures.clear();
		pictures.addAll(pics);
		this.currPicture = pictures.get(0);
		allPictureCount = pictures.size();
	}
	
	public synchronized void setCategories(final List<Category> cats){
		categories.clear();
		categories.addAll(cats);
	}
	
	/**
	 * An index out of range leaves currPicture unchanged and only logs a warning.
	 */
	public void changeCurrentPicture(final int currentIndex) {
		if(currentIndex >=0 && currentIndex < allPictureCount) {
			currPicture = pictures.get(currentIndex);
		} else {
			Utils.LOG.w("currentIndex is bigger than picturesCount");
		}
    }
	
	/* ____________________________ OTHER STUFF ____________________________ */
	
	//------------------ FAVORITES ---------------------
	
	public void parseFavoritesString(final String data) {
		// The list is replaced even for null input, leaving it empty; on a JSON error, the IDs
		// parsed before the failure are kept.
		favoritesList = new ArrayList<Integer>();
		if(data != null) {
			try {
				final JSONObject jo = new JSONObject(data);
				
				final JSONArray jsonArr = jo.getJSONArray(Constants.JSON_TAG_OBJECT_FIELD);
				
				for(int i = 0; i < jsonArr.length(); i++) {
					int v = jsonArr.getJSONObject(i).getInt(Constants.JSON_TAG_FAVORITES_OBJ);
					favoritesList.add(v);
				}
				
			} catch (JSONException e) {
				Utils.LOG.e("JSONException " + e.getMessage());
			}
		}
	}
	
	public String getFavoritesString() {
		return getFavoritesString(0,favoritesList.size());
	}
	
	/**
	 * Builds {"OBJ":[{"id":v},...]} for up to count items starting at start. With 10 favorites,
	 * start 2 and count 5 gives items 2 to 6, while start 8 and count 5 is cut to items 8 and 9.
	 * Returns null only if building the JSON fails.
	 */
	public String getFavoritesString(int start, int count) {		
		try {
			JSONObject jo = new JSONObject();
			
			JSONArray jsonArr = new JSONArray();
			
			int length = favoritesList.size();
			if((start + count) < favoritesList.size())
				length = start + count;
			
			for(int i = start; i < length; i++ ) {
				int v = favoritesList.get(i);
				JSONObject jj = new JSONObject();
				jj.put(Constants.JSON_TAG_FAVORITES_OBJ,v);
				jsonArr.put(jj);
			}
			
			jo.put(Constants.JSON_TAG_OBJECT_FIELD, jsonArr);
			
			return jo.toString();
			
		} catch (JSONException e) {
			Utils.LOG.e("JSONException " + e.getMessage());
		}
		return null;
	}	
	
	public boolean isInFavoritesList(int id) {
		for(int value: favoritesList) {
			if (value == id) 
				return true;
		}
		return false;
	}
	
	/**
	 * There is no duplicate check, so adding an ID twice stores it twice, and deleteFromFavorites
	 * then removes only one copy.
	 */
	public void addToFavorites(int id) {
		favoritesList.add(id);
	}
	
	/**
	 * The Integer cast selects remove(Object), which deletes the value rather than the element at
	 * that position. Breaking right after removal avoids a ConcurrentModificationException from
	 * the ongoing for-each, so only the first occurrence is removed.
	 */
	public void deleteFromFavorites(int id) {
		for(int value: favoritesList) {
			if (value == id) {
				favoritesList.remove((Integer)value);
				break;
			}
		}
	}
	
	public boolean hasFavorites() {
		if(favoritesList.size() > 0) {
			return true;
		}
		return false;
	}
	
	//------------------ RATED ---------------------
	
	public void parseRatedString(final String data) {
		ratedList = new ArrayList<Integer>();
		if(data != null) {
		
			try {
				final JSONObject jo = new JSONObject(data);
				
				final JSONArray jsonArr = jo.getJSONArray(Constants.JSON_TAG_OBJECT_FIELD);
				
				for(int i = 0; i < jsonArr.length(); i++) {
					// Uses the same "id" key as the favorites list, written as a literal instead
					// of the constant.
					int v = jsonArr.getJSONObject(i).getInt("id");
					ratedList.add(v);
				}
				
			} catch (JSONException e) {
				Utils.LOG.e("JSONException " + e.getMessage());
			}
		}	
	}
	
	/**
	 * Produces the same JSON shape as getFavoritesString, always over the whole rated list.
	 */
	public String getRatedString() {
		
		try {
			JSONObject jo = new JSONObject();
			
			JSONArray jsonArr = new JSONArray();
			
			for(int value: ratedList) {
				JSONObject jj = new JSONObject();
				jj.put("id",value);
				jsonArr.put(jj);
			}
			
			jo.put(Constants.JSON_TAG_OBJECT_FIELD, jsonArr);
			
			return jo.toString();
		
		} catch (JSONException e) {
			Utils.LOG.e("JSONException " + e.getMessage());
		}
		return null;
	}
	
	public boolean isRated(int id) {
		for(int value: ratedList) {
			if (value == id) 
				return true;
		}
		return false;
	}
	
	public void addToRated(int id) {
		ratedList.add(id);
	}
	
	public void deleteFromRated(int id) {
		for(int value: ratedList) {
			if (value == id) {
				ratedList.remove((Integer)value);
				break;
			}
		}
	}

	
	/**
	 * Must run before Constants.initPaths, which builds every server path except the root from
	 * DB_APP_ID.
	 */
	public void initConfig(final Activity instance) {
		final Resources res = instance.getResources();
		Constants.DB_APP_ID	=	res.getString(R.string.app_name_server);

	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer();
        buf.append("interval[").append(currentInterval);
        buf.append("] index[").append(currentIndex);
        buf.append("]\n all interval[").append(allImagesInterval);
        buf.append("] all index[").append(allImagesIndex);
        buf.append("]\n activeRequest[").append(activeRequest);
        buf.append("]\npictures[").append(pictures.size());
        buf.append("]\n");
        return buf.toString();
	}
}
