package ixvalia.reznic.net.objects;

import android.net.Uri;

import java.util.ArrayList;

import ixvalia.reznic.net.core.Loader;

/**
 * download and parsed result
 * 
 */
public class LoadResult {

	// latest request
	private LoadRequest request;
	// result
	private byte[] data;

	// path list
	private ArrayList<Uri> paths;
	// error
	private Loader.ERROR_TYPE error;

	/**
	 * public ocnstructor
	 * 
	 * @param request
	 */
	public LoadResult(LoadRequest request) {
		// A result built this way starts with no error, so getError() == null marks success. data
		// and paths stay null until they are set.
		super();
		this.request = request;
		this.error = null;
	}

	/**
	 * constructor with errdor
	 * 
	 * @param error
	 *            type
	 */
	public LoadResult(Loader.ERROR_TYPE error) {
		// Leaves request, data and paths null, so getRequest() may return null on failure.
		this.error = error;
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("LoadResult ");
		// Null data is shown as size 0, so toString works on results with no payload.
		buf.append("data size[").append(data != null ? data.length : 0).append("]");
		buf.append("error[").append(error).append("]");
		buf.append("request [").append(request).append("]");
		return buf.toString();
	}

	/**
	 * get error type
	 * 
	 * @return
	 */
	public Loader.ERROR_TYPE getError() {
		return error;
	}

	/**
	 * set uri request to load
	 * 
	 * @param path
	 */
	public void setPaths(ArrayList<Uri> path) {
		// The list is stored by reference, so later changes to it show through getPaths.
		this.paths = path;
	}

	public ArrayList<Uri> getPaths() {
		return paths;
	}

	/**
	 * @param error
	 *            the error to set
	 */
	public void setError(Loader.ERROR_TYPE error) {
		this.error = error;
	}

	/**
	 * @return the data
	 */
	public byte[] getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(byte[] data) {
		this.data = data;
	}

	/**
	 * @return the request
	 */
	public LoadRequest getRequest() {
		return request;
	}

	public void setRequest(LoadRequest request) {
		this.request = request;
	}

}
