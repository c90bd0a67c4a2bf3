/*
 * Queues wall posts and invite requests and sends them through the Facebook SDK once a session is
 * open. postOnWall and showInviteDialog add an event to postQueue. They then either open a
 * session, whose status callback calls check once it is opened, or call check directly. check
 * sends every queued event that is not already in sending. An event leaves sending when its answer
 * arrives, but leaves postQueue only on success (or, for invites, on cancel), so a failed event is
 * sent again at the next check. The owning activity forwards onActivityResult, onStop and
 * onRestore.
 */
package framework.reznic.net.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;

import framework.reznic.net.objects.FacebookEvent;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import utils.reznic.net.LibGdxLogger;
import utils.reznic.net.StringUtils;

public class FacebookManager {
	
	public enum ACTION { POST_WALL, INVITE }
	
	private final Activity activity;
	private static final List<String> PERMISSIONS = Arrays.asList(new String[] {"publish_actions"});
	private LibGdxLogger log = new LibGdxLogger(getClass(), true);
	/**
	 * Events waiting to be sent or retried. The copy-on-write list lets check iterate it while the
	 * callbacks remove entries.
	 */
	private CopyOnWriteArrayList<FacebookEvent> postQueue = new CopyOnWriteArrayList<FacebookEvent>();
	private CopyOnWriteArrayList<FacebookEvent> sending = new CopyOnWriteArrayList<FacebookEvent>(); // sent, no answer yet
	private Session session = null;
	private IFacebookManagerResponder responder = null;

	private Session.StatusCallback callback = new Session.StatusCallback() {
		public void call(Session ses, SessionState state, Exception exception) {
			// Stores the session on every status change, whether it is opened or not.
			session = ses;
			log.d("callback-> state: " + state + " ex " + exception);
			if(exception != null){
				log.e(exception, "openActiveSession");
			}
			if(ses.isOpened()){
				session = ses;
				check();
			}
		}
	};

	public FacebookManager(Activity activity){
		this.activity = activity;
	}
	
	public void setResponder(IFacebookManagerResponder responder){
		this.responder = responder;
	}
	
	private void authorize(){
		Session.openActiveSession(activity, true, callback);
	}
	
	public void onActivityResult(Activity currentActivity, int requestCode,	int resultCode, Intent data) {
		final Session session = Session.getActiveSession();
		// Uses the activity given at construction; currentActivity is not used.
		if (session != null) session.onActivityResult(activity, requestCode, resultCode, data);
	}

	public void onStop() {
		final Session session = Session.getActiveSession();
		if(session == null || !session.isOpened()) return;
		session.close();
	}
	
	public void onRestore(){
		Session session = Session.getActiveSession();
		if (session != null && callback != null) {
			session.addCallback(callback);
		}
	}
	
	public void postOnWall(String message){
		// A blank message adds nothing, but the call still opens the session or flushes the queue.
		if(StringUtils.isNotBlank(message)){
			postQueue.add(new FacebookEvent(ACTION.POST_WALL, message));
		}
		if(session == null || !session.isOpened()){
			authorize();
		}else check();
	}
	
	private void check(){
		if(!postQueue.isEmpty()){
			for(FacebookEvent ev : postQueue){
				// Skips events that are still waiting for an answer, so a repeated check does not
				// send them twice.
				if(sending.contains(ev)) continue;
				switch (ev.getAction()) {
					case POST_WALL:
						post(ev);
						break;
					case INVITE:
						invite(ev);
						break;	
				}
			}
		}
	}
	
	private boolean isUIThread(){
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}
	
	private void post(final FacebookEvent message) {
		List<String> permissions = session.getPermissions();
		// Without publish permission, this call only requests it; the event stays queued and is
		// not sent now.
		if (!permissions.containsAll(PERMISSIONS)) {
			Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(activity, PERMISSIONS);
			session.requestNewPublishPermissions(newPermissionsRequest);
			log.i("start request for permission "+PERMISSIONS.toString());
		}else{
			Request request = Request.newStatusUpdateRequest(session, message.getMessage(), 
					new Request.Callback() {
						@Override
						public void onCompleted(Response response) {
							log.d("onCompleted"+response.toString());
							final boolean success = response.getError() == null;
							// Removed from sending whatever the result, so a failed post is sent
							// again by the next check.
							sending.remove(message);
							if(success){
								postQueue.remove(message);
							}
							if(responder != null){
								// The responder is always called on the main thread.
								if(isUIThread()){
									responder.onPosted(success);
								}else{
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											responder.onPosted(success);
										}
									});
								}
							}
						}
					}
			);
			// Marked as sending before the async request starts, so a check that runs during the
			// request skips it.
			sending.add(message);
			request.executeAsync();
		}
	}
	
	public void showInviteDialog(String message){
		if(StringUtils.isNotBlank(message)){
			postQueue.add(new FacebookEvent(ACTION.INVITE, message));
		}
		if(session == null || !session.isOpened()){
			authorize();
		}else check();
	}
	
	private void invite(final FacebookEvent event){
		Bundle params = new Bundle();
		params.putString("message", event.getMessage());
		Dialog dialog = new WebDialog.Builder(activity, Session.getActiveSession(), "apprequests", params).setOnCompleteListener(new WebDialog.OnCompleteListener() {
			@Override
			public void onComplete(Bundle values, FacebookException error) {
				log.d("onComplete "+values);
				sending.remove(event);
				// A real error shows a toast and keeps the invite queued for a retry. A cancel or
				// a success removes it from the queue.
				if (error != null) {
					if (!(error instanceof FacebookOperationCanceledException)) {
						Toast.makeText(activity, "Error " + error.getMessage(), Toast.LENGTH_SHORT).show();
					} else {
						postQueue.remove(event);
					}
				} else {
					postQueue.remove(event);
				}
			}
		}).build();
		sending.add(event);
		Window dialog_window = dialog.getWindow();
		// The dialog's window is made fullscreen before the dialog is shown.
		dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.show();
	}	
}
