/*
 * Base activity for an online game: onCreate fills the shared error strings and builds the
 * ManagerNIO, tryToConnect shows a cancellable progress dialog and connects, and key presses,
 * progress cancel and destroy go to whatever module the manager holds. Server message packets are
 * parsed as JSON and shown in an alert.
 */
package framework.reznic.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import framework.reznic.net.module.AbstractModule;
import framework.reznic.net.online.ManagerNIO;
import framework.reznic.net.utils.AbstractUtilsAPI;
import framework.reznic.net.utils.ConstantsAPI;
import framework.reznic.net.utils.StringsFromResourceAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base activity of an online game
 */
public abstract class AbstractOnlineActivity extends Activity {

	protected ManagerNIO managerNIO;
	/**
	 * Holds only the latest dialog from tryToConnect, and is null before the first call.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These statics are process-wide, so each created activity overwrites them.
		StringsFromResourceAPI.ALERT_MESSAGE_NO_INTERNET_CONNECTION = getString(R.string.error_internet);
		StringsFromResourceAPI.ALERT_MESSAGE_SERVER_DOWN = getString(R.string.error_server_down);
		StringsFromResourceAPI.TITLE_SERVICE = getString(R.string.dialog_title);
		StringsFromResourceAPI.TITLE_ERROR = getString(R.string.error_general);
		managerNIO = new ManagerNIO(this);
	}

	public void tryToConnect() {
		// Closes an earlier dialog first, because its only reference is about to be replaced.
		dismissProgressDialog();
		progressDialog = ProgressDialog.show(this, StringsFromResourceAPI.TITLE_SERVICE, getString(R.string.wait), false, true, new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				if (managerNIO.getModule() != null) managerNIO.getModule().onProgressDialogCancel();
			}
		});
		managerNIO.connect();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AbstractModule module = managerNIO.getModule();
		// The module sees the key first. With no module, or a false result, the default handling
		// runs.
		return (module != null && module.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		managerNIO.onStop();
		super.onDestroy();
	}

	/**
	 * called when connected and no module is set
	 */
	public abstract void onConnect();

	/**
	 * shows a MODULE_MESSAGE packet of the server
	 */
	public void onServerMessage(byte[] data) {
		try {
			// Skips a DATA_LENGTH-byte header, so data must be at least that long; the rest is
			// decoded with the platform default charset.
			JSONObject json = new JSONObject(new String(data, ConstantsAPI.DATA_LENGTH, data.length - ConstantsAPI.DATA_LENGTH));
			showAlertDialog(ConstantsAPI.DIALOG_TYPE.SERVER_MESSAGE, json.getString(ConstantsAPI.JSON_TAG_MESSAGE_TITLE), json.getString(ConstantsAPI.JSON_TAG_MESSAGE));
		} catch (JSONException e) {
			// A parse error or a missing key is only logged, and no dialog appears.
			AbstractUtilsAPI.logE(getClass(), e, "onServerMessage");
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void showAlertDialog(ConstantsAPI.DIALOG_TYPE type, String title, String message) {
		AbstractUtilsAPI.logI(getClass(), "showAlertDialog " + type);
		// Shows no dialog once the activity is finishing, because its window is going away.
		if (isFinishing()) return;
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}
}
