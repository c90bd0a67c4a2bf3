/*
 * Mutable description of one load: an image id, a path, a Loader request type and an arbitrary
 * data object. These are set through the full constructor or the setters and read back unchanged.
 */
package ixvalia.reznic.net.objects;

import ixvalia.reznic.net.core.Loader;

/**
 * Class define path and command
 * 
 */
public class LoadRequest {

	// rtequest param
	private Object data;
	// command type
	private Loader.REQUEST_TYPE requestType;
	// string path
	private String path;
	// image id
	private int imageID;

	/**
	 * constructor
	 * 
	 * @param imageID
	 * @param path
	 * @param requestType
	 */
	public LoadRequest(int imageID, String path, Loader.REQUEST_TYPE requestType) {
		super();
		this.imageID = imageID;
		this.path = path;
		this.requestType = requestType;
	}

	/**
	 * constructor
	 */
	public LoadRequest() {
		// Leaves path, type and data null and imageID 0 until the setters are called.
		super();
	}

	public int getImageID() {
		return imageID;
	}

	public void setImageID(int imageID) {
		this.imageID = imageID;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Loader.REQUEST_TYPE getRequestType() {
		return requestType;
	}

	public void setRequestType(Loader.REQUEST_TYPE requestType) {
		this.requestType = requestType;
	}

	/**
	 * Prints imageID, path and request type in nested brackets; data is left out, and a null path
	 * or type shows as "null".
	 */
	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("LoadRequest[");
		buf.append("imgID[").append(imageID).append("]");
		buf.append("path[").append(path).append("]");
		buf.append("type[").append(requestType).append("]");
		buf.append("]");

		return buf.toString();
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

}
