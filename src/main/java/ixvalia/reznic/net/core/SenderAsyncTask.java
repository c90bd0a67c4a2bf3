/*
 * Sends a feedback email on an AsyncTask background thread and reports success to a MailResponse
 * on the UI thread. sendMail starts the task with one MailObject, and only the first varargs
 * element is used. As with any AsyncTask, an instance can be executed only once.
 */
package ixvalia.reznic.net.core;

import android.os.AsyncTask;

import framework.reznic.net.acra.ACRAMailSender;

import ixvalia.reznic.net.interfaces.MailResponse;
import ixvalia.reznic.net.objects.MailObject;
import ixvalia.reznic.net.utils.StringsFromResources;

import utils.reznic.net.Utils;

public class SenderAsyncTask extends AsyncTask<MailObject, Integer, Boolean> {
	MailResponse responder;
	
	public SenderAsyncTask(final MailResponse response) {
		responder = response;
	}
	
	public void sendMail(MailObject email) {
		execute(email);
	}

	@Override
	protected Boolean doInBackground(MailObject... emails) {
		final ACRAMailSender sender = new ACRAMailSender();
		Boolean sent = false;
		
		final MailObject email = emails[0];
		
		// Any exception from building or sending the mail becomes false instead of propagating, so
		// onFinish receives a result even when sending fails.
		try{
			sent = sender.send(email.getMail(), 
					"Feedback " + StringsFromResources.APP_NAME,
					email.getBody(), 
					StringsFromResources.OUR_EMAIL);
			if(sent) {
				sent = true;
			}
			else {
				Utils.LOG.d("didnt send " + email.getBody());
				sent = false;
			}
		}catch (Exception e) {
			e.printStackTrace();
			sent = false;
		}
		return sent;
	}
	
	@Override
	protected void onPostExecute(final Boolean result) {
		responder.onFinish(result);
	}

}
