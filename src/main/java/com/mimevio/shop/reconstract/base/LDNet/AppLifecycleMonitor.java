/*
 * Detects the app moving between foreground and background by counting started activities, and
 * notifies listeners at each switch. Its one listener starts a network trace whenever the app
 * comes to the foreground. Resume and pause of each activity are also passed to UmengEventUtil.
 * The count is static and shared by every instance.
 */
package com.mimevio.shop.reconstract.base.LDNet;

import android.app.Activity;
import android.os.Bundle;

import com.tortanix.framework.utils.UmengEventUtil;

import java.util.Collections;
import java.util.List;

/**
 * 监听应用的生命周期
 *
 */
public class AppLifecycleMonitor extends ActivityLifecycleCallbacksAdapter {
	/**
	 * Raised in onActivityStarted and lowered in onActivityStopped, so it equals the number of
	 * started, not yet stopped activities.
	 */
	private static int activeCount = 0;

	/**
	 * An immutable one-element list, so the trace listener is the only receiver of switch events.
	 */
	private List<AppFrontBackSwitchListener> listeners = Collections.singletonList(new ForegroundNetTraceListener(this));

	private static AppLifecycleMonitor instance = null;

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
		// Post-increment: only the 0→1 change dispatches FOREGROUND; starting a second activity
		// (1→2) dispatches nothing.
		if ( activeCount++ == 0 ) {
			dispatchFrontBackSwitch(AppFrontBackSwitchListener.FOREGROUND);
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		UmengEventUtil.onResume(activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		UmengEventUtil.onPause(activity);
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// Pre-decrement: dispatches when the count reaches 0, or drops below it.
		if ( --activeCount <= 0 ) {
			dispatchFrontBackSwitch(AppFrontBackSwitchListener.BACKGROUND);
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

	public interface AppFrontBackSwitchListener {

		int BACKGROUND = 0;

		int FOREGROUND = 1;

		void onFrontBackSwitch(int status);
	}

	public void dispatchFrontBackSwitch(int status) {
		if ( listeners == null || listeners.isEmpty() ) return;
		for (AppFrontBackSwitchListener listener : listeners) {
			listener.onFrontBackSwitch(status);
		}
	}

	static class ForegroundNetTraceListener implements AppFrontBackSwitchListener {
		final AppLifecycleMonitor monitor;

		ForegroundNetTraceListener(AppLifecycleMonitor monitor) {
			this.monitor = monitor;
		}

		@Override
		public void onFrontBackSwitch(int status) {
			// BACKGROUND events are ignored.
			if ( status == FOREGROUND ) {
				NetTraceMonitor.startNetTrace();
			}
		}
	}
}
