/*
 * Backs the follow, fan, note-favorite and user-search lists. Each load method calls
 * UserFollowApi, stores the returned users, pushes them into the matching adapter, and hands the
 * raw response to the caller. The follow, fan and favorite lists are paged by the LongPostTime of
 * the last item held: a first load replaces the list, and a load-more appends to it and notifies
 * the adapter. The user id from the first load is kept so that loadMoreFollows and loadMoreFans
 * page the same user. The adapter for a list must be set before that list is loaded.
 */
package com.mimevio.shop.reconstract.user.follow.manager;

import com.mimevio.shop.reconstract.diary.model.DiaryFavItem;
import com.mimevio.shop.reconstract.user.follow.adapter.YMTPlatformUserInfoListAdapter;
import com.mimevio.shop.reconstract.user.follow.model.MineFansListDataItem;
import com.mimevio.shop.reconstract.user.follow.model.MineFollowListDataItem;
import com.mimevio.shop.reconstract.user.follow.model.YMTUserInfoModel;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

import java.util.ArrayList;
import java.util.List;

public class FollowListController {
    UserFollowApi followApi;
    List<YMTUserInfoModel> fans = new ArrayList<>();
    List<YMTUserInfoModel> follows = new ArrayList<>();
    List<YMTUserInfoModel> favorites = new ArrayList<>();
    YMTPlatformUserInfoListAdapter followAdapter;
    YMTPlatformUserInfoListAdapter fansAdapter;
    YMTPlatformUserInfoListAdapter searchAdapter;

    /**
     * Saved by loadFollows so that loadMoreFollows pages the same user's list; fansUserId plays
     * the same role for fans.
     */
    String followUserId;
    String fansUserId;
    private YMTPlatformUserInfoListAdapter favAdapter;

    public FollowListController() {
        followApi = UserFollowApi.getInstance();
    }

    public void setFollowAdapter(YMTPlatformUserInfoListAdapter adapter) {
        this.followAdapter = adapter;
    }

    public void setFansAdapter(YMTPlatformUserInfoListAdapter adapter) {
        this.fansAdapter = adapter;
    }

    public void setSearchAdapter(YMTPlatformUserInfoListAdapter adapter) {
        this.searchAdapter = adapter;
    }

    public void setFavAdapter(YMTPlatformUserInfoListAdapter adapter) {
        this.favAdapter = adapter;
    }

    /**
     * Passes a null lastTime to ask for the first page. The follows field is replaced by the new
     * list object, which is handed to the adapter through setUserInfoList.
     */
    public void loadFollows(String userId, final BaseCallback callback) {
        this.followUserId = userId;
        followApi.getFollowList(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                MineFollowListDataItem followData = (MineFollowListDataItem) result;
                follows = followData.AttentList;
                followAdapter.setUserInfoList(follows);
                followAdapter.notifyDataSetChanged();
                callback.onSuccess(followData);
            }

            @Override
            public void onFailed(HttpError httpError) {
                callback.onFailed(httpError);
            }
        }, userId, null);
    }

    public void loadMoreFollows(final BaseCallback callback) {
        // Cursor for the next page: the LongPostTime of the last loaded follow, or null when none
        // are loaded, which requests the first page again.
        String lastPostTime = follows.size() == 0 ? null : follows.get(follows.size() - 1).LongPostTime;
        followApi.getFollowList(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                MineFollowListDataItem followData = (MineFollowListDataItem) result;
                // Appends to the list object that loadFollows passed to setUserInfoList, then only
                // notifies the adapter.
                follows.addAll(followData.AttentList);
                followAdapter.notifyDataSetChanged();
                callback.onSuccess(followData);
            }

            @Override
            public void onFailed(HttpError httpError) {
                callback.onFailed(httpError);
            }
        }, followUserId, lastPostTime);
    }

    /**
     * Unlike the follow and fan loads, this stores no note id; the caller supplies it again for
     * each load-more. Only setUserInfoList is called here, with no explicit notify.
     */
    public void loadFavorites(String noteId, final BaseCallback callback) {
        followApi.getFavoriteList(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                DiaryFavItem data = (DiaryFavItem) result;
                favorites = data.Users;
                favAdapter.setUserInfoList(favorites);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError httpError) {
                callback.onFailed(httpError);
            }
        }, noteId, null);
    }

    public void loadMoreFavorites(String noteId, final BaseCallback callback) {
        // Same paging rule as follows: the last favorite's LongPostTime, or null for an empty
        // list.
        String lastPostTime = favorites.size() == 0 ? null : favorites.get(favorites.size() - 1).LongPostTime;
        followApi.getFavoriteList(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                DiaryFavItem data = (DiaryFavItem) result;
                favorites.addAll(data.Users);
                favAdapter.notifyDataSetChanged();
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError httpError) {
                callback.onFailed(httpError);
            }
        }, noteId, lastPostTime);
    }

    /**
     * Replaces fans and saves the user id for loadMoreFans, the same way loadFollows does for
     * follows.
     */
    public void loadFans(String userId, final BaseCallback callback) {
        this.fansUserId = userId;
        followApi.getFansList(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                MineFansListDataItem data = (MineFansListDataItem) result;
                fans = data.FansList;
                fansAdapter.setUserInfoList(fans);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError httpError) {
                callback.onFailed(httpError);
            }
        }, userId, null);
    }

    public void loadMoreFans(final BaseCallback callback) {
        // An empty fans list sends null, which fetches the first page.
        String lastPostTime = fans.size() == 0 ? null : fans.get(fans.size() - 1).LongPostTime;
        followApi.getFansList(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                MineFansListDataItem fansData = (MineFansListDataItem) result;
                fans.addAll(fansData.FansList);
                fansAdapter.notifyDataSetChanged();
                callback.onSuccess(fansData);
            }

            @Override
            public void onFailed(HttpError httpError) {
                callback.onFailed(httpError);
            }
        }, fansUserId, lastPostTime);
    }


    /**
     * The lookup returns a single user, which is wrapped in a one-element list, so the search
     * adapter shows one row per search.
     */
    public void searchUser(final BaseCallback callback, String keyword) {
        followApi.searchUserInfo(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                YMTUserInfoModel userInfoModel = (YMTUserInfoModel) result;
                ArrayList<YMTUserInfoModel> resultList = new ArrayList<>();
                resultList.add(userInfoModel);
                searchAdapter.setUserInfoList(resultList);
                callback.onSuccess(userInfoModel);
            }

            @Override
            public void onFailed(HttpError httpError) {
                callback.onFailed(httpError);
            }
        }, keyword);
    }

}
