/*
 * Base for network modules: subclasses supply start, stop, connect, send and online-state logic
 * plus the IModuleResponder callbacks, while list clicks, key presses and progress-dialog cancel
 * default to doing nothing.
 */
package framework.reznic.net.module;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import framework.reznic.net.online.ServerDataModel;
import framework.reznic.net.utils.ConstantsAPI;

public abstract class AbstractModule implements IModuleResponder {

	public static final int MODULE_PROFILE = 0x01;
	public static final int MODULE_ROOM = 0x02;
	public static final int MODULE_GAME = 0x03;
	
	public abstract AbstractModule onStart(ServerDataModel dataModel);

	public abstract void onStop();

	public abstract void connected(ServerDataModel dataModel);
	
	public abstract void sendDataToServer(final byte command);
	
	
	public abstract boolean isOnline();

	public abstract byte[] getSystemBytes(byte command);

	public void onListItemClick(ListView l, View v, int position, long id) {

	}

	/**
	 * Returns false, so by default the key is reported as not handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public void onProgressDialogCancel() {

	}
	
	/**
	 * Compares with the device id ignoring case; a null uid gives false.
	 */
	public static boolean isMyID(String uid) {
		return ConstantsAPI.DEVICE_ID.equalsIgnoreCase(uid);
	}

}
