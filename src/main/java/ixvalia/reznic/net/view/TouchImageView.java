/*
 * Shows a bitmap that a tap switches between normal fitted ImageView drawing and an unscaled,
 * scrollable crop the size of the view. A GestureDetector feeds it gestures: taps toggle that
 * zoom, scrolls move the crop while zoomed, and flings go to an IOnFling listener. calculateSize
 * refreshes the crop limits on each measure and each new bitmap.
 */
package ixvalia.reznic.net.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import utils.reznic.net.LibGdxLogger;

public class TouchImageView extends ImageView implements GestureDetector.OnGestureListener {

	private GestureDetector gestureDetector;
	/**
	 * Pixel offset of the bitmap area shown while zoomed, kept between 0 and the picture size
	 * minus the crop size.
	 */
	private int scrollX = 0;
	private int scrollY = 0;
	boolean scrollHorizontalEnabled = false;
	boolean scrollVerticalEnabled = false;
	private int scrollRate = 30;
	private long zoomTapTime;
	/**
	 * Drawn as "#n" at the top left only when above 0; the default of -1 hides it.
	 */
	private int topNumber = -1;
	private Paint paint;
	private Bitmap image;
	
	private int pictureWidth;
	private int pictureHeight;
	
	private int maxWidth;
	private int maxHeight;
	
	private LibGdxLogger log = new LibGdxLogger(getClass(), true);

	private IOnFling onFlingListener;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(!isInEditMode()) {
			gestureDetector = new GestureDetector(this);
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);
			paint.setTextSize(30);
		}
	}
	
	public void setBitmap(Bitmap p, int w, int h) {
		this.image = p;
		scrollX = 0;
		scrollY = 0;
		scrollHorizontalEnabled = false;
		scrollVerticalEnabled = false;
		calculateSize(w, h);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		calculateSize(width, height);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(scrollHorizontalEnabled) {
			// Zoom draws the bitmap at its own size, shifted by the scroll offsets and clipped to
			// the crop size.
			canvas.clipRect(0, 0, maxWidth, maxHeight);
			if(image!=null)
				canvas.drawBitmap(image, -scrollX, -scrollY, null);
		} else {
			super.onDraw(canvas);
		}
		if(topNumber>0) {
			canvas.drawText("#"+topNumber, 10, paint.getTextSize(), paint);
		}
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		setBitmap(bm, maxWidth, maxHeight);
		// setBitmap runs with the old limits; the requested layout remeasures, and onMeasure then
		// recomputes them from the real view size.
		super.setImageBitmap(bm);
		requestLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		return gestureDetector.onTouchEvent(e);
	}
	
	protected void calculateSize(int w, int h) {
		if(image!=null) {
			pictureWidth = image.getWidth();
			pictureHeight = image.getHeight();
		}
		// Limits are the smaller of picture and view size: an 800x600 bitmap in a 480x800 view
		// gives 480x600. When both limits are zero, a 100x100 default is used.
		maxWidth = Math.min(pictureWidth, w);
		maxHeight = Math.min(pictureHeight, h);
		log.i("calculateSize( " + w + "x" + h);
		log.i("pictW: " + pictureWidth + "x" + pictureHeight);
		if(maxWidth==0 && maxHeight==0) {
			maxWidth=100;
			maxHeight=100;
		}
	}
	
	protected void handleScroll(float distX, float distY) {
		int maxScrollX = Math.max(pictureWidth - maxWidth, 0);
		int maxScrollY = Math.max(pictureHeight - maxHeight, 0);
		int oldScrollX = scrollX;
		int oldScrollY = scrollY;
		if(scrollHorizontalEnabled) {
			// Each scroll event moves a fixed 30 pixels once its distance passes 6, and clamps at
			// the ends: with a 1000-pixel picture and a 480 crop the limit is 520, so a step from
			// 500 lands on 520, not 530.
			if(distX>6) {
				if(scrollX<maxScrollX-scrollRate)
					scrollX+=scrollRate;
				else
					scrollX = maxScrollX;
			} else if(distX < -6) {
				if(scrollX>=scrollRate)
					scrollX-=scrollRate;
				else
					scrollX = 0;
			}
		}
		if(scrollVerticalEnabled) {
			if(distY>6) {
				if(scrollY<maxScrollY-scrollRate)
					scrollY+=scrollRate;
				else
					scrollY = maxScrollY;
			} else if(distY < -6) {
				if(scrollY>=scrollRate)
					scrollY-=scrollRate;
				else
					scrollY = 0;
			}
		}
		if(oldScrollX!=scrollX || oldScrollY!=scrollY) {
			invalidate();
		}
	}
	
	public boolean isZoomed() {
		return scrollHorizontalEnabled;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true claims the gesture, so the detector receives the scroll, fling and tap
		// events that follow.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if(onFlingListener != null)
			return onFlingListener.onFling(e1, e2, velocityX, velocityY);
		return true;
	}

	public void setOnFlingListener(IOnFling listener) {
		this.onFlingListener = listener;
	}

	@Override
	public void onLongPress(MotionEvent e) {}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distX,
			float distY) {
		if(scrollHorizontalEnabled) {
			handleScroll(distX, distY);
			log.i("scroll " + distX + "x" + distY);
			return true;
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		// a quick second tap while zoomed leaves the zoom; a tap otherwise zooms in
		if(scrollHorizontalEnabled && scrollVerticalEnabled){
			if(System.currentTimeMillis()-zoomTapTime<500) {
				scrollHorizontalEnabled = false;
				scrollVerticalEnabled = false;
				invalidate();
			}
			zoomTapTime = System.currentTimeMillis();
		} else {
			// Zoom starts only when the bitmap is larger than the view in both dimensions;
			// clearing zoomTapTime makes the first tap after zooming in only record its time.
			if(pictureWidth>maxWidth && pictureHeight>maxHeight) {
				scrollVerticalEnabled = true;
				scrollHorizontalEnabled = true;
			}
			invalidate();
			zoomTapTime = 0l;
		}
		return true;
	}
	
	public void setTopNumber(int top) {
		this.topNumber = top;
	}
}
