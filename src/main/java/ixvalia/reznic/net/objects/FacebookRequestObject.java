/*
 * Describes one Facebook post: its kind (message, picture or link), fixed at construction, plus
 * public payload fields that callers fill in, such as raw bytes, name, caption, description, url
 * and message.
 */
package ixvalia.reznic.net.objects;

public class FacebookRequestObject {

	public static enum FB_REQUEST_TYPE {

		POST_MESSAGE(0), POST_PICTURE(1), POST_LINK(2);

		FB_REQUEST_TYPE(int value) {
			this.value = value;
		}

		public int value;

		/**
		 * base getter static
		 * 
		 * @param value
		 * @return
		 */
		public static FB_REQUEST_TYPE getRequestByValue(int value) {
			for (FB_REQUEST_TYPE type : FB_REQUEST_TYPE.values()) {
				if (type.value == value) {
					return type;
				}
			}
			// Any unknown value, such as 7, falls back to POST_MESSAGE instead of returning null.
			return FB_REQUEST_TYPE.POST_MESSAGE;

		}

	}

	private FB_REQUEST_TYPE request_TYPE;

	public byte[] data;
	public String name;
	public String caption;
	public String description;
	public String url;
	public String message;

	/**
	 * pulic constructor with type
	 * 
	 * @param request_TYPE
	 */
	public FacebookRequestObject(FB_REQUEST_TYPE request_TYPE) {
		super();
		this.request_TYPE = request_TYPE;

	}

	/**
	 * get requesty type
	 * 
	 * @return
	 */
	public FB_REQUEST_TYPE getRequest_TYPE() {
		return request_TYPE;
	}

}
