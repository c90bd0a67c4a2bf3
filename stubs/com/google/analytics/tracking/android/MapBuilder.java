package com.google.analytics.tracking.android;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Analytics v3 hit builder.
 */
public class MapBuilder {

	private static final String[][] CAMPAIGN_PARAMS = { { "utm_source", "&cs" }, { "utm_medium", "&cm" },
			{ "utm_campaign", "&cn" }, { "utm_term", "&ck" }, { "utm_content", "&cc" } };

	private final Map<String, String> map = new HashMap<String, String>();

	public static MapBuilder createAppView() {
		return new MapBuilder().set("&t", "appview");
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action).set("&el", label)
				.set("&ev", value == null ? null : value.toString());
	}

	public MapBuilder set(String key, String value) {
		if (value == null) map.remove(key);
		else map.put(key, value);
		return this;
	}

	public MapBuilder setAll(Map<String, String> params) {
		map.putAll(params);
		return this;
	}

	public MapBuilder setCampaignParamsFromUrl(String url) {
		Uri uri = Uri.parse(url);
		for (String[] param : CAMPAIGN_PARAMS) {
			set(param[1], uri.getQueryParameter(param[0]));
		}
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
