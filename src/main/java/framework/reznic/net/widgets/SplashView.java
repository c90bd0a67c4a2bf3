/*
 * Plays a splash animation. The constructor loads fifteen numbered frames from assets, and the
 * first onDraw starts a worker thread. That thread steps an index every 40 ms, changing alpha and
 * frame, and asks for a redraw through a Handler. When the index reaches 40, a second Handler
 * calls the finish listener and drops the frames.
 */
package framework.reznic.net.widgets;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SplashView extends View implements Runnable {

	private int bgColor = Color.BLACK;
	private Bitmap splash;
	private int index;
	private Paint splashPaint;
	private int x;
	private int y;
	private boolean running;
	private OnSplashFinish onSplashFinish;
	private ArrayList<Bitmap> images = new ArrayList<Bitmap>();

	public SplashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bgColor = Color.WHITE;

		splashPaint = new Paint();
		splashPaint.setAlpha(0);
		AssetManager assetManager = context.getAssets();
		try {

			// Opens sp001 to sp015 with three-digit numbering; an IOException stops loading and
			// keeps the frames already added.
			for (int i = 1; i < 16; i++) {
				InputStream inputStream = null;
				if (i < 10)
					inputStream = assetManager.open("splash/sp00" + i + ".png");
				else
					inputStream = assetManager.open("splash/sp0" + i + ".png");
				Bitmap b = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
				images.add(b);
			}
			splash = images.get(0);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The running flag, never cleared, makes only the first draw start the thread.
		if (!running) {
			running = true;

			new Thread(this).start();
		}

		canvas.drawColor(bgColor);

		if (splash != null) {
			x = (canvas.getWidth() - splash.getWidth()) / 2;
			y = (canvas.getHeight() - splash.getHeight()) / 2;
			canvas.drawBitmap(splash, x, y, splashPaint);
		}
	}

	/**
	 * These handlers are bound to the looper of the thread that builds the view, so the worker
	 * posts invalidate and finish there.
	 */
	Handler inval = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			invalidate();
		}
	};
	Handler finish = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The listener must be set before the animation ends, or this throws
			// NullPointerException.
			onSplashFinish.onFinish();
			if (images != null) {
				images.clear();
			}
			splash = null;
		}
	};

	@Override
	public void run() {
		try {
			Thread.sleep(200);
		} catch (InterruptedException e1) {
		}
		if (images.isEmpty()) {
			// With no frames the loop is skipped and finish follows at once.
			index = 40;
		} else {
			index = -20;
		}
		while (index < 40) {

			if (index < 0)// fade in
				splashPaint.setAlpha(Math.abs(index + 20) * 13);// increment of 13
			else if (index < 30) {// wait a sec, leave logo onscreen
				// Index 0 to 29 shows frames 0 to 14, then holds the last one at full alpha.
				splashPaint.setAlpha(255);
			} else {// fade out
				// Index 30 to 39 drops alpha by 25 per step, from 255 to 5.
				splashPaint.setAlpha(splashPaint.getAlpha() - 25);
			}
			if (index >= 0 && index < images.size()) {
				splash = images.get(index);
			}
			index++;

			inval.sendEmptyMessage(0);

			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
			}
		}
		splashPaint.setAlpha(0);
		finish.sendEmptyMessage(0);
	}

	public void setOnSplashFinish(OnSplashFinish listener) {
		onSplashFinish = listener;
	}

	public static interface OnSplashFinish {

		void onFinish();
	}
}
