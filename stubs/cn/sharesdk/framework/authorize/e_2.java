/*
 * Stand-in for ShareSDK's internal short-named SSO page: runs the plug-in's SSO processor, which
 * starts the platform's own app, and hands the app's answer (activity result or new intent) back
 * to it. Without a processor the SSO fails, so the plug-in falls back to the web page.
 */
package cn.sharesdk.framework.authorize;

import android.content.Intent;

import cn.sharesdk.framework.FakeActivity;

public class e_2 extends FakeActivity {
	private cn.sharesdk.framework.f_2 helper;
	private f_2 processor;

	public void setHelper(cn.sharesdk.framework.f_2 helper) {
		this.helper = helper;
	}

	public SSOListener getSSOListener() {
		return helper.getSSOListener();
	}

	@Override
	public void onCreate() {
		processor = helper.getSSOProcessor(this);
		if (processor == null) {
			finish();
			getSSOListener().onFailed(new Throwable("SSO is not supported"));
		} else {
			processor.a();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		processor.a(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		processor.a(intent);
	}
}
