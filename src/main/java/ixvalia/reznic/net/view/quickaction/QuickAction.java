/*
 * Builds a focusable popup from the popup_vertical layout and fills its tracks container with one
 * inflated row per added ActionItem. A click on a row reports the QuickAction, the row's position
 * and its action id to the item listener, then closes the popup. Any dismissal is forwarded to the
 * dismiss listener. Listeners may be set or changed at any time, because they are read only when
 * an event happens.
 */
package ixvalia.reznic.net.view.quickaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import ixvalia.reznic.net.R;

/**
 * Popup list of action items shown at an anchor view
 */
public class QuickAction {

	public interface OnActionItemClickListener {
		public void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		public void onDismiss();
	}

	private LayoutInflater inflater;
	private PopupWindow window;
	private LinearLayout tracks;
	private OnActionItemClickListener itemClickListener;
	private OnDismissListener dismissListener;

	/**
	 * @param orientation LinearLayout.HORIZONTAL or LinearLayout.VERTICAL
	 */
	public QuickAction(Context context, int orientation) {
		inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.popup_vertical, null);
		tracks = (LinearLayout) root.findViewById(R.id.tracks);
		tracks.setOrientation(orientation);
		window = new PopupWindow(root, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (dismissListener != null) dismissListener.onDismiss();
			}
		});
	}

	public void addActionItem(final ActionItem action) {
		// The position is the child count before adding, so items are numbered 0, 1, 2 in the
		// order they were added.
		final int pos = tracks.getChildCount();
		View item = inflater.inflate(R.layout.action_item_vertical, tracks, false);
		((ImageView) item.findViewById(R.id.iv_icon)).setImageDrawable(action.icon);
		((TextView) item.findViewById(R.id.tv_title)).setText(action.title);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) itemClickListener.onItemClick(QuickAction.this, pos, action.actionId);
				// Closing the window also runs the dismiss listener set up in the constructor.
				window.dismiss();
			}
		});
		tracks.addView(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}
}
