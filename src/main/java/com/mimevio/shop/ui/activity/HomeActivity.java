/*
 * The home screen, driven by the case named HomeCase. It checks for updates on create and
 * refreshes all quantities on every resume. When a newer version is reported, it passes the notice
 * to the HomeSelfCase child case, if one is registered.
 */
package com.mimevio.shop.ui.activity;

import com.momock.app.App;
import com.umeng.update.UmengUpdateAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.cases.home.HomeSelfCase;
import com.mimevio.shop.services.IQtyService;

/**
 * 主页界面Activity
 */
public class HomeActivity extends AbsCaseActivity {
	@Override
	protected String getCaseName() {
		return "HomeCase";
	}

	@Override
	protected void onCreate() {
		setContentView(R.layout.activity_home);
		UmengUpdateAgent.update(this);
		getNewVersion();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Running this on every resume keeps quantities current after returning from other
		// screens.
		App.get().getService(IQtyService.class).refershAllQty();
	}

	@Override
	public void onVersionNeedUpdate(String newVersion, String url) {
		// The update notice is passed on only when the HomeSelfCase child exists; otherwise it is
		// dropped.
		if (getCase().getCase(HomeSelfCase.class.getName()) != null) {
			HomeSelfCase selfCase = (HomeSelfCase) getCase().getCase(
					HomeSelfCase.class.getName());
			selfCase.onVersionNeedUpdate(newVersion, url);

		}
	}

	@Override
	public void onVersionLatest() {
	}
}
