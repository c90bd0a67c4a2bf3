/*
 * Background task that tries each SimpleDownloaderResult in order and stores the bytes of the
 * first url it can read into that object's data. It then hands the object to the responder on the
 * main thread.
 */
package framework.reznic.net.online;

import android.os.AsyncTask;

import framework.reznic.net.objects.SimpleDownloaderResult;
import framework.reznic.net.utils.AbstractUtilsAPI;

import java.io.IOException;

import utils.reznic.net.Utils;

/**
 * Fetches the urls in turn until one answers
 */
public class SimpleDownloader extends AsyncTask<SimpleDownloaderResult, Void, SimpleDownloaderResult> {

	public interface SimpleDownloaderResponder {
		void onFinish(SimpleDownloaderResult result);
	}

	private SimpleDownloaderResponder responder;

	public SimpleDownloader(SimpleDownloaderResponder responder) {
		this.responder = responder;
	}

	@Override
	protected SimpleDownloaderResult doInBackground(SimpleDownloaderResult... params) {
		SimpleDownloaderResult result = null;
		for (SimpleDownloaderResult res : params) {
			// Assigned before the read, so when every url fails the last one is returned with its
			// data unchanged; with no params the result is null.
			result = res;
			try {
				res.data = Utils.readFileFromURL(res.url);
				break;
			} catch (IOException e) {
				AbstractUtilsAPI.logW(getClass(), "no answer " + res);
			}
		}
		return result;
	}

	@Override
	protected void onPostExecute(SimpleDownloaderResult result) {
		if (responder != null) responder.onFinish(result);
	}
}
