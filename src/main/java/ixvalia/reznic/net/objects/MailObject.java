package ixvalia.reznic.net.objects;

public class MailObject {

	private String body;
	private String mail;
	private String player;
	private String version;

	public MailObject(String body, String mail, String device, String vers) {
		super();
		this.body = body;
		this.mail = mail;
		this.player = device;
		this.version = vers;
	}

	public String getMail() {
		return mail;
	}

	public String getBody() {
		StringBuilder buf = new StringBuilder();
		buf.append("version: ").append(version).append("\n");
		buf.append("from: ").append(mail).append("\n");
		buf.append("name: ").append(player).append("\n");
		buf.append("message: ").append(body).append("\n");
		return buf.toString();
	}

}
