/*
 * Probes a list of "ip:port" servers on a background thread and reports the reachable server with
 * the lowest response time. For each server it opens a connection, writes "ping" and polls up to
 * two seconds for an "ok" reply. Servers that fail are logged and skipped. The results go to the
 * Response callback on the UI thread.
 */
package framework.reznic.net.online;

import android.os.AsyncTask;

import framework.reznic.net.utils.AbstractUtilsAPI;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;

public class HttpManager extends AsyncTask<String, Void, ArrayList<HttpManager.IpPort>> {
	
	/**
	 * Serves both as the connect timeout and as the total wait for a reply from each server, in
	 * milliseconds.
	 */
	private final int WAITING_TIME = 2000;
	
	private Response response; 
	
	public HttpManager(String [] ServerIps, Response response) {
		setResponse(response);
		
		// Starts the task at once, so the constructor has to run on the UI thread, as AsyncTask
		// requires.
		execute(ServerIps);
	}
	
	public void setResponse(Response response){
		this.response = response;
	}
	
	@Override
	protected ArrayList<IpPort> doInBackground(String... params) {
		ArrayList<IpPort> result = new ArrayList<IpPort>();
		
		for(String url:params){
			
			IpPort ipa = new IpPort(url,":");
			
			SocketChannel channel=null;
			
			try {
				InetSocketAddress addr = new InetSocketAddress(ipa.getIp(), ipa.getPort());
				channel = SocketChannel.open();
				channel.socket().connect(addr, WAITING_TIME);
				channel.configureBlocking(false);
	
				ByteBuffer reader = ByteBuffer.allocate(1024);
	
	
				long startTime = System.currentTimeMillis();
	
				channel.write(ByteBuffer.wrap("ping".getBytes()));
	
				int numBytes = 0;
	
				// Polls every 10 ms. The reply must arrive whole in a single read and equal "ok"
				// ignoring case; otherwise the server is dropped.
				while (System.currentTimeMillis() - startTime < WAITING_TIME) {
					reader.clear();
					numBytes = channel.read(reader);
					if (numBytes < 0) break; // сервер закрыл соединение
					if (numBytes > 0) {
						// Measured from just before the write, so it covers one round trip of
						// request and reply.
						long ping = System.currentTimeMillis() - startTime;
						reader.flip();
						byte[] b = new byte[numBytes];
						reader.get(b);
			
						// Неверный ответ - переходим к следующему серверу
						if(!"ok".equalsIgnoreCase(new String(b)))break; 
			
						ipa.setPing(ping);
			
						result.add(ipa);
						break;
					}
					Thread.sleep(10);
				}
	
			}  catch (Exception e) {
				AbstractUtilsAPI.logE(this.getClass(), new StringBuilder("HttpManager.doInBrackground() url[").append(ipa).append("] ").toString());
			} finally {
				if (channel != null) try {channel.close();} catch (IOException e){}
			}
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(ArrayList<IpPort> urls) {
		// An empty list gives onFinish(null) and one server gives only onFinish. Several servers
		// give the fastest to onFinish, then the full list to onFinish2. For example, pings of
		// 120, 45 and 80 select the 45 entry, and a tie keeps the earlier entry.
		if(response == null) throw new NullPointerException("No HttpManager.Response object!!!");
		if(urls.isEmpty()){
			response.onFinish(null);
		}else if (urls.size()==1){
			response.onFinish(urls.get(0));
		}else{
			IpPort min = urls.get(0); 
			for(IpPort p:urls){
				if(min.getPing()>p.getPing())min = p;
			}
			response.onFinish(min);
			response.onFinish2(urls);
		}
	}
	
	/**
	 * An inner, non-static class, so each instance is bound to an HttpManager object.
	 */
	public class IpPort{
		private String ip;
		private long ping;
		private int port;
		public IpPort() {
		}
		
		public IpPort(String ip, int port, long ping) {
			this.ip = ip;
			this.ping = ping;
			this.port = port;
		}

		public IpPort(String ip_port, String delimetr) {
			String[]ipAndPort = AbstractUtilsAPI.parceKeyValueData(ip_port, delimetr);
			this.ip = ipAndPort[0];
			this.port = AbstractUtilsAPI.stringToInt(ipAndPort[1],1111);
		}

		public String getIp() {
			return ip;
		}
		public void setIp(String ip) {
			this.ip = ip;
		}
		public int getPort() {
			return port;
		}
		public void setPort(int port) {
			this.port = port;
		}
		public long getPing() {
			return ping;
		}
		public void setPing(long ping) {
			this.ping = ping;
		}
		@Override
		public String toString() {
			return new StringBuilder().append(this.ip).append(":").append(this.port).toString();
		}
	}
	
	public interface Response {
		public void onFinish(IpPort ipa);
		public void onFinish2(ArrayList<IpPort> urls);
	}
	
}
