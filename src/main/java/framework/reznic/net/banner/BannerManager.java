/*
 * Loads banners through BannerDownloader and turns them into clickable widgets. load starts a
 * download, using this manager as the responder unless another one was set. onFinishBannerLoad
 * then either forwards the result to that outside responder or builds one BannerClickObject per
 * banner. When an activity was given, clicking one of those widgets opens the banner url with an
 * ACTION_VIEW intent.
 */
package framework.reznic.net.banner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import framework.reznic.net.widgets.ClickObject;

import java.util.ArrayList;

import utils.reznic.net.LibGdxLogger;
import utils.reznic.net.StringUtils;

public class BannerManager implements BannerResponder {

	private ArrayList<BannerClickObject> banners = new ArrayList<BannerClickObject>();
	/**
	 * Counts load calls. Counts 0 through 3 pass the check, so at most four downloads are ever
	 * started.
	 */
	private int numLoads = 0;
	private boolean loaded = false;
	LibGdxLogger log = new LibGdxLogger(getClass(), true);
	protected Activity activity;
	private String[] urls;
	protected BannerResponder responder;

	public BannerManager(Activity activity, String... urls) {
		this.activity = activity;
		this.urls = urls;
		numLoads = 0;
	}

	public BannerManager(String... urls) {
		this(null, urls);
	}

	protected void clear() {
		banners.clear();
	}

	public void load() {
		if (numLoads > 3) {
			return;
		}
		numLoads++;
		try {
			// Falls back to this manager when no responder was set. A responder set later is used
			// by the following loads.
			if (responder == null) {
				responder = this;
			}
			new BannerDownloader(responder).execute(urls);
		} catch (Exception e) {
			log.e(e, "load");
		}
	}

	public ArrayList<BannerClickObject> getBanners() {
		return banners;
	}

	public boolean isLoaded() {
		return loaded;
	}

	@Override
	public void onFinishBannerLoad(ArrayList<BannerObject> bannerObjects,
			boolean error) {
		// Set even when the result is empty or a failure occurred.
		loaded = true;
		log.d("onFinishBannerLoad: " + bannerObjects.size() + " error: "
				+ error);
		if (responder != null && responder != this) {
			responder.onFinishBannerLoad(bannerObjects, error);
		} else {
			// Banners built by an earlier load are kept, and results that arrive later are dropped
			// while the list is non-empty.
			if (!banners.isEmpty()) {
				log.d("banners.isEmpty()");
				return;
			}
			for (BannerObject bo : bannerObjects) {
				final BannerClickObject cbo = new BannerClickObject();
				cbo.setBannerObject(bo);
				cbo.setNormalBitmap(bo.bitmap);
				// Without an activity the widgets get no click listener.
				if (activity != null) {
					cbo.setOnClickListener(new ClickObject.OnTouchListener() {
						@Override
						public void onClickObjectPressed(ClickObject button) {
							final BannerClickObject cl = (BannerClickObject) button;
							final String url = cl.getBannerObject().url;
							if (!StringUtils.isBlank(url)) {
								try {
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setData(Uri.parse(cl.getBannerObject().url));
									activity.startActivity(intent);
								} catch (Exception e) {
									log.e(e, "onClickObjectPressed");
								}
							}
						}
					});
				}
				banners.add(cbo);
			}
		}
	}

	public boolean isBanners() {
		return !banners.isEmpty();
	}

	public void setResponder(BannerResponder responder) {
		this.responder = responder;
	}

}
