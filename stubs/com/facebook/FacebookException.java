package com.facebook;

/**
 * Stand-in for the Facebook SDK 3.x error (the SDK is not served by any registry here).
 */
public class FacebookException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FacebookException(String message) {
		super(message);
	}
}
