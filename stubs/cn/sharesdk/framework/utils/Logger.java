/*
 * Stand-in for ShareSDK's Logger (outside code, not served by any registry): writes to the
 * Android log under the tag ShareSDK.
 */
package cn.sharesdk.framework.utils;

import android.util.Log;

public class Logger {
	public static void log(String msg) {
		Log.d("ShareSDK", msg);
	}

	public static void logFormat(String format, Object... args) {
		Log.d("ShareSDK", String.format(format, args));
	}

	public static void logThrowable(Throwable t) {
		Log.w("ShareSDK", t);
	}
}
