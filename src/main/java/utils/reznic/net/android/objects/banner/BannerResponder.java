/*
 * Callback receiving downloaded banners and whether any step failed.
 */
package utils.reznic.net.android.objects.banner;

import java.util.ArrayList;

public interface BannerResponder {
	
	void onFinishBannerLoad(ArrayList<BannerObject> res, boolean error);

}
