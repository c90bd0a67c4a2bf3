/*
 * Outgoing message queue shared by modules, which add messages, and ClientNIO, which polls them
 * from its worker thread.
 */
package framework.reznic.net.online;

import framework.reznic.net.utils.AbstractUtilsAPI;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ServerDataModel {
	
	private ConcurrentLinkedQueue<ByteBuffer> queue = new ConcurrentLinkedQueue<ByteBuffer>();
	
	public void addMessage(byte[] data){
		// Null or empty messages are logged and dropped, never queued.
		if(data==null || data.length==0){
			AbstractUtilsAPI.logE(getClass(), "ServerDataModel.addMessage(null)");
			return;
		}
		ByteBuffer buf = ByteBuffer.wrap(data);
		queue.add(buf);
	}
	
	public void addMessage(byte[] system,String json){
		// The system bytes come first, followed by the JSON encoded in the platform default
		// charset.
		addMessage(AbstractUtilsAPI.concatArray(system, json.getBytes()));
	}
	
	public void clear(){
		queue.clear();
	}
	
	public boolean isData(){
		return !queue.isEmpty();
	}
	
	public ByteBuffer getNext(){
		return queue.poll();
	}
}
