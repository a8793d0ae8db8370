/*
 * Prepares a request's outgoing parameters and adds account and device fields to them. decodeUrl
 * copies the caller's parameters into the request fields used for sending and works out the
 * effective auth level. For CLIENT level and above it then calls the appendUserInfo overload that
 * matches the JSON or list parameters. Account state comes from Account.getInstance and the push
 * client id from the app settings.
 */
package com.mimevio.shop.cache.impl;

import android.content.Context;

import com.momock.app.App;
import com.momock.util.Logger;
import com.mimevio.shop.account.Account;
import com.mimevio.shop.cache.CacheConstants;
import com.mimevio.shop.cache.IUrlTranslator;
import com.mimevio.shop.cache.RequestInfo;
import com.mimevio.shop.util.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlTranslatorImpl implements IUrlTranslator, CacheConstants {
	
	/**
	 * These are parameter names sent with each request; the same names serve as list pair names
	 * and as JSON keys.
	 */
	public static final  String  PARAM_TOKEN       		= "AccessToken";
	public static final  String  PARAM_USER_ID    		= "UserId";
	public static final  String  PARAM_CLIENT_USER_ID 	= "ClientUserId";
	public static final  String  PARAM_DEVICE_TOKEN       		= "DeviceToken";
	public static final  String  PARAM_DEVICE_APP_NAME   	= "AppName";
	public static final  String  PARAM_DEVICE_APP_TYPE   	= "ClientType";
	public static final  String  PARAM_DEVICE_CLIENT_ID   	= "ClientId";

	public void decodeUrl(Context context, RequestInfo info) {		
		appendUriParameter(context, info);
	}
	
    /**
     * Append account info in parameters
     * 
     * @param context The context
     * @param info The request info
     */
    private static void appendUriParameter(Context context, RequestInfo info) {
        // JSON is copied by serialising and reparsing, so fields added later land in
        // mRequestJsonParams and leave mJsonParams as the caller set it. When both forms are set,
        // JSON wins and mParams is ignored.
        if (info.mJsonParams != null) {
            try {
                info.mRequestJsonParams = new JSONObject(info.mJsonParams.toString());
            } catch (JSONException json) {
                Logger.error(json);
            }
        } else {
            // The list form keeps whatever mRequestParams already holds and appends mParams after
            // it.
            if (info.mRequestParams == null) {
                info.mRequestParams = new ArrayList<NameValuePair>();
            }

            if (info.mParams != null) {
                info.mRequestParams.addAll(info.mParams);
            }
        }

        int level = info.mAuthLevel;

        // Out-of-range levels are clamped: -1 becomes BASE and adds nothing, while 7 becomes AUTO
        // and counts as CLIENT or higher without a login check. Only an exact AUTO is resolved, to
        // USER when logged in and otherwise to CLIENT.
        if (level < RequestInfo.AUTHLEVEL_BASE) {
            level = RequestInfo.AUTHLEVEL_BASE;
        } else if (level > RequestInfo.AUTHLEVEL_AUTO) {
            level = RequestInfo.AUTHLEVEL_AUTO;
        } else if (info.mAuthLevel == RequestInfo.AUTHLEVEL_AUTO) {

            final Account account = Account.getInstance(
                    context.getApplicationContext());
            if (account.isLogin()) {
                level = RequestInfo.AUTHLEVEL_USER;
            } else {
                level = RequestInfo.AUTHLEVEL_CLIENT;
            }
        }

        // CLIENT and USER add the same fields here. Whether the token and user id appear depends
        // only on what the account holds. The branch keys on mJsonParams, matching the copy step
        // above.
        if (level >= RequestInfo.AUTHLEVEL_CLIENT) {
            if (info.mJsonParams != null) {
                UrlTranslatorImpl.appendUserInfo(context,
                        info.mRequestJsonParams);
            } else {
                UrlTranslatorImpl.appendUserInfo(context,
                        info.mRequestParams);
            }
        }
    }


    /**
     * Append extra parameter for account
     *
     * @param context The context
     * @param params  The base parameters
     */
    private static void appendUserInfo(Context context, List<NameValuePair> params) {
        final Account account = Account.getInstance(context.getApplicationContext());

        if (account.getToken() != null) {
            // Pairs are appended, so a name the caller already supplied ends up in the list twice.
            params.add(new BasicNameValuePair(PARAM_TOKEN, account.getToken()));
        }

        if (account.getUserId() != null) {
            params.add(new BasicNameValuePair(PARAM_USER_ID, account.getUserId()));
        }

        if (account.getUserId() != null) {
            // UserId and ClientUserId both carry account.getUserId().
            params.add(new BasicNameValuePair(PARAM_CLIENT_USER_ID, account.getUserId()));
        }

        //add DeviceToken ,AppName,ClientType
        params.add(new BasicNameValuePair(PARAM_DEVICE_TOKEN, GlobalUtil.getDeviceToken()));
        params.add(new BasicNameValuePair(PARAM_DEVICE_APP_NAME, "Buyer"));
        params.add(new BasicNameValuePair(PARAM_DEVICE_APP_TYPE, String.valueOf(2)));

        String clientId = App.get().getSettings().getStringProperty("GETUI_PUSH_CLIENT_ID", null);

        // The push client id goes out only when it is stored in settings and the user is logged
        // in.
        if (clientId != null && account.isLogin()) {
            params.add(new BasicNameValuePair(PARAM_DEVICE_CLIENT_ID, clientId));
        }
    }

    /**
     * Append extra parameter for account
     *
     * @param context The context
     * @param params  The base parameters
     */
    private static void appendUserInfo(Context context, JSONObject params) {
        final Account account = Account.getInstance(context.getApplicationContext());

        try {
            if (account.getToken() != null) {
                // put replaces an existing key instead of duplicating it. In org.json a null value
                // removes the key, so if getDeviceToken returns null, DeviceToken is left out.
                params.put(PARAM_TOKEN, account.getToken());
            }

            if (account.getUserId() != null) {
                params.put(PARAM_USER_ID, account.getUserId());
            }

            if (account.getUserId() != null) {
                params.put(PARAM_CLIENT_USER_ID, account.getUserId());
            }

            //add DeviceToken ,AppName,ClientType
            params.put(PARAM_DEVICE_TOKEN, GlobalUtil.getDeviceToken());
            params.put(PARAM_DEVICE_APP_NAME, "Buyer");
            params.put(PARAM_DEVICE_APP_TYPE, String.valueOf(2));

            String clientId = App.get().getSettings().getStringProperty("GETUI_PUSH_CLIENT_ID", null);

            if (clientId != null && account.isLogin()) {
                params.put(PARAM_DEVICE_CLIENT_ID, clientId);
            }
        } catch (JSONException json) {
            Logger.error(json);
        }
    }
}
