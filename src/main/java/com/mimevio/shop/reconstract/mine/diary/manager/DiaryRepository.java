/*
 * Issues diary-related network requests through ApiClient and hands parsed results to a caller's
 * BaseCallback. Each method builds a string parameter map, attaches it to one endpoint, and names
 * the result class for parsing. On success it forwards either the whole result or a list taken
 * from it; the list-based methods report a null list as a failure with code 400. Request failures
 * pass through the base onFailed and then on to the caller. The class is a singleton created
 * lazily through getInstance.
 */
package com.mimevio.shop.reconstract.mine.diary.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.mine.attention.model.AttentionTopicItem;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionTopicListResult;
import com.mimevio.shop.reconstract.mine.collect.model.CollectDiaryResult;
import com.mimevio.shop.reconstract.mine.collect.model.GlobalDiaryEntity;
import com.mimevio.shop.reconstract.mine.collect.model.GuessDiaryResult;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.mine.model.MineDiaryDataResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.request.ApiClient;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiaryRepository {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static DiaryRepository instance;

    private DiaryRepository() {
    }

    public static DiaryRepository getInstance() {
        if (null == instance) {
            instance = new DiaryRepository();
        }
        return instance;
    }

    public void requestDiaryList(final String minTime, final int count, final BaseCallback callback) {
        Map<String, String> params = new HashMap();
        // A null or empty cursor is sent as an empty string, which asks for the first page.
        params.put("MinTime", TextUtils.isEmpty(minTime) ? "" : minTime);
        params.put("Limit", count + "");
        // Unlike the other requests, these parameters are sent as cache parameters and as headers
        // rather than as query parameters.
        new ApiClient.Builder(ApiEndpoints.userHomePageNoteListUrl)
                .setCacheParams(params)
                .addHeaders(params)
                .setCallback(new BaseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        // The whole parsed result is forwarded unchecked, so callers must handle a
                        // null Result list themselves.
                        MineDiaryDataResult diaryData = (MineDiaryDataResult) obj;

                        callback.onSuccess(diaryData);
                    }
                    @Override
                    public void onFailed(HttpError error) {
                        // The base handling runs before the caller is told of the failure.
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                })
                .execute(MineDiaryDataResult.class);
    }

    public void requestTopicDiaries(final String topicId, int pagesize, long lastaddtime, final BaseCallback callback){
        Map<String, String> params = new HashMap();
        params.put("pagesize", String.valueOf(pagesize));
        // The paging timestamp is sent only when positive, so 0 or a negative value requests the
        // first page.
        if (lastaddtime > 0) {
            params.put("lastaddtime", String.valueOf(lastaddtime));
        }
        // Without a topic id the request carries no topic filter.
        if (!TextUtils.isEmpty(topicId)) {
            params.put("topicid", topicId);
        }
        new ApiClient.Builder(ApiEndpoints.collectionNoteListUrl).setApiVersion("2.0.0")
                .addQueryParams(params)
                .setCallback(new BaseCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        CollectDiaryResult data = (CollectDiaryResult) obj;
                        List<MyCollectDataItem> list = data.list;
                        if (null == list) {
                            // A response that parsed but has no list is turned into a failure with
                            // code 400 and a fixed message, so onSuccess only ever receives a
                            // list.
                            callback.onFailed(new HttpError(400, "\u6570\u636e\u9519\u8bef"));
                            return;
                        }
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                })
                .execute(CollectDiaryResult.class);
    }


    public void requestGuessDiaries(int pageIndex ,final BaseCallback callback){
        Map<String, String> params = new HashMap();
        params.put("pageindex", String.valueOf(pageIndex));
        new ApiClient.Builder(ApiEndpoints.guessNoteUrl).setApiVersion("2.0.0")
                .addQueryParams(params)
                .setCallback(new BaseCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        GuessDiaryResult data = (GuessDiaryResult) obj;
                        // The same null-list check as the topic request applies here.
                        List<GlobalDiaryEntity> list = data.list;
                        if (null == list) {
                            callback.onFailed(new HttpError(400, "\u6570\u636e\u9519\u8bef"));
                            return;
                        }
                        List<MyCollectDataItem> dataItems = new ArrayList<>();
                        // Each GlobalDiaryEntity is wrapped in a MyCollectDataItem so this result
                        // has the same item type as requestTopicDiaries.
                        for (GlobalDiaryEntity diaryEntity: list) {
                            dataItems.add(new MyCollectDataItem(diaryEntity));
                        }
                        callback.onSuccess(dataItems);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                })
                .execute(GuessDiaryResult.class);
    }


    public void requestAttentionTopics(int pageSize ,final BaseCallback callback){
        Map<String, String> params = new HashMap();
        // Only the page size is sent; this request has no paging cursor.
        params.put("pagesize", String.valueOf(pageSize));
        new ApiClient.Builder(ApiEndpoints.topicListUrl)
                .addQueryParams(params)
                .setCallback(new BaseCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        AttentionTopicListResult data = (AttentionTopicListResult) obj;
                        List<AttentionTopicItem> list = data.list;
                        if (null == list) {
                            callback.onFailed(new HttpError(400, "\u6570\u636e\u9519\u8bef"));
                            return;
                        }

                        // The raw AttentionTopicItem list is forwarded without conversion.
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                })
                .execute(AttentionTopicListResult.class);
    }
}
