/*
 * Pairs a source URL with its downloaded bytes; the data stays null until it is assigned through
 * the public field.
 */
package framework.reznic.net.objects;

public class SimpleDownloaderResult {
	public String url;
	public byte[] data;

	public SimpleDownloaderResult(String url) {
		super();
		this.url = url;
	}

	@Override
	public String toString() {
		return "url["+url+"] data["+data+"]";
	}
	
}
