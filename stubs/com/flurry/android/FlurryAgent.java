// Stand-in for Flurry's analytics library, which no package registry serves: each event and its
// parameters go to the Android log instead of an analytics service.
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

	private FlurryAgent() {
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i("FlurryAgent", eventId + " " + parameters);
	}
}
