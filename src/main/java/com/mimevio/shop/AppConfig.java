/*
 * Lazily created, process-wide holder for the channel name and the debug flag, both read from the
 * application's manifest meta-data. init must be called first with a Context. It reads both
 * values, then sets up PackageUtils and the HTTP cache with the same context. Until init runs,
 * getAppChannel returns null and isDebug returns false.
 */
package com.mimevio.shop;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tortanix.framework.http.model.HttpCacheDefine;
import com.tortanix.framework.utils.PackageUtils;

public class AppConfig {
	private static AppConfig appConfig = null;
	private boolean debug;
	private String app_channel;

	private enum MetaType {
		Application, Activity, Service, Receiver
	}

	private AppConfig() {

	}
	
	public static synchronized AppConfig getInstance(){
		if (appConfig == null) {
			appConfig = new AppConfig();
		}
		return appConfig;
	}

	public void init(Context context) {
		Bundle bundle =  getMetaData(context, MetaType.Application);
		// The application meta-data must contain this channel entry. A missing entry, or a null
		// bundle, stops init here, before the later setup steps run.
		app_channel = bundle.get("UMENG_CHANNEL").toString();
		debug = bundle.getBoolean("DEBUG");
		PackageUtils.init(context);
		HttpCacheDefine.getInstance().setContext(context);
	}
	
	public String getAppChannel(){
		return app_channel;
	} 

	public boolean isDebug() {
		return debug;
	}


	/**
	 * 获取meta data
	 * 
	 * @description 获取Application/Activity/Service/Receiver的MetaData节点信息
	 * @param context
	 * @param metaType
	 * @return Bundle bundle
	 * 
	 */
	public Bundle getMetaData(Context context, MetaType metaType) {
		try {
			Bundle bundle = null;
			switch (metaType) {
			case Application:
				bundle = context.getPackageManager().getApplicationInfo(
						context.getPackageName(),
						PackageManager.GET_META_DATA).metaData;
				break;

			case Activity:
				Activity act = (Activity) context;
				if (act != null) {
					bundle = context
							.getPackageManager()
							.getActivityInfo(act.getComponentName(),
									PackageManager.GET_META_DATA).metaData;
					break;
				}
				// 不是Activity时按Service读取

			case Service:
				// The Service and Receiver lookups build the component name from the context's own
				// class, so the context must itself be the declared component.
				ComponentName cnService = new ComponentName(context,
						context.getClass());
				bundle = context.getPackageManager()
						.getServiceInfo(cnService, PackageManager.GET_META_DATA).metaData;
				break;

			case Receiver:
				ComponentName cnReceiver = new ComponentName(context,
						context.getClass());
				bundle = context
						.getPackageManager()
						.getReceiverInfo(cnReceiver,
								PackageManager.GET_META_DATA).metaData;
				break;

			default:
				break;
			}
			return bundle;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

}
