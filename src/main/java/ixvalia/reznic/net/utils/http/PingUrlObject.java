package ixvalia.reznic.net.utils.http;

/**
 * Result for one server: its base URL, response time in milliseconds and image count; ping and
 * count stay 0 until set.
 */
public class PingUrlObject {
	
	private String url;
	private int ping;
	private int count;
	
	public PingUrlObject() {}
	
	public PingUrlObject(String url) {
		this.url = url;
	}
	
	/**
	 * Set count of images
	 * @param count
	 */
	public void setCount(int count) {
		this.count = count;
	}
	
	/**
	 * Get count of images
	 * @return	count
	 */
	public int getCount() {
		return count;
	}
	
	/**
	 * Set ping to object
	 * @param ping
	 */
	public void setPing(int ping) {
		this.ping = ping;
	}
	
	/**
	 * Set url to object
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * Get ping of url
	 * @return	ping
	 */
	public int getPing() {
		return ping;
	}
	
	/** 
	 * Get url of object
	 * @return	url
	 */
	public String getUrl() {
		return url;
	}
	
	@Override
	public String toString() {
		return "url[" + url + "] ping[" + ping + "]";
	}

}
