/*
 * Receives the downloaded banners, plus whether any step failed on the way.
 */
package framework.reznic.net.banner;

import java.util.ArrayList;

public interface BannerResponder {
	
	void onFinishBannerLoad(ArrayList<BannerObject> bannerObjects, boolean error);
}
