package com.facebook;

/**
 * Stand-in for the Facebook SDK 3.x session states.
 */
public enum SessionState {
	/**
	 * Lacks the real SDK's OPENING and CLOSED_LOGIN_FAILED states.
	 */
	CREATED, OPENED, OPENED_TOKEN_UPDATED, CLOSED
}
