/*
 * Immutable holder of one quick-action entry: the id reported on click, its title and its icon.
 */
package ixvalia.reznic.net.view.quickaction;

import android.graphics.drawable.Drawable;

public class ActionItem {

	final int actionId;
	final String title;
	final Drawable icon;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}
}
