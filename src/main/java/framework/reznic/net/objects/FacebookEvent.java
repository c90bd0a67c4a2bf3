/*
 * Holds a FacebookManager action together with an optional message. Both can be set through the
 * two-argument constructor or through the setters, and the message stays null until one of them
 * sets it.
 */
package framework.reznic.net.objects;

import framework.reznic.net.manager.FacebookManager;

public class FacebookEvent {
	private FacebookManager.ACTION action;
	private String message = null;
	/**
	 * Leaves both fields unset, so the action and the message read as null until the setters
	 * assign them.
	 */
	public FacebookEvent() {
		super();
	}
	public FacebookEvent(FacebookManager.ACTION action, String message) {
		super();
		this.action = action;
		this.message = message;
	}
	public void setAction(FacebookManager.ACTION action) {
		this.action = action;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public FacebookManager.ACTION getAction() {
		return action;
	}
	public String getMessage() {
		return message;
	}
}
