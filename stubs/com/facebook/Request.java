package com.facebook;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook SDK 3.x request: a status update succeeds when its session is open with the
 * publish permission, and completes on the main thread.
 */
public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	private final Session session;
	private final Callback callback;

	private Request(Session session, Callback callback) {
		this.session = session;
		this.callback = callback;
	}

	/**
	 * The message is ignored here, while the real SDK posts it.
	 */
	public static Request newStatusUpdateRequest(Session session, String message, Callback callback) {
		return new Request(session, callback);
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				boolean allowed = session != null && session.isOpened() && session.getPermissions().contains("publish_actions");
				callback.onCompleted(new Response(allowed ? null : new FacebookException("no publish permission")));
			}
		});
	}
}
