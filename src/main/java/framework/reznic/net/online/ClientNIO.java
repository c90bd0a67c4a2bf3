/*
 * Runs one TCP session with the server on an AsyncTask worker thread. It connects, then loops: it
 * reads incoming bytes, splits them into frames with ReadableModel and sends at most one queued
 * message from ServerDataModel per pass. Results reach the responder on the UI thread through
 * publishProgress; control events carry a code in byte 0 and a request type in byte 1. The
 * volatile running flag, shared between threads, ends the loop, and the Integer result tells how
 * the session ended.
 */
package framework.reznic.net.online;

import android.os.AsyncTask;

import framework.reznic.net.module.IModuleResponder;
import framework.reznic.net.utils.AbstractUtilsAPI;
import framework.reznic.net.utils.ConstantsAPI;
import framework.reznic.net.utils.UtilsAPI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public class ClientNIO extends AsyncTask<Void, byte[], Integer> {
    /**
     * Outcome codes returned by doInBackground and passed to the responder in onPostExecute.
     */
    public static final int RETURN_OK = 0;
	public static final int RETURN_NO_INTERNET = 1;
    public static final int RETURN_SERVER_OFFLINE =2;
    public static final int RETURN_DISCONNECTED = 3;

    /**
     * Static, so the byte counts keep adding up across every session in the process.
     */
    public static long trafficIn = 0, trafficOut = 0;
    
	private ServerDataModel model;
	private SocketChannel channel;
	private ByteBuffer buffer;
	private volatile boolean running = false;
	private IModuleResponder responder;
	private ReadableModel readable = new ReadableModel();
	private int ping;
	private long lastActivity;
	/**
	 * Request types, matched against byte 1 of each message, whose round trip is timed into ping.
	 */
	private byte [] pingRequests;
	
    public ClientNIO(IModuleResponder responder, ServerDataModel model) {
		this.responder = responder;
		this.model = model;
	}

    @Override
    protected void onPostExecute(Integer result) {
	    AbstractUtilsAPI.logI(this.getClass(), "--onPostExecute-- "+result);
	    if(responder!=null)responder.onPostExecute(result);
	}
    
    
    @Override
    protected void onProgressUpdate(byte[]... values) {
		// Runs on the UI thread. Request start and finish events are forwarded with their type
		// from b[1]; everything else, including the reconnect notice, goes to onReceiveData only
		// while the session is running.
		for (byte[] b : values) {
			if (b.length > 0) {
				switch (b[0]) {
				case ConstantsAPI.MODULE_REQUEST_START:
					if (responder != null) responder.onRequestStart(b[1]);
					break;
				case ConstantsAPI.MODULE_REQUEST_FINISH:
					if (responder != null) responder.onRequestFinish(b[1]);
					break;
				default:
					if(running)responder.onReceiveData(b);
					break;
				}
			}else{
				UtilsAPI.logW(getClass(), "onProgressUpdate "+b.length);
			}
		}
	}

    public void calcPingFor(byte... requests){
    	pingRequests = requests;
    }
    
	@Override
	protected Integer doInBackground(Void... params) {
		running = true;
		InetSocketAddress addr = new InetSocketAddress(ConstantsAPI.SERVER_IP, ConstantsAPI.SERVER_PORT);
		lastActivity = System.currentTimeMillis();
		
		try {
			channel = SocketChannel.open();
			// Connects in blocking mode so the timeout applies, then switches to non-blocking so
			// that reads return at once when no data is waiting.
			channel.socket().connect(addr, ConstantsAPI.SERVER_TIMEOUT);
			channel.configureBlocking(false);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			AbstractUtilsAPI.logE(getClass(), e , "ClientNIO.doInBackground() SocketTimeOut ClientNIO");
			closeChannel();
			return RETURN_NO_INTERNET;
		} catch (IOException e) {
			e.printStackTrace();
			AbstractUtilsAPI.logE(getClass(), e , "ClientNIO.doInBackground() Exception ClientNIO");
			closeChannel();
			return RETURN_NO_INTERNET;
		} 

		buffer = ByteBuffer.allocate(1024);
		
		try {
			while (channel.isConnectionPending());

			AbstractUtilsAPI.logI(getClass(), "connected to " + channel.socket().getInetAddress().getHostAddress() + ":" + channel.socket().getPort());
			// Сообщаем о подключении
			publishProgress(new byte[][] { { ConstantsAPI.MODULE_RECONECT } });

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			
			// The first ping is the connect time; lastActivity is then zeroed so that no request
			// is being timed.
			ping = (int) (System.currentTimeMillis() - lastActivity);
			lastActivity = 0;
			
			while (running && channel.isConnected()) {
				buffer.clear();
				out.reset();
				int numBytes = 0;
				// Drains everything available now: a non-blocking read returns 0 when no data is
				// waiting and -1 once the server has closed the stream.
				while ((numBytes = channel.read(buffer)) > 0) {
					buffer.flip();
					byte[] readedData = new byte[numBytes];
					buffer.get(readedData);
					out.write(readedData);
					buffer.clear();
					trafficIn+=numBytes;
				}
				
				if (numBytes == -1) {
					AbstractUtilsAPI.logW(getClass(), "numBytes == -1");
					return RETURN_DISCONNECTED;
				}
				if(out.size()>0){
					byte[] data = out.toByteArray();
					readable.preReceiveData(data);
					
					// One read may complete several frames or none. Each complete frame is
					// published, followed by a finish event for its request type.
					while(readable.isData()){
						byte[] resData = readable.getData();

						// Example: a request sent at 1000 ms with its reply at 1080 ms gives a
						// ping of 80. lastActivity is then zeroed, so later replies of the same
						// type leave the value alone.
						if(pingRequests!=null && UtilsAPI.search(pingRequests, resData[1]) && lastActivity>0){
	        				ping =  (int) (System.currentTimeMillis() - lastActivity);
	    					lastActivity = 0;
	    				}
						
						publishProgress(new byte[][] {resData });
						{
							byte[] b = new byte[] {ConstantsAPI.MODULE_REQUEST_FINISH,resData[1]};
							publishProgress(new byte[][] {b });							
						}
						
					}
				}
				if (model.isData()) {
					ByteBuffer buf = model.getNext();
					if (buf != null) {
						if(!channel.isOpen()){
							AbstractUtilsAPI.logW(getClass(), "!channel.isOpen()");
							return RETURN_DISCONNECTED;
						}
						if(channel.isBlocking()){
							AbstractUtilsAPI.logW(getClass(), "channel.isBlocking()");
							return RETURN_DISCONNECTED;
						}
						if(!channel.isConnected()){
							AbstractUtilsAPI.logW(getClass(), "!channel.isConnected()");
							return RETURN_DISCONNECTED;
						}
	        			int written = 0;
	        			
        				// Sending a timed request starts the clock, while sending any other type
        				// clears it, which cancels a measurement still in progress.
        				if(pingRequests!=null){
	        				if(UtilsAPI.search(pingRequests, buf.get(1)))lastActivity = System.currentTimeMillis();
	        				else lastActivity = 0;
	        			}
	        			
	        			publishProgress(new byte []{ConstantsAPI.MODULE_REQUEST_START,buf.get(1)});
	        			
	        			ByteBuffer sendBuf = AbstractUtilsAPI.addEndBar(buf);
						// A non-blocking write may send only part of the buffer, so this loops
						// until the buffer with its end bar has gone out in full.
						while (sendBuf.hasRemaining()) {
							int count = channel.write(sendBuf);
							written += count;
							trafficOut+=count;
						}
	        			
	        			UtilsAPI.logI(getClass(), ">>> write("+written+") "+ UtilsAPI.getInstance().debugReceiveData(buf));
	        			
						channel.socket().getOutputStream().flush();
					} else {
						AbstractUtilsAPI.logE(getClass(), "buf is null");
					}
				}
				// Naps up to five times for 5 ms, about 25 ms in all, and stops early once a
				// message is queued.
				for (int i = 0; i < 5 && !model.isData(); i++) sleep(5);
			}
		} catch (SocketTimeoutException e) {
			AbstractUtilsAPI.logE(getClass(), e.getMessage());
			return RETURN_NO_INTERNET;
		} catch (SocketException e) {
			AbstractUtilsAPI.logE(getClass(), e.getMessage());
			return RETURN_SERVER_OFFLINE;
		} catch (IOException e) {
			AbstractUtilsAPI.logE(getClass(), e.getMessage());
			return RETURN_DISCONNECTED;
		} catch (Throwable e) {
			AbstractUtilsAPI.logE(getClass(), e,"");
			return RETURN_DISCONNECTED;
		} finally{
			// Runs for every return from this point on, including the early disconnected returns
			// inside the loop.
			closeChannel();
		}
		
		return RETURN_OK;
	}

	private void sleep(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
		}
	}
	public int getPing(){
		return ping;
	}
	
	@Override
	protected void onCancelled() {
		AbstractUtilsAPI.logI(this.getClass(), "--onCancelled--");
		closeChannel();
		super.onCancelled();
	}

    /**
     * Synchronized because the worker's finally block and onCancelled on the UI thread can both
     * close the channel.
     */
    private synchronized void closeChannel(){ 
    	running = false;
		
		if (channel != null) {
			try {
				channel.close();
				AbstractUtilsAPI.logI(ClientNIO.class, "closeChannel");
			} catch (IOException e) {
				AbstractUtilsAPI.logE(ClientNIO.class, e ,"closeChannel");
			}
		}
	}
    
    public boolean isRunning(){
    	return running;
    }
    
	/**
	 * Only clears the flag. The worker leaves its loop at the next check, and the 100 ms sleep
	 * blocks the caller to give it that time.
	 */
	public void onStop() {
		running = false;
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
		}
	}
	public void setResponder(IModuleResponder responder){
		this.responder = responder;
	}

	public static long getAllTrafic() {
		return trafficIn + trafficOut;
	}
	
	
}
