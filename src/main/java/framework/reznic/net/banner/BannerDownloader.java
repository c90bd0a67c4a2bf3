/*
 * Downloads a list of banners on a background thread and hands it to a responder when done.
 * doInBackground tries each given url in turn. It parses a JSON object whose games array holds
 * entries with a market url and an image url, then downloads each image and decodes it to a
 * bitmap. The first url that yields at least one banner wins; if none does, an empty list is
 * returned. Any caught failure sets the shared error flag, which onPostExecute passes to the
 * responder with the list.
 */
package framework.reznic.net.banner;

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
import org.json.JSONObject;

import utils.reznic.net.LibGdxLogger;
import utils.reznic.net.StringUtils;

public class BannerDownloader extends AsyncTask<String, Integer, ArrayList<BannerObject>> {
    
    private static final String JSON_TAG_IMAGE_URL = "iu";
    private static final String JSON_TAG_MARKET_URL = "mu";
    private static final String JSON_TAG_GAMES = "gm";
    private static final int IO_BUFFER_SIZE = 1024;
    
    LibGdxLogger log = new LibGdxLogger(getClass(), true);
    private BannerResponder responder;
    /**
     * Set by any caught failure during the run and never cleared, so it can be true even when a
     * later url produced banners.
     */
    private boolean error = false;
    
    public BannerDownloader(BannerResponder responder){
        // Rejected up front because onPostExecute calls the responder without a null check.
        if(responder == null) throw new NullPointerException("Need BannerResponder!!!");
        this.responder = responder;
    }

    @Override
    protected ArrayList<BannerObject> doInBackground(String... params) {
        for (String url : params) {
            try {
                ArrayList<BannerObject> res = new ArrayList<BannerObject>();
                log.d("load banner: " + url);
                byte[] data = download(url);
                String sData = new String(data);
                // A blank response moves on to the next url.
                if(data == null || StringUtils.isBlank(sData)){
                    continue;
                }
                JSONObject json = new JSONObject(sData);
                if(json.has(JSON_TAG_GAMES)){
                    JSONArray array = json.getJSONArray(JSON_TAG_GAMES);
                    int num = array.length();
                    for (int i = 0; i < num; i++) {
                        JSONObject game = array.getJSONObject(i);
                        // Entries without a market url are skipped silently. An entry with a
                        // market url but no image url throws in getString and is caught below, so
                        // only that entry is lost.
                        if(game.has(JSON_TAG_MARKET_URL)){
                            try {
                                BannerObject bobject = new BannerObject();
                                String marketUrl = game.getString(JSON_TAG_MARKET_URL);
                                String imageUrl = game.getString(JSON_TAG_IMAGE_URL);
                                bobject.url = marketUrl;
                                bobject.data = download(imageUrl);
                                bobject.bitmap = getBitmap(bobject.data);
                                res.add(bobject);
                            } catch (Exception e) {// a failed banner is skipped, the others stay
                                error = true;
                                log.e(e, "exception");
                            }
                        }
                    }
                }
                // Stops at the first url that produced banners. For urls A and B, if A gives zero
                // banners, B is tried next.
                if(!res.isEmpty()) return res;
            } catch (Throwable e) {
                error = true;
                log.e(e, "exception");
            }
        }
        return new ArrayList<BannerObject>();
    }
    
    private Bitmap getBitmap(byte[] data) throws IOException, OutOfMemoryError {
        if(data == null) return null;
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
    
    /**
     * Reads the whole body of a GET into memory. It allows 3 seconds to connect and 5 seconds of
     * socket inactivity. Any status other than 200 throws IOException. A new client is built on
     * each call, and its connection manager is shut down in finally on success or failure. The
     * method is synchronized, so concurrent calls on one downloader run one at a time.
     */
    public synchronized byte[] download(String url) throws IOException {
        int timeoutConnection = 3000;
        int timeoutSocket = 5000;
        HttpGet getRequest = new HttpGet(url);
        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
        HttpClient client = new DefaultHttpClient(httpParameters);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            HttpResponse response = client.execute(getRequest);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                throw new IOException("can't connect statusCode: "+statusCode);
            }
            final InputStream is = response.getEntity().getContent();
            int count;
            byte[] data = new byte[IO_BUFFER_SIZE];
            // Copies 1024-byte chunks until read returns -1 at the end of the stream.
            while (true) {
                count = is.read(data);
                if (count == -1) break;
                out.write(data, 0, count);
            }
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return out.toByteArray();
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<BannerObject> result) {
        // Runs on the main thread after doInBackground. It always receives a non-null list, which
        // may be empty.
        responder.onFinishBannerLoad(result, error);
    }

}
