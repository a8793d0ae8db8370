/*
 * Posts the address-book entries to the server's find-by-mobile endpoint and unwraps the reply
 * into a list of contact items for the caller. The JSON body holds the contact list, its size and
 * the current account's user id. One lazily created instance is shared.
 */
package com.mimevio.shop.reconstract.user.follow.manager;

import com.mimevio.shop.reconstract.user.follow.model.ContactInfo;
import com.mimevio.shop.reconstract.user.follow.model.ContactPeopleDataItem;
import com.mimevio.shop.reconstract.user.follow.model.ContactPeopleDataListResult;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactSyncService {
    static ContactSyncService instance;

    public static ContactSyncService getInstance() {
        if (instance == null) {
            instance = new ContactSyncService();
        }
        return instance;
    }


    public void uploadContacts(List<ContactInfo> contactInfos, final BaseCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (ContactInfo contactInfo : contactInfos) {
                // Each ContactInfo is serialized through JsonUtils and then reparsed, so it enters
                // the array as a JSONObject rather than a quoted string.
                JSONObject contactObject = new JSONObject(JsonUtils.toJson(contactInfo));
                jsonArray.put(contactObject);
            }
            jsonObject.put("ContactList", jsonArray);
            jsonObject.put("QuerySize", contactInfos.size());
            jsonObject.put("UserId", AccountController.getInstance().getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The framework parses the reply into ContactPeopleDataListResult; only its Result list
        // reaches the caller, and failures pass through unchanged.
        LegacyRequests.postJson(ApiEndpoints.findUserByMobileUrl, null, jsonObject, ContactPeopleDataListResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                ContactPeopleDataListResult listResult = (ContactPeopleDataListResult) result;
                List<ContactPeopleDataItem> list = listResult.Result;
                callback.onSuccess(list);
            }

            @Override
            public void onFailed(HttpError httpError) {
                callback.onFailed(httpError);
            }
        });
    }

}
