/*
 * Holds the settings-page logic. checkVersion compares the global config's version with the
 * installed version name and opens an update dialog when needed. sendGradeRedPacket submits a
 * grade and, if the user accepted, then requests the discount. Along the way
 * GRADE_SEND_RED_PACKAGE_STATE is set to 1 after a failed submit, 3 after a successful one
 * (written inside SettingsApi), and 2 after the discount arrives. The manager keeps its own
 * SettingsApi instance.
 */
package com.mimevio.shop.reconstract.settings.manager;

import android.app.Activity;

import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.global.model.CheckVersionEntity;
import com.mimevio.shop.reconstract.settings.model.GradeTipInfo;
import com.mimevio.shop.reconstract.settings.views.NewVersionDownloadDialog;
import com.mimevio.shop.reconstract.settings.views.SimpleAlertDialog;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.PreferenceUtil;

/**
 * 设置页业务逻辑类
 */
public class SettingsManager {

	public static SettingsManager instance = null;
	
	SettingsApi api = new SettingsApi();
	
	private SettingsManager() {
	}

	/**
	 * It locks on SettingsApi.class, the same lock SettingsApi.getInstance uses, so the two
	 * getInstance calls serialize with each other.
	 */
	public static SettingsManager getInstance() {
		synchronized (SettingsApi.class) {
			if (instance == null) {
				instance = new SettingsManager();
			}
			return instance;
		}
	}
	
	/**
	 * 检查是否有新版
	 */
	public void checkVersion(Activity activity){

		if(GlobalConfigManager.getGlobalConfig().version == null)return;
		/**
		 * //不更新1; 推荐更新2; 强制更新3
		 */
		CheckVersionEntity version = GlobalConfigManager.getGlobalConfig().version;
		// A state of 0 or below means there is no update information to act on.
		if (version == null || version.state <= 0){
			return;
		}
		// Matching version names mean no dialog. For example, if the installed version is "3.2.0"
		// and no is "3.2.0", the method returns.
		if(String.valueOf(AndroidUtils.getVersionName(MimevioApplication.getInstance())).contentEquals(version.no))
		{
			return;
		}
		
		// State 1 and any value above 3 show nothing.
		switch (version.state) {
			case 1: // 不更新
			break;
			
			case 2: // 推荐更新

				showUpdateDialog(false, version, activity);
			break;
				
			case 3: // 强制更新
				
				showUpdateDialog(true, version, activity);
			break;
		}
	}
	
	/**
	 * 显示版本检测提示框
	 * 
	 * @param isForceUpdate
	 */
	SimpleAlertDialog alertDialog;
	public void showUpdateDialog(boolean isForceUpdate, CheckVersionEntity version, Activity activity){
		if(alertDialog != null){
			alertDialog = null;
		}

		// The dialog is shown by the NewVersionDownloadDialog singleton; the alertDialog field is
		// only cleared above.
		NewVersionDownloadDialog.getInstance().show(activity, isForceUpdate, version);
	}
	
	/**
	 * 设置评分发发红包能力
	 */
	public void sendGradeRedPacket(final GradeTipInfo gradeTipInfo, final String versionName, final int actionType, final BaseCallback callback){
		//0:代表不进行发送红包
		//1:代表发送红包
		api.sendGradeAction(gradeTipInfo, actionType, new BaseCallback(){
			@Override
			public void onSuccess(Object result) {
				super.onSuccess(result);

				// With actionType 0, a successful submit never calls callback; only a failure
				// reaches it.
				if (actionType == 1) {//向服务器请求优惠券，如果是对话框点击的取消按钮请求的则不用下拉优惠券信息
					api.fetchDiscountMode(versionName, new BaseCallback() {
						@Override
						public void onSuccess(Object result) {
							super.onSuccess(result);

							// This overwrites the 3 that sendGradeAction stored. If the discount
							// request fails, the state stays 3.
							PreferenceUtil.putInt("ConfigSettings", "GRADE_SEND_RED_PACKAGE_STATE", 2);
							if (callback != null) {
								callback.onSuccess(result);
							}
						}

						@Override
						public void onFailed(HttpError err) {
							super.onFailed(err);
							if (callback != null) {
								callback.onFailed(err);
							}
						}
					});
				}
			}

			@Override
			public void onFailed(HttpError err) {
				super.onFailed(err);
				// Marks a failed grade submit so the stored state is 1.
				PreferenceUtil.putInt("ConfigSettings", "GRADE_SEND_RED_PACKAGE_STATE", 1);
				if(callback != null){
					callback.onFailed(err);
				}
			}
		});
	}


}
