/*
 * Stand-in for ShareSDK's utils.R (outside code, not aapt's R): looks resources up by name and
 * parses the parameters of a URL and the date format of microblog APIs.
 */
package cn.sharesdk.framework.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class R {
	public static int getStringRes(Context context, String name) {
		return com.mob.tools.utils.R.getStringRes(context, name);
	}

	/** The query and fragment parameters of a URL, decoded. */
	public static Bundle urlToBundle(String url) {
		Bundle values = new Bundle();
		String query = url.substring(url.indexOf('?') + 1).replace('#', '&');
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.putString(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
			}
		}
		return values;
	}

	/** "Wed Aug 27 13:08:45 +0800 2008" in milliseconds, or 0 when it does not parse. */
	public static long parseTwitterDate(String date) {
		try {
			return new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).parse(date).getTime();
		} catch (Throwable t) {
			return 0;
		}
	}
}
