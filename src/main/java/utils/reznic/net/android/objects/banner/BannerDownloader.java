/*
 * Fetches banners in the background. Each given URL is read as JSON, and its games array becomes
 * BannerObjects by downloading and decoding each image. The first URL that yields any banner wins.
 * The result and a shared error flag go to the BannerResponder in onPostExecute.
 */
package utils.reznic.net.android.objects.banner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.reznic.net.StringUtils;
import utils.reznic.net.Utils;

public class BannerDownloader extends AsyncTask<String, Integer, ArrayList<BannerObject>> {

	private final static int IO_BUFFER_SIZE = 1024;
	
	private BannerResponder responder;
	
	private final static String JSON_TAG_GAMES = "gm";
	private final static String JSON_TAG_IMAGE_URL = "iu";
	private final static String JSON_TAG_MARKET_URL = "mu";
	
	/**
	 * Set by any failed URL or banner and never reset, so it can be true alongside a non-empty
	 * result. For example, URL A answers 404 and URL B yields two banners: the result holds two
	 * items and error is true.
	 */
	private boolean error = false;
	
	public BannerDownloader(BannerResponder responder) {
		if (responder == null) {
			throw new NullPointerException("Need BannerResponder!!!");
		}
		this.responder = responder;
	}

	@Override
	protected ArrayList<BannerObject> doInBackground(String... params) {
		// URLs are tried in order, and a URL with no usable banner falls through to the next. If
		// none yields a banner, an empty list is returned, never null.
		for (String url : params) {
			try {
				final ArrayList<BannerObject> res = new ArrayList<BannerObject>();
				Utils.LOG.d(getClass(), "load banner: " + url);
				
				final byte data[] = download(url);
				final String sData = new String(data);
				if (data == null || StringUtils.isBlank(sData)) {
					continue;
				}
				
				final JSONObject json = new JSONObject(sData);
				if (json.has(JSON_TAG_GAMES)) {
					JSONArray array = json.getJSONArray(JSON_TAG_GAMES);
					int num = array.length();
					for (int i = 0; i < num; i++) {
						JSONObject game = array.getJSONObject(i);
						// Entries without a market URL are skipped silently. An entry with a
						// market URL but no image URL throws from getString and is dropped with
						// error set.
						if (game.has(JSON_TAG_MARKET_URL)) {
							try {
								final BannerObject bobject = new BannerObject();
								final String marketUrl = game.getString(JSON_TAG_MARKET_URL);
								final String imageUrl = game.getString(JSON_TAG_IMAGE_URL);
								bobject.url = marketUrl;
								bobject.data = download(imageUrl);
								bobject.bitmap = getBitmap(bobject.data);
								res.add(bobject);
							} catch (Exception e) {// a failed banner is skipped, the others stay
								error = true;
								Utils.logE(BannerDownloader.class, e, "");
							}
						}
					}
				}
				
				if (!res.isEmpty()) {
					return res;
				}
			} catch (JSONException e) {
				Utils.logE(BannerDownloader.class, e, "");
				error = true;
			} catch (Exception e) {
				error = true;
				Utils.logE(BannerDownloader.class, e, "");
				
			} catch (Throwable e) {
				error = true;
				Utils.logE(BannerDownloader.class, e, "");
			}
		}
		return new ArrayList<BannerObject>();
	}
	
	private Bitmap getBitmap(byte[] data) throws IOException, OutOfMemoryError {
		return data == null ? null :  BitmapFactory.decodeByteArray(data, 0, data.length);
	}
	
	/**
	 * Each call builds its own client with a 3 s connect and 5 s read timeout. It buffers the
	 * whole body in memory 1024 bytes at a time and throws IOException for any status but 200.
	 */
	public byte[] download(String url) throws IOException {
	    int timeoutConnection = 3000;
        int timeoutSocket = 5000;
		HttpGet getRequest = new HttpGet(url); 
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		HttpClient client = new DefaultHttpClient(httpParameters);
		
		try {
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final HttpResponse response = client.execute(getRequest);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				final InputStream is = response.getEntity().getContent();
				final byte[] data = new byte[IO_BUFFER_SIZE];
				int count;
				while ((count = is.read(data)) != -1) {
					out.write(data, 0, count);
				}
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				return out.toByteArray();
			} else {
				throw new IOException("can't connect statusCode: " + statusCode);
			}
		} finally {
			// Shutting down this call's connection manager releases its connections on every path,
			// including the non-200 throw.
			client.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * Runs on the UI thread after doInBackground, so the responder may touch views.
	 */
	@Override
	protected void onPostExecute(ArrayList<BannerObject> result) {
		responder.onFinishBannerLoad(result, error);
	}

}
