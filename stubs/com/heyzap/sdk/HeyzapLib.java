package com.heyzap.sdk;

import android.content.Context;

/**
 * Stand-in for the Heyzap ad SDK (not served by any registry here): it shows no ads and checks in nowhere.
 */
public class HeyzapLib {

	public static final int FLAG_NONE = 0;

	public static void start(Context context, int flags) {
	}

	public static void checkin(Context context) {
	}
}
