/*
 * Base screen for case-driven activities that adds analytics session tracking, state save and
 * restore, and an app version check. getNewVersion registers a request with the shared
 * CacheManager, and the lazily built listener parses the reply into a Version and acts on its
 * versionStatus. APP_VERSION_LATEST calls the onVersionLatest hook. APP_VERSION_UPDATE or
 * APP_VERSION_FORCE_UPDATE calls onVersionNeedUpdate and then shows a dialog, which for a forced
 * update forces the app to close. Subclasses override the two empty hooks to react to the result.
 */
package com.mimevio.shop.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.momock.app.App;
import com.momock.app.CaseActivity;
import com.momock.util.Logger;
import com.momock.util.MemoryHelper;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.api.ApiRequest;
import com.mimevio.shop.api.ApiResponse;
import com.mimevio.shop.cache.CacheManager;
import com.mimevio.shop.cache.OnCacheListener;
import com.mimevio.shop.cache.RequestInfo;
import com.mimevio.shop.cache.exception.CacheException;
import com.mimevio.shop.model.Version;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.StringUtil;

import javax.inject.Inject;

public abstract class AbsCaseActivity extends CaseActivity {

	/**
	 * Request id for the version check; the listener ignores callbacks carrying any other id.
	 */
	private final static int REQUEST_CODE_GET_NEW_VERSION = 1;
	
	@Inject
	IConfigService configService;

	OnCacheListener newVersionListener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so configService is filled only once the case activity has
		// been created.
		App.get().inject(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}	
	
	/**
	 * Sends this build's version name, the Android app-type string and "Buyer"; the result arrives
	 * later through the listener, not as a return value.
	 */
	public void getNewVersion() {
		RequestInfo requestInfo 
				= ApiRequest.getNewVersion(GlobalUtil.getVersionName(this),
											getString(R.string.app_type_android), "Buyer");
		getCacheManager().register(REQUEST_CODE_GET_NEW_VERSION, requestInfo, getNewVersionCacheLisnter());
	}
	
	private CacheManager getCacheManager() {
		return CacheManager.getInstance(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		// Logs the available memory in kilobytes, dividing the byte count by 1024.
		int usedMem = (int)(MemoryHelper.getAvailableMemory() / 1024);
		Logger.debug("onSaveInstanceState : " + usedMem + "K");
		
		super.onSaveInstanceState(outState);
		// App-wide data set and config are persisted after the framework saves its own state.
		App.get().saveAppDataSet();
		App.get().getService(IConfigService.class).onSaveConfig();

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		
		Logger.debug("onRestoreInstanceState");

		// Any exception while restoring is logged and swallowed, so a failed restore leaves
		// partial state instead of crashing the screen.
		try {

			super.onRestoreInstanceState(savedInstanceState);
			App.get().restoreAppDataSet();
			App.get().getService(IConfigService.class).onRestoreConfig();
			App.get().getService(IAccountService.class).onRestoreAccount();
			
		} catch(Exception e) {
			
			Logger.error(e);
		}
	}

	/**
	 * Empty hooks that subclasses override; the listener calls onVersionNeedUpdate before showing
	 * the dialog.
	 */
	public void onVersionLatest() {}
	public void onVersionNeedUpdate(String newVersion, String url) {}

	/**
	 * Creates the listener on first use and reuses it, so repeated calls to getNewVersion register
	 * the same object.
	 */
	private OnCacheListener getNewVersionCacheLisnter() {
		
		if (newVersionListener == null) {
			newVersionListener = new OnCacheListener() {

				@Override
				public void onCacheSuccess(int requestId, RequestInfo requestInfo, Object data) {
					
					if (requestId == REQUEST_CODE_GET_NEW_VERSION) {
						
						Version version = ApiResponse.getVersion((String)data);
						
						// A null parse result or a status of 0 or below is ignored, and any other
						// status matches no case, so nothing happens.
						if (version != null && version.versionStatus > 0) {

							switch (version.versionStatus) {
							case Version.APP_VERSION_LATEST:
								// latest version
								onVersionLatest();
								break;
							case Version.APP_VERSION_UPDATE:
								// alert for new version download, but not force.
								onVersionNeedUpdate(version.newestVersion, version.appAddress);
								alertNewVersionDialog(false, version.appAddress, version.displayText);
								break;
							case Version.APP_VERSION_FORCE_UPDATE:
								// force to update.
								onVersionNeedUpdate(version.newestVersion, version.appAddress);
								alertNewVersionDialog(true, version.appAddress, version.displayText);
								break;
							};
						}
					}
				}

				@Override
				public void onCacheFailed(int requestId, RequestInfo requestInfo, CacheException exception) {}
			};
		}
		
		return newVersionListener;
	}
	
	/**
	 * The dialog cannot be dismissed with back or an outside tap. When isForce is set, both
	 * buttons exit the app, and the negative button is labelled as an exit.
	 */
	private void alertNewVersionDialog(final boolean isForce, final String url, String displayText) {
		
		new AlertDialog.Builder(this).setMessage(displayText)
						.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
					     			public void onClick(DialogInterface dialog, int which) {
					     					     			
					     				// The link is opened only when it is non-empty. In forced
					     				// mode the app exits even if no viewer was started.
					     				if (StringUtil.isNotEmpty(url))
					     					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					     				
					     				if (isForce) {
					     					App.get().exit();
	            					        App.get().onDestroyEnvironment();
	            					        finish();
					     				}
					     			}
								})
			   			.setNegativeButton(isForce ? R.string.exist_label  :  R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
			   				public void onClick(DialogInterface dialog, int which) {
			   					if (isForce) {
			   						App.get().exit();
			   				        App.get().onDestroyEnvironment();
			   				        finish();
			   					}
        					}
        				})
								.setCancelable(false)
								.show();
	}

}
