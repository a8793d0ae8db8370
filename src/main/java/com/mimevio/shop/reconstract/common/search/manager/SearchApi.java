/*
 * Sends the app's search-related requests through ApiRequests and returns the parsed model object
 * or the HttpError to the caller's BaseCallback. Each method builds either a string parameter map
 * for ApiRequests.request or a JSON body for ApiRequests.postJson. It names an endpoint and a
 * version string, and chooses the class the response is parsed into. Most wrappers are
 * LegacyCallback instances that call super and then forward. The note searches forward only when
 * the caller's callback is not null, and the command lookup passes through requestWithListener.
 * Apart from the shared instance, no state lives between calls, so the methods can be called in
 * any order.
 */
package com.mimevio.shop.reconstract.common.search.manager;

import com.google.gson.Gson;
import com.mimevio.shop.reconstract.common.search.model.BrandDetailBasicResultEntity;
import com.mimevio.shop.reconstract.common.search.model.BrandSimpleEntity;
import com.mimevio.shop.reconstract.common.search.model.NewHotWordItemData;
import com.mimevio.shop.reconstract.common.search.model.ProdAssortmentBasicInfo;
import com.mimevio.shop.reconstract.common.search.model.ProdAssortmentInfo;
import com.mimevio.shop.reconstract.common.search.model.SearchCMD;
import com.mimevio.shop.reconstract.common.search.model.SearchMatchWordsData;
import com.mimevio.shop.reconstract.common.search.model.SearchNoteResultEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductParameter;
import com.mimevio.shop.reconstract.common.search.model.SearchResultForCouponEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerProductsResultEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerResultEntity;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.request.listener.ApiListener;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchApi {
    /**
     * Filled in lazily by getInstance. Because the field is public and not final, other code can
     * also read or replace it directly.
     */
    public static SearchApi instance = null;

    private SearchApi() { }

    /**
     * Creates the instance on the first call and stores it for later calls; the lock guards the
     * check and the assignment.
     */
    public static SearchApi getInstance() {
        // The lock is taken on every call, so two threads that ask at the same moment cannot each
        // create their own instance.
        synchronized (SearchApi.class) {
            SearchApi searchApi;
            if (instance == null) {
                searchApi = new SearchApi();
                instance = searchApi;
            } else {
                searchApi = instance;
            }
            return searchApi;
        }
    }

    /**
     * 获取热点词输入建议
     */
    public void getHotWords(final String sellerId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        try {
            // Always asks for 50 words. The sellerid parameter is added only when sellerId is not
            // blank, so null or whitespace leaves out any seller scope.
            params.put("num", "50");
            if (StringUtils.isNotBlank((Object) sellerId))
                params.put("sellerid", sellerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequests.request(ApiEndpoints.liveHotWordsUrl, "1.0.0",
                params, NewHotWordItemData.class, new LegacyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // super.onSuccess runs before the caller is notified, and the caller's
                        // callback is used without a null check here, unlike the note searches.
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }


    /**
     * 根据用户输入获取匹配词
     */
    public void getMatchWords(final String word, final BaseCallback callback) {
        String nonce = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("keyword", word);

        ApiRequests.request(ApiEndpoints.suggestWordsUrl, "1.0.0", params
                , SearchMatchWordsData.class, new LegacyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        String[] temp = "name".split("");
                        callback.onFailed(error);
                    }
                });
    }

    public void searchProducts(SearchProductParameter parameter, final BaseCallback callback) {
        // The body comes from parameter.getParameter() and is posted as JSON with version 2.0.0.
        // searchProductsByType posts the same kind of body to the paged endpoint.
        ApiRequests.postJson(ApiEndpoints.searchProdUrl, "2.0.0", null, parameter.getParameter(), SearchProductBasicEntity.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    public void searchProductsByType(SearchProductParameter parameter, final BaseCallback callback) {
        ApiRequests.postJson(ApiEndpoints.searchProdPagedUrl, "2.0.0", null, parameter.getParameter(), SearchProductBasicEntity.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 搜索笔记
     */
    public void searchNotes(final String keyWord, int page, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyWord);
        // The page number is sent exactly as given, with a fixed page size of 10.
        params.put("pageindex", String.valueOf(page));
        params.put("pagesize", String.valueOf(10));
        ApiRequests.request(ApiEndpoints.noteUrl, "2.0.0", params, SearchNoteResultEntity.class, new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The caller's callback is null-checked here, so passing null simply discards the
                // result.
                if (callback != null)
                    callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                if (callback != null)
                    callback.onFailed(error);
            }
        });
    }

    public void searchNotesByPage(String keyWord, int page, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyWord);
        params.put("pagesize", "10");
        // A negative page is sent as "0". For example, -1 becomes "0" and 3 becomes "3".
        params.put("pageindex", page > 0 ? String.valueOf(page) : "0");
        ApiRequests.request(ApiEndpoints.noteByIdUrl, "2.0.0", params, SearchNoteResultEntity.class, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (callback != null)
                    callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                if (callback != null)
                    callback.onFailed(error);
            }
        });
    }

    /**
     * 搜索商铺
     */
    public void searchSellers(final String keyWord, int page, int countryId, int deliveryId
            , final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyWord);
        // pagesize and prodsize are both fixed at 10.
        params.put("pagesize", "10");
        params.put("prodsize", "10");
        params.put("pageindex", page > 0 ? String.valueOf(page) : "0");
        // A negative country or delivery id leaves that filter out of the request, while zero and
        // positive values are sent. For example, -1 sends nothing, and 0 sends countryid=0.
        if (countryId >= 0) {
            params.put("countryid", String.valueOf(countryId));
        }
        if (deliveryId >= 0) {
            params.put("deliveryid", String.valueOf(deliveryId));
        }
        ApiRequests.request(ApiEndpoints.searchSellerUrl, "2.0.0", params, SearchSellerResultEntity.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 搜索商铺下的商品
     */
    public void searchSellerProducts(final String sellerId, int pageSize, int pageIndex
            , int countryId, int deliveryId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The seller id travels in the keyword parameter, and the page size is chosen by the
        // caller.
        params.put("keyword", String.valueOf(sellerId));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("pageindex", String.valueOf(pageIndex));
        if (countryId >= 0) {
            params.put("countryid", String.valueOf(countryId));
        }
        if (deliveryId >= 0) {
            params.put("deliveryid", String.valueOf(deliveryId));
        }
        ApiRequests.request(ApiEndpoints.searchBySellerIdUrl, "1.0.0", params, SearchSellerProductsResultEntity.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 搜索品牌细节
     */
    public void searchBrandDetail(BrandSimpleEntity entity, int countryId, int deliveryId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        // When the assortment type is 4, the entity's name is used as the keyword; for every other
        // type, its id is used.
        params.put("keyword", entity.assortmentType == 4 ? entity.name : entity.id);
        params.put("assortmenttype", String.valueOf(entity.assortmentType));
        if (countryId >= 0) {
            params.put("countryid", String.valueOf(countryId));
        }
        if (deliveryId >= 0) {
            params.put("deliveryid", String.valueOf(deliveryId));
        }
        ApiRequests.request(ApiEndpoints.searchProdByAssortmentUrl, "1.0.0", params, BrandDetailBasicResultEntity.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 按优惠券搜索商品
     */
    public void searchCouponProducts(String couponId, int pageIndex, int countryId, int deliveryId
            , final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("couponid", couponId);
        // The page size is fixed at 10 here. searchCouponProductsByPage takes the size from the
        // caller and calls a different endpoint.
        params.put("pagesize", String.valueOf(10));
        params.put("pageindex", String.valueOf(pageIndex));
        if (countryId >= 0) {
            params.put("countryid", String.valueOf(countryId));
        }
        if (deliveryId >= 0) {
            params.put("deliveryid", String.valueOf(deliveryId));
        }
        ApiRequests.request(ApiEndpoints.searchProdByCouponUrl, "1.0.0", params, SearchResultForCouponEntity.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    public void searchCouponProductsByPage(String couponId, int pageIndex, int pageSize, int countryId, int deliveryId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("couponid", couponId);
        params.put("pagesize", String.valueOf(pageSize));
        params.put("pageindex", String.valueOf(pageIndex));
        if (countryId >= 0) {
            params.put("countryid", String.valueOf(countryId));
        }
        if (deliveryId >= 0) {
            params.put("deliveryid", String.valueOf(deliveryId));
        }
        ApiRequests.request(ApiEndpoints.searchProdByCouponPagedUrl, "1.0.0", params, SearchResultForCouponEntity.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * Description: 获取品牌基本信息
     */
    public void getBrandAssortment(BrandSimpleEntity entity, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Uses the same endpoint as searchBrandDetail, but with version 2.0.0. The keyword comes
        // from SearchLauncher, the response is parsed into ProdAssortmentBasicInfo, and no country
        // or delivery filter is sent.
        params.put("keyword", SearchLauncher.getBrandSearchKeyword(entity));
        params.put("assortmenttype", String.valueOf(entity.assortmentType));
        ApiRequests.request(ApiEndpoints.searchProdByAssortmentUrl, "2.0.0",
                params, ProdAssortmentBasicInfo.class, new LegacyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * Description: 搜索带品牌信息的关键字
     */
    public void searchAssortmentProducts(BrandSimpleEntity entity, String subkeyword,
                                         int page, SearchProductParameter.Sort sort,
                                         List<ProdFilterEntity.FilterDetail> filters,
                                         final BaseCallback resultCallback) {
        Gson gson = new Gson();
        JSONObject params = new JSONObject();
        try {
            // The keyword is URL-encoded inside the JSON body, and each page holds 20 items.
            params.put("keyword", StringUtils.urlEncode(SearchLauncher.getBrandSearchKeyword(entity)));
            params.put("pagesize", 20);
            params.put("pageindex", page);
            if (sort != null) {
                // The sort object and each filter group go through Gson to a JSON string and are
                // then parsed into org.json objects, so the field names follow Gson's
                // serialisation of those classes.
                params.put("sort", new JSONObject(gson.toJson(sort)));
            }
            //筛选条件
            if (filters != null) {
                JSONArray filterArr = new JSONArray();
                for (ProdFilterEntity.FilterDetail detail : filters) {
                    filterArr.put(new JSONObject(gson.toJson(detail)));
                }
                // The filter key is sent only when filters is not null; an empty list sends an
                // empty array.
                params.put("filter", filterArr);
            }
            params.put("assortmenttype", entity.assortmentType);
            params.put("subkeyword", subkeyword);
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still posted with whatever keys
            // were added before the failure.
            e.printStackTrace();
        }

        ApiRequests.postJson(ApiEndpoints.searchProdByAssortmentPagedUrl,
                "2.0.0", null, params,
                ProdAssortmentInfo.class, new LegacyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        resultCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        resultCallback.onFailed(error);
                    }
                });
    }

    /**
     * 查询搜索指令
     */
    public void getSearchCommand(String cmd, final BaseCallback baseCallback) {
        Map<String, String> param = new HashMap<>();
        param.put("cmd", cmd);

        // Unlike the other methods, this request goes through requestWithListener with its own
        // ApiListener.
        ApiListener listener = new ApiListener(0);
        ApiRequests.requestWithListener(ApiEndpoints.searchCmdUrl, "1.0.0",
                param, SearchCMD.class, listener,
                new BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        baseCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        baseCallback.onFailed(error);
                    }
                });
    }
}
