/*
 * Links the active module and the activity to a ClientNIO session and routes what the session
 * delivers. System codes in byte 0 go to the activity or the chat model. Other data goes to the
 * module, and anything the module refuses is parked in a Pooler that retries delivery every 400
 * ms. Modules send through the shared ServerDataModel, which the client drains, and the static
 * instance points to the manager constructed most recently.
 */
package framework.reznic.net.online;

import android.os.Handler;
import android.os.Message;

import framework.reznic.net.AbstractOnlineActivity;
import framework.reznic.net.module.AbstractModule;
import framework.reznic.net.module.IModuleResponder;
import framework.reznic.net.module.chat.ChatModel;
import framework.reznic.net.utils.AbstractUtilsAPI;
import framework.reznic.net.utils.ConstantsAPI;
import framework.reznic.net.utils.StringsFromResourceAPI;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ManagerNIO implements IModuleResponder {
	private static ManagerNIO instance;
	protected ClientNIO client = null;
	private AbstractModule module = null;
	protected ServerDataModel serverModel = null;
	private Pooler pool = null;
	private ChatModel chatModel = ChatModel.getInstance();
	private AbstractOnlineActivity activity;

	public ManagerNIO(AbstractOnlineActivity activity) {
		this.activity = activity;
		instance = this;
		serverModel = new ServerDataModel();
		pool = new Pooler();
	}

	public static ManagerNIO getInstance() {
		return instance;
	}

	public void clearReceivedData() {
		AbstractUtilsAPI.logV(getClass(), "clearReceivedData");
		pool.clear();
	}

	public void calcPingFor(byte... requests) {
		if (client != null) client.calcPingFor(requests);
	}

	public int getPing() {
		return client != null ? client.getPing() : 0;
	}

	public AbstractModule getModule() {
		return module;
	}

	/**
	 * Stops the previous module before starting the new one with the outgoing queue. If an online
	 * module starts while no client is running, it asks the activity to connect.
	 */
	public void setModule(AbstractModule newModule) {
		if (module != null) {
			module.onStop();
			module = null;
		}

		AbstractUtilsAPI.logV(getClass(), "setModule(" + newModule + ")");
		
		module = newModule;

		if (module != null) {

			module.onStart(serverModel);

			if (isConnected() == false && module.isOnline()){
				activity.tryToConnect();
			}
		}
	}

	// Передаёт модулю первое отложенное сообщение из пула
	private void resendData(CopyOnWriteArrayList<byte[]> receivedData) {
		// Delivers only the head item on each tick and removes it only when the module accepts it,
		// which keeps the order; five parked items need at least five 400 ms ticks.
		synchronized (pool) {
			if (receivedData.isEmpty() == false && module != null && activity != null && activity.isFinishing() == false) {
				byte[] first = receivedData.get(0);
				if (module.onReceiveData(first)) {
				    receivedData.remove(first);
				}
			}
		}
	}

	/**
	 * Replaces any running client, then restarts the pool, which also throws away data parked from
	 * the old session.
	 */
	public void connect() {
		AbstractUtilsAPI.logV(getClass(), "connect()");

		if (client != null) {
			if (client.isRunning()) {
				client.onStop();
				client.cancel(true);
			}
			client = null;
		}

		client = new ClientNIO(this, serverModel);
		client.execute();

		pool.init();
	}

	
	/**
	 * Tears down the module, the client, the outgoing queue and the retry timer; any messages
	 * still queued for sending are discarded.
	 */
	public void onStop() {
		if (module != null) module.onStop();
		
		if (client != null) {
			// запрашиваем остановку отправки/чтения сообщений для канела сокета
			if (client.isRunning()) { 
				client.onStop();
				client.cancel(true);
			}
			client.onStop();
			client = null;
		}

		serverModel.clear();
		pool.destroy();
	}

	//Служит для перехвата системных сообщений
	@Override
	public boolean onReceiveData(byte[] data) {
    	if(data!=null){
    		switch (data[0])  {
    		// A reconnect drops data parked from the earlier session, then notifies the module, or
    		// the activity when there is no module.
    		case ConstantsAPI.MODULE_RECONECT:
    			clearReceivedData();
    			if (module == null) activity.onConnect();
    			else module.connected(serverModel);
    			break;
    		case ConstantsAPI.MODULE_CHAT_IN_ROOM:
				chatModel.onReceiveMessage(data);
    			break;
    		case ConstantsAPI.MODULE_MESSAGE:
    			activity.onServerMessage(data);
    			break;
    		default:
				// Once anything is parked, new data queues behind it instead of reaching the
				// module directly, which keeps the arrival order.
				if(pool.isEmpty()){
					if(module == null || module.onReceiveData(data) == false) pool.add(data);
				}else{
					pool.add(data);
				}
    		}
		}
		// Always reports the data as handled, since refused data has already been parked.
		return true;
	}

	@Override
	public void onPostExecute(Integer result) {
		AbstractUtilsAPI.logV(getClass(), "onFinish(" + result + ")");
		activity.dismissProgressDialog();
		// Disconnected and server offline show the same server-down alert; a normal finish shows
		// nothing.
		switch (result) {
		case ClientNIO.RETURN_OK:
			AbstractUtilsAPI.logV(getClass(), "Task finish RETURN_OK");
			break;
		case ClientNIO.RETURN_DISCONNECTED:
			activity.showAlertDialog(ConstantsAPI.DIALOG_TYPE.UNABLE_TO_CONNECT, StringsFromResourceAPI.TITLE_ERROR,
					StringsFromResourceAPI.ALERT_MESSAGE_SERVER_DOWN);
			break;
		case ClientNIO.RETURN_NO_INTERNET:
			activity.showAlertDialog(ConstantsAPI.DIALOG_TYPE.UNABLE_TO_CONNECT, StringsFromResourceAPI.TITLE_ERROR, StringsFromResourceAPI.ALERT_MESSAGE_NO_INTERNET_CONNECTION);
			break;
		case ClientNIO.RETURN_SERVER_OFFLINE:
			activity.showAlertDialog(ConstantsAPI.DIALOG_TYPE.UNABLE_TO_CONNECT, StringsFromResourceAPI.TITLE_ERROR,
					StringsFromResourceAPI.ALERT_MESSAGE_SERVER_DOWN);
			break;
		default:
			break;
		}
	}

	/**
	 * The client sets its running flag only when its worker starts, so this can read false just
	 * after connect().
	 */
	public boolean isConnected() {
		if (client != null) {
			AbstractUtilsAPI.logV(getClass(), "isConnected: " + client.isRunning());
			return client.isRunning();
		}
		return false;
	}

	/**
	 * Retry buffer. A single-thread timer posts to a Handler every 400 ms, so resendData runs on
	 * the looper thread that built the Pooler rather than on the timer thread.
	 */
	private class Pooler {

		private CopyOnWriteArrayList<byte[]> receivedData = new CopyOnWriteArrayList<byte[]>();
		private ScheduledExecutorService pool;
		private ScheduledFuture<?> shaduledPool;

		public Pooler() {

		}

		public void clear() {
			if (receivedData.isEmpty() == false) receivedData.clear();
		}

		public boolean isEmpty() {
			return receivedData.isEmpty();
		}

		/**
		 * Destroys any earlier timer first, so repeated connects do not leave two timers running.
		 */
		public void init() {
			destroy();

			pool = new ScheduledThreadPoolExecutor(1);
			shaduledPool = pool.scheduleAtFixedRate(task, 0, 400, TimeUnit.MILLISECONDS);
		}

		public void destroy() {
			receivedData.clear();
			if (shaduledPool != null) shaduledPool.cancel(true);
			if (pool != null) pool.shutdownNow();
			shaduledPool = null;
			pool = null;
		}

		public void add(byte[] data) {
			receivedData.add(data);
		}

		Handler hTask = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				resendData(receivedData);
			}
		};

		final Runnable task = new Runnable() {
			public void run() {
				// Posting a message
				hTask.sendEmptyMessage(0);
			}
		};
	}

	@Override
	public void onRequestStart(byte requestType) {
		if (module != null) module.onRequestStart(requestType);
	}

	@Override
	public void onRequestFinish(byte requestType) {
		if (module != null) module.onRequestFinish(requestType);
	}
}
