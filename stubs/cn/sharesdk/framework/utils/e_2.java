/*
 * Stand-in for ShareSDK's internal short-named logger; the same thing as Logger.
 */
package cn.sharesdk.framework.utils;

public class e_2 {
	public static void a(String msg) {
		Logger.log(msg);
	}

	public static void b(Throwable t) {
		Logger.logThrowable(t);
	}

	public static void b(String format, Object... args) {
		Logger.logFormat(format, args);
	}

	public static void c(String format, Object... args) {
		Logger.logFormat(format, args);
	}
}
