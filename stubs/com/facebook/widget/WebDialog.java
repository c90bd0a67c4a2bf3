/*
 * No web page is loaded and the session argument is ignored: the button hands the request's own
 * parameters back as the result, where the SDK's dialog shows the action's page and returns the
 * values it posts back.
 */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

/**
 * Stand-in for the Facebook SDK 3.x web dialog: shows the request's message on a button that completes it;
 * cancelling the dialog reports the cancel.
 */
public class WebDialog extends Dialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class Builder {
		private final Context context;
		private final String action;
		private final Bundle parameters;
		private OnCompleteListener listener;

		public Builder(Context context, Session session, String action, Bundle parameters) {
			this.context = context;
			this.action = action;
			this.parameters = parameters;
		}

		public Builder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, action, parameters, listener);
		}
	}

	private WebDialog(Context context, String action, final Bundle parameters, final OnCompleteListener listener) {
		super(context);
		setTitle(action);
		Button send = new Button(context);
		send.setText(parameters.getString("message"));
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) listener.onComplete(parameters, null);
			}
		});
		setContentView(send);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (listener != null) listener.onComplete(null, new FacebookOperationCanceledException("canceled"));
			}
		});
	}
}
