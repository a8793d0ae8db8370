/*
 * Builds query-parameter maps for the shop's search endpoints and sends each as a GET through the
 * request utilities, handing the response to the caller's callback. Callers take the single shared
 * instance from getInstance and then call one request method per search. The instance keeps no
 * per-request state, so calls can be made in any order. Each request method fills a map of string
 * parameters and picks a URL constant and the entity class the response is expected in. It then
 * wraps the caller's YMTApiCallback in an adapter that, in most cases, runs the base handler
 * before forwarding success or failure. Country and delivery ids are added only when non-negative;
 * getParams, getKeywordsList and getKeywordsListForCategory follow the same rule but only return
 * maps and send nothing.
 */
package com.mimevio.shop.reconstract.common.search.manager;

import com.mimevio.shop.reconstract.base.YMTAPIRequestUtil;
import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.common.search.model.BrandDetailBasicResultEntity;
import com.mimevio.shop.reconstract.common.search.model.BrandSimpleEntity;
import com.mimevio.shop.reconstract.common.search.model.NewHotWordItemData;
import com.mimevio.shop.reconstract.common.search.model.SearchMatchWordsDataResult;
import com.mimevio.shop.reconstract.common.search.model.SearchNoteResultEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchRelevantWordResultEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchResultForCouponEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerProductsResultEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerResultEntity;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 搜索接口管理类
 * 
 */
public class SearchManager {

    /**
     * Pattern for one indexed keyword key, used by getKeywordsList. %s receives the list position,
     * so index 3 yields keywords[3].
     */
    public static final String IdFormat = "keywords[%s]";//传品牌时的格式化
    /**
     * Same text as IdFormat, so getKeywordsListForCategory produces the same keys as
     * getKeywordsList. Changing only one of the two strings makes the two builders diverge.
     */
    public static final String IdFormatForCategory = "keywords[%s]";//传分类类型时的格式化

    /**
     * Shared instance, created lazily by getInstance. It stays null until the first call.
     */
    public static SearchManager mSearchManager = null;

    /**
     * Returns the one shared SearchManager and creates it on first use. The check and the creation
     * both run while the class lock is held, so two threads calling at once cannot both see null
     * and build two instances. Every call takes the lock, even after the instance exists.
     */
    public static SearchManager getInstance(){
        synchronized(SearchManager.class){
            if(mSearchManager == null){
                mSearchManager = new SearchManager();
            }

            return mSearchManager;
        }
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private SearchManager(){}

    /**
     * 获取热搜词
     */
    public void requestHotWordsNew(final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            // Requests the hot-keyword list with a fixed size of 50 and no paging parameters.
            params.put("num", "50");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The response is expected as NewHotWordItemData. The adapter lets the base
        // YMTNewApiCallback handle it first, and then the caller's callback receives the same
        // object.
        YMTAPIRequestUtil.get(UrlConstants.URL_OVERSEA_SEARCH_HOT_KEYWORD_NEW,
                              "1.0.0",
                              params,
                              NewHotWordItemData.class,
                              new YMTNewApiCallback(){
                                  @Override
                                public void onSuccess(Object apiResult) {
                                      super.onSuccess(apiResult);
                                      callback.onSuccess(apiResult);
                                  }

                                  @Override
                                public void onFailed(YMTAPIStatus status) {
                                      super.onFailed(status);
                                      callback.onFailed(status);
                                  }
                              });
    }

    /**
     * 获取联想查询的搜索词
     * 
     * @param keyWord
     * @param callback
     */
    public void requestMatchWords(String keyWord, final YMTApiCallback callback) {
        // Millisecond timestamp, joined below with GlobalUtil.getUniqueId() to form the request
        // id, so successive calls send different ids.
        String timeStamp = String.valueOf(System.currentTimeMillis());

        Map<String, String> params = new HashMap<String, String>();
        // Keys here are capitalised (KeyWord, RequestId, Num), unlike the lower-case keys that
        // every other method sends.
        params.put("KeyWord", keyWord);
        // Plain concatenation with no separator: the millisecond count is followed directly by
        // whatever getUniqueId returns.
        params.put("RequestId", timeStamp + GlobalUtil.getUniqueId());
        // Asks for ten suggestions.
        params.put("Num", "10");
        // Unlike the other requests, this one goes through YMTRequestUtil with no version
        // argument, and its adapter extends YMTApiCallback rather than YMTNewApiCallback.
        YMTRequestUtil.get(UrlConstants.URL_SEARCH_GET_MATCH_WORDS,
                           params,
                           SearchMatchWordsDataResult.class,
                           new YMTApiCallback(){
                               @Override
                               public void onSuccess(Object apiResult) {
                                   super.onSuccess(apiResult);
                                   callback.onSuccess(apiResult);
                               }

                               @Override
                               public void onFailed(YMTAPIStatus status) {
                                   super.onFailed(status);
                                   callback.onFailed(status);

                               }
                           });
    }

    /**
     * Type codes sent as the type parameter of getSearchResult. getResultClass maps only some of
     * them to their own entity class.
     */
    public static final int SEARCH_TYPE_PROD_BY_KEYWORD = 1;// 热词bykeyword（默认）
    public static final int SEARCH_TYPE_NOTE_BY_KEYWORD = 2;// 热词byKeyword（笔记）

    public static final int SEARCH_TYPE_NOTE_BY_CATEGORY_ID     = 3;// 根据id得到相关分类笔记
    public static final int SEARCH_TYPE_SELLER_BY_KEYWORD       = 4;// 根据keyword得到相关商家
    public static final int SEARCH_TYPE_PROD_BY_SELLER_ID       = 5;// 根据商家id获取商品
    public static final int SEARCH_TYPE_PROD_BY_CATEGORY        = 7;// 品牌商品
    public static final int SEARCH_TYPE_PROD_BY_COUPON_ID       = 8;// 优惠券id获取商品列表

    /**
     * 
     * @param keyword
     * @param type
     * @param onlyProd
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getSearchResult(String keyword, int type, boolean onlyProd, int pageIndex, int pageSize, int countryId, int deliveryId, final YMTApiCallback callback) {
        // keyword, type, onlyprod, pageindex and pagesize are always sent, and onlyProd becomes
        // the text true or false. pageIndex is not clamped, so a negative value reaches the server
        // unchanged.
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);
        params.put("type", String.valueOf(type));
        params.put("onlyprod", String.valueOf(onlyProd));
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(pageSize));
        // A negative id means no filter. With countryId -1 the key is left out, while 0 is still
        // sent as countryid=0. The same rule applies to deliveryId and in every method below that
        // takes these ids.
        if (countryId >= 0) {
            params.put("countryid", String.valueOf(countryId));
        }
        if (deliveryId >= 0) {
            params.put("deliveryid", String.valueOf(deliveryId));
        }

        // The expected class depends on type, so the object passed to onSuccess varies: type 2
        // gives a SearchNoteResultEntity, type 4 a SearchSellerResultEntity, and other types a
        // SearchProductBasicEntity.
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_SEARCH_RESULT,
                              "1.0.0",
                              params,
                              getResultClass(type),
                              new YMTNewApiCallback(){
                                  @Override
                                public void onSuccess(Object apiResult) {
                                      super.onSuccess(apiResult);
                                      callback.onSuccess(apiResult);
                                  }

                                  @Override
                                public void onFailed(YMTAPIStatus status) {
                                      super.onFailed(status);
                                      callback.onFailed(status);
                                  }
                              });
    }

    /**
     * 根据类型获取不同的结果
     * 
     * @param type
     * @return
     */
    private Class getResultClass(int type) {
        // Default for any type without its own case, including 3, 5, 7, 8 and unknown values. For
        // example, getSearchResult with type 8 still expects SearchProductBasicEntity.
        Class result = SearchProductBasicEntity.class;

        switch (type) {
            case SEARCH_TYPE_PROD_BY_KEYWORD:// 热词bykeyword（默认）
                result = SearchProductBasicEntity.class;
                break;

            case SEARCH_TYPE_NOTE_BY_KEYWORD:// 热词byKeyword（笔记）
                result = SearchNoteResultEntity.class;
                break;

            case SEARCH_TYPE_SELLER_BY_KEYWORD:// 根据keyword得到相关商家
                result = SearchSellerResultEntity.class;
                break;
        }

        return result;
    }

    /**
     * 获取热词byKeyword（商品）
     * 
     * @param keyword
     *            搜索的关键字
     * @param pageIndex
     *            页码
     * @param countryId
     *            国家id
     * @param deliveryId
     *            转运公司id
     * @param callback
     */
    public void getSearchProdByKeyword(String keyword, final int pageIndex, int countryId, int deliveryId, final YMTApiCallback callback) {
        // getParams fixes the page size at 10. pageIndex is passed unclamped, unlike in the
        // category-note and seller searches.
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_SEARCH_PRODUCT_BY_KEYWORD,
                              "1.0.0",
                              getParams(keyword, pageIndex, 10, countryId, deliveryId),
                              SearchProductBasicEntity.class,
                              new YMTNewApiCallback(){
                                  @Override
                                public void onSuccess(Object apiResult) {
                                      super.onSuccess(apiResult);
                                      callback.onSuccess(apiResult);
                                  }

                                  @Override
                                public void onFailed(YMTAPIStatus status) {
                                      super.onFailed(status);
                                      callback.onFailed(status);
                                  }
                              });
    }

    /**
     * 获取热词Paged（商品）
     * 
     * @param keyword
     *            搜索的关键字
     * @param pageIndex
     *            页码
     * @param countryId
     *            国家id
     * @param deliveryId
     *            转运公司id
     * @param callback
     */
    public void  getSearchProdByKeywordPaged(String keyword, final int pageIndex, int countryId, int deliveryId, final YMTApiCallback callback) {
        // Same parameters and result class as getSearchProdByKeyword; only the endpoint differs.
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_SEARCH_PRODUCT_BY_KEYWORD_PAGED,
                              "1.0.0",
                              getParams(keyword, pageIndex, 10, countryId, deliveryId),
                              SearchProductBasicEntity.class,
                              new YMTNewApiCallback(){
                                  @Override
                                public void onSuccess(Object apiResult) {
                                      super.onSuccess(apiResult);
                                      callback.onSuccess(apiResult);
                                  }

                                  @Override
                                public void onFailed(YMTAPIStatus status) {
                                      // Here only the caller's onFailed runs. The base
                                      // YMTNewApiCallback.onFailed is not invoked, unlike in every
                                      // other adapter in this class.
                                      callback.onFailed(status);
                                  }
                              });
    }

    /**
     * 获取热词byKeyword（笔记）
     * 
     * @param keyword
     *            搜索的关键字
     * @param pageIndex
     *            页码
     * @param countryId
     *            国家id
     * @param deliveryId
     *            转运公司id
     * @param callback
     */
    public void getSearchNoteResultByKeyword(String keyword, final int pageIndex, int countryId, int deliveryId, final YMTApiCallback callback) {
        // Reuses the product-search parameter set from getParams, with ten items per page, but
        // expects SearchNoteResultEntity.
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_SEARCH_NOTE_BY_KEYWORD,
                              "1.0.0",
                              getParams(keyword, pageIndex, 10, countryId, deliveryId),
                              SearchNoteResultEntity.class,
                              new YMTNewApiCallback(){
                                  @Override
                                public void onSuccess(Object apiResult) {
                                      super.onSuccess(apiResult);
                                      callback.onSuccess(apiResult);
                                  }

                                  @Override
                                public void onFailed(YMTAPIStatus status) {
                                      super.onFailed(status);
                                      callback.onFailed(status);
                                  }
                              });
    }

    /**
     * 根据类型Id得到相关分类笔记
     * 
     * @param categoryId
     *            类型id
     * @param pageIndex
     *            页码
     * @param countryId
     *            国家id
     * @param deliveryId
     *            转运公司id
     * @param callback
     */
    public void getSearchNoteResultByCategoryId(String categoryId, final int pageIndex, int countryId, int deliveryId, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The category id is sent under the keyword key, not under a separate id key.
        params.put("keyword", categoryId);
        params.put("pagesize", "10");
        // Any index of zero or below is sent as 0. For example, -2 becomes "0" and 3 stays "3".
        params.put("pageindex", pageIndex > 0 ? String.valueOf(pageIndex) : "0");
        if (countryId >= 0) {
            params.put("countryid", String.valueOf(countryId));
        }
        if (deliveryId >= 0) {
            params.put("deliveryid", String.valueOf(deliveryId));
        }

        YMTAPIRequestUtil.get(UrlConstants.URL_GET_SEARCH_NOTE_BY_CATEGORY_ID,
                              "1.0.0",
                              params,
                              SearchNoteResultEntity.class,
                              new YMTNewApiCallback(){
                                  @Override
                                public void onSuccess(Object apiResult) {
                                      super.onSuccess(apiResult);
                                      callback.onSuccess(apiResult);
                                  }

                                  @Override
                                public void onFailed(YMTAPIStatus status) {
                                      super.onFailed(status);
                                      callback.onFailed(status);
                                  }
                              });
    }

    /**
     * 
     * 通过商家关键字获取商家结果（商家和商家下的商品）
     * 
     * @param keyword
     * @param pageindex
     * @param countryId
     * @param deliveryId
     * @param callback
     */
    public void getSearchSellerResultByKeyword(String keyword, final int pageindex, int countryId, int deliveryId, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);
        params.put("pagesize", "10");
        // prodsize, fixed at 10 like pagesize, is sent only by this method.
        params.put("prodsize", "10");
        // Clamped the same way as in the category-note search, so indexes of zero or below go out
        // as 0.
        params.put("pageindex", pageindex > 0 ? String.valueOf(pageindex) : "0");
        if (countryId >= 0) {
            params.put("countryid", String.valueOf(countryId));
        }
        if (deliveryId >= 0) {
            params.put("deliveryid", String.valueOf(deliveryId));
        }
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_SEARCH_SELLER_BY_KEYWORD,
                              "1.0.0",
                              params,
                              SearchSellerResultEntity.class,
                              new YMTNewApiCallback(){
                                  @Override
                                public void onSuccess(Object apiResult) {
                                      super.onSuccess(apiResult);
                                      callback.onSuccess(apiResult);
                                  }

                                  @Override
                                public void onFailed(YMTAPIStatus status) {
                                      super.onFailed(status);
                                      callback.onFailed(status);
                                  }
                              });
    }

    /**
     * 通过商家id获取相关商品列表
     * 
     * @param sellerId
     * @param pageSize
     * @param pageIndex
     * @param countryId
     * @param deliveryId
     * @param callback
     */
    public void getSearchProductBySellerId(int sellerId, int pageSize, final int pageIndex, int countryId, int deliveryId, final YMTApiCallback callback) {
        // Seller id, page size and page index are sent exactly as given, with no clamping or
        // defaults, so the caller chooses the page size.
        Map<String, String> params = new HashMap<String, String>();
        params.put("sellerid", String.valueOf(sellerId));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("pageindex", String.valueOf(pageIndex));
        if (countryId >= 0) {
            params.put("countryid", String.valueOf(countryId));
        }
        if (deliveryId >= 0) {
            params.put("deliveryid", String.valueOf(deliveryId));
        }
        // The response class is SearchSellerProductsResultEntity, not the SearchSellerResultEntity
        // that the keyword seller search expects.
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_SEARCH_PRODUCT_BY_SELLERID,
                              "1.0.0",
                              params,
                              SearchSellerProductsResultEntity.class,
                              new YMTNewApiCallback(){
                                  @Override
                                public void onSuccess(Object apiResult) {
                                      super.onSuccess(apiResult);
                                      callback.onSuccess(apiResult);
                                  }

                                  @Override
                                public void onFailed(YMTAPIStatus status) {
                                      super.onFailed(status);
                                      callback.onFailed(status);
                                  }
                              });
    }

    /**
     * 通过品牌获取搜索结果
     * 
     * @param brand
     *            显示数据
     * @param countryId
     *            国家id
     * @param deliveryId
     *            转运公司id
     * @param callback
     */
    public void getSearchProductByBrand(BrandSimpleEntity brand, int countryId, int deliveryId, final YMTApiCallback callback) {
        // brand must not be null, because its fields are read directly and a null brand throws
        // NullPointerException.
        Map<String, String> params = new HashMap<String, String>();
        // When assortmentType equals 4, the brand's name is sent as the keyword; for any other
        // value, its id is sent. assortmenttype is always sent as well, so the server receives
        // both.
        params.put("keyword", brand.assortmentType == 4 ? brand.name : brand.id);
        params.put("assortmenttype", String.valueOf(brand.assortmentType));
        if (countryId >= 0) {
            params.put("countryid", String.valueOf(countryId));
        }
        if (deliveryId >= 0) {
            params.put("deliveryid", String.valueOf(deliveryId));
        }

        // No paging parameters are sent, and the response is expected as
        // BrandDetailBasicResultEntity. getSearchProdByBrandPaged is the paged product variant.
        YMTAPIRequestUtil.get(UrlConstants.URL_POST_SEARCH_PRODUCT_BY_BRAND,
                              "1.0.0",
                              params,
                              BrandDetailBasicResultEntity.class,
                              new YMTNewApiCallback(){
                                  @Override
                                public void onSuccess(Object apiResult) {
                                      super.onSuccess(apiResult);
                                      callback.onSuccess(apiResult);
                                  }

                                  @Override
                                public void onFailed(YMTAPIStatus status) {
                                      super.onFailed(status);
                                      callback.onFailed(status);
                                  }
                              });
    }

    /**
     * 通过品牌获取相关商品列表
     * 
     * @param brand
     * @param pageSize
     * @param pageIndex
     * @param countryId
     * @param deliveryId
     * @param callback
     */
    public void getSearchProdByBrandPaged(BrandSimpleEntity brand, int pageSize, int pageIndex, int countryId, int deliveryId, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Same name-or-id choice as in getSearchProductByBrand, based on assortmentType 4, so both
        // brand calls send the same keyword for a given brand.
        params.put("keyword", brand.assortmentType == 4 ? brand.name : brand.id);
        params.put("assortmenttype", String.valueOf(brand.assortmentType));
        // Page index and page size pass through unchanged.
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(pageSize));
        if (countryId >= 0) {
            params.put("countryid", String.valueOf(countryId));
        }
        if (deliveryId >= 0) {
            params.put("deliveryid", String.valueOf(deliveryId));
        }

        YMTAPIRequestUtil.get(UrlConstants.URL_POST_SEARCH_PRODUCT_BY_BRAND_PAGED,
                              "1.0.0",
                              params,
                              SearchProductBasicEntity.class,
                              new YMTNewApiCallback(){
                                  @Override
                                public void onSuccess(Object apiResult) {
                                      super.onSuccess(apiResult);
                                      callback.onSuccess(apiResult);
                                  }

                                  @Override
                                public void onFailed(YMTAPIStatus status) {
                                      super.onFailed(status);
                                      callback.onFailed(status);
                                  }
                              });
    }

    /**
     * 根据优惠券id获取商品列表
     * 
     * @param couponId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getSearchProdByCouponId(String couponId, int pageIndex, int pageSize, int countryId, int deliveryId, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // There is no keyword key in this request; the coupon id alone selects the products, with
        // caller-given paging.
        params.put("couponid", couponId);
        params.put("pagesize", String.valueOf(pageSize));
        params.put("pageindex", String.valueOf(pageIndex));

        if (countryId >= 0) {
            params.put("countryid", String.valueOf(countryId));
        }
        if (deliveryId >= 0) {
            params.put("deliveryid", String.valueOf(deliveryId));
        }
        // Same result class as getSearchProdByCouponIdPaged; the two methods differ only in
        // endpoint.
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_SEARCH_PRODUCT_BY_COUPON_ID,
                              "1.0.0",
                              params,
                              SearchResultForCouponEntity.class,
                              new YMTNewApiCallback(){
                                  @Override
                                public void onSuccess(Object apiResult) {
                                      super.onSuccess(apiResult);
                                      callback.onSuccess(apiResult);
                                  }

                                  @Override
                                public void onFailed(YMTAPIStatus status) {
                                      super.onFailed(status);
                                      callback.onFailed(status);
                                  }
                              });
    }

    /**
     * 根据优惠券id获取商品列表
     * 
     * @param couponId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getSearchProdByCouponIdPaged(String couponId, int pageIndex, int pageSize, int countryId, int deliveryId, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Parameter building matches getSearchProdByCouponId line for line.
        params.put("couponid", couponId);
        params.put("pagesize", String.valueOf(pageSize));
        params.put("pageindex", String.valueOf(pageIndex));

        if (countryId >= 0) {
            params.put("countryid", String.valueOf(countryId));
        }
        if (deliveryId >= 0) {
            params.put("deliveryid", String.valueOf(deliveryId));
        }

        YMTAPIRequestUtil.get(UrlConstants.URL_GET_SEARCH_PRODUCT_BY_COUPON_ID_PAGED,
                              "1.0.0",
                              params,
                              SearchResultForCouponEntity.class,
                              new YMTNewApiCallback(){
                                  @Override
                                public void onSuccess(Object apiResult) {
                                      super.onSuccess(apiResult);
                                      callback.onSuccess(apiResult);
                                  }

                                  @Override
                                public void onFailed(YMTAPIStatus status) {
                                      super.onFailed(status);
                                      callback.onFailed(status);
                                  }
                              });
    }

    /**
     * 获取相关搜索词
     * 
     * @param keyword
     * @param callback
     */
    public void getSearchRelevantWords(String keyword, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);
        // Asks for one page of 100 words starting at index 0. The caller cannot choose another
        // page.
        params.put("pagesize", "100");
        params.put("pageindex", "0");
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_SEARCH_RELEVANT_WORDS,
                              "1.0.0",
                              params,
                              SearchRelevantWordResultEntity.class,
                              new YMTNewApiCallback(){
                                  @Override
                                public void onSuccess(Object apiResult) {
                                      super.onSuccess(apiResult);
                                      callback.onSuccess(apiResult);
                                  }

                                  @Override
                                public void onFailed(YMTAPIStatus status) {
                                      super.onFailed(status);
                                      callback.onFailed(status);
                                  }
                              });
    }

    /**
     * Shared builder for the keyword searches. Keyword, page index and page size are copied
     * verbatim, and the ids follow the non-negative rule. For example, getParams("bag", 1, 10, -1,
     * 5) gives keyword=bag, pageindex=1, pagesize=10 and deliveryid=5.
     */
    public Map<String, String> getParams(String keyword, int pageIndex, int pageSize, int countryId, int deliveryId) {
        Map<String, String> params;
        params = new HashMap<String, String>();
        params.put("keyword", keyword);
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(pageSize));
        if (countryId >= 0) {
            params.put("countryid", String.valueOf(countryId));
        }
        if (deliveryId >= 0) {
            params.put("deliveryid", String.valueOf(deliveryId));
        }
        return params;
    }

    /**
     * 用来生成提交的参数列表
     * 
     * @param list
     * @param pageindex
     * @return
     */
    public Map<String, String> getKeywordsList(List<String> list, int pageindex, int countryId, int deliveryId) {
        // A null or empty list yields null rather than an empty map, so callers must check the
        // result before using it.
        if (list != null && list.size() != 0) {
            // The TreeMap keeps keys in text order. With eleven keywords the order is keywords[0],
            // keywords[1], keywords[10], keywords[2], and so on. The fixed keys fall around them:
            // countryid, deliveryid, then the keywords entries, pageindex and pagesize.
            Map<String, String> params = new TreeMap<String, String>(new Comparator<Object>(){
                @Override
                public int compare(Object op1, Object op2) {
                    int result = 0;
                    // If either key were null, the comparator would report the two keys as equal.
                    // Keys built here are never null, so that branch is never taken.
                    if (op1 != null && op2 != null) {
                        result = String.valueOf(op1).compareTo(String.valueOf(op2));
                    }
                    return result;
                }
            });
            for (int i = 0; i < list.size(); i++) {
                // One entry per list position, so duplicate keywords still get separate keys, and
                // a null element is stored as a null value.
                params.put(String.format(IdFormat, i), list.get(i));// "keywords["+i+"]"

            }
            params.put("pagesize", "10");
            // Page size is fixed at 10, and the index is clamped to 0 the same way as in the
            // category-note search.
            params.put("pageindex", pageindex > 0 ? String.valueOf(pageindex) : "0");
            if (countryId >= 0) {
                params.put("countryid", String.valueOf(countryId));
            }
            if (deliveryId >= 0) {
                params.put("deliveryid", String.valueOf(deliveryId));
            }

            return params;
        }
        return null;
    }

    /**
     * Builds exactly what getKeywordsList builds, because IdFormatForCategory renders the same key
     * text. Null or empty lists, key order and page clamping behave the same.
     */
    public Map<String, String> getKeywordsListForCategory(List<String> list, int pageindex, int countryId, int deliveryId) {
        if (list != null && list.size() != 0) {

            // Same string-order comparator, so keys sort as they do in getKeywordsList.
            Map<String, String> params = new TreeMap<String, String>(new Comparator<Object>(){
                @Override
                public int compare(Object op1, Object op2) {
                    int result = 0;
                    if (op1 != null && op2 != null) {
                        result = String.valueOf(op1).compareTo(String.valueOf(op2));
                    }
                    return result;
                }
            });

            for (int i = 0; i < list.size(); i++) {
                // Stores element i under keywords[i]; for example, the third element goes under
                // keywords[2].
                params.put(String.format(IdFormatForCategory, i), list.get(i));// "keywords["+i+"]"
            }
            params.put("pagesize", "10");
            params.put("pageindex", pageindex > 0 ? String.valueOf(pageindex) : "0");
            if (countryId >= 0) {
                params.put("countryid", String.valueOf(countryId));
            }
            if (deliveryId >= 0) {
                params.put("deliveryid", String.valueOf(deliveryId));
            }
            return params;
        }
        // Returned when the list is null or has no elements.
        return null;
    }
}
