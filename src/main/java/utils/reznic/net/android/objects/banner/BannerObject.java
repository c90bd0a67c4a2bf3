/*
 * Carries one banner: its decoded image, the raw image bytes and its target URL.
 */
package utils.reznic.net.android.objects.banner;

import android.graphics.Bitmap;

public class BannerObject {
	
	public Bitmap bitmap;
	
	public byte[] data;
	
	public String url; 

}
