/*
 * Fetches the users who joined an activity, ten per page, and sends the current user's id with
 * each request. The page counter starts at 0 and advances only after a success, so a failed
 * request is retried on the same page. loadFirstPage resets the counter and stores the activity id
 * that loadNextPage reuses.
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

import com.mimevio.shop.reconstract.diary.model.JoinActivityUserListDataResult;
import com.mimevio.shop.reconstract.user.follow.model.YMTUserInfoModel;
import com.tortanix.framework.app.UserSession;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.HashMap;
import java.util.List;

public class JoinActivityUserListLoader {

    /**
     * Zero-based index of the next page to request.
     */
    int page = 0;
    String activityId;

    public void loadFirstPage(String activityId, final BaseCallback callback) {
        page = 0;
        this.activityId = activityId;
        requestPage(activityId, page, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
                // Advances after the caller's callback has run. For example, page 0 loads and then
                // page becomes 1 for the next call.
                page++;
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
                // Forwards the error without touching page, so the next call repeats the same
                // page.
                callback.onFailed(httpError);
            }
        });
    }

    public void requestPage(String activityId, int page, final BaseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ActivityId", activityId);
        params.put("Page", String.valueOf(page));
        params.put("PageSize", String.valueOf(10));
        // Reads the logged-in account's id each time a request is built.
        params.put("UserId", UserSession.getInstance().getAccountInfo().getUserId());

        LegacyRequests.get(ApiEndpoints.latestNoteUserSearchUrl, params, JoinActivityUserListDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                JoinActivityUserListDataResult result = (JoinActivityUserListDataResult) data;
                List<YMTUserInfoModel> userList = result.Result;
                // Hands on the bare list taken from Result, so callers cast data to
                // List<YMTUserInfoModel>.
                callback.onSuccess(userList);
            }

            @Override
            public void onFailed(HttpError httpError) {
                callback.onFailed(httpError);
            }
        });
    }

    public void loadNextPage(final BaseCallback callback) {
        requestPage(activityId, page, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
                // As with the first page, the counter moves only after a success; the stored
                // activity id from loadFirstPage is reused.
                page++;
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
                callback.onFailed(httpError);
            }
        });
    }
}
