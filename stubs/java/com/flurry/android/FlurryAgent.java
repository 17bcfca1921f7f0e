package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the Flurry analytics service: it keeps nothing and sends nothing. Only the members
 * that MainActivity calls are here.
 */
public final class FlurryAgent {

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
