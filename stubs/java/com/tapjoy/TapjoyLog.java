package com.tapjoy;

/**
 * Stand-in for the Tapjoy ad service's logging switch. Only the member that MainActivity calls is
 * here.
 */
public final class TapjoyLog {

	private TapjoyLog() {
	}

	public static void enableLogging(boolean enable) {
	}
}
