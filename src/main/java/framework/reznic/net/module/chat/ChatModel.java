/*
 * Keeps the chat history as a singleton. Raw packets go through onReceiveMessage, which strips the
 * header, parses the JSON body and passes the message to addMessage, which caps the list and tells
 * the notifier. The list is static and returned by reference, so every caller shares it.
 */
package framework.reznic.net.module.chat;

import framework.reznic.net.utils.AbstractUtilsAPI;
import framework.reznic.net.utils.ConstantsAPI;
import framework.reznic.net.utils.UtilsAPI;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatModel {
	private static final int MAX_CHAT_MESSAGE = 30;
	private static ChatModel instance = null;
	private static CopyOnWriteArrayList<MessageObject> messages = new CopyOnWriteArrayList<MessageObject>();
	
	private IChatModelNotifier notifier;

	private ChatModel() {
		messages.clear();
	}

	public synchronized static ChatModel getInstance() {
		if (instance == null) {
			instance = new ChatModel();
		}
		return instance;
	}

	public void clear() {
		messages.clear();
	}
	
	public void addMessage(MessageObject msObj) {
		// Drops the oldest entry first: with 30 stored, a new one removes index 0 and the size
		// stays 30. The date is then overwritten with the local receive time.
		if (messages.size() >= MAX_CHAT_MESSAGE) {
			messages.remove(0);
		}
		msObj.setDate(System.currentTimeMillis());
		messages.add(msObj);
		if(notifier != null) {
			notifier.notifyOnChatReceiveMessage();			
		}
	}

	public CopyOnWriteArrayList<MessageObject> getMessages() {
		return messages;
	}

	public void onReceiveMessage(final byte[] input) {
		// The first DATA_LENGTH bytes are a header, and the rest is decoded with the platform
		// charset; input shorter than the header gives a negative array size and throws.
		byte[] newData = new byte[input.length - ConstantsAPI.DATA_LENGTH];
		System.arraycopy(input, ConstantsAPI.DATA_LENGTH, newData, 0, newData.length);
		String sdata = new String(newData);
		AbstractUtilsAPI.logI(getClass(), ">>CM " + UtilsAPI.getInstance().debugReceiveData(input));
		try {
			addMessage(new MessageObject(new JSONObject(sdata)));
		} catch (JSONException e) {
			AbstractUtilsAPI.logE(getClass(), e, "onReceiveMessage");
		}
	}
	
	public void setNotifier(IChatModelNotifier notifier) {
		this.notifier = notifier;
	}
}
