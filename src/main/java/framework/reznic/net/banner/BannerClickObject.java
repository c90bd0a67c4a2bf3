/*
 * A clickable widget that keeps the banner it was built from, so its click handler can read the
 * target url.
 */
package framework.reznic.net.banner;

import framework.reznic.net.widgets.ClickObject;

public class BannerClickObject extends ClickObject {
	
	private BannerObject bannerObject;

	public BannerObject getBannerObject() {
		return bannerObject;
	}

	public void setBannerObject(BannerObject bannerObject) {
		this.bannerObject = bannerObject;
	}
}
