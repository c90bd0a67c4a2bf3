/*
 * Checks for a newer version number by downloading text from the given urls and comparing it with
 * the version passed in. state goes from 0 (idle) to 1 (running) to 2 (done). check starts only
 * from state 0, and reset returns it to 0 so the check can run again. The responder is told the
 * outcome once the download finishes.
 */
package framework.reznic.net.manager;

import framework.reznic.net.objects.ICheckResponder;
import framework.reznic.net.objects.SimpleDownloaderResult;
import framework.reznic.net.online.SimpleDownloader;
import framework.reznic.net.utils.UtilsAPI;

import utils.reznic.net.LibGdxLogger;
import utils.reznic.net.StringUtils;

public class CheckUpdateAPI {
	
	private final int currentVersion;
	private String[] urls;
	private ICheckResponder responder;
	private int state = 0;
	private boolean update = false;
	LibGdxLogger log = new LibGdxLogger(getClass(), true);
	
	public CheckUpdateAPI(int version, String... urls){
		this.urls = urls;
		currentVersion = version;
	}
	
	/**
	 * set a responder
	 * @param responder
	 */
	public void setResponder(ICheckResponder responder){
		this.responder = responder;
	}
	
	public void reset(){
		state = 0;
		update = false;
	}
	
	/**
	 * call start to check
	 */
	public void check(){
		if(state != 0){ 
			log.d("already checked; return");
			return;
		}
		if(urls == null || urls.length == 0) {
			return;
		}
		final SimpleDownloader.SimpleDownloaderResponder resp = new SimpleDownloader.SimpleDownloaderResponder() {
			@Override
			public void onFinish(SimpleDownloaderResult result) {
				// Only the first finish counts; once state is 2, later callbacks are ignored.
				if(state == 2) return;
				if(result != null && result.data != null){
					final String data = new String(result.data);
					if(StringUtils.isNotBlank(data)){
						// For example, with current version 5 and a body that parses to 7, 7 > 5
						// sets update.
						int newVersion = UtilsAPI.stringToInt(data, currentVersion);
						if(newVersion>currentVersion) update = true;
					}
				}
				// A missing or blank response still finishes the check, with update left false.
				state = 2;
				if(responder != null) responder.onFinish(update);
			}
		};
		SimpleDownloaderResult[] all = new SimpleDownloaderResult[urls.length];
		for(int i=0; i<all.length; i++){
			all[i] = new SimpleDownloaderResult(urls[i]);
		}
		state = 1;
		new SimpleDownloader(resp).execute(all);
	}
	
	public boolean isFinish(){
		return state == 2;
	}
	
	public boolean isUpdate(){
		return update;
	}

	@Override
	public String toString() {
		return "state["+state+"] update["+update+"]";
	}

}
