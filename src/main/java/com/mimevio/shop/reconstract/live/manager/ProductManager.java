/*
 * Wraps the shop's product-related server calls behind one shared instance. Each public request
 * method builds a parameter map or JSON body, sends a GET through YMTAPIRequestUtil or a POST
 * through YMTRequestUtil, and relays the outcome to the caller's YMTApiCallback. Some success
 * handlers unwrap a response model and hand on only its list field, while the rest pass the parsed
 * model as is. Id lists become indexed query keys through getProductIdsMap or
 * getProductIdsMapForCollection. Favoriting posts the current user id from AccountController, and
 * browsing history is kept locally through TrackProductDaoWarp instead of over the network.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.mimevio.shop.reconstract.base.YMTAPIRequestUtil;
import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.cart.channel.model.CartRecData;
import com.mimevio.shop.reconstract.live.model.LiveDetailProducts;
import com.mimevio.shop.reconstract.live.model.MoreProductInfo;
import com.mimevio.shop.reconstract.live.model.ProdExtraInfoEntity;
import com.mimevio.shop.reconstract.live.model.ProductCollectionStatus;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.ProductNotesDataResult;
import com.mimevio.shop.reconstract.live.model.PromotionEntity;
import com.mimevio.shop.reconstract.live.model.RecommendProducts;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.live.model.TrackProductEntity;
import com.mimevio.shop.reconstract.live.model.TrackProductList;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 商品数据管理类
 *
 */

public class ProductManager {
    /**
     * Key pattern for the indexed id parameters built by getProductIdsMap; for example, index 2
     * gives "productids[2]".
     */
    public static final String IdFormat = "productids[%s]";//产品数组ID格式化
    /**
     * Same indexing with the "prodids" prefix, used only by getProductIdsMapForCollection for the
     * batch favorite-state query.
     */
    public static final String ProdudcIdFormat = "prodids[%s]";//产品数组ID格式化(用作批量查询是否收藏)
    /**
     * Lazily created shared instance; the constructor is private, so getInstance is the only way
     * to obtain one.
     */
    public static ProductManager mProductManager = null;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static ProductManager getInstance() {
        if (mProductManager == null) {
            mProductManager = new ProductManager();
        }
        return mProductManager;
    }

    private ProductManager() {
    }

    /**
     * 根据商品id获取商品详细信息
     *
     * @param productIds
     * @param callback
     */
    public void requestLiveProductByIds(List productIds, final YMTApiCallback callback) {
        // Ids are sent as indexed query parameters, and the parsed LiveDetailProducts is unwrapped
        // so the caller receives just its list of ProductDetailEntity.
        YMTAPIRequestUtil.get(UrlConstants.URL_LIST_PRODUCT_BY_IDS, "1.0.0",
                getProductIdsMap(productIds), LiveDetailProducts.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object object) {

                        LiveDetailProducts liveDetailProducts = (LiveDetailProducts) object;
                        List<ProductDetailEntity> productDetailEntities = liveDetailProducts.list;
                        // A response that parses but has no list is reported to the caller as a
                        // failure with status 400, not as a success carrying null.
                        if (productDetailEntities != null) {
                            callback.onSuccess(productDetailEntities);
                        } else {
                            callback.onFailed(new YMTAPIStatus(400, "数据错误"));
                        }

                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        // The base handler runs first, then the original status is passed on
                        // unchanged.
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 根据商品id获取浏览过的商品信息
     *
     * @param productIds
     * @param callback
     */
    public void requestTrackProductByIds(List productIds, final YMTApiCallback callback) {
        // Same flow as requestLiveProductByIds but against the browsing-history endpoint, yielding
        // a list of TrackProductEntity.
        YMTAPIRequestUtil.get(UrlConstants.URL_TRACK_PRODUCT_BY_IDS, "1.0.0",
                getProductIdsMap(productIds), TrackProductList.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object object) {

                        TrackProductList trackProductList = (TrackProductList) object;
                        List<TrackProductEntity> trackProductEntities = trackProductList.list;
                        // As above, a missing list becomes a 400 failure, so on success callers
                        // always get a non-null list.
                        if (trackProductEntities != null) {
                            callback.onSuccess(trackProductEntities);
                        } else {
                            callback.onFailed(new YMTAPIStatus(400, "数据错误"));
                        }

                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }


    /**
     * 根据产品id收藏商品
     *
     * @param productId
     * @param callback
     */
    public void collectProductById(String productId, final YMTApiCallback callback) {
        // Shares the request body and callback relay with cancellation; only the endpoint differs.
        doCollectOrCancelTask(productId, UrlConstants.URL_ADD_FAVORITE_PRODUCT, callback);
    }

    /**
     * 根据产品iｄ取消收藏商品
     *
     * @param productId
     * @param callback
     */
    public void cancelCollectProductById(String productId, final YMTApiCallback callback) {
        doCollectOrCancelTask(productId, UrlConstants.URL_DEL_FAVORITE_PRODUCT, callback);

    }

    /**
     * 收藏和取消收藏任务
     *
     * @param productId
     * @param url
     * @param callback
     */
    private void doCollectOrCancelTask(String productId, String url, final YMTApiCallback callback) {
        // The body carries the signed-in user id from AccountController together with the product
        // id.
        JSONObject jsonObject = new JSONObject();
        // Any exception from put is ignored, so the post is still sent with whichever fields were
        // set.
        try {
            jsonObject.put("UserId", AccountController.getInstance().getUserId());
            jsonObject.put("ProductId", productId);
        } catch (Exception e) {

        }
        // No extra query parameters are passed; the response is parsed as BaseResult and forwarded
        // as is in both outcomes.
        YMTRequestUtil.post(url, null, jsonObject, BaseResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object object) {
                callback.onSuccess(object);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                callback.onFailed(status);
            }
        });
    }

    /**
     * M2C商品与红人同款收藏
     *
     * @param productId
     * @param callback
     */
    public void collectM2CProductById(String productId, final YMTApiCallback callback) {
        // Unlike collectProductById, adding and cancelling share one endpoint and are told apart
        // by the IsAdd flag.
        doCollectOrCancelM2CTask(productId, true, callback);
    }

    /**
     * M2C商品与红人同款取消收藏
     *
     * @param productId
     * @param callback
     */
    public void cancelCollectM2CProductById(String productId, final YMTApiCallback callback) {
        doCollectOrCancelM2CTask(productId, false, callback);
    }

    /**
     * M2C专辑商品收藏或取消收藏任务
     *
     * @param productId
     * @param isAdd
     * @param callback
     */
    private void doCollectOrCancelM2CTask(String productId, boolean isAdd, final YMTApiCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", AccountController.getInstance().getUserId());
            jsonObject.put("ProductId", productId);
            // true adds the product to favorites and false removes it.
            jsonObject.put("IsAdd", isAdd);
        } catch (Exception e) {

        }
        // Response handling mirrors doCollectOrCancelTask: the BaseResult or the failure status is
        // passed straight through.
        YMTRequestUtil.post(UrlConstants.URL_ADD_OR_CANCEL_M2C_PRODUCTS, null, jsonObject, BaseResult.class,
                new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        callback.onSuccess(object);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 根据产品ｉｄ数组获取接口所需要的结果类型<Map>
     *
     * @param productlist
     * @return
     */
    public Map<String, String> getProductIdsMap(List<String> productlist) {
        // Null or empty input yields null rather than an empty map, and the request methods pass
        // that null on as their parameters.
        if (productlist == null || productlist.size() == 0) {
            return null;
        }
        // Keys are ordered by their string form, which is lexicographic: with eleven ids,
        // "productids[10]" sorts before "productids[2]". Only the key order changes; each key
        // still maps to the id at its own index.
        Map<String, String> newProductMap = new TreeMap<>(new Comparator<Object>() {

            @Override
            public int compare(Object lhs, Object rhs) {
                // Two non-null keys compare by their text; if either key is null, the two are
                // treated as equal.
                if (lhs != null && rhs != null) {
                    return String.valueOf(lhs).compareTo(String.valueOf(rhs));
                }
                return 0;
            }
        });

        for (int i = 0; i < productlist.size(); i++) {
            // Index i of the list becomes the key productids[i], so duplicate ids stay separate
            // entries because their keys differ by index.
            newProductMap.put(String.format(IdFormat, i), productlist.get(i));
        }
        return newProductMap;
    }

    /**
     * 根据产品ｉｄ数组获取接口所需要的结果类型<Map>(专供批量收藏使用)
     *
     * @param productlist
     * @return
     */
    public Map<String, String> getProductIdsMapForCollection(List<String> productlist) {
        // Same null-for-empty rule as getProductIdsMap.
        if (productlist == null || productlist.size() == 0) {
            return null;
        }
        // Same ordering as getProductIdsMap; only the key prefix differs.
        Map<String, String> newProductMap = new TreeMap<>(new Comparator<Object>() {

            @Override
            public int compare(Object lhs, Object rhs) {
                if (lhs != null && rhs != null) {
                    return String.valueOf(lhs).compareTo(String.valueOf(rhs));
                }
                return 0;
            }
        });
        for (int i = 0; i < productlist.size(); i++) {
            // Index i becomes prodids[i], the key form used for the batch favorite-state request.
            newProductMap.put(String.format(ProdudcIdFormat, i), productlist.get(i));
        }
        return newProductMap;
    }

    /**
     * 获取商品详信息
     *
     * @param productId
     * @param callback
     */
    public void getProductDetailInfoById(String productId, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The single query parameter is productid, and the parsed ProductDetailEntity reaches the
        // caller unchanged.
        params.put("productid", productId);
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_PRODUCT_DETAIL, "1.0.0", params,
                ProductDetailEntity.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Like the other detail requests here, the base handler runs first and
                        // then the parsed model is forwarded.
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 获取商品更多详细信息描述
     *
     * @param productId
     * @param callback
     */
    public void getProductMoreDescById(String productId, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("productid", productId);
        // The parsed MoreProductInfo is returned as is; ProductMoreInfoController turns it into
        // description, text and picture rows.
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_PRODUCT_MORE_DESC, "1.0.0", params,
                MoreProductInfo.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }


    /**
     * 获取特定商品的买家topic分享贴列表(买家评论列表)
     *
     * @param productId
     * @param callback
     */
    public void getBuyerShowListForProduct(String productId, int pageIndex, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("productid", productId);
        // pageIndex is passed through exactly as given, and the page size is fixed at 10 items.
        params.put("pagenumber", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(10));

        YMTAPIRequestUtil.get(UrlConstants.URL_GET_PRODUCT_BUYER_SHOW_LIST, "1.0.0", params,
                ProductNotesDataResult.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 根据产品iｄ获取相似的商品列表
     *
     * @param productId
     * @param callback
     */
    public void getSimilarProducts(String productId, final YMTApiCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("productid", productId);
        // Only a single batch of 10 similar products is requested, since no page number is sent.
        params.put("pagesize", String.valueOf(10));
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_SIMILARY_PRODUCT, "1.0.0", params,
                CartRecData.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 根据产品iｄ批量获取商品收藏状态
     *
     * @param productlist
     * @param callback
     */
    public void getProductsCollectState(List<String> productlist, final YMTApiCallback callback) {
        // Uses the prodids-keyed map; on success only the list field of ProductCollectionStatus is
        // handed on, so callers receive a list and not the wrapper.
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_BATCH_PRODUCT_IS_COLLECTED, "1.0.0",
                getProductIdsMapForCollection(productlist), ProductCollectionStatus.class,
                new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        ProductCollectionStatus productCollectionStatus = (ProductCollectionStatus) data;
                        callback.onSuccess(productCollectionStatus.list);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });

    }

    /**
     * 获取关联商品列表
     *  productid 商品Id
     * @param productid
     * @param pageIndex
     * @param callback
     */
    public void getRelativeProducts(String productid, int pageIndex, final YMTApiCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("productid", productid);
        // Paged like the buyer show list with 10 items per page; ProductMoreInfoController
        // supplies the page number and advances it after each success.
        params.put("pagenumber", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(10));
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_RECOMMEND_PRODUCT, "1.0.0", params,
                RecommendProducts.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        RecommendProducts recommendProducts = (RecommendProducts) data;
                        // Only the list from RecommendProducts is passed on, and the controller
                        // casts it to a list of RecommendProductEntity.
                        callback.onSuccess(recommendProducts.list);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 获取商品额外扩展信息
     *
     * @param productid 商品Id
     * @param callback
     */
    public void getProductExtraInfo(String productid, String brandId, final YMTApiCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("productid", productid);
        // Both productid and brandid are sent, and the ProdExtraInfoEntity result is forwarded
        // whole.
        params.put("brandid", brandId);
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_PRODUCT_EXTRA_INFO, "1.0.0", params,
                ProdExtraInfoEntity.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 保存浏览过的商品
     */
    public void addTrackProduct(String productId) {
        // Local only, with no network call: a TrackProductEntity holding just the id is saved or
        // updated through TrackProductDaoWarp.
        TrackProductEntity trackProductEntiy = new TrackProductEntity();
        trackProductEntiy.id = productId;
        TrackProductDaoWarp.getInstance().saveOrUpdate(trackProductEntiy);
    }

    /**
     * 获取最近浏览过的商品
     */
    public List<TrackProductEntity> getTrackedProducts() {

        // Reads the stored entries back synchronously; requestTrackProductByIds can then fetch
        // their details from the server.
        return TrackProductDaoWarp.getInstance().queryAll();
    }

    /**
     * 查询商品的卖家信息
     */
    public void requestProdSellerInfo(String sellerId, String productId, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sellerid", sellerId);
        params.put("productid", productId);
        // Both handlers forward directly without calling the base callback methods, unlike most
        // requests in this class.
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_PROD_SELLER_INFO, "1.0.0", params,
                SellerInfoEntity.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        callback.onFailed(status);
                    }
                });

    }

    /**
     * 获取商品促销信息
     */
    public void getPromotionProdBaseInfo(String sellerId, String promotionId, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sellerid", sellerId);
        // Queried by seller and promotion ids rather than by a product id.
        params.put("promotionid", promotionId);

        YMTAPIRequestUtil.get(UrlConstants.URL_GET_PRODUCT_PROMOTION_BASE_INFO, "1.0.0", params,
                PromotionEntity.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 获取商品促销列表
     *
     * @param productlist
     * @param callback
     */
    public void getPromotionProdList(List<String> productlist, final YMTApiCallback callback) {

        // Ids go through getProductIdsMap, so they are sent as productids[i] keys; on success the
        // parsed CartRecData is forwarded whole.
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_PRODUCT_PROMOTION_LIST, "1.0.0", getProductIdsMap(productlist), CartRecData.class, new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });

    }
}
