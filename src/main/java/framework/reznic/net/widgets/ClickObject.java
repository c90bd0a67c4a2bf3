/*
 * Draws a rectangular widget from a normal or pressed drawable with an optional label, and turns
 * touches inside its bounds into listener callbacks. The bitmap setters build drawables and then
 * switch to the normal one. onKeyDown and onKeyUp swap the current drawable and fit it to the
 * bounds. Geometry setters rewrite the bounds rectangle and then call onBoundsRectChanged so the
 * current drawable follows. A release fires the listener only while downPressed is set.
 */
package framework.reznic.net.widgets;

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
import android.view.MotionEvent;

import framework.reznic.net.utils.AbstractUtilsAPI;

public class ClickObject {

	protected Paint paint;
	/**
	 * Hit area and drawable bounds; set() rewrites it in place, while setBounce replaces it with
	 * the caller's rectangle.
	 */
	protected Rect bounce = new Rect();

	/**
	 * Built by the bitmap setters; onKeyUp and onKeyDown copy one of these into drawable.
	 */
	private Drawable drawableNormalCached;
	private Drawable drawablePressedCached;
	protected Drawable drawable;

	private OnTouchListener listener;
	private String buttonName;
	private String id;
	private boolean button; // is object actually a button (default is true)
	private boolean drawName = false; // switch to turn button's name drawing on or off
	/**
	 * Set by onKeyDown and cleared only when a touch lands outside the bounds; onTouch requires it
	 * before firing the listener on release.
	 */
	protected boolean downPressed;
	protected boolean visible = true;

	// text align builder settings
	// using of standard constants from Gravity excluded from graphics API
	public static final int LEFT              = 0x0003;
	public static final int RIGHT             = 0x0005;
	public static final int TOP               = 0x0030;
	public static final int BOTTOM            = 0x0050;
	public static final int CENTER_HORIZONTAL = 0x0001;
	public static final int CENTER_VERTICAL   = 0x0010;
	/**
	 * Equals CENTER_HORIZONTAL | CENTER_VERTICAL (0x0001 | 0x0010).
	 */
	public static final int CENTER            = 0x0011;

	// ::: DEFAULTS :::
	private int gravity = LEFT; // by default drawables keep their own gravity

    /**
     * Applied to the current drawable on every onDraw; expected 0 to 255, starting at 255.
     */
    protected int drawableAlpha;
    
    private int paddingTop;
    /**
     * onDraw raises the label's baseline by this many pixels.
     */
    private int paddingBottom;
    
	// ::: PUBLIC METHODS :::
	public ClickObject(String name) {
		// Zero-sized bounds; name drawing is on only when name is non-null.
		this(name, 0, 0, 0, 0);
	}

	public ClickObject() {
		this(null, 0, 0, 0, 0);
	}

	public void clearBounce() {
		set(0, 0, 0, 0); 
	}

    public ClickObject(String name, int x, int y, int w, int h) {
        buttonName = name;
        set(x, y, w, h);
        drawableAlpha = 255;
        button = true; // by default we suppose that object is button 
        drawName = name != null; // enable drawing of non null buttonNames 

        paint = new Paint();
        paint.setTextSize(20);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.SERIF);
    }
    
	public void onDraw(Canvas canvas) {
		if (visible) {
			if (drawable != null) {
				drawable.setAlpha(drawableAlpha);
				drawable.draw(canvas);
			}
			if (drawName && buttonName != null) {

				// The label's x centres the measured text, e.g. width 200 and text width 80 give
				// left + 60; y comes from AbstractUtilsAPI.getTextY for the bounds' top and
				// height.
				canvas.drawText(buttonName,
								bounce.left + (bounce.width() - paint.measureText(buttonName)) / 2f, 
								AbstractUtilsAPI.getTextY(bounce.top, getHeight(), paint) - paddingBottom,
								paint);
			}
		}
	}

	/**
	 * Simulates a click from code: pressed drawable, listener, then normal drawable, with no check
	 * of visibility or the button flag.
	 */
	public void dispatchOnClick() {
		onKeyDown();
		if (listener!=null)
			listener.onClickObjectPressed(this);
		onKeyUp();
	}
	
    /**
     * Returns true only for an ACTION_UP inside the bounds of a visible button; null events,
     * hidden objects and non-button objects return false with no state change.
     */
    public boolean onTouch(MotionEvent event) {

        boolean unBlockInput = false;

        if (event == null)
            return unBlockInput;

        if (!visible) {
            return unBlockInput;
        }

        int xx = (int) event.getX();
        int yy = (int) event.getY();
        int action = event.getAction();

        if (button) {
            if (bounce.contains(xx, yy)) {
                switch (action) {
                // Other actions inside the bounds, such as moves, change nothing.
                case MotionEvent.ACTION_DOWN:
                    onKeyDown();
                    break;

                case MotionEvent.ACTION_UP:
                    onKeyUp();
                    if (listener != null && downPressed)
                        listener.onClickObjectPressed(this);
                    unBlockInput = true;
                    break;
                }
            } else {
                // A touch outside the bounds cancels the pending press, and any action except a
                // fresh down restores the normal drawable, so dragging off and releasing does not
                // click.
                downPressed = false;
                if (action != MotionEvent.ACTION_DOWN)
                	onKeyUp();
            }
        }

		return unBlockInput;
	}

	/**
	 * Wraps the bitmap in a BitmapDrawable and applies gravity only when it is not LEFT; a null
	 * bitmap or a construction exception yields null.
	 */
	private Drawable prepareDrawable(Bitmap bitmap) {
		Drawable draw = null;

		if (bitmap == null) {
			draw = null;
		} else {
			try {
				draw = new BitmapDrawable(bitmap);
				if (gravity != LEFT)
					((BitmapDrawable)draw).setGravity(gravity);
			} catch (Exception e) {
				e.printStackTrace();
				draw = null;
			}
		}

		return draw;
	}

	// using for key up/down in able event handler
	public void onKeyUp() {
		// With no normal drawable, the current drawable stays unchanged.
		if (drawableNormalCached != null) {
			drawable = drawableNormalCached;
			drawable.setBounds(bounce);
		}
	}
	public void onKeyDown() {
		// Set even when there is no pressed drawable, so a release can still click.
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
		if (listener != null)
			listener.onClickObjectPressed(this);
	}
	
	/**
	 * Width and height become right and bottom, e.g. set(10, 20, 100, 50) gives (10, 20, 110, 70);
	 * onBoundsRectChanged is not called here.
	 */
	public void set(int x, int y, int w, int h) {
		bounce.set(x, y, x + w, y + h);
	}
	public void setBounce(Rect rect) {
		// Keeps the caller's reference, so later edits to that Rect move this object without
		// notification.
		bounce = rect;
		this.onBoundsRectChanged();
	}

	public int getX() {
		return bounce.left;
	}
	public int getY() {
		return bounce.top;
	}

	public void setX(int x) {
		set(x, bounce.top, bounce.width(), bounce.height());
		this.onBoundsRectChanged();
	}
	public void setY(int y) {
		set(bounce.left, y, bounce.width(), bounce.height());
		this.onBoundsRectChanged();
	}

	public void setWidth(int width) {
		set(bounce.left, bounce.top, width, bounce.height());
		this.onBoundsRectChanged();
	}
	public void setHeight(int height) {
		set(bounce.left, bounce.top, bounce.width(), height);
		this.onBoundsRectChanged();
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
		drawableNormalCached = prepareDrawable(image);
		// Switching at once makes the new normal image visible immediately.
		onKeyUp();
	}

	public void setNormal9PatchBitmap(Resources res, Bitmap bitmap) {
		drawableNormalCached = create9Patch(res, bitmap);
		onKeyUp();
	}
	public void setPressed9PatchBitmap(Resources res, Bitmap bitmap) {
		drawablePressedCached = create9Patch(res, bitmap);
		// Even after setting the pressed image, the normal drawable is shown.
		onKeyUp();
	}
	/**
	 * Returns null when the bitmap carries no valid nine-patch chunk; the empty Rect gives zero
	 * padding. A null bitmap throws NullPointerException.
	 */
	public static NinePatchDrawable create9Patch(Resources res, Bitmap bitmap) {
		NinePatchDrawable npd = null;

		byte[] chunck = bitmap.getNinePatchChunk();
		boolean ok = NinePatch.isNinePatchChunk(chunck);

		if (ok)
			npd = new NinePatchDrawable(res, bitmap, chunck, new Rect(), null);
		
		return npd;
	}

	public void setPressedBitmap(Bitmap pressedBitmap) {
		drawablePressedCached = prepareDrawable(pressedBitmap);
		onKeyUp();
	}

	public void setButton(boolean isButton) {
		this.button = isButton;
	}

	public void setPaint(Paint newPaint) {
		paint = newPaint;
	}

	public boolean isDrawName() {
		return drawName;
	}

	public void setDrawName(boolean drawButtonName) {
		this.drawName = drawButtonName;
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

	/**
	 * Only bitmaps set afterwards use this, since prepareDrawable reads it when the drawable is
	 * built.
	 */
	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public Paint getPaint() {
		return paint;
	}

	/**
	 * Returns the live rectangle; editing it does not call onBoundsRectChanged.
	 */
	public Rect getBounds() {
		return bounce;
	}
	
	// called when bounce rect changed, may be overridden in subclasses
	public void onBoundsRectChanged() {
        if (drawable != null) {
            drawable.setBounds(bounce);
        }
	}
	
	// simple cloner
	@Override
	public ClickObject clone() {
		
		// Copies name, bounds, flags, gravity, paint, id and listener. Drawables, alpha, padding
		// and visibility are not copied, so the clone starts with no drawable, alpha 255 and
		// visible.
		ClickObject res = new ClickObject(buttonName);
		res.bounce = new Rect(this.bounce);
		res.button = button;
		res.drawName = drawName;
		res.gravity = gravity;
		res.paint = new Paint(paint);
		res.id = this.id;
		res.listener = listener;
		
		return res;
	}

	// visibility procedures
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public void setAlpha(int alpha) {
		drawableAlpha = alpha;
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
	
	// INNER INTERFACES
	public interface OnTouchListener {
		/**
		 * Receives the clicked object, which the listener can tell apart by getId or
		 * getButtonName.
		 */
		public void onClickObjectPressed(ClickObject touchedObject);
	}

}
