/*
 * Wraps the follow-related GET endpoints: followed users, fans, users who favorited a note, and
 * lookup of one user by login id or mobile. Each method builds a parameter map, lets
 * LegacyRequests parse the reply into the matching result class, and passes only its Result field
 * to the caller; failures are forwarded. Paging uses LastLongPostTime, which is null for the first
 * page. A single lazily created instance is shared.
 */
package com.mimevio.shop.reconstract.user.follow.manager;

import com.mimevio.shop.reconstract.diary.model.DiaryFavItem;
import com.mimevio.shop.reconstract.diary.model.DiaryFavoriteData;
import com.mimevio.shop.reconstract.user.follow.model.MineFansListDataItem;
import com.mimevio.shop.reconstract.user.follow.model.MineFansListDataResult;
import com.mimevio.shop.reconstract.user.follow.model.MineFollowListDataItem;
import com.mimevio.shop.reconstract.user.follow.model.MineFollowListDataResult;
import com.mimevio.shop.reconstract.user.follow.model.SearchUserInfoDataResult;
import com.mimevio.shop.reconstract.user.follow.model.YMTUserInfoModel;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UserFollowApi {
    
    AccountController accountController;
    static UserFollowApi instance;
    private UserFollowApi(){
        accountController = AccountController.getInstance();
    }
    
    public static UserFollowApi getInstance(){
        if(instance == null){
            instance = new UserFollowApi();
        }
        return instance;
    }
    
    public void getFollowList(final BaseCallback callback, String userId, String lastTime){
        Map<String, String> params = new HashMap<>();
        // A blank userId means the logged-in user's own follow list.
        params.put("FollowUserId",StringUtils.isBlank(userId)?AccountController.getInstance().getUserId():userId);
        // Follow and fan pages hold 20 items; favorite pages hold 10.
        params.put("Count", String.valueOf(20));
        // Null on a first load; the key is still put, with a null value.
        params.put("LastLongPostTime", lastTime);
        LegacyRequests.get(ApiEndpoints.myAttentionListUrl, params, MineFollowListDataResult.class, new BaseCallback() {

            @Override
            public void onSuccess(Object result) {
                MineFollowListDataResult  followResult = (MineFollowListDataResult)result;
                MineFollowListDataItem followData  = followResult.Result;
                callback.onSuccess(followData);
            }
            
            @Override
            public void onFailed(HttpError httpError) {
                callback.onFailed(httpError);
            }
        });
    }

    
    public void getFavoriteList(final BaseCallback callback, String noteId, String lastTime){
        Map<String, String> params = new HashMap<>();
        params.put("NoteId",noteId );
        // The access token is added only when someone is logged in; otherwise the request goes out
        // without it.
        if(AccountController.getInstance().isLoggedIn()){
            params.put("AccessToken", AccountController.getInstance().getToken());
        }
        params.put("Count", String.valueOf(10));
        params.put("LastLongPostTime", lastTime);
        LegacyRequests.get(ApiEndpoints.noteFavoriteUserListUrl, params, DiaryFavoriteData.class, new BaseCallback() {
            
            @Override
            public void onSuccess(Object result) {
                DiaryFavoriteData  followResult = (DiaryFavoriteData)result;
                DiaryFavItem data = followResult.Result;
                callback.onSuccess(data);
            }
            
            @Override
            public void onFailed(HttpError httpError) {
                callback.onFailed(httpError);
            }
        });
    }
    
    
    public void getFansList(final BaseCallback callback, String userId, String lastTime){
        Map<String, String> params = new HashMap<String, String>();
        // As with follows, a blank userId falls back to the current user.
        params.put("FansUserId", StringUtils.isBlank(userId)?AccountController.getInstance().getUserId():userId);
        params.put("Count", String.valueOf(20));
        params.put("LastLongPostTime", lastTime);
        LegacyRequests.get(ApiEndpoints.myFansListUrl, params, MineFansListDataResult.class, new BaseCallback() {

            @Override
            public void onSuccess(Object result) {
                MineFansListDataResult fansResult = (MineFansListDataResult)result;
                MineFansListDataItem fansData = fansResult.Result;
                callback.onSuccess(fansData);
            }
            
            @Override
            public void onFailed(HttpError httpError) {
                callback.onFailed(httpError);
            }
        });
    }
    
    public void searchUserInfo(final BaseCallback callback, String keyword){
        Map<String, String> params = new HashMap<String, String>();
        // The keyword goes out as the Request parameter; the reply carries a single user, not a
        // list.
        params.put("Request", keyword);
        LegacyRequests.get(ApiEndpoints.findUserByLoginIdOrMobileUrl, params, SearchUserInfoDataResult.class, new BaseCallback() {

            @Override
            public void onSuccess(Object result) {
                SearchUserInfoDataResult  searchResult = (SearchUserInfoDataResult)result;
                YMTUserInfoModel fansData = searchResult.Result;
                callback.onSuccess(fansData);
            }
            
            @Override
            public void onFailed(HttpError httpError) {
                // Runs the base class's failure handling before the caller's.
                super.onFailed(httpError);
                callback.onFailed(httpError);
            }
        });
    
    }
}
