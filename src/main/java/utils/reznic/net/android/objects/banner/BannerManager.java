/*
 * Drives banner loading: load starts a BannerDownloader whose callback returns here. By default
 * the results become BannerClickObjects that open their market URL when pressed. If another
 * responder is set, results are forwarded to it and the banner list is left untouched.
 */
package utils.reznic.net.android.objects.banner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import utils.reznic.net.StringUtils;
import utils.reznic.net.Utils;
import utils.reznic.net.android.objects.ClickObject;

public class BannerManager implements BannerResponder {

	private ArrayList<BannerClickObject> banners = new ArrayList<BannerClickObject>();
	protected Activity activity;
	protected BannerResponder responder;
	/**
	 * Counts started downloads. Because load checks numLoads <= 3 before incrementing, only the
	 * first four calls start one.
	 */
	private int numLoads = 0;
	
	private String[] urls;
	
	public BannerManager(Activity activity, String...urls) {
		this.activity = activity;
		this.urls = urls;
	}
	
	public BannerManager(String...urls) {
		this(null, urls);
		numLoads = 0;
	}
	
	protected void clear() {
		banners.clear();
	}
	
	public void load() {
		if (numLoads <= 3) {
			numLoads++;
			try {
				// Defaults the callback to this manager. A responder set later still receives
				// results, since onFinishBannerLoad reads the field at callback time.
				if (responder == null) {
					responder = this;
				}
				new BannerDownloader(responder).execute(urls);
			} catch (Exception e) {
				Utils.logE(getClass(), e, "load");
			}
		}
	}
	
	public ArrayList<BannerClickObject> getBanners() {
		return banners;
	}

	@Override
	public void onFinishBannerLoad(ArrayList<BannerObject> bannerObjects, boolean error) {
		Utils.LOG.d(getClass(), "onFinishBannerLoad ");
		if (responder != null && responder != this) {
			responder.onFinishBannerLoad(bannerObjects, error);
		} else {
			/**
			 * default read
			 */
			if (!banners.isEmpty()) {
				// Results arriving while banners already exist are dropped, so only the first
				// non-empty default load is kept unless clear() runs.
				Utils.LOG.w(getClass(), "banners.isEmpty()");
			} else {
				for (BannerObject bo : bannerObjects) {
					BannerClickObject cbo = new BannerClickObject();
					cbo.setBannerObject(bo);
					cbo.setNormalBitmap(bo.bitmap);
					
					// Under the urls-only constructor the activity is null, so banners get no
					// click handler.
					if (activity != null) {
						cbo.setOnClickListener(new ClickObject.OnTouchListener() {
							
							@Override
							public void onClickObjectPressed(ClickObject button) {
								BannerClickObject cl = (BannerClickObject) button;
								String url = cl.getBannerObject().url;
								if (!StringUtils.isBlank(url)) {
									try {
										Intent intent = new Intent(Intent.ACTION_VIEW);
										intent.setData(Uri.parse(cl.getBannerObject().url));
										activity.startActivity(intent);
									} catch (Exception e) {
										Utils.logE(BannerManager.class, e, "onClickObjectPressed");
									}
								}
							}
						});
					}
					
					banners.add(cbo);
				}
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
