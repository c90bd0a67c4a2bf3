/*
 * Rebuilds framed messages from the raw chunks ClientNIO reads and queues each complete payload
 * for getData.
 */
package framework.reznic.net.online;

import framework.reznic.net.utils.AbstractUtilsAPI;
import framework.reznic.net.utils.ConstantsAPI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ReadableModel {
	private static final byte [] ping = "ping".getBytes();
	
	private ByteArrayOutputStream preReceiveDataBOS = new ByteArrayOutputStream();
	private ConcurrentLinkedQueue<byte[]> preparedData = new ConcurrentLinkedQueue<byte[]>();
	
	public void preReceiveData(byte[] data){
		//Пинг
		if (Arrays.equals(data, ping)) {
			// Only a chunk that equals "ping" as a whole skips framing and is queued as it is.
			receive(data);
			return;
		}
		//Начало
		if(AbstractUtilsAPI.indexOfStart(data, ConstantsAPI.DATA_START)){
			// A chunk that indexOfStart marks as starting a frame discards any unfinished bytes
			// from before.
			preReceiveDataBOS.reset();
		}
		try {
			preReceiveDataBOS.write(data);
		} catch (IOException e) {
			preReceiveDataBOS.reset();
		}
		//Поиск маркеров старта и конца
		byte[] allData = preReceiveDataBOS.toByteArray();
		int startIndex = AbstractUtilsAPI.indexOf(allData, ConstantsAPI.DATA_START);
		if(startIndex==-1 || startIndex+5>allData.length)return;
		int endOffset = AbstractUtilsAPI.indexOf(Arrays.copyOfRange(allData, startIndex+5, allData.length), ConstantsAPI.DATA_FINISH);
		if(endOffset<0)return;
		// Example: with 20 bytes buffered and the start found at 0, finding the finish 7 bytes
		// into the slice after startIndex+5 makes endIndex 12, so the payload is bytes 5 to 11.
		int endIndex = startIndex + 5 + endOffset;
		//Закидываем на обработчик
		byte[] newData = new byte[endIndex - startIndex-5];
		System.arraycopy(allData, startIndex+5, newData, 0, newData.length);
		receive(newData);
		// Bytes from endIndex+5 on, 17 to 19 in that example, are fed back in after the reset, so
		// a partial next frame stays buffered.
		if(endIndex+5<allData.length){
			newData = new byte[allData.length-(endIndex+5)];
			System.arraycopy(allData, endIndex+5, newData, 0, newData.length);
			preReceiveDataBOS.reset();
			preReceiveData(newData);
		}else{
			preReceiveDataBOS.reset();
		}
	}
	
	private void receive(byte[] data){
		preparedData.add(data);
	}
	
	public boolean isData(){
		return !preparedData.isEmpty();
	}
	
	public byte[] getData(){
		return preparedData.poll();
	}
}
