package com.facebook;

/**
 * Stand-in for the Facebook SDK 3.x response.
 */
public class Response {

	private final FacebookException error;

	Response(FacebookException error) {
		this.error = error;
	}

	public FacebookException getError() {
		return error;
	}
}
