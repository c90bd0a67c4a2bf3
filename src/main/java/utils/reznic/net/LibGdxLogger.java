/*
 * Thin wrapper over android.util.Log that tags output with a class's simple name and drops
 * everything when disabled.
 */
package utils.reznic.net;

import android.util.Log;

public class LibGdxLogger {

	private final String tag;
	private final boolean enabled;

	public LibGdxLogger() {
		// Without arguments the tag is the simple name of Utils, and output is on.
		this(Utils.class, true);
	}

	/**
	 * @param clazz names the tag
	 * @param enabled switches the output on
	 */
	public LibGdxLogger(Class<?> clazz, boolean enabled) {
		this.tag = clazz.getSimpleName();
		this.enabled = enabled;
	}

	public void d(String message) {
		d(null, message);
	}

	public void d(Class<?> clazz, String message) {
		if (enabled) Log.d(tag(clazz), message);
	}

	public void i(String message) {
		if (enabled) Log.i(tag, message);
	}

	public void w(String message) {
		w(null, message);
	}

	public void w(Class<?> clazz, String message) {
		if (enabled) Log.w(tag(clazz), message);
	}

	public void e(String message) {
		if (enabled) Log.e(tag, message);
	}

	public void e(Throwable e, String message) {
		if (enabled) Log.e(tag, message, e);
	}

	/**
	 * d and w may name another class on each call; a null class falls back to the constructor's
	 * tag.
	 */
	private String tag(Class<?> clazz) {
		return clazz == null ? tag : clazz.getSimpleName();
	}
}
