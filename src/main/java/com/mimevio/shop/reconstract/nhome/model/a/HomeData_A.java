/*
 * Result model holding one home page response split into sections: header, topic products, live
 * entry, diary topics and recommendations, each in its own field.
 */
package com.mimevio.shop.reconstract.nhome.model.a;

import com.mimevio.shop.reconstract.base.NewBaseResult;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessLikeDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeHeaderDataItem;

public class HomeData_A extends NewBaseResult {

    public HomeHeaderDataItem headData;

    public HomeTopicDataItem productData;

    public HomeLiveData_A liveData;

    public HomeDiaryData_A diaryData;

    public HomeGuessLikeDataItem recommend;
}
