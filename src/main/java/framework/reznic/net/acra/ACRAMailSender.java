/*
 * Sends one plain-text mail through the SMTP server named by the static host and port, and reports
 * success as a boolean instead of throwing.
 */
package framework.reznic.net.acra;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import utils.reznic.net.LibGdxLogger;

/**
 * Sends a plain text mail over SMTP
 */
public class ACRAMailSender {

	/**
	 * These are static and mutable, so a change affects every later send in the process.
	 */
	public static String SMTP_HOST = "localhost";
	public static int SMTP_PORT = 2525;

	private LibGdxLogger log = new LibGdxLogger(getClass(), true);

	/**
	 * @return true when the server took the mail
	 */
	public boolean send(String from, String subject, String body, String to) {
		Properties props = new Properties();
		props.put("mail.smtp.host", SMTP_HOST);
		props.put("mail.smtp.port", String.valueOf(SMTP_PORT));
		try {
			MimeMessage message = new MimeMessage(Session.getInstance(props));
			message.setFrom(new InternetAddress(from));
			message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
			message.setSubject(subject);
			message.setText(body);
			Transport.send(message);
			return true;
		} catch (Exception e) {
			log.e(e, "send");
			return false;
		}
	}
}
