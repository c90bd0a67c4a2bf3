package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Google Analytics v3 tracker: keeps its fields and the hits it was sent, sends nothing.
 */
public class Tracker {

	private final Map<String, String> fields = new HashMap<String, String>();
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	public synchronized void set(String key, String value) {
		fields.put(key, value);
	}

	/**
	 * keeps the hit merged over the tracker's fields
	 */
	public synchronized void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(fields);
		hit.putAll(params);
		hits.add(hit);
	}
}
