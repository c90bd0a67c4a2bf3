/*
 * Probes each given server base URL on a background thread by requesting its count endpoint,
 * timing the round trip and reading the image count via JsonManager. On the UI thread it then
 * picks the fastest server that answered HTTP 200. It stores that server's count in
 * Constants.PICTURES_COUNT and hands its URL to the HttpResponder, or hands over null when no
 * server answered.
 */
package ixvalia.reznic.net.utils.http;

import android.os.AsyncTask;

import java.net.URI;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import ixvalia.reznic.net.core.Constants;
import ixvalia.reznic.net.utils.JsonManager;
import ixvalia.reznic.net.utils.StringsFromResources;

import utils.reznic.net.LibGdxLogger;

public class HttpManager extends AsyncTask<String, Void, ArrayList<PingUrlObject>> {
	
	public interface HttpResponder {
		public void onFinish(String url);
		}
		
	private final int WAITING_TIME = 5000;
	private HttpResponder response;
	private LibGdxLogger log = new LibGdxLogger(getClass(), true);
		
	public HttpManager(HttpResponder response) {
		setResponse(response);
	}
	
	public void setResponse(HttpResponder response) {
		this.response = response;
	}
	
	@Override
	protected ArrayList<PingUrlObject> doInBackground(String... params) {
		ArrayList<PingUrlObject> result = new ArrayList<PingUrlObject>();
		for(String url: params) {
			PingUrlObject p = new PingUrlObject(url);
			// StringsFromResources.initStrings must have run already, because APP_NAME_SERVER
			// forms the path: base + name + "/count".
			String countUrl = url + StringsFromResources.APP_NAME_SERVER + "/count";
			HttpClient myClient = null;
			try {
				HttpParams httpParameters = new BasicHttpParams();
				// Set the timeout in milliseconds until a connection is established.
				// The default value is zero, that means the timeout is not used.
	        	HttpConnectionParams.setConnectionTimeout(httpParameters, WAITING_TIME);
				myClient = new DefaultHttpClient(httpParameters);
	            HttpGet myConnection = new HttpGet();
	            myConnection.setURI(new URI(countUrl));
	            // Timing runs from just before execute until the status is known, so the body read
	            // is not counted in the ping.
	            long time = System.currentTimeMillis();
	            HttpResponse httpResp = myClient.execute(myConnection);
	            if(httpResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
	            	p.setPing((int)(System.currentTimeMillis() - time));
	            	String jsonToParse = EntityUtils.toString(httpResp.getEntity());
	            	p.setCount(JsonManager.getInstance().initPicturesCountFromJSON(jsonToParse));
	            	result.add(p);
	            }
			} catch (Exception e) {
				e.printStackTrace();
				log.e("url[" + url + "] error[" + e.getMessage() + "]");
			} finally {
				// Each URL gets its own client, which is shut down here whether or not the request
				// succeeded.
				if (myClient != null) {
					myClient.getConnectionManager().shutdown();
				}
			}
		}
		return result;
	}

	 @Override
	 protected void onPostExecute(ArrayList<PingUrlObject> results) {
		// A responder must be set before the task finishes; without one this throws on the UI
		// thread.
		if(response==null){
			throw new NullPointerException("No " + HttpManager.class.getSimpleName() + ".Response object!!!");
		}
		if(!results.isEmpty()) {
			 // pick the server with the lowest ping
			 PingUrlObject p = results.get(0);
			 for(PingUrlObject pp: results) {
				 // The strict comparison keeps the earliest server on ties: pings of 120, 80 and
				 // 80 select the second URL.
				 if(p.getPing()>pp.getPing()) {
					 p = pp;
				 }
			 }
			 log.d("result select: " + p.toString());
			 Constants.PICTURES_COUNT = p.getCount();
		     response.onFinish(p.getUrl());
		     return;
		 }
		 response.onFinish(null);
	}

}
