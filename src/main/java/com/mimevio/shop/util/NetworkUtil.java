/*
 * Queries Android system services for the device's connection state: whether any network or Wi-Fi
 * is active, whether a mobile connection is roaming, a coarse network generation code and the
 * Wi-Fi name. Each method fetches the manager it needs from the given Context. When a service or
 * connection info is missing, it falls back to false, NETWORK_UNKNOW or an empty string, and some
 * of these cases are logged at debug level.
 */
package com.mimevio.shop.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.tortanix.framework.log.LogUtils;

public final class NetworkUtil {

	/**
	 * network type
	 */
	public static final int NETWORK_UNKNOW = 0;	
	/**
	 * Codes returned by getNetworkType; NETWORK_UNKNOW covers every type that is not matched.
	 */
	public static final int NETWORK_WIFI = 1;
	public static final int NETWORK_2G = 2;
	public static final int NETWORK_3G = 3;

	/**
	 * is network available.
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Only the presence of an active NetworkInfo is checked here, not its connected state,
		// unlike isWifiNetworkAvailable.
		boolean available = false;

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			LogUtils.debug("couldn't get connectivity manager");
		} else {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info == null) {
				LogUtils.debug("network is not available");
			} else {
				available = true;
			}
		}

		return available;
	}

	public static boolean isNetworkRoaming(Context context) {
		boolean roaming = false;

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			LogUtils.debug("couldn't get connectivity manager");
		} else {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// Roaming is looked up only when the active network is mobile, so a roaming SIM that
			// is on Wi-Fi reports false.
			if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
				TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (telManager != null && telManager.isNetworkRoaming()) {
					LogUtils.debug("network is roaming");
					roaming = true;
				}
			}
		}

		return roaming;
	}

	/**
	 * wifi网络是否可用
	 */
	public static boolean isWifiNetworkAvailable(Context context) {
		boolean available = false;

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			LogUtils.debug("couldn't get connectivity manager");
		} else {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
				available = true;
			}
		}

		return available;
	}	
	
	public static int getNetworkType(Context context) {
		// Wi-Fi takes precedence over any mobile type, so a device connected to both reports
		// NETWORK_WIFI.
		if (isWifiNetworkAvailable(context)) {
			return NETWORK_WIFI;
		} else {
			TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				switch (tm.getNetworkType()) {
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case 11:
					//NETWORK_TYPE_IDEN	
					return NETWORK_2G;
					
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case 12:
					return NETWORK_3G;
				}
			}
		}

		// Any type not listed in the switch, such as NETWORK_TYPE_LTE, ends up here, as does a
		// missing TelephonyManager.
		return NETWORK_UNKNOW;
	}
	
	public static String getWifiName(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null) {
			LogUtils.debug("couldn't get wifi manager");
		} else {
			WifiInfo wInfo = wifiManager.getConnectionInfo();
			// A missing WifiInfo yields an empty string, as does a missing WifiManager below;
			// otherwise the SSID is returned exactly as WifiInfo reports it.
			if(wInfo == null)
				return "";
			else 
				return wInfo.getSSID();
		}
		return "";

	}
}
