/*
 * One banner: its target url, decoded image and raw image bytes.
 */
package framework.reznic.net.banner;

import android.graphics.Bitmap;

public class BannerObject {
	
	public String url;
	public Bitmap bitmap;
	public byte[] data;	
}
