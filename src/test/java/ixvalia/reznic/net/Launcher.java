/*
 * Starts Main through Robolectric's full create, start, resume and visible steps. It then pumps
 * the main looper until the new-pictures button is enabled, a dialog appears, or 20 seconds pass.
 * Next it walks the view tree printing each TextView's text and renders the decor view into a PNG
 * file. Native graphics mode makes that drawing produce real pixels.
 */
package ixvalia.reznic.net;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part: starts Main as Android does, runs the main looper until the menu is ready,
 * prints the texts of the screen and saves it as target/screen.png.
 * Start the picture server stand-in first (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void launch() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).create().start().resume().visible().get();
		View newBtn = main.findViewById(R.id.newPicsBtn);
		// Whichever comes first, the deadline or either condition, ends the wait; a timeout does
		// not fail the run, and the screen is captured as it is.
		long end = System.currentTimeMillis() + 20000;
		while (!newBtn.isEnabled() && ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			// Runs the tasks queued on the main looper, so results posted from background work
			// reach the views between polls.
			shadowOf(Looper.getMainLooper()).idle();
		}
		View screen = main.getWindow().getDecorView();
		printTexts(screen);
		// The bitmap takes the decor view's laid-out size; FileOutputStream fails if the target
		// directory does not exist.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved to target/screen.png");
	}

	/**
	 * Recurses depth-first through ViewGroups; buttons are TextViews too, so their labels print,
	 * with disabled ones marked.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText() + (view.isEnabled() ? "" : " (disabled)"));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
