/*
 * Models a rectangular on-screen element that is drawn and hit-tested by hand on a Canvas, acting
 * as a button with an optional centred label. Its rectangle, bounce, holds position and size; the
 * single-field setters rebuild it and then push it to the current drawable. Normal and pressed
 * drawables are built once and cached; onKeyDown and onKeyUp swap which one is current, and
 * onTouch drives those calls from touch events and tells the OnTouchListener of a completed press.
 */
package utils.reznic.net.android.objects;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.Gravity;
import android.view.MotionEvent;

import utils.reznic.net.Utils;

public class ClickObject {

	public interface OnTouchListener {
		public void onClickObjectPressed(ClickObject obj);
	}

	
	public static final int LEFT = Gravity.LEFT;
	public static final int RIGHT = Gravity.RIGHT;
	public static final int TOP = Gravity.TOP;
	public static final int BOTTOM = Gravity.BOTTOM;
	
	public static final int CENTER = Gravity.CENTER;
	public static final int CENTER_HORIZONTAL = Gravity.CENTER_HORIZONTAL;
	public static final int CENTER_VERTICAL = Gravity.CENTER_VERTICAL;


	
	/**
	 * Bounds as left, top, right, bottom; this same Rect is handed to drawables through setBounds
	 * and returned by getBounds.
	 */
	protected Rect bounce = new Rect();

	protected Drawable drawable;
	// for pressed state
	protected boolean downPressed;
	protected Paint paint;
	/** Draw name or not */
	private boolean drawName = false;
	/** Button or not */
	private boolean button;
	private String buttonName;
	private OnTouchListener listener;
	/** Visible or hide */
	protected boolean visible = true;
	/** User ID or name of view, will not draw */
	private String id;
	/**
	 * Filled by the bitmap setters; while null, a swap keeps whichever drawable is current.
	 */
	private Drawable drawableNormalCached;
	private Drawable drawablePressedCached;
	protected int drawableAlpha;
	private int gravity = LEFT;
	private int paddingTop;
	private int paddingBottom;
	
	public ClickObject(String buttonName, int x, int y, int w, int h) {
		this.buttonName = buttonName;
		set(x, y, w, h);
		this.drawableAlpha = 255;
		this.button = true;
		// Label drawing is on whenever a name is given.
		this.drawName = buttonName != null;
		paint = new Paint();
		paint.setTextSize(20f);
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.SERIF);
	}

	public ClickObject() {
		this(null, 0, 0, 0, 0);
	}
	
	public ClickObject(String name) {
		this(name, 0, 0, 0, 0);
	}

	public void clearBounce() {
		set(0, 0, 0, 0);
	}

	/**
	 * The label is centred horizontally in the bounds; its baseline comes from Utils.getTextY and
	 * is raised by paddingBottom pixels.
	 */
	public void onDraw(Canvas canvas) {
		if (visible) {
			if (drawable != null) {
				drawable.setAlpha(drawableAlpha);
				drawable.draw(canvas);
			}
			if (drawName && buttonName != null) {
				canvas.drawText(buttonName, bounce.left
						+ (bounce.width() - paint.measureText(buttonName)) / 2f,
						Utils.getTextY(bounce.top, getHeight(), paint)-paddingBottom,
						paint);
			}
		}
	}

	/**
	 * Replays a click without touch input: pressed drawable, listener, then normal drawable, in
	 * that order.
	 */
	public void dispatchOnClick() {
		onKeyDown();
		if (listener != null) {
			listener.onClickObjectPressed(ClickObject.this);
		}
		onKeyUp();
	}
	
	/**
	 * 
	 * @param event
	 * @return true if event is marked as processed
	 */
	public boolean onTouch(MotionEvent event) {
		// Only an ACTION_UP inside the bounds returns true. For bounds (0,0,100,50): DOWN at
		// (10,10) sets the pressed state; a MOVE to (150,10) falls outside, clearing downPressed
		// and restoring the normal drawable; a later UP at (50,10) is consumed but fires no
		// listener, so dragging off cancels the click.
		boolean result = false;
		if (event != null && visible) {
			int xx = (int) event.getX();
			int yy = (int) event.getY();
			int action = event.getAction();
			if (button) {
				// Rect.contains excludes the right and bottom edges, and an empty rectangle such
				// as the default 0,0,0,0 contains no point.
				if (bounce.contains(xx, yy)) {
					switch (action) {
					case MotionEvent.ACTION_DOWN:
						onKeyDown();
						break;
					case MotionEvent.ACTION_UP:
						onKeyUp();
						if (listener != null && downPressed) {
							listener.onClickObjectPressed(ClickObject.this);
						}
						result = true;
						break;
					}
				} else {
					downPressed = false;
					// A DOWN outside leaves the drawable as it is; every other action outside
					// restores the normal one.
					if (MotionEvent.ACTION_DOWN != action) {
						onKeyUp();
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns null for a null bitmap or if building the BitmapDrawable throws; gravity is applied
	 * only when it is not LEFT, so setGravity must come before the bitmap setters to take effect.
	 */
	private Drawable prepareDrawable(Bitmap bitmap) {
		Drawable d = null;
		if (bitmap == null){
			d = null;
		}else {
			try {
				d = new BitmapDrawable(bitmap);
				if (gravity!=Gravity.LEFT){
					((BitmapDrawable) d).setGravity(gravity);
				}
			} catch (Exception e) {
				e.printStackTrace();
				d = null;
			}
		}
		return d;
	}

	public void onKeyUp() {
		if (drawableNormalCached != null) {
			drawable = drawableNormalCached;
			// Bounds are set again on each swap because each cached drawable keeps its own bounds.
			drawable.setBounds(bounce);
		}
	}

	public void onKeyDown() {
		downPressed = true;
		if (drawablePressedCached != null) {
			drawable = drawablePressedCached;
			drawable.setBounds(bounce);
		}
	}


	public void setOnClickListener(OnTouchListener listener) {
		this.listener = listener;
	}
	
	protected void dispatchOnClickEvent() {
		if (listener != null) {
			listener.onClickObjectPressed(ClickObject.this);
		}
	}



	/**
	 * Only rebuilds the rectangle; unlike setX and the other single-field setters it does not
	 * resize the current drawable.
	 */
	public void set(int aLeft, int aTop, int aWidth, int aHeight) {
		bounce.set(aLeft, aTop, aLeft + aWidth, aTop + aHeight);
	}
	
	public void setBounce(Rect rect) {
		// Keeps the passed Rect itself, so later changes the caller makes to it move this object
		// too.
		bounce = rect;
		onBoundsRectChanged();
	}
	
	public int getX() {
		return bounce.left;
	}

	public int getY() {
		return bounce.top;
	}

	public void setX(final int aLeft) {
		set(aLeft, bounce.top, bounce.width(), bounce.height());
		onBoundsRectChanged();
	}
	
	public void setY(final int aTop) {
		set(bounce.left, aTop, bounce.width(), bounce.height());
		onBoundsRectChanged();
	}

	public void setWidth(final int aWidth) {
		set(bounce.left, bounce.top, aWidth, bounce.height());
		onBoundsRectChanged();
	}
	
	public void setHeight(final int aHeight) {
		set(bounce.left, bounce.top, bounce.width(), aHeight);
		onBoundsRectChanged();
	}

	public int getWidth() {
		return bounce.width();
	}

	public int getHeight() {
		return bounce.height();
	}

	public String getButtonName() {
		return buttonName;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	public void setNormalBitmap(Bitmap image) {
		this.drawableNormalCached = prepareDrawable(image);
		// Calling onKeyUp right away shows the new normal drawable at the current bounds; a null
		// result leaves the current drawable in place.
		onKeyUp();
	}
	
	public void setNormal9PatchBitmap(Resources res, Bitmap bitmap) {
		this.drawableNormalCached = create9Patch(res, bitmap);
		onKeyUp();
	}
	
	public void setPressed9PatchBitmap(Resources res, Bitmap bitmap) {
		this.drawablePressedCached = create9Patch(res, bitmap);
		// onKeyUp keeps the normal image showing; the pressed one appears at the next onKeyDown.
		onKeyUp();
	}
	
	/**
	 * Returns null unless the bitmap carries a nine-patch chunk, as bitmaps decoded from compiled
	 * .9.png resources do.
	 */
	public static NinePatchDrawable create9Patch(Resources res, Bitmap bitmap) {
		final byte[] chunk = bitmap.getNinePatchChunk();
		boolean result = NinePatch.isNinePatchChunk(chunk);
		return result ? new NinePatchDrawable(res, bitmap, chunk, new Rect(), null) : null;
	}

	public void setPressedBitmap(Bitmap pressedBitmap) {
		drawablePressedCached = prepareDrawable(pressedBitmap);
		onKeyUp();
	}

	public void setButton(boolean button) {
		this.button = button;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}

	public boolean isDrawName() {
		return drawName;
	}

	public void setDrawName(boolean drawName) {
		this.drawName = drawName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getGravity() {
		return gravity;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public Paint getPaint() {
		return paint;
	}

	public Rect getBounds() {
		return bounce;
	}
	
	public void onBoundsRectChanged() {
		if(drawable!=null){
			drawable.setBounds(bounce);
		}
	}
	
	@Override
	public ClickObject clone() {
		// Copies bounds, flags, gravity, a new Paint, the id and the same listener; drawables,
		// visibility, alpha and padding are not copied and take the constructor's defaults.
		ClickObject res = new ClickObject(buttonName);
		res.bounce = new Rect(bounce);
		res.button = button;
		res.drawName = drawName;
		res.gravity = gravity;
		res.paint = new Paint(paint);
		res.id = id;
		res.listener = listener;
		return res;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	/**
	 * Alpha from 0 to 255, applied to the drawable at each draw; the label's paint is not
	 * affected.
	 */
	public void setAlpha(int alpha) {
		this.drawableAlpha = alpha;
	}

	public int getAlpha() {
		return drawableAlpha;
	}
	public int getPaddingTop() {
		return paddingTop;
	}

	public void setPaddingTop(int paddingTop) {
		this.paddingTop = paddingTop;
	}

	public int getPaddingBottom() {
		return paddingBottom;
	}

	public void setPaddingBottom(int paddingBottom) {
		this.paddingBottom = paddingBottom;
	}


	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("name[").append(buttonName);
		buf.append("] visible[").append(visible);
		buf.append("] isButton[").append(button);
		buf.append("] alpha[").append(drawableAlpha);
		buf.append("] bounce[").append(bounce.toShortString());
		return buf.toString();
	}
	

}
