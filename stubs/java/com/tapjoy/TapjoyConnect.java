package com.tapjoy;

import android.content.Context;

/**
 * Stand-in for the Tapjoy ad service: it connects to nothing. Only the member that MainActivity
 * calls is here.
 */
public final class TapjoyConnect {

	private TapjoyConnect() {
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
	}
}
