/*
 * Stand-in for ShareSDK's entry class (outside code, not served by any registry). initSDK reads
 * assets/ShareSDK.xml: each element under the root names a platform (tag = platform name, Class =
 * its Platform class, other attributes = its developer settings such as AppKey), in the order the
 * share sheet lists them; the root's AuthorizeAdapter attribute names the class that adapts the
 * web authorize page. Platforms are made on first use, one per name.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;
import cn.sharesdk.framework.utils.Logger;

public class ShareSDK {
	private static Context context;
	private static final LinkedHashMap<String, HashMap<String, String>> devInfo =
			new LinkedHashMap<String, HashMap<String, String>>();
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();
	private static String authorizeAdapter;

	public static synchronized void initSDK(Context ctx) {
		if (context != null) {
			return;
		}
		context = ctx.getApplicationContext();
		try {
			XmlPullParser p = Xml.newPullParser();
			p.setInput(context.getAssets().open("ShareSDK.xml"), "UTF-8");
			for (int t = p.getEventType(); t != XmlPullParser.END_DOCUMENT; t = p.next()) {
				if (t == XmlPullParser.START_TAG) {
					HashMap<String, String> attrs = new HashMap<String, String>();
					for (int i = 0; i < p.getAttributeCount(); i++) {
						attrs.put(p.getAttributeName(i), p.getAttributeValue(i));
					}
					if (p.getDepth() == 1) {
						authorizeAdapter = attrs.get("AuthorizeAdapter");
					} else {
						devInfo.put(p.getName(), attrs);
					}
				}
			}
		} catch (Throwable t) {
			Logger.logThrowable(t);
		}
	}

	public static synchronized void stopSDK(Context ctx) {
		context = null;
		devInfo.clear();
		platforms.clear();
	}

	public static Platform getPlatform(Context ctx, String name) {
		initSDK(ctx);
		return getPlatform(name);
	}

	public static synchronized Platform getPlatform(String name) {
		Platform p = platforms.get(name);
		HashMap<String, String> info = devInfo.get(name);
		if (p == null && info != null) {
			try {
				p = (Platform) Class.forName(info.get("Class")).getConstructor(Context.class).newInstance(context);
				platforms.put(name, p);
			} catch (Throwable t) {
				Logger.logThrowable(t);
			}
		}
		return p;
	}

	/** The configured platforms, in the file's order. */
	public static synchronized ArrayList<Platform> getPlatformList() {
		ArrayList<Platform> list = new ArrayList<Platform>();
		for (String name : devInfo.keySet()) {
			Platform p = getPlatform(name);
			if (p != null) {
				list.add(p);
			}
		}
		return list;
	}

	static synchronized String getDevinfo(String platform, String key) {
		HashMap<String, String> info = devInfo.get(platform);
		return info == null ? null : info.get(key);
	}

	public static AuthorizeAdapter getAuthorizeAdapter() {
		try {
			return authorizeAdapter == null ? null : (AuthorizeAdapter) Class.forName(authorizeAdapter).newInstance();
		} catch (Throwable t) {
			Logger.logThrowable(t);
			return null;
		}
	}

	/** The SDK's usage statistics go to its own server, which can't be had: the call is logged. */
	public static void logApiEvent(String api, int platformId) {
		Logger.logFormat("platform %d called %s", platformId, api);
	}
}
