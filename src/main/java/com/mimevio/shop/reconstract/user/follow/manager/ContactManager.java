/*
 * Uploads the user's phone contacts and hands back the people the server matches to them.
 * getInstance lazily creates one shared instance without synchronization.
 * toUploadMyContactPhoneData builds a JSON body of the contacts, their count and the current user
 * id, posts it, and passes only the unwrapped result list to the caller's callback.
 */
package com.mimevio.shop.reconstract.user.follow.manager;

import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.user.follow.model.ContactInfo;
import com.mimevio.shop.reconstract.user.follow.model.ContactPeopleDataItem;
import com.mimevio.shop.reconstract.user.follow.model.ContactPeopleDataListResult;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.util.JsonUtil;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactManager {
	static ContactManager mContactManager;
	public static ContactManager getInstance() {
		if( mContactManager == null ){
			mContactManager = new ContactManager();
		}
		return mContactManager;
	}
	
	/**
	 * contactList must be non-null. Each ContactInfo is serialized with JsonUtil and reparsed into
	 * a JSONObject so it can go into the JSONArray. QuerySize is the number of contacts sent.
	 */
	public void toUploadMyContactPhoneData(List<ContactInfo> contactList,final YMTApiCallback callback) {
		JSONObject params = new JSONObject();
		try {
			JSONArray array = new JSONArray();
			for( ContactInfo info : contactList ){
				JSONObject jInfo = new JSONObject(JsonUtil.toJson(info));
				array.put(jInfo);
			}
			params.put("ContactList", array);
			params.put("QuerySize", contactList.size());
			params.put("UserId", AccountController.getInstance().getUserId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		YMTRequestUtil.post(UrlConstants.URL_FOLLOW_UPLOAD_CONTACT_PHONE_DATA, null, params, ContactPeopleDataListResult.class, new YMTApiCallback(){
			@Override
			public void onSuccess(Object data) {
				// The caller's onSuccess receives the List<ContactPeopleDataItem>, not the
				// ContactPeopleDataListResult envelope.
				ContactPeopleDataListResult result = (ContactPeopleDataListResult) data;
				List<ContactPeopleDataItem> mContactPeopleDataItems = result.Result;
				callback.onSuccess(mContactPeopleDataItems);
			}
			
			@Override
			public void onFailed(YMTAPIStatus status) {
				callback.onFailed(status);
			}
			
		});
	}
}
