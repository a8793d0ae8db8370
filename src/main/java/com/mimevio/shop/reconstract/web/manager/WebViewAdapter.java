/*
 * Prepares the WebContextItem returned by getInstance for web pages, which WebUtils.init triggers.
 * It first turns the DNS option off, then fills in the app channel, the request header string used
 * as user agent, and the device token.
 */
package com.mimevio.shop.reconstract.web.manager;

import android.content.Context;

import com.mimevio.shop.AppConfig;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.web.manager.AbstractWebViewAdapter;
import com.tortanix.framework.web.model.WebContextItem;

public class WebViewAdapter extends AbstractWebViewAdapter {

	private WebContextItem userItem = WebContextItem.getInstance();

	public WebViewAdapter(Context context) {
		this.context = context;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tortanix.framework.web.manager.AbstractWebViewAdapter#init()
	 */
	@Override
	public void init() {
		// The DNS option is set before the identity fields are filled.
		syncConfig();
		// UA配置
		userItem.appChannel = AppConfig.getInstance().getAppChannel();
		userItem.userAgent = MimevioApplication.getInstance2().getHeaderString();
		userItem.deviceToken = GlobalUtil.getDeviceToken();
	}

	/**
	 * 同步Config配置信息
	 */
	public void syncConfig() {
		// Always false, regardless of any configuration.
		userItem.setDnsEnabled(false);
	}

}
