/*
 * Stand-in for ShareSDK's DeviceHelper (outside code, not served by any registry): the kind of the
 * active network (wifi or mobile), "none" without one.
 */
package cn.sharesdk.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DeviceHelper {
	private final Context context;

	public DeviceHelper(Context context) {
		this.context = context;
	}

	public String getNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info == null || !info.isConnected() ? "none"
				: info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}
}
