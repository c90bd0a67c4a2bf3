/*
 * Robolectric tests that run the two BannerManager copies side by side against a loopback server
 * serving a JSON banner list and a bundled PNG. One test checks that a loaded banner has a bitmap
 * and that a tap inside its area starts a market view intent. The other checks that failing urls
 * are skipped and that loading twice still leaves a single banner.
 */
package framework.reznic.net.banner;

import static framework.reznic.net.LibraryHelper.activity;
import static framework.reznic.net.LibraryHelper.tap;
import static framework.reznic.net.LibraryHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import framework.reznic.net.LibraryHelper.Server;

import java.io.InputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Both twins: framework.reznic.net.banner and utils.reznic.net.android.objects.banner. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

	private static final String MARKET = "market://details?id=x";

	/**
	 * Serves the asset PNG at /pic.png and, at /b, a JSON array with one entry holding the market
	 * url and an image url that points back at this server, plus any extra path/body pairs.
	 */
	private static Server server(Activity a, Object... more) throws Exception {
		byte[] png;
		try (InputStream in = a.getAssets().open("splash/sp001.png")) {
			png = in.readAllBytes();
		}
		Server s = new Server(more);
		s.answer("/pic.png", png);
		s.answer("/b", "{\"gm\":[{\"mu\":\"" + MARKET + "\",\"iu\":\"" + s.url("/pic.png") + "\"}]}");
		return s;
	}

	private static void assertOpensMarket(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(MARKET, i.getDataString());
	}

	@Test
	public void serverBannersOpenTheMarketOnClick() throws Exception {
		Activity a = activity();
		try (Server s = server(a)) {
			BannerManager f = new BannerManager(a, s.url("/b"));
			utils.reznic.net.android.objects.banner.BannerManager u = new utils.reznic.net.android.objects.banner.BannerManager(a, s.url("/b"));
			f.load();
			u.load();
			// Both managers load in the background; waitFor runs the main looper so their results
			// get delivered.
			waitFor(() -> f.isBanners() && u.isBanners());
			BannerClickObject fb = f.getBanners().get(0);
			utils.reznic.net.android.objects.banner.BannerClickObject ub = u.getBanners().get(0);
			assertNotNull(fb.getBannerObject().bitmap);
			assertNotNull(ub.getBannerObject().bitmap);
			// The tap at (10, 10) lies within the area set here.
			fb.set(0, 0, 100, 50);
			tap(fb::onTouch, 10, 10);
			assertOpensMarket(a);
			ub.set(0, 0, 100, 50);
			tap(ub::onTouch, 10, 10);
			assertOpensMarket(a);
		}
	}

	@Test
	public void failingUrlsFallToTheNextAndBannersLoadOnce() throws Exception {
		Activity a = activity();
		// Counts finished loads per manager; each subclass increments its slot after the normal
		// handling.
		int[] done = {0, 0};
		try (Server s = server(a, "/junk", "not json")) {
			// /gone answers 404 and /junk answers text that is not JSON, so only the third url
			// yields banners.
			String[] urls = {s.url("/gone"), s.url("/junk"), s.url("/b")};
			BannerManager f = new BannerManager(a, urls) {
				@Override
				public void onFinishBannerLoad(ArrayList<BannerObject> objects, boolean error) {
					super.onFinishBannerLoad(objects, error);
					done[0]++;
				}
			};
			utils.reznic.net.android.objects.banner.BannerManager u = new utils.reznic.net.android.objects.banner.BannerManager(a, urls) {
				@Override
				public void onFinishBannerLoad(ArrayList<utils.reznic.net.android.objects.banner.BannerObject> objects, boolean error) {
					super.onFinishBannerLoad(objects, error);
					done[1]++;
				}
			};
			for (int round = 1; round <= 2; round++) {
				f.load();
				u.load();
				int r = round;
				waitFor(() -> done[0] == r && done[1] == r);
				// After the second round there is still one banner, so a reload does not add to
				// the list.
				assertEquals(1, f.getBanners().size());
				assertEquals(1, u.getBanners().size());
			}
			assertEquals(MARKET, f.getBanners().get(0).getBannerObject().url);
			assertEquals(MARKET, u.getBanners().get(0).getBannerObject().url);
		}
	}
}
