// Stand-in for the Flurry analytics library, which no package registry serves here. The analytics
// service is not rebuilt: each call is accepted and nothing is recorded or sent.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onPageView() {
	}

	public static void onEndSession(Context context) {
	}
}
