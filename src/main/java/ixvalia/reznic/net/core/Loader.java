/*
 * Downloads one or more URLs on an AsyncTask background thread and hands the raw bytes, wrapped in
 * LoadResult objects, to a Response callback when done. Requests are set through setRequests or
 * start(LoadRequest...), and the first request fixes requestType. LoadManager uses requestType for
 * deduplication, and onProgressUpdate uses it to decide whether to forward progress.
 * doInBackground calls requestServer for each request, records either the data or an ERROR_TYPE,
 * and stops at the first failure. saveBitmap is a separate static helper that writes a bitmap as a
 * JPEG to a folder on external storage.
 */
package ixvalia.reznic.net.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

import ixvalia.reznic.net.interfaces.Response;
import ixvalia.reznic.net.objects.LoadRequest;
import ixvalia.reznic.net.objects.LoadResult;
import ixvalia.reznic.net.utils.StringsFromResources;

import utils.reznic.net.LibGdxLogger;

public class Loader extends AsyncTask<LoadRequest, Integer, ArrayList<LoadResult>> {
    
    public enum REQUEST_TYPE {
		REQUEST_NONE   (0),
		REQUEST_ALL_IMAGES(1),
		REQUEST_BITMAP(2),
		REQUEST_CATEGORIES(3),
		REQUEST_VOTE_UP(4),
		REQUEST_VOTE_DOWN(5),
		REQUEST_POPULAR(6),
		REQUEST_BITMAP_NEXT(7),
		REQUEST_NEW_PICS(8),
		
		REQUEST_FAVORITES(10);
		

		public int value;
		
		private REQUEST_TYPE(int value) {
			this.value = value;
		}

		/**
		 * Unknown ints fall back to REQUEST_ALL_IMAGES, not REQUEST_NONE; 9 has no constant and
		 * maps there too.
		 */
		public static REQUEST_TYPE getRequestByInt(int value) {
			for (REQUEST_TYPE s : values()) {
				if (s.value == value)
					return s;
			}

			return REQUEST_TYPE.REQUEST_ALL_IMAGES;
		}
	}
    
    public enum ERROR_TYPE {
		NONE   (0),
		INTERNET(1),
		INTERNET_LOST(2),
		NO_IMAGES(3),
		SAVE_BITMAP(4),
		NO_SD_CARD(5),
		SERVER_DOWN(6);
		
		public int value;
		
		private ERROR_TYPE(int value) {
			this.value = value;
		}
	}
	
    public LibGdxLogger log = new LibGdxLogger(getClass(), true);
    
    public REQUEST_TYPE requestType;
	
	private Response responder;
	
	private LoadRequest[] requests;
	
	private static final int IO_BUFFER_SIZE = 2048;

	private static final int TIME_OUT = 5000;
	
	/**
	 * Start time of doInBackground, read in onPostExecute to log how long the whole batch took.
	 */
	private long time;
	
	public Loader(final Response responder) {
		this.responder = responder;	
	}
	
	public void start(LoadRequest... req) {
		setRequests(req);
		start();
	}
	
	/**
	 * LoadManager calls this no-argument form, so requests must have been set beforehand; an
	 * AsyncTask can be executed only once, so a Loader cannot be restarted.
	 */
	public void start(){
		if(requests== null || requests.length == 0)
			throw new NullPointerException("No Request objects");
		execute(requests);
	}

	@Override
	protected void onPreExecute() {
		responder.onTaskStart(requestType);
	}

	@Override
	protected void onProgressUpdate(final Integer... values) {
		// Only bitmap downloads report progress. Both the per-request stages and the overall
		// percentage arrive here, so the value can drop: with two requests it goes 10…90, then 50,
		// then 10 again for the second request.
		if(requestType == REQUEST_TYPE.REQUEST_BITMAP ||
		   requestType == REQUEST_TYPE.REQUEST_BITMAP_NEXT) {
			responder.onTaskProgressUpdate(values[0]);
		}
	}
	
	@Override
	protected ArrayList<LoadResult> doInBackground(final LoadRequest... params) {
		time = System.currentTimeMillis();
		final ArrayList<LoadResult> result = new ArrayList<LoadResult>();
		int totalUnits = params.length;
		// Number of requests attempted so far, used for the overall percentage.
		int load = 0;
		// stops at the first failed request
		for (LoadRequest request : params) {
			log.d("request type["+ request.getRequestType() + "] url[" + request.getPath() + "]");
			// Catch order matters: SocketException and UnknownHostException are both IOExceptions,
			// so they must be caught before IOException to map to their own error types.
			try {
				load ++;
				final byte[] data = requestServer(request.getPath());
				if (data != null && data.length != 0) {
					LoadResult loadResult = new LoadResult(request);
					loadResult.setData(data);
					result.add(loadResult);
					// Integer percentage of requests done; with 3 requests the steps are 33, 66
					// and 100.
					int proc = (load*100)/totalUnits;
					publishProgress(proc);
					// continue skips the break below; a null or empty body records INTERNET_LOST
					// and falls through to break, as an exception does.
					continue;
				} else {
					result.add(new LoadResult(ERROR_TYPE.INTERNET_LOST));
				}	
			}
			catch (SocketException e) {
				e.printStackTrace();
				result.add(new LoadResult(ERROR_TYPE.INTERNET_LOST));
			}
			catch(UnknownHostException e) {
				e.printStackTrace();
				result.add(new LoadResult(ERROR_TYPE.INTERNET));
			}
			catch (IOException e) {
				e.printStackTrace();
				result.add(new LoadResult(ERROR_TYPE.NO_IMAGES));
			}
			break;
		}
		// When started with at least one request, the list is never empty, because the first pass
		// always adds an entry; onPostExecute relies on this for result.get(0).
		return result;
	}
	
	 @Override
	protected void onPostExecute(final ArrayList<LoadResult> result) {
		 responder.onResult(result);
		 log.d("time " + result.get(0).getRequest() + " : " + (System.currentTimeMillis() - time));
	 }
	 
	 /**
	  * Copies until read returns -1; closing both streams is left to the caller.
	  */
	 private static void copy(final InputStream in, final OutputStream out) throws IOException{
		byte[] buffer = new byte[IO_BUFFER_SIZE];
        int read;
         
        for (;;) {
            read = in.read(buffer);
            if (read == -1) return;
            out.write(buffer, 0, read);
        }
	 }
	
	/**
	 * Opens the URL with a 5000 ms connect timeout and reads the whole body into memory. Progress
	 * is published at fixed stages from 10 to 90, whatever the number of bytes read.
	 */
	private byte[] requestServer(final String path) throws IOException {
		publishProgress(10);
		final URL url = new URL(path);
        final HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        conn.setConnectTimeout(Loader.TIME_OUT);
        conn.setDoInput(true);
        // Asks the server to close the connection after this response instead of keeping it alive.
        conn.setRequestProperty("Connection", "close");
        conn.connect();
        publishProgress(20);
        final InputStream in = new BufferedInputStream(conn.getInputStream(), IO_BUFFER_SIZE);
        publishProgress(40);
        final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
    	final BufferedOutputStream out = new BufferedOutputStream(dataStream, IO_BUFFER_SIZE);
    	publishProgress(60);
    	// On a copy failure the input and the connection are released before rethrowing, so
    	// doInBackground can map the exception to an error type.
    	try {
    		Loader.copy(in, out);
    	} catch (IOException e) {
    		in.close();
    		conn.disconnect();
    		throw e;
    	}
    	publishProgress(70);
    	// The flush pushes the buffered tail into dataStream; without it, toByteArray could miss
    	// the last bytes.
    	out.flush();
        if (in != null) {
            try { 
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (conn != null) {
            conn.disconnect();
        }
        
        publishProgress(80);
        final byte[] data = dataStream.toByteArray();
        System.gc(); 
        publishProgress(90);
                
        return data;
	}
	
	/**
	 * Returns a file Uri for the saved JPEG, or null when the bitmap is null, the storage state
	 * does not contain the mounted value, or the file cannot be created. An existing file with the
	 * same name is deleted and replaced.
	 */
	public static Uri saveBitmap(final Bitmap bitmap, final String name) {
		if(bitmap == null) return null;
		
		String state = Environment.getExternalStorageState(); 
		if (state.contains(Environment.MEDIA_MOUNTED)) {
			Uri result = null;
			File startDir = Environment.getExternalStorageDirectory();	
			File appFolder = new File(startDir, StringsFromResources.DATA_FOLDER_NAME);
	        if (!appFolder.exists())
	                appFolder.mkdir();
	
	        File newFile = new File(appFolder, name);
	        if (newFile.exists())
	                newFile.delete();
			

			OutputStream fos = null; 
	        try {
	                newFile.createNewFile();
	                fos = new FileOutputStream(newFile);
	        } catch (IOException e) {
	                e.printStackTrace();
	                return null;
	        } 

	        // JPEG quality is 75 on a 0–100 scale; the Uri below is built whatever compress
	        // returns.
	        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
	        
	        result = Uri.fromFile(newFile);
			
	        if(fos != null) {
	        	try {
	        		fos.close();
				} catch(Exception e) {}
	        }
			return result;
		}
		return null;
	}
	
	public LoadRequest[] getRequests() {
		return requests;
	}

	/**
	 * Throws NullPointerException on null or empty input; the first request sets requestType for
	 * the whole batch.
	 */
	public void setRequests(final LoadRequest... requests) {

		if(requests == null || requests.length == 0) 
			throw new NullPointerException("No Request Loader objects");
		
		this.requests = requests;
		
		this.requestType = requests[0].getRequestType();
	}
	
	public String toString() {
		final StringBuilder buf = new StringBuilder();
        buf.append("loader[");
        
        buf.append("type[").append(requestType).append("]");
        
        buf.append("req[");
        for (LoadRequest req : requests) {
        	buf.append(req.toString()).append("\n");
        }
        
        buf.append("]]");
        return buf.toString();
	}
}
