/*
 * Registers the app's WebBridgeManager with the base web view manager. It also gives the shared
 * WebUploadManager a LoadingDialog bound to a context, which setUploadContext can later replace.
 */
package com.mimevio.shop.reconstract.web.manager;

import android.content.Context;

import com.mimevio.shop.reconstract.web.handler.WebBridgeManager;
import com.tortanix.framework.ui.dialog.LoadingDialog;
import com.tortanix.framework.web.manager.BaseWebViewManager;
import com.tortanix.framework.web.manager.WebUploadManager;

public class WebViewManager extends BaseWebViewManager {

	private WebBridgeManager bridgeMgr = new WebBridgeManager();

	public WebViewManager(Context context) {
		// 桥接类
		setBridgeManager(bridgeMgr);
		// The dialog lives on the shared WebUploadManager, so the most recent constructor or
		// setUploadContext call decides which context shows upload progress.
		WebUploadManager.getInstance().setProgressDialog(
				new LoadingDialog(context));
	}

	@Override
	public WebBridgeManager getBridgeManager() {
		return bridgeMgr;
	}
	
	/**
	 * Replaces the upload dialog with one bound to the given context.
	 */
	public void setUploadContext(Context context){
		WebUploadManager.getInstance().setProgressDialog(new LoadingDialog(context));
	}

}
