/*
 * Keeps the follow, fans and diary-favourite user lists that back their adapters, and pages them
 * through FollowManager. Each refresh method replaces a list with the first page and gives it to
 * its adapter. Each getMore method sends the LongPostTime of the last loaded item as a cursor and
 * appends the next page to the same list. The matching adapter setter must be called before any
 * request succeeds, since every success handler uses that adapter. The follow and fans refresh
 * calls also store the user id that the later getMore calls reuse.
 */
package com.mimevio.shop.reconstract.user.follow.manager;

import com.mimevio.shop.reconstract.diary.model.DiaryFavItem;
import com.mimevio.shop.reconstract.user.follow.adapter.YMTPlatformUserInfoListAdapter;
import com.mimevio.shop.reconstract.user.follow.model.MineFansListDataItem;
import com.mimevio.shop.reconstract.user.follow.model.MineFollowListDataItem;
import com.mimevio.shop.reconstract.user.follow.model.YMTUserInfoModel;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.ArrayList;
import java.util.List;

public class FollowController {
    FollowManager mFollowManager;
    /**
     * These lists are reassigned on refresh, then appended to in place by getMore, which only
     * notifies the adapter and does not pass the list again.
     */
    List<YMTUserInfoModel> mFansInfoList = new ArrayList<YMTUserInfoModel>();
    List<YMTUserInfoModel> mFollowerInfoList = new ArrayList<YMTUserInfoModel>();
    List<YMTUserInfoModel> mFavDiaryList = new ArrayList<YMTUserInfoModel>();
    YMTPlatformUserInfoListAdapter mMineFollowerListAdapter;
    YMTPlatformUserInfoListAdapter mMineFansListAdapter;
    YMTPlatformUserInfoListAdapter mSearchUserInfoListAdapter;
    /**
     * Set by refreshMineFollowListData and refreshMineFansListData, and null until then. The
     * getMore calls send whatever value is stored.
     */
    String followUserId;
	String fansUserId;
	private YMTPlatformUserInfoListAdapter mFavDiaryAdapter;
    public FollowController(){
        mFollowManager = FollowManager.getInstance();
    }
    
    public void setMineFollowerListAdapter(YMTPlatformUserInfoListAdapter adapter) {
        this.mMineFollowerListAdapter = adapter;
    }

    public void setMineFansListAdapter(YMTPlatformUserInfoListAdapter adapter) {
        this.mMineFansListAdapter = adapter;
    }

    public void setSearchUserInfoListAdapter(YMTPlatformUserInfoListAdapter adapter) {
        this.mSearchUserInfoListAdapter = adapter;
    }
    
    public void setFavDiaryListAdapter(YMTPlatformUserInfoListAdapter adapter){
    	this.mFavDiaryAdapter = adapter;
    }
    
    /**
     * The success path replaces mFollowerInfoList, pushes it to the adapter and notifies it, then
     * forwards the unwrapped item to the caller. Failures are only forwarded.
     */
    public void refreshMineFollowListData(String followUserId,final YMTApiCallback callback){
    	this.followUserId = followUserId;
        YMTApiCallback apiCallback = new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                MineFollowListDataItem mMineFollowListDataItem = (MineFollowListDataItem)data;
                mFollowerInfoList = mMineFollowListDataItem.AttentList;
                mMineFollowerListAdapter.setmYMTUserInfoList(mFollowerInfoList);
                mMineFollowerListAdapter.notifyDataSetChanged();
            	callback.onSuccess(mMineFollowListDataItem);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                callback.onFailed(status);
            }
        };
        mFollowManager.getMineFollowList(apiCallback, followUserId, null);
    }
    
    public void getMoreMineFollowListData(final YMTApiCallback callback){
        String longPostTime;
        // The cursor is the LongPostTime of the last loaded follower, or null to ask for the first
        // page. After a 20-item refresh, for example, the 20th item's LongPostTime fetches the
        // next 20.
        if( mFollowerInfoList.size() == 0 ){
            longPostTime = null;
        }
        else{
            longPostTime = mFollowerInfoList.get(mFollowerInfoList.size()-1).LongPostTime;
        }
        YMTApiCallback apiCallback = new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                MineFollowListDataItem mMineFollowListDataItem = (MineFollowListDataItem)data;
                mFollowerInfoList.addAll(mMineFollowListDataItem.AttentList);
                mMineFollowerListAdapter.notifyDataSetChanged();
            	callback.onSuccess(mMineFollowListDataItem);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                callback.onFailed(status);
            }
        };
        mFollowManager.getMineFollowList(apiCallback, followUserId, longPostTime);
    }
    
    /**
     * NoteId is not stored, so getMoreDiaryFavList must be given the same note id to continue this
     * list.
     */
    public void refreshDiaryFavData(String NoteId,final YMTApiCallback callback){
    	YMTApiCallback apiCallback = new YMTApiCallback(){
			@Override
			public void onSuccess(Object data) {
				DiaryFavItem diaryFavItem = (DiaryFavItem)data;
				mFavDiaryList = diaryFavItem.Users;
				mFavDiaryAdapter.setmYMTUserInfoList(mFavDiaryList);
				callback.onSuccess(diaryFavItem);
			}
			@Override
			public void onFailed(YMTAPIStatus status) {
				callback.onFailed(status);
			}
    	};
    	mFollowManager.getDiaryFavList(apiCallback, NoteId, null);
    }
    
    public void getMoreDiaryFavList(String NoteId,final YMTApiCallback callback){
    	String longPostTime;
        // Same cursor rule as the follow list, with FollowManager asking for 10 users per page.
        if( mFavDiaryList.size() == 0 ){
            longPostTime = null;
        }
        else{
            longPostTime = mFavDiaryList.get(mFavDiaryList.size()-1).LongPostTime;
        }
        YMTApiCallback apiCallback = new YMTApiCallback(){
			@Override
			public void onSuccess(Object data) {
				DiaryFavItem diaryFavItem = (DiaryFavItem)data;
				mFavDiaryList.addAll(diaryFavItem.Users);
				mFavDiaryAdapter.notifyDataSetChanged();
				callback.onSuccess(diaryFavItem);
			}

			@Override
			public void onFailed(YMTAPIStatus status) {
				callback.onFailed(status);
			}
        };
        mFollowManager.getDiaryFavList(apiCallback, NoteId, longPostTime);
    }
    
    /**
     * Stores fansUserId for getMoreMineFansListData, then replaces mFansInfoList with the first
     * page and gives it to the fans adapter.
     */
    public void refreshMineFansListData(String fansUserId,final YMTApiCallback iCallback){
        this.fansUserId = fansUserId;
        YMTApiCallback callback = new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                MineFansListDataItem mMineFansListDataItem = (MineFansListDataItem)data;
                mFansInfoList = mMineFansListDataItem.FansList;
                mMineFansListAdapter.setmYMTUserInfoList(mFansInfoList);
                iCallback.onSuccess(mMineFansListDataItem);
            }
            @Override
            public void onFailed(YMTAPIStatus status) {
                iCallback.onFailed(status);
            }
        };
        mFollowManager.getMineFansList(callback, fansUserId, null);
    }
    
    public void getMoreMineFansListData(final YMTApiCallback iCallback){
        //记录最后一个时间戳
        String longPostTime;
        if( mFansInfoList.size() == 0 ){
            longPostTime = null;
        }
        else{
            longPostTime = mFansInfoList.get(mFansInfoList.size()-1).LongPostTime;
        }
        YMTApiCallback callback = new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                MineFansListDataItem mMineFansListDataItem = (MineFansListDataItem)data;
                mFansInfoList.addAll(mMineFansListDataItem.FansList);
                mMineFansListAdapter.notifyDataSetChanged();
                iCallback.onSuccess(mMineFansListDataItem);
            }
            @Override
            public void onFailed(YMTAPIStatus status) {
                iCallback.onFailed(status);
            }
        };
        mFollowManager.getMineFansList(callback, fansUserId, longPostTime);
    }
    
    /**
     * The single returned user is wrapped in a new one-element list for the search adapter. The
     * caller still receives the user model itself.
     */
    public void getSearchUserInfoByLoginIdOrMobile(final YMTApiCallback iCallback, String request){
        YMTApiCallback callback = new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                YMTUserInfoModel mYMTUserInfoModel = (YMTUserInfoModel)data;
                List<YMTUserInfoModel> mYMTUserInfoModelList = new ArrayList<YMTUserInfoModel>();
                mYMTUserInfoModelList.add(mYMTUserInfoModel);
                mSearchUserInfoListAdapter.setmYMTUserInfoList(mYMTUserInfoModelList);
                iCallback.onSuccess(mYMTUserInfoModel);
            }
            @Override
            public void onFailed(YMTAPIStatus status) {
                iCallback.onFailed(status);
            }
        };
        mFollowManager.getSearchUserInfoByLoginIdOrMobile(callback, request);
    }
}
