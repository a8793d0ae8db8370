/*
 * Fetches the countries that can filter live streams, keeps the last reply in a singleton, and
 * passes it to the caller's callback. The request is built from the cached entry that matches
 * currentCountryId, so what a call sends depends on the previous reply.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.mimevio.shop.reconstract.live.model.CountryFilterDataItem;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播国家筛选列表的请求管理
 */
public class LiveControllerEx {

    public static LiveControllerEx mLiveControllerEx;

    /**
     * 国家filter数据构造成的一个list
     */
    private List<CountryFilterDataItem> mCountryFilterDataItems = new ArrayList<>();

    public boolean showOnlyFollower = false; /** 是否只显示关注人的直播*/

    /**
     * Only read in this class and left at its initial 0, so the lookup finds an entry only when
     * one has CountryId 0.
     */
    private int currentCountryId = 0; /** 当前的国家id（默认是0，取第一个*/

    private LiveManager mLivingManager = new LiveManager();

    private LiveControllerEx(){

    }

    public static LiveControllerEx getInstance(){

        if(mLiveControllerEx == null)
            mLiveControllerEx = new LiveControllerEx();

        return mLiveControllerEx;
    }

    /**
     * 请求可用国家列表
     */
    public void requestCountryGroupList(final YMTApiCallback callback) {

        // Empty strings are sent when the cache is empty or no entry matches.
        String filterType = "";
        String countryId = "";
        if(getCurrentCountryData() != null){
            filterType = String.valueOf(getCurrentCountryData().FilterType);
            countryId = String.valueOf(getCurrentCountryData().CountryId);
        }

        mLivingManager.requestCountryGroupList(filterType,countryId,showOnlyFollower, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {

                List<CountryFilterDataItem> countryFilterDatas = (List<CountryFilterDataItem>)data;
                // The cache is refilled in place, and that same list object is handed to the
                // callback. getmCountryFilterDataItems and the callback therefore see the same
                // contents.
                mCountryFilterDataItems.clear();
                mCountryFilterDataItems.addAll(countryFilterDatas);

                callback.onSuccess(mCountryFilterDataItems);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);

                // On failure the cache keeps the previous reply.
                callback.onFailed(status);
            }
        });
    }
    private CountryFilterDataItem getCurrentCountryData(){
        if(mCountryFilterDataItems.size() > 0){
            for (int i = 0; i < mCountryFilterDataItems.size(); i++) {
                CountryFilterDataItem item = mCountryFilterDataItems.get(i);
                if(item.CountryId == currentCountryId){
                    return item;
                }
            }
        }else{
            return null;
        }
        return null;
    }

    public List<CountryFilterDataItem> getmCountryFilterDataItems() {
        return mCountryFilterDataItems;
    }
}
