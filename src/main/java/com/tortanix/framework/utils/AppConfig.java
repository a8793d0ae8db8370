/*
 * Holds the channel and debug flag, which init loads from the application's manifest meta-data,
 * and reads meta-data for other component kinds. Until init runs, the stored channel is null and
 * debug is false. init stores both fields, passes the resolved channel to AnalyticsConfig, then
 * initializes PackageUtils. readMetaData picks the PackageManager lookup by MetaType and returns
 * null when the component is not found.
 */
package com.tortanix.framework.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;

/**
 * App配置
 */
public class AppConfig {

	private static AppConfig instance = null;
	/**
	 * 渠道号
	 */
	private String   channel;
	/**
	 * 是否是调试模式
	 */
	private boolean  debug;

	private AppConfig() {}

	public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

	/**
	 * 获取AndroidManifest.xml内application的Meta数据
	 */
	public void init(Context context) {
		Bundle metaData = readMetaData(context, MetaType.Application);
		// The application meta-data must contain UMENG_CHANNEL, because its value is dereferenced
		// directly; a missing DEBUG entry reads as false.
		channel = metaData.get("UMENG_CHANNEL").toString();
		debug = metaData.getBoolean("DEBUG");
		// Goes through getChannel rather than the field, so a DensityUtils override also reaches
		// the analytics config.
		AnalyticsConfig.setChannel(getChannel());
		PackageUtils.init(context);
	}

	/**
	 * 返回渠道号
	 */
	public String getChannel() {
	    // A non-empty DensityUtils channel wins; otherwise the value stored by init is returned.
	    return TextUtils.isEmpty(DensityUtils.getChannel()) ? channel : DensityUtils.getChannel();
	}

	/**
	 * 是否是调试模式
	 */
	public boolean isDebug() {
		return debug;
	}

	/**
	 * 读取开发者定义的meta-data值
	 * 调用方式1：AndroidManifest.xml文件中的Application节点的meta-data节点。
	 * readMetaData(context, MetaType.Application);
	 * 调用方式2：AndroidManifest.xml文件中的Activity节点的meta-data节点
	 * readMetaData(activity, MetaType.Activity);
	 * 
	 * @param context
	 * @param type meta-data所在的组件类别
	 */
	public Bundle readMetaData(Context context, MetaType type) {
		Bundle bundle = null;
		try {
			switch (type) {
			case Application:
				ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				return ai.metaData;

			case Activity:
				// For MetaType.Activity the context must really be an Activity, or this cast
				// throws ClassCastException, which the catch does not handle.
				Activity activity = (Activity) context;
				if (activity != null) {
					ActivityInfo ai1 = context.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
					bundle = ai1.metaData;
					break;
				}
				// 没有Activity时按Service读取

			case Service:
				// The component name comes from the context's own runtime class, so the context
				// passed in must be the service itself.
				ComponentName serviceCN = new ComponentName(context, context.getClass());
				ServiceInfo si = context.getPackageManager().getServiceInfo(serviceCN, PackageManager.GET_META_DATA);
				bundle = si.metaData;
				break;

			case Receiver:
				ComponentName receiverCN = new ComponentName(context, context.getClass());
				ActivityInfo ai2 = context.getPackageManager().getReceiverInfo(receiverCN, PackageManager.GET_META_DATA);
				bundle = ai2.metaData;
				break;
			}
		} catch (NameNotFoundException e) {
			// A missing component is only printed, which leaves bundle null for the caller.
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * meta-data所在的组件类别
	 */
	public enum MetaType {
		Application, Activity, Service, Receiver
	}
}
