/*
 * Bundles a feedback message with the sender's address, name and a version string; getBody formats
 * all four for sending.
 */
package ixvalia.reznic.net.objects;

public class MailObject {

	private String body;
	private String mail;
	private String player;
	private String version;

	public MailObject(String body, String mail, String player, String version) {
		super();
		this.body = body;
		this.mail = mail;
		this.player = player;
		this.version = version;
	}

	public String getMail() {
		return mail;
	}

	/**
	 * Builds four labelled lines, each ending in a newline, so the text ends with one too; a null
	 * field prints as "null".
	 */
	public String getBody() {
		StringBuilder buf = new StringBuilder();
		buf.append("version: ").append(version).append("\n");
		buf.append("from: ").append(mail).append("\n");
		buf.append("name: ").append(player).append("\n");
		buf.append("message: ").append(body).append("\n");
		return buf.toString();
	}

}
