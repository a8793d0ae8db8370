/*
 * Issues GET requests through YMTRequestUtil for a user's follow list, a user's fans list, the
 * users who favourited a diary note, and a user search. Each method fills a parameter map, parses
 * the response into its result class, and passes only the Result field to the caller's callback.
 * Failures are forwarded unchanged. getInstance lazily creates one shared instance without
 * synchronization, and the private constructor keeps other classes from creating more.
 */
package com.mimevio.shop.reconstract.user.follow.manager;

import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.diary.model.DiaryFavItem;
import com.mimevio.shop.reconstract.diary.model.DiaryFavoriteData;
import com.mimevio.shop.reconstract.user.follow.model.MineFansListDataItem;
import com.mimevio.shop.reconstract.user.follow.model.MineFansListDataResult;
import com.mimevio.shop.reconstract.user.follow.model.MineFollowListDataItem;
import com.mimevio.shop.reconstract.user.follow.model.MineFollowListDataResult;
import com.mimevio.shop.reconstract.user.follow.model.SearchUserInfoDataResult;
import com.mimevio.shop.reconstract.user.follow.model.YMTUserInfoModel;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.HashMap;
import java.util.Map;

public class FollowManager {
	static FollowManager mFollowManager;

	public static FollowManager getInstance() {
		if (mFollowManager == null) {
			mFollowManager = new FollowManager();
		}
		return mFollowManager;
	}

	private FollowManager() {
	}

	AccountController accountController = AccountController.getInstance();

	public void getMineFollowList(YMTApiCallback callback, String followUserId,
			String longPostTime) {
		String url = UrlConstants.URL_FOLLOW_GET_MINE_FOLLOWER_LIST;
		Map<String, String> params = new HashMap<String, String>();

		// A blank followUserId falls back to the logged-in user's id, so the caller can omit the
		// id to list the current user's follows.
		params.put("FollowUserId",
				StringUtils.isBlank(followUserId) ? AccountController.getInstance().getUserId() : followUserId );
		// Pages hold 20 entries, and longPostTime is null when the first page is wanted.
		params.put("Count", String.valueOf(20));
		params.put("LastLongPostTime", longPostTime);
		YMTRequestUtil.get(url, params, MineFollowListDataResult.class,
				new YMTApiCallback() {
					@Override
					public void onSuccess(Object data) {
						MineFollowListDataResult result = (MineFollowListDataResult) data;
						MineFollowListDataItem mMineFollowListDataItem = result.Result;
						callback.onSuccess(mMineFollowListDataItem);
					}

					@Override
					public void onFailed(YMTAPIStatus status) {
						callback.onFailed(status);
					}

				});
	}
	
	public void getDiaryFavList(YMTApiCallback callback, String NoteId, String longPostTime){
		String url = UrlConstants.URL_DIARY_FAVORITE;
		Map<String, String> params = new HashMap<String, String>();
		params.put("NoteId", NoteId);
		// AccessToken is added only for a logged-in user. Otherwise the request carries just
		// NoteId, Count and the cursor.
		if (AccountController.getInstance().isLogin()) 
			params.put("AccessToken", AccountController.getInstance().getAccessToken());
		
		// Diary favourite pages hold 10 users, half the size of the follow and fans pages.
		params.put("Count", String.valueOf(10));
		params.put("LastLongPostTime" , longPostTime);
		YMTRequestUtil.get(url, params, DiaryFavoriteData.class, new YMTApiCallback(){
			@Override
			public void onSuccess(Object result) {
				DiaryFavoriteData mDiaryFavoriteData = (DiaryFavoriteData)result;
				DiaryFavItem diaryFavItem = mDiaryFavoriteData.Result;
				callback.onSuccess(diaryFavItem);
			}
			@Override
			public void onFailed(YMTAPIStatus status) {
				callback.onFailed(status);
			}
		});
	}
	
	public void getMineFansList(YMTApiCallback callback, String fansUserId, String lastLongPostTime) {
		String url = UrlConstants.URL_FOLLOW_GET_MINE_FANS_LIST;
		Map<String, String> params = new HashMap<String, String>();

		// Uses the same blank-id fallback to the logged-in user as getMineFollowList.
		params.put("FansUserId", StringUtils.isBlank(fansUserId) ? AccountController.getInstance().getUserId() : fansUserId);
		params.put("Count", String.valueOf(20));
		params.put("LastLongPostTime", lastLongPostTime);
		YMTRequestUtil.get(url, params, MineFansListDataResult.class, new YMTApiCallback() {
			@Override
			public void onSuccess(Object data) {
				MineFansListDataResult result = (MineFansListDataResult) data;
				MineFansListDataItem mMineFansListDataItem = result.Result;
				callback.onSuccess(mMineFansListDataItem);
			}

			@Override
			public void onFailed(YMTAPIStatus status) {
				callback.onFailed(status);
			}

		});
	}
	
	public void getSearchUserInfoByLoginIdOrMobile(YMTApiCallback callback, String request){
        String url = UrlConstants.URL_SEARCH_USER_BY_PHONE_OR_NAME;
        Map<String, String> params = new HashMap<String, String>();
        params.put("Request", request);
        YMTRequestUtil.get(url, params, SearchUserInfoDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                SearchUserInfoDataResult result = (SearchUserInfoDataResult) data;
                YMTUserInfoModel mYMTUserInfoModel = result.Result;
                callback.onSuccess(mYMTUserInfoModel);
            }
            
            @Override
            public void onFailed(YMTAPIStatus status) {
                // Runs the base class's onFailed before forwarding, which none of the other
                // requests here do.
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }
}
