/*
 * Loads two favorites icons from the app's resources into static fields; initDrawables must run
 * with a Context first, or both stay null.
 */
package ixvalia.reznic.net.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import ixvalia.reznic.net.R;

public class DrawablesFromResources {
	
	public static Drawable addToFavorites;
	public static Drawable deleteFromFavorites;
	
	public static void initDrawables(Context cont) {
		Resources res = cont.getResources();
		addToFavorites = res.getDrawable(R.drawable.favorites_sel);
		deleteFromFavorites = res.getDrawable(R.drawable.favorites_min_sel);
	}

}
