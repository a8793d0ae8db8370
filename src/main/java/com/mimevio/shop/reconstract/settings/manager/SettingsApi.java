/*
 * Wraps the HTTP calls behind the settings features: submitting a grade action, asking whether
 * this device has graded a version, loading the grade prompt and discount mode, loading feedback
 * types, and uploading an image. Each request sends the device id from
 * AndroidUtils.getDeviceUuid(). The instance methods pass success and failure on to the caller's
 * callback, either through inline BaseCallbacks or through SettingsApiResultCallback. The static
 * feedback and upload calls hand the caller's callback straight to the framework. sendGradeAction
 * also writes GRADE_SEND_RED_PACKAGE_STATE in the ConfigSettings preferences, and SettingsManager
 * writes that same key.
 */
package com.mimevio.shop.reconstract.settings.manager;

import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.settings.model.DiscountModeResult;
import com.mimevio.shop.reconstract.settings.model.FeedData;
import com.mimevio.shop.reconstract.settings.model.GradeTipInfo;
import com.mimevio.shop.reconstract.settings.model.GradeTipInfoResult;
import com.mimevio.shop.reconstract.settings.model.HasGradeModelResult;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.request.RequestSender;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.PreferenceUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsApi {

	public static SettingsApi instance = null;

	/**
	 * Creates the shared instance lazily while holding the SettingsApi.class lock, so concurrent
	 * first calls get one object. The constructor is not private, so SettingsManager builds its
	 * own separate instance.
	 */
	public static SettingsApi getInstance() {
		synchronized (SettingsApi.class) {
			if (instance == null) {
				instance = new SettingsApi();
			}
			return instance;
		}
	}

	/**
	 * 提交评分结果
	 *
	 * ActionType 0:代表不进行发送红包, 1:代表发送红包
	 * when click negative, set 0, click positive, set 1
	 */
	public void sendGradeAction(GradeTipInfo gradeTipInfo, int ActionType, final BaseCallback callback){
		JSONObject params = new JSONObject();
		try {
			// A null gradeTipInfo throws NullPointerException here, and the JSONException catch
			// below does not handle it.
			params.put("CurrentVersion", gradeTipInfo.getVersionInfo());
			params.put("GradeId", gradeTipInfo.getId());
			params.put("DeviceToken", AndroidUtils.getDeviceUuid());
			// ClientType goes out as the string "2", not as a number.
			params.put("ClientType", String.valueOf(2));
			params.put("ActionType", ActionType);
		} catch (JSONException e) {
			LogUtils.logException(e);
		}
		LegacyRequests.postJson(
				ApiEndpoints.saveGradeRecordUrl, null, params, BaseResult.class,
				new BaseCallback(){
					@Override
					public void onSuccess(Object result) {
						super.onSuccess(result);
						// State 3 is stored before the callback runs. SettingsManager then
						// overwrites it with 2 when it fetches the discount mode and that
						// succeeds; with actionType 0 it stays 3.
						PreferenceUtil.putInt("ConfigSettings", "GRADE_SEND_RED_PACKAGE_STATE", 3);
						// callback must be non-null because there is no null check here.
						callback.onSuccess(result);
					}

					@Override
					public void onFailed(HttpError err) {
						super.onFailed(err);
						callback.onFailed(err);
					}
				});
	}

	/**
	 * 获取用户是否有评分
	 */
	public void fetchHasGrade(final String versionName, final BaseCallback callBack){

		// The values are sent as GET query parameters, and the reply is parsed as
		// HasGradeModelResult.
		Map<String, String> params = new HashMap<>();
		params.put("CurrentVersion", versionName);
		params.put("DeviceToken", AndroidUtils.getDeviceUuid());

		LegacyRequests.get(ApiEndpoints.hasGradeUrl, params,
				HasGradeModelResult.class, new BaseCallback() {
					@Override
					public void onSuccess(Object result) {
						super.onSuccess(result);
						callBack.onSuccess(result);
					}

					@Override
					public void onFailed(HttpError err) {
						super.onFailed(err);
						callBack.onFailed(err);
					}
		});
	}

	/**
	 * 获取评分弹窗配置
	 */
	public void fetchGradeTipInfo(BaseCallback callBack){
		// No parameters are sent, and SettingsApiResultCallback only passes the parsed
		// GradeTipInfoResult or the error on to callBack.
		LegacyRequests.get(ApiEndpoints.gradeTipImageUrl, null,
				GradeTipInfoResult.class, new SettingsApiResultCallback(this, callBack));
	}

	/**
	 * 获取评分优惠信息
	 */
	public void fetchDiscountMode(String versionInfo, final BaseCallback callBack){
		JSONObject params = new JSONObject();
		try{
			params.put("CurrentVersion", versionInfo);
			params.put("DeviceToken", AndroidUtils.getDeviceUuid());
		}catch (JSONException e){
			// The failure is only printed, and the POST still goes out with any keys added before
			// it.
			e.printStackTrace();
		}

		LegacyRequests.postJson(ApiEndpoints.sendGradeDiscountUrl, null, params,
				DiscountModeResult.class, new SettingsApiResultCallback(this, callBack));
	}
	/**
	 * 获取反馈类型
	 *
	 * @param callback
	 */
	public static void fetchFeeds(BaseCallback callback) {
		// Unlike the other calls, this goes through ApiRequests with a fixed "1.0.0" argument and
		// no parameters. callback receives FeedData directly.
		ApiRequests.request(ApiEndpoints.feedbackTypeUrl, "1.0.0",
				(Map) null, FeedData.class, callback);
	}


	/**
	 *  上传图片
	 * @param ymtcallback
	 * @param BizType
     */
	public static void uploadImage(String imgPath,final BaseCallback ymtcallback,String BizType)
	{
		final AccountController accountController = AccountController.getInstance();
		// The given path is resolved through MsgHelper before the File is built.
		String path = MsgHelper.getImagePath(imgPath);
		Map<String, Object> params = new HashMap<String, Object>();
		try{
			params.put("file", new File(path));
		    // The logged-in user id is sent twice, as UserId and as ClientUserId.
		    params.put("UserId", accountController.getUserId());
		    params.put("ClientUserId", accountController.getUserId());
		    params.put("AccessToken", accountController.getToken());
		    params.put("DeviceToken", AndroidUtils.getDeviceUuid());
		    params.put("AppName", "Buyer");
		    params.put("ClientType", String.valueOf(2));
		    params.put("UploadType", String.valueOf(5));

			//个推ClientId，仅在已登录时上传
			String Ret = PreferenceUtil.getString("GETUI_PUSH_CLIENT_ID", null);
			if (Ret != null && accountController.isLoggedIn())
			{
				params.put("ClientId", Ret);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		Map<String, String> header = new HashMap<String, String>();
        header.put("User-Agent",MimevioApplication.getInstance().getHeaderString());
		// BizType and the caller's callback are passed unchanged to sendRaw.
		RequestSender.getInstance().sendRaw(ApiEndpoints.uploadImgsUrl, header, params, ymtcallback, BizType);
	}

}
