/*
 * Callback that receives the fling gestures TouchImageView forwards.
 */
package ixvalia.reznic.net.view;

import android.view.MotionEvent;

public interface IOnFling {
	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
