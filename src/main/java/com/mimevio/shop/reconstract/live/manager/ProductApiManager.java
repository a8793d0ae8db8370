/*
 * Wraps the product-related HTTP endpoints in a lazily created singleton. Most public methods
 * build a query map or JSON body from their arguments and send it through `ApiRequests`,
 * `LegacyRequests` or an `ApiClient.Builder` with an endpoint and API version. The parsed result
 * goes back to the caller's `BaseCallback`, sometimes reduced to an inner list first.
 * `buildProductIdParams` turns an id list into indexed `productids[n]` keys and is shared by every
 * call that takes an id list. Tracked products are kept locally through `TrackProductDaoWarp`, and
 * the collection status query is delegated to `CollectManager`.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.mimevio.shop.reconstract.cart.channel.model.CartGuessData;
import com.mimevio.shop.reconstract.live.model.FilterProductParameter;
import com.mimevio.shop.reconstract.live.model.LiveDetailProducts;
import com.mimevio.shop.reconstract.live.model.LiveProdInfoEntity;
import com.mimevio.shop.reconstract.live.model.MoreProductInfo;
import com.mimevio.shop.reconstract.live.model.ProdExtraInfoEntity;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.ProductDetailResult;
import com.mimevio.shop.reconstract.live.model.ProductNotesDataResult;
import com.mimevio.shop.reconstract.live.model.PromotionEntity;
import com.mimevio.shop.reconstract.live.model.RecommendProducts;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.live.model.TrackProductEntity;
import com.mimevio.shop.reconstract.live.model.TrackProductList;
import com.mimevio.shop.reconstract.mine.collect.manager.CollectManager;
import com.mimevio.shop.reconstract.mine.collect.model.MineProductEntity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.request.ApiClient;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductApiManager {
    /**
     * Private, so `getInstance` is the only way to obtain an instance.
     */
    private ProductApiManager() {
    }

    /**
     * Null until the first `getInstance` call, then holds the one shared manager.
     */
    public static ProductApiManager instance = null;

    /**
     * The first call creates the manager and every later call returns that same object.
     */
    static public ProductApiManager getInstance() {
        if (instance == null) {
            instance = new ProductApiManager();
        }
        return instance;
    }

    /**
     * 获取直播当日货源列表
     *
     * @param parameter 请求参数
     * @param callback
     */
    public void getLiveProdInfo(FilterProductParameter parameter, final BaseCallback callback) {
        // The filter's `getParameter()` value is posted as the JSON body. The parsed
        // `LiveProdInfoEntity` is forwarded unchanged, without running the base success handler.
        ApiRequests.postJson(ApiEndpoints.liveProdInfoUrl, "1.0.0", null, parameter.getParameter(), LiveProdInfoEntity.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                // The base failure handling runs before the caller is told, and the same ordering
                // is used in the other `LegacyCallback` wrappers below.
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 根据最新产品版本获取产品列表（获取直播商品列表）
     *
     * @param idList   产品ID列表
     * @param callback
     */
    public void getLiveDetailProducts(List idList, final BaseCallback callback) {
        // A null or empty id list yields a null map, which is passed to the request as is.
        Map<String, String> params = buildProductIdParams(idList);

        // Shares `liveProdListUrl` and the same params with `getTrackProductList`; here the
        // response is parsed as `LiveDetailProducts`.
        ApiRequests.request(ApiEndpoints.liveProdListUrl, "1.0.0", params, LiveDetailProducts.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object result) {
                LiveDetailProducts prodList = (LiveDetailProducts) result;
                List<ProductDetailEntity> list = prodList.list;
                // Only the inner list reaches the caller. A response without a list is turned into
                // a synthetic 400 failure, so a success callback never receives null.
                if (list != null) {
                    callback.onSuccess(list);
                } else {
                    HttpError error = new HttpError(400, "数据错误");
                    callback.onFailed(error);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 通过产品ids获取产品信息
     *
     * @param idList
     * @param callback
     */
    public void getTrackProductList(List idList, final BaseCallback callback) {

        Map<String, String> params = buildProductIdParams(idList);
        // Same endpoint and params as `getLiveDetailProducts`, but the body is parsed into
        // `TrackProductList`.
        ApiRequests.request(ApiEndpoints.liveProdListUrl, "1.0.0", params, TrackProductList.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object result) {
                TrackProductList list = (TrackProductList) result;
                List<TrackProductEntity> prods = list.list;
                // Uses the same unwrap rule: the list is forwarded, and a missing list becomes a
                // 400 `HttpError`.
                if (prods != null) {
                    callback.onSuccess(prods);
                } else {
                    HttpError error = new HttpError(400, "数据错误");
                    callback.onFailed(error);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });

    }


    /**
     * 我的收藏
     *
     * @param idList
     * @param callback
     */

    public void getMineProductList(List idList, final BaseCallback callback) {

        Map<String, String> params = buildProductIdParams(idList);
        // Goes through `ApiClient.Builder` rather than `ApiRequests`. The indexed ids are sent as
        // query params, and the response is parsed as `ProductDetailResult` when `execute` runs.
        ApiClient.Builder builder = new ApiClient.Builder(ApiEndpoints.prodCardInfosUrl);

        builder.addQueryParams(params)
                .setCallback(new BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Only `prodList` is forwarded to the caller; a null list is reported as a
                        // 400 failure instead.
                        List<MineProductEntity> prodList = ((ProductDetailResult) result).prodList;
                        if (prodList != null) {
                            callback.onSuccess(prodList);
                        } else {
                            HttpError error = new HttpError(400, "数据错误");
                            callback.onFailed(error);
                        }

                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                })
                .execute(ProductDetailResult.class);

    }


    /**
     * 查询商品是否收藏
     *
     * @param prodId
     * @param callback
     */
    public void queryProductCollection(String prodId, final BaseCallback callback) {
        // Asks the collection endpoint (a GET, which changes nothing) and passes its
        // CollectStatusEntity on as is.
        CollectManager.getInstance().queryProductCollectStatus(prodId, callback);
    }

    /**
     * 用户产品交互接口
     *
     * @param productId
     * @param api
     * @param callback
     */
    private void postUserProduct(String productId, String api, final BaseCallback callback) {
        JSONObject jsonParams = new JSONObject();
        try {
            // The user id is read from `AccountController` at call time. Any exception while
            // filling the body is swallowed, so the post goes out with whichever keys were already
            // added.
            jsonParams.put("UserId", AccountController.getInstance().getUserId());
            jsonParams.put("ProductId", productId);
        } catch (Exception e) {
        }
        // Posts through `LegacyRequests` with a plain `BaseCallback`, so no `LegacyCallback` base
        // handling runs. The `BaseResult` is relayed unchanged.
        LegacyRequests.postJson(api, null, jsonParams, BaseResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });

    }

    /**
     * 删除收藏的商品
     *
     * @param prodId
     * @param callback
     */
    public void removeProductCollection(String prodId, final BaseCallback callback) {
        // Removal is `updateProductCollection` with `isAdd` set to false.
        updateProductCollection(prodId, false, callback);
    }


    private void updateProductCollection(String productId, boolean isAdd, final BaseCallback callback) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("UserId", AccountController.getInstance().getUserId());
            jsonParams.put("ProductId", productId);
            // `IsAdd` carries the boolean passed in; `removeProductCollection` passes false.
            jsonParams.put("IsAdd", isAdd);
        } catch (Exception e) {
        }
        // Both outcomes are relayed directly; the result is parsed only as a generic `BaseResult`.
        LegacyRequests.postJson(ApiEndpoints.addFavoriteProductUrl, null, jsonParams, BaseResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });

    }

    /**
     * Turns a list of ids into a sorted map of indexed keys. For example, ["p1","p2"] becomes
     * `productids[0]`=p1 and `productids[1]`=p2. A null or empty list returns null.
     */
    public Map<String, String> buildProductIdParams(List<String> idList) {
        if (idList != null && idList.size() != 0) {
            // Keys are ordered by plain string comparison, not by number. With twelve ids the
            // order runs `productids[0]`, `productids[1]`, `productids[10]`, `productids[11]`,
            // `productids[2]` and so on.
            Map<String, String> params = new TreeMap<>(new Comparator() {
                public int compare(Object o1, Object o2) {
                    // Null keys compare as equal; the keys built below are never null.
                    if (o1 == null || o2 == null) {
                        return 0;
                    }
                    String k1 = String.valueOf(o1);
                    String k2 = String.valueOf(o2);
                    return k1.compareTo(k2);
                }
            });
            for (int i = 0; i < idList.size(); i++) {
                String value = idList.get(i);
                // The index is the position in the list. A null id is stored as a null value under
                // its key.
                params.put(String.format("productids[%s]", i), value);
            }
            return params;
        }
        return null;
    }

    /**
     * 获取产品详情数据
     *
     * @param prodId
     * @param callabck
     */
    public void getProductDetail(String prodId, final BaseCallback callabck) {
        // Uses special type 0 for the plain detail lookup.
        getProductDetailBySpecial(prodId, 0, callabck);
    }

    /**
     * 获取产品详情数据
     *
     * @param prodId
     * @param specialType
     * @param callabck
     */
    public void getProductDetailBySpecial(String prodId, int specialType, final BaseCallback callabck) {
        Map<String, String> params = new HashMap<>();
        params.put("productid", prodId);
        // The special type is sent as its decimal string under `tradingspecial`.
        params.put("tradingspecial", String.valueOf(specialType));

        // The parsed `ProductDetailEntity` is forwarded unchanged. The base handlers run first on
        // both success and failure.
        ApiRequests.request(ApiEndpoints.prodDetailUrl
                , "1.0.0"
                , params
                , ProductDetailEntity.class
                , new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        callabck.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callabck.onFailed(error);
                    }
                });
    }


    /**
     * 获取产品详情
     *
     * @param prodId
     * @param propertyVer
     * @param callback
     */
    public void getProductDetailByVersion(String prodId, String propertyVer, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("productid", prodId);
        // `propertyVer` is sent as given under `version`, against the snapshot endpoint rather
        // than the live detail endpoint.
        params.put("version", propertyVer);
        ApiRequests.request(ApiEndpoints.prodSnapshotDetailUrl
                , "1.0.0"
                , params
                , ProductDetailEntity.class
                , new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * 获取产品详情描述模块
     *
     * @param prodId
     * @param callback
     */
    public void getMoreProductInfo(String prodId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("productid", prodId);

        // `ProductDetailListLoader.loadProductModules` calls this and builds its description rows
        // from the returned `MoreProductInfo`.
        ApiRequests.request(ApiEndpoints.prodDescExtraUrl, "1.0.0"
                , params
                , MoreProductInfo.class
                , new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * 获取商品全部买家秀
     * 支持分页
     *
     * @param productId
     * @param page
     * @param loadCallback
     */
    public void getProductNotes(String productId, int page, final BaseCallback loadCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("productid", productId);
        params.put("pagenumber", String.valueOf(page));
        // Page size is fixed at 10; `page` is sent as given, so its numbering follows whatever the
        // caller passes.
        params.put("pagesize", String.valueOf(10));

        // Buyer-show paging uses API version 2.0.0.
        ApiRequests.request(ApiEndpoints.prodBuyerShowUrl, "2.0.0"
                , params, ProductNotesDataResult.class
                , new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        loadCallback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        loadCallback.onFailed(error);
                    }
                });
    }

    /**
     * 通过filter获取买家秀
     *
     * @param filter
     * @param productId
     * @param page
     * @param loadCallback
     */
    public void getProductNotesByFilter(int filter, String productId, int page, final BaseCallback loadCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("filter", String.valueOf(filter));
        // These keys are camelCase and travel as a JSON body built from the map. The other query
        // calls send lowercase keys as request params.
        params.put("productId", productId);
        params.put("pageIndex", String.valueOf(page));

        ApiRequests.postJson(ApiEndpoints.prodEvaluationUrl, "1.0.0"
                , null, new JSONObject(params), ProductNotesDataResult.class
                , new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        loadCallback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        loadCallback.onFailed(error);
                    }
                });
    }

    /**
     * 获取产品买家秀详情
     *
     * @param noteId
     * @param prodId
     * @param callback
     */
    public void getProductEvalDetail(String noteId, String prodId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("productId", prodId);
        // `String.valueOf` on a null `noteId` sends the text "null" rather than omitting the key.
        params.put("prodEvalId", String.valueOf(noteId));
        // Uses the same `prodEvaluationUrl` as `getProductNotesByFilter`, but as a plain request
        // with params, parsed into the same `ProductNotesDataResult`.
        ApiRequests.request(ApiEndpoints.prodEvaluationUrl, "1.0.0"
                , params, ProductNotesDataResult.class
                , new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * 获取产品猜你喜欢列表
     */
    public void getGuessProducts(String productId, final BaseCallback loadCallback) {
        // Shortcut for the first page of similar products.
        getGuessProductsPage(productId, 1, loadCallback);
    }

    /**
     * 获取产品猜你喜欢列表
     */
    public void getGuessProductsPage(String productId, int page, final BaseCallback loadCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("productid", productId);
        // Fixed page of 10; the result is parsed as `CartGuessData`, the same type
        // `getCartGuessProducts` returns.
        params.put("pagesize", String.valueOf(10));
        params.put("pagenumber", String.valueOf(page));

        ApiRequests.request(ApiEndpoints.similarProductUrl, "2.0.0"
                , params, CartGuessData.class
                , new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        loadCallback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        loadCallback.onFailed(error);
                    }
                });
    }

    /**
     * 获取产品相关推荐列表
     */
    public void getRecommendProducts(String productId, int page, final BaseCallback loadCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("productid", productId);
        params.put("pagenumber", String.valueOf(page));
        params.put("pagesize", String.valueOf(10));

        // `ProductDetailListLoader.loadRecommendPage` calls this with its running page counter and
        // reads `list` from the `RecommendProducts`.
        ApiRequests.request(ApiEndpoints.relatedProductUrl, "2.0.0"
                , params, RecommendProducts.class
                , new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        loadCallback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        loadCallback.onFailed(error);
                    }
                });
    }

    /**
     * 获取产品详情额外信息（带-服务政策）
     */
    public void getProdExtraInfo(String productId, String brandId, final BaseCallback loadCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("productid", productId);
        params.put("brandid", brandId);

        // Sends both ids and forwards the parsed `ProdExtraInfoEntity` unchanged.
        ApiRequests.request(ApiEndpoints.prodExtraInfoUrl, "2.0.0"
                , params, ProdExtraInfoEntity.class
                , new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        loadCallback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        loadCallback.onFailed(error);
                    }
                });

    }

    /**
     * Only the id is filled in before the record is handed to `TrackProductDaoWarp.saveOrUpdate`;
     * no network call is made.
     */
    public void addTrackProduct(String prodId) {
        TrackProductEntity prod = new TrackProductEntity();
        prod.id = prodId;
        TrackProductDaoWarp.getInstance().saveOrUpdate(prod);
    }

    public List<TrackProductEntity> getTrackProducts() {
        // Returns whatever `TrackProductDaoWarp.queryAll` yields, without further filtering.
        return TrackProductDaoWarp.getInstance().queryAll();
    }


    /**
     * 获取产品情况店铺信息
     */
    public void getSellerInfo(String sellerId, String productId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sellerid", sellerId);
        params.put("productid", productId);
        ApiRequests.request(ApiEndpoints.prodSellerInfoUrl
                , "1.0.0"
                , params
                , SellerInfoEntity.class
                , new LegacyCallback() {
                    // Neither outcome runs the `LegacyCallback` base handler here; both are
                    // relayed directly.
                    @Override
                    public void onSuccess(Object result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * 获取商品优惠信息
     */
    public void getPromotionInfo(String sellerId, String promotionId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sellerid", sellerId);
        params.put("promotionid", promotionId);
        ApiRequests.request(ApiEndpoints.sellerPromotionInfoUrl
                , "1.0.0"
                , params
                , PromotionEntity.class
                , new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });

    }

    /**
     * 根据产品id查询猜你喜欢列表
     *
     * @param productIds
     * @param callback
     */
    public void getCartGuessProducts(List<String> productIds, final BaseCallback callback) {
        // Ids are indexed by `buildProductIdParams`, so an empty list sends null params.
        Map<String, String> params = buildProductIdParams(productIds);

        ApiRequests.request(ApiEndpoints.promotionProductListUrl, "2.0.0"
                , params
                , CartGuessData.class
                , new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Success is forwarded without the base success handler, while failure
                        // still runs the base handler first.
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }
}
