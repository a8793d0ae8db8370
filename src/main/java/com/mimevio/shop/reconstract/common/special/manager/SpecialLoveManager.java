/*
 * Sends praise ("love") requests for a special and groups product catalog tags. addToMyLove posts
 * the special id, the love type and the current user id. getLoveStatus fetches the praise state
 * and comment count. Both requests parse the reply as AddToMyLoveResult and give the caller only
 * its AddToMyLoveEntity payload through LoveResultCallback. parseCatalogMap first uses
 * stripTagPrefix to cut each catalog string's tag prefix, then turns "key:value" pairs into a map
 * from each key to its distinct values.
 */
package com.mimevio.shop.reconstract.common.special.manager;

import com.mimevio.shop.reconstract.common.special.model.AddToMyLoveResult;
import com.mimevio.shop.reconstract.live.model.ProductDataItem;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 爱心管理
 */
public class SpecialLoveManager {


    public static SpecialLoveManager instance;

    public SpecialLoveManager() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static SpecialLoveManager getInstance() {
        if (instance == null) {
            instance = new SpecialLoveManager();
        }
        return instance;
    }

    /**
     * 添加到我的爱心列表
     *
     * @param loveType  爱心类型
     */
    public void addToMyLove(String specialId, int loveType, final BaseCallback callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("SpecialId", specialId);
            param.put("Type", loveType);
            param.put("UserId", AccountController.getInstance().getUserId());
        } catch (JSONException e) {
            // A JSON error is only logged; the request is still sent with the keys put so far.
            LogUtils.error(e);
        }

        LegacyRequests.postJson(ApiEndpoints.praiseSpecialUrl, null, param, AddToMyLoveResult.class,
                // The caller receives the unwrapped AddToMyLoveEntity, not the result wrapper; base
                // failure handling runs first, then the caller is notified.
                new LoveResultCallback(this, callback));

    }


    /**
     * 获取爱心点赞状态/评论数
     */
    public void getLoveStatus(String specialId, final BaseCallback callback) {
        Map<String, String> maps = new HashMap<>();
        maps.put("SpecialId", specialId);
        // Only a logged-out user gets an explicit UserId of "0"; for a logged-in user no UserId
        // parameter is added here.
        if (!AccountController.getInstance().isLoggedIn()) {
            maps.put("UserId", "0");
        }

        LegacyRequests.get(ApiEndpoints.specialPraiseInfoUrl, maps, AddToMyLoveResult.class, new LoveResultCallback(this, callback));
    }


    /**
     * 分析商品标签
     */
    public HashMap<String, List<String>> parseCatalogMap(List<ProductDataItem.Catalog> catalogList) {
        String[] prefix;
        String catalogs;
        String[] catalogArray;
        // LinkedHashMap keeps keys in the order they are first seen across all catalogs.
        HashMap<String, List<String>> mapCatalog = new LinkedHashMap<>();
        // catalogList must be non-null, since iterating a null list throws.
        for (ProductDataItem.Catalog catalog : catalogList) {
            // Each catalog string loses its tag prefix first, and blank results are skipped.
            catalogs = stripTagPrefix(catalog.Catalog);
            if (StringUtils.isBlank((Object) catalogs))
                continue;
            // Example: "a1@Color:Red,Size:L" strips to "Color:Red,Size:L", splits into "Color:Red"
            // and "Size:L", and yields {Color=[Red], Size=[L]}.
            catalogArray = catalogs.split(",");
            for (String catalogArrayItem : catalogArray) {
                prefix = catalogArrayItem.split(":");
                // Items without a colon are ignored; for "A:B:C" only A and B are used.
                if (prefix.length < 2)
                    continue;
                if (mapCatalog.get(prefix[0]) == null) {
                    mapCatalog.put(prefix[0], new ArrayList<String>());
                }
                List<String> array = mapCatalog.get(prefix[0]);
                // A key keeps each value once, in first-seen order, so a second "Color:Red" adds
                // nothing.
                if (!array.contains(prefix[1])) {
                    array.add(prefix[1]);
                }
            }
        }
        return mapCatalog;
    }

    /**
     * description:去除标签前缀
     */
    public String stripTagPrefix(String tag) {
        // The pattern is not anchored. It removes the first run of word characters followed by one
        // or more '@', wherever that run occurs; for example, "tag@@Size:L" becomes "Size:L". A
        // null tag returns null.
        return tag != null ? tag.replaceFirst("\\w*@+", "") : null;
    }

    /**
     * Unwraps AddToMyLoveResult.Result on success. On failure it runs only the base handling and
     * does not call the wrapped callback.
     */
    static class LoveResultSuccessCallback extends BaseCallback {
        final SpecialLoveManager manager;
        final BaseCallback callback;

        LoveResultSuccessCallback(final SpecialLoveManager manager, final BaseCallback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void onSuccess(Object obj) {
            this.callback.onSuccess(((AddToMyLoveResult) obj).Result);
        }

        @Override
        public void onFailed(HttpError error) {
            super.onFailed(error);
        }
    }

    /**
     * Both requests use this adapter. The cast in onSuccess relies on each request passing
     * AddToMyLoveResult as its reply class.
     */
    static class LoveResultCallback extends BaseCallback {
        final SpecialLoveManager manager;
        final BaseCallback callback;

        LoveResultCallback(final SpecialLoveManager manager, final BaseCallback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void onSuccess(Object obj) {
            this.callback.onSuccess(((AddToMyLoveResult) obj).Result);
        }

        @Override
        public void onFailed(HttpError error) {
            super.onFailed(error);
            this.callback.onFailed(error);
        }
    }
}
