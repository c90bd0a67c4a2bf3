/*
 * Holds a click object together with the BannerObject it shows, so a click handler can reach the
 * banner's target URL.
 */
package utils.reznic.net.android.objects.banner;

import utils.reznic.net.android.objects.ClickObject;

public class BannerClickObject extends ClickObject {
	
	private BannerObject bannerObject;

	public BannerObject getBannerObject() {
		return bannerObject;
	}

	public void setBannerObject(BannerObject bannerObject) {
		this.bannerObject = bannerObject;
	}

}
