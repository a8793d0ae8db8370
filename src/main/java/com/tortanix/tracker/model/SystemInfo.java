/*
 * Collects device and network facts into a string map. fetchStaticSystemInfo reads package, build,
 * phone identity and baseband data. fetchDynamicSystemInfo reads screen size, cell, operator and
 * Wi-Fi data, and skips any call made within five seconds of its last run. fetchFromSystem runs
 * both in that order, and updateSystemInfo runs only the dynamic part. Static flags shared by
 * every instance switch a source off for the rest of the process once it fails.
 */
package com.tortanix.tracker.model;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SystemInfo implements IParamsBuilder{

	private Map<String, String> infoMap;
	/**
	 * Time of the last dynamic fetch that got past the five-second gate. It starts at 0, so the
	 * first call always runs.
	 */
	private long timestamp;
	
	/**
	 * These flags are static, so one failure in any instance stops that source for every instance.
	 */
	private static boolean canLoadPackage = true;
	private static boolean canLoadPhoneState = true;
	private static boolean canLoadWifiState = true;
	/**
	 * Set after the first screen read from an Activity. Because it is static, a later instance
	 * skips the read and its map has no sc entry.
	 */
	private static boolean windowInfoLoaded = false;
	
	public SystemInfo() {
		this.infoMap = new HashMap<String, String>();
	}
	
	/**
	 * 定时更新系统变动信息, 根据时间戳判断必须5秒以上才更新一次
	 * @param context
	 */
	public void updateSystemInfo(Context context) {
		fetchDynamicSystemInfo(context);
	}
	
	/**
	 * 获取系统全部信息
	 * @param context
	 */
	public void fetchFromSystem(Context context) {
		// Runs the static part first, then the dynamic part. The dynamic part is still skipped if
		// another fetch ran within the last five seconds.
		fetchStaticSystemInfo(context);
		fetchDynamicSystemInfo(context);
	}
	
	/**
	 * 获取系统静态信息
	 * packagename, appversion, os, os_version, osid, build_fingerprint, hardware
	 * device_model, manufacturer, imei, imsi, baseband_version
	 * 
	 * */
	public void fetchStaticSystemInfo(Context context) {
		// packageName, versionName
		if (canLoadPackage) {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo;
			try {
				String packageName = context.getPackageName();
				// packagename is stored before the lookup, so it stays in the map after a
				// NameNotFoundException even though appversion is left out.
				infoMap.put("packagename", packageName);
				packageInfo = pm.getPackageInfo(packageName, 0);
				String versionName = packageInfo.versionName;
				infoMap.put("appversion", versionName);
			} catch (PackageManager.NameNotFoundException e) {
				// cannot get package, do not try to get again.
				canLoadPackage = false;
			}
		}

		// os, os_version, osid
		infoMap.put("os", "Android");
		infoMap.put("os_version", android.os.Build.VERSION.RELEASE);
		infoMap.put("osid", "2");

		// device_model,manufacturer
		infoMap.put("device_model", android.os.Build.MODEL);
		infoMap.put("manufacturer", android.os.Build.MANUFACTURER);
		infoMap.put("hardware", android.os.Build.HARDWARE);
		infoMap.put("build_fingerprint", android.os.Build.FINGERPRINT);
		
		// imei, imsi
		if (canLoadPhoneState) {
			try {
				// Any exception here, such as a SecurityException when phone-state permission is
				// missing, also turns off the cell reads in fetchDynamicSystemInfo.
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				infoMap.put("imei", tm.getDeviceId());
				infoMap.put("imsi", tm.getSubscriberId());
			} catch (Exception e) {
				canLoadPhoneState = false; // cannot get phone state, do not try to get again.
			}
		}
		
		// baseband_version
		try {
			// SystemProperties is reached by reflection. get is static, hence the null receiver,
			// and the second argument is returned when the property is absent. Any failure just
			// leaves baseband_version unset, with no flag, so the next call tries again.
			Class<?> c = Class.forName("android.os.SystemProperties");
			Object systemProperties = null;
			Method get = c.getMethod("get", new Class[] { String.class, String.class });
			Object value = get.invoke(systemProperties, new Object[] { "gsm.version.baseband", "no message" });
			String baseband = (String) value;
			infoMap.put("baseband_version", baseband);
		} catch (Exception e) {
			// cannot get baseband version.
		}
	}
	
	/**
	 * 获取系统动态变化信息
	 * sc, cell_type, mobile_operator, cellid, mac, ip, wifimac
	 * */
	public void fetchDynamicSystemInfo(Context context) {
		
		// 更新速度不低于5秒
		if (System.currentTimeMillis() - timestamp < 5000) {
			return;
		}
		// The timestamp is set before the reads, so a run that fails partway still counts. After a
		// run at time t, a call at t+3000 returns early and a call at t+5000 runs.
		timestamp = System.currentTimeMillis();
		
		// window_size
		if (!windowInfoLoaded && context instanceof Activity) {
			Activity activity = (Activity) context;
			int width;
			int height;
			WindowManager wm = activity.getWindowManager();
			Display display = wm.getDefaultDisplay();
			width = display.getWidth();
			height = display.getHeight();
			// Written as width x height, so a 1080 by 1920 display gives 1080x1920.
			infoMap.put("sc", width + "x" + height);
			windowInfoLoaded = true;
		}
		
		// cell_type, mobile_operator, cellid
		if (canLoadPhoneState) {
			try {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				int dataType = tm.getNetworkType();
				String netType = wrapCellNetworkType(dataType);
				infoMap.put("cell_type", netType);
				
				int simState = tm.getSimState();
				if (simState == 5) {
					//ready
					infoMap.put("mobile_operator", tm.getSimOperatorName());					
					String operator = tm.getNetworkOperator();
					CellLocation cell = tm.getCellLocation();
					
					// The operator string is the 3-digit MCC followed by the MNC; "46000" gives
					// 460 and 0. A shorter or empty string, as before registration, leaves cellid
					// unset.
					if (operator != null && operator.length() > 3) {
					// A non-numeric operator string throws here, and the catch below then turns
					// off phone-state reads for good.
					int mcc = Integer.valueOf(operator.substring(0, 3));
					int mnc = Integer.valueOf(operator.substring(3));
					
					int lacd = 0;
					int cd = 0;
					// Only CDMA and GSM locations supply area and cell numbers. Any other
					// location, or null, leaves both at 0, giving for example 460-0-0-0.
					if (cell instanceof CdmaCellLocation) {
						CdmaCellLocation loc = (CdmaCellLocation) cell;
						lacd = loc.getNetworkId();
						cd = loc.getBaseStationId();
					} else if (cell instanceof GsmCellLocation) {
						GsmCellLocation loc = (GsmCellLocation) cell;
						lacd = loc.getLac();
						cd = loc.getCid();
					}
					
					infoMap.put("cellid", mcc + "-" + mnc + "-" + lacd + "-" + cd);
					}
				}
			} catch (Exception e) {
				canLoadPhoneState = false; // cannot get phone state, do not try to get again.
			}
		}
	
		// mac, ip
		if (canLoadWifiState) {
			try {
				WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				// Wi-Fi fields are refreshed only while Wi-Fi is on. Values from an earlier fetch
				// stay in the map after Wi-Fi is turned off.
				if (wifi.isWifiEnabled() == true) {
					WifiInfo wifiinfo = wifi.getConnectionInfo();
					if (null != wifiinfo) {
						infoMap.put("mac", wifiinfo.getMacAddress());
						infoMap.put("ip", wrapIpAddress(wifiinfo.getIpAddress()));
						
						// A null BSSID or SSID becomes an empty string inside the wifimac JSON
						// text.
						String bssid = (wifiinfo.getBSSID() == null ? "" : wifiinfo.getBSSID());
						String ssid = (wifiinfo.getSSID() == null ? "" : wifiinfo.getSSID());
						JSONObject wifimac = new JSONObject();
						wifimac.put("bssid", bssid);
						wifimac.put("ssid", ssid);
						infoMap.put("wifimac", wifimac.toString());
					}
				}
			} catch (Exception e) {
				canLoadWifiState = false; // cannot get wifi state,. do not try to get again.
			}
		}
	}
	
	/**
	 * 可达的WiFi信息
	 * @param context
	 */
	public JSONArray getScanWifiInfoList(Context context) {
		// Returns one JSON object with bssid and ssid per scan result. It returns null when the
		// flag is off, Wi-Fi is disabled, there are no results, or an exception occurs. An
		// exception also turns off the Wi-Fi flag that fetchDynamicSystemInfo uses.
		if (canLoadWifiState) {
			try {
				WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				if (wifi.isWifiEnabled() == true) {
					List<ScanResult> scanResults =wifi.getScanResults();
					if (null != scanResults) {
						JSONArray wifiList = new JSONArray();
						for (ScanResult scanResult : scanResults) {
							JSONObject wifimac = new JSONObject();
							wifimac.put("bssid", scanResult.BSSID);
							wifimac.put("ssid", scanResult.SSID);
							wifiList.put(wifimac);
						}
						return wifiList;
					}
				}
			} catch (Exception e) {
				canLoadWifiState = false; // cannot get wifi state,. do not try to get again.
			}
		}
		return null;
	}
		
	/**
	 * Unpacks the address low byte first, so 0x0100A8C0 gives C0, A8, 00, 01, which is
	 * 192.168.0.1. The 0xff mask keeps each part within 0-255 even for a negative int.
	 */
	private String wrapIpAddress(final int ipAddress) {
		StringBuilder sb = new StringBuilder();
		sb.append(ipAddress & 0xff).append(".");
		sb.append((ipAddress >> 8) & 0xff).append(".");
		sb.append((ipAddress >> 16) & 0xff).append(".");
		sb.append((ipAddress >> 24) & 0xff);
		return sb.toString();
	}
	
	/**
	 * Maps a TelephonyManager network-type constant to a name, with HSPAP shown as HSPA+. Any
	 * value not listed falls through to UNKNOWN.
	 */
	private String wrapCellNetworkType(final int cellType) {
		String netType;
		// from android.telephony.TelephonyManager 
		switch (cellType) {
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			netType = "1xRTT";
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			netType = "CDMA";
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			netType = "EDGE";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			netType = "EVDO_0";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			netType = "EVDO_A";
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			netType = "GPRS";
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			netType = "HSDPA";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			netType = "HSPA";
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			netType = "HSUPA";
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			netType = "UMTS";
			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			netType = "EHRPD";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			netType = "EVDO_B";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			netType = "HSPA+";
			break;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			netType = "IDEN";
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			netType = "LTE";
			break;
		case TelephonyManager.NETWORK_TYPE_GSM:
			netType = "GSM";
			break;

			/* Unknown */
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
		default:
			netType = "UNKNOWN";
		}
		
		return netType;
	}

	/**
	 * Entries come only from the fetch methods; this put always throws.
	 */
	@Override
	public void put(String key, String value) {
		// don't need to do it by outside.
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, String> toKvMap() {
		// The copy keeps null values, while appendToKvMap below skips them.
		return new HashMap<String, String>(this.infoMap);
	}

	@Override
	public void appendToKvMap(Map<String, String> map) {
		for (Map.Entry<String, String> entry : this.infoMap.entrySet()) {
			String value = entry.getValue();
			if (null != value) {
				map.put(entry.getKey(), value);
			}
		}		
	}

	/**
	 * Returns the live map, so callers see, and can change, the entries written by later fetches.
	 */
	public Map<String, String> getInfoMap() {
		return this.infoMap;
	}

	public String getImei() {
		return this.infoMap.get("imei");
	}
}
