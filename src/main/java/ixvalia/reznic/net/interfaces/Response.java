package ixvalia.reznic.net.interfaces;

import java.util.ArrayList;

import ixvalia.reznic.net.core.Loader;
import ixvalia.reznic.net.objects.LoadResult;

/**
 * Listener for Loader tasks. Each LoadResult may carry an error in place of data. Progress is
 * given as a percent.
 */
public interface Response {

	/**
	 * call with the load results
	 * 
	 * @param result
	 */
	public void onResult(ArrayList<LoadResult> result);

	/**
	 * call when task start
	 * 
	 * @param type
	 */
	public void onTaskStart(Loader.REQUEST_TYPE type);

	/**
	 * call when task finish
	 */
	public void onTaskFinish();

	/**
	 * call on download progress update
	 */
	public void onTaskProgressUpdate(int percent);

}
