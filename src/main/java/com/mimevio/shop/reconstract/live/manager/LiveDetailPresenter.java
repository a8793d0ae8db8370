/*
 * Drives a live-room detail list. It fetches the live info and builds header rows (seller, video,
 * recommended products, brands, and later coupons) at the front of mLiveDetailDataSource. It then
 * fetches the room's product ids and loads product details in pages of ten, appending one row per
 * product after the headers. A brand filter drops only the product rows and restarts paging;
 * refresh clears everything. hasLoadedproductIds marks how far paging has got into productIds, and
 * productDataItems holds the entities that collection, comment and price updates change in place.
 * setProductListAdapter must be called before any request, because the success callbacks push rows
 * to the adapter.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.mimevio.shop.reconstract.common.message.model.CommentDataItem;
import com.mimevio.shop.reconstract.common.message.model.NewCommentDataItem;
import com.mimevio.shop.reconstract.live.adapter.LiveDetailAdapter;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.CollectionEntity;
import com.mimevio.shop.reconstract.live.model.CouponItem;
import com.mimevio.shop.reconstract.live.model.CouponItems;
import com.mimevio.shop.reconstract.live.model.LiveDetailEntity;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreEvents;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailPresenter {

    private LiveDetailAdapter mLiveDetailAdapter;
    /**
     * Holds only the product rows, each of which is also in mLiveDetailDataSource, so
     * reloadFiltedProducts can remove exactly those rows.
     */
    private List<YMTAdapterDataItem> mProductsDataSource = new ArrayList<>();
    /**
     * The full list given to the adapter: header rows first, then product rows in load order.
     */
    private List<YMTAdapterDataItem> mLiveDetailDataSource = new ArrayList<>();
    /**
     * Holds every product id of the room in display order, with the target product moved first;
     * getProdTotal reports its size.
     */
    public List<String> productIds = new ArrayList<>();
    /**
     * Holds ids whose detail request succeeded; its size is the offset of the next page in
     * productIds.
     */
    public List<String> hasLoadedproductIds = new ArrayList<>();
    public List<ProductDetailEntity> productDataItems = new ArrayList<>();

    private LiveDetailEntity mLiveDetailData;
    private String targetProductId = null;
    private YMTApiCallback mRequestCallback;
    /**
     * Stays false until a detail page answers, or fails after live info exists; until then
     * loadMoreProducts does nothing.
     */
    private boolean hasLoadProducts = false;
    /**
     * 传入直播间Id
     */
    private String curLiveId;
    /**
     * Row index of the first product, set by a filter reload; 0 means unset, and getFirstProdPos
     * then computes it.
     */
    public int firstProductPos = 0;
    private BrandInfo filterBrandInfo;

    private ProductManager mProductManager = ProductManager.getInstance();
    private LiveManager mLiveManager = new LiveManager();
    private LoadMoreEvents loadMoreEvents;

    /**
     * productId may be null; when it is in the room's id list it is moved to the front.
     */
    public LiveDetailPresenter(String liveId, String productId, YMTApiCallback requestCallback, LoadMoreEvents loadMoreEvents) {
        curLiveId = liveId;
        targetProductId = productId;
        mRequestCallback = requestCallback;
        this.loadMoreEvents = loadMoreEvents;
    }

    public void setProductListAdapter(LiveDetailAdapter mLiveDetailAdapter) {
        this.mLiveDetailAdapter = mLiveDetailAdapter;
    }

    /**
     * Every list is cleared before the request so no rows from the previous load remain; the live
     * info request then chains into the product id request.
     */
    public void refreshLiveDetailDatas() {
        mLiveDetailDataSource.clear();
        mProductsDataSource.clear();

        productIds.clear();
        hasLoadedproductIds.clear();
        productDataItems.clear();
        hasLoadProducts = false;

        requestLiveDetailInfo();
    }

    //Filter 重新加载产品
    public void reloadFiltedProducts(BrandInfo brandInfo) {
        filterBrandInfo = brandInfo;
        // removeAll matches rows by equals, so only product rows go and the header rows stay;
        // their count becomes the first product position.
        mLiveDetailDataSource.removeAll(mProductsDataSource);
        firstProductPos = mLiveDetailDataSource.size();
        mProductsDataSource.clear();

        productIds.clear();
        hasLoadedproductIds.clear();
        productDataItems.clear();
        hasLoadProducts = false;

        // Passing true makes the first page replace the whole adapter list and send
        // "Set_Selection_0" through the request callback.
        requestProductsIds(true);
    }

    /**
     * Only the first entity with a matching id is changed, and the adapter is not notified here.
     */
    public void changeCollectStateNew(CollectionEntity collectionEntity) {
        if (collectionEntity == null)
            return;
        for (ProductDetailEntity productDetailEntity : productDataItems) {
            if (productDetailEntity != null) {
                if (collectionEntity.productId.equals(productDetailEntity.id)) {
                    productDetailEntity.isFavorite = collectionEntity.isCollect;
                    break;
                }
            }
        }
    }

    /**
     * The comment goes to the product whose id equals ObjectId: the new item is inserted at the
     * head of its list and total goes up by one, e.g. from 3 to 4. The adapter is not notified
     * here.
     */
    public void addCommentData(CommentDataItem commentDataItem) {
        if (commentDataItem == null)
            return;
        for (ProductDetailEntity productDetailEntity : productDataItems) {
            if (productDetailEntity != null) {
                if (productDetailEntity.id.equals(commentDataItem.ObjectId)) {
                    if (productDetailEntity.comments == null) {
                        productDetailEntity.comments = new ProductDetailEntity.CommentsInProduct(0);
                    }
                    productDetailEntity.comments.total += 1;

                    NewCommentDataItem commentitem = new NewCommentDataItem();
                    commentitem.posterId = commentDataItem.UserId;
                    commentitem.posterName = commentDataItem.UserName;
                    commentitem.receiverId = commentDataItem.ToUserId;
                    commentitem.receiverName = commentDataItem.ToUserName;
                    commentitem.content = commentDataItem.Content;
                    // The seller name is filled only once live info with sellerInfo has loaded.
                    if (mLiveDetailData != null && mLiveDetailData.sellerInfo != null) {
                        commentitem.sellerName = mLiveDetailData.sellerInfo.name;
                    }

                    productDetailEntity.comments.list.add(0, commentitem);
                    break;
                }
            }
        }
    }

    public void loadMoreProducts() {
        // Ignored until a first page has answered, so paging cannot start before productIds is
        // filled.
        if (hasLoadProducts) {
            List<String> tempIds = getNextPageProductIds();
            if (tempIds != null && tempIds.size() > 0) {
                loadProductsByIds(tempIds, false);
            } else {
                // No ids are left, so the load-more widget is told to stop.
                loadMoreEvents.shouldLoadMore(false);
            }
        }
    }


    public void requestLiveDetailInfo() {
        // On success the header rows are built and coupons requested before product ids are
        // requested. On failure product ids are still requested, so products can show without live
        // info.
        mLiveManager.requestLiveDetailInfo(curLiveId, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                LiveDetailEntity tempData = (LiveDetailEntity) data;
                if (tempData != null) {
                    mLiveDetailData = tempData;
                    mLiveDetailAdapter.setLiveDetailEntity(tempData);
                    parseLiveDetailData(tempData);
                    if (mLiveDetailData.sellerInfo != null) {
                        getCouponList(mLiveDetailData.sellerInfo.id);
                    }

                    // The caller receives the LiveDetailEntity here. It may later receive the
                    // string Set_Selection_0 or a failure status, so it has to check the type.
                    mRequestCallback.onSuccess(tempData);

                    requestProductsIds(false);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                requestProductsIds(false);
            }
        });
    }

    //修改关注状态
    public void resetFollowState(String sellerId, boolean toFollowed) {
        // Dereferences mLiveDetailData, so it must be called only after live info has loaded.
        if (mLiveDetailData.sellerInfo != null) {
            if (sellerId.equals(mLiveDetailData.sellerInfo.id)) {
                mLiveDetailData.sellerInfo.followed = toFollowed;
            }
        }
    }


    public void refreshHasLoadedProductsForPrice() {
        // Every chunk that answers triggers notifyDataSetChanged so its price changes are shown.
        final List<String> tempIds = new ArrayList<>();
        tempIds.addAll(hasLoadedproductIds);

        // Walks from the end in chunks of ten, one request each: with 23 ids the chunks are
        // [13,23), [3,13) and [0,3).
        for (int i = tempIds.size(); i > 0; i -= 10) {
            // The chunk is a view of the copy tempIds, so later additions to hasLoadedproductIds
            // do not disturb it.
            List<String> tempLoadIds = tempIds.subList(Math.max(0, i - 10), i);

            mProductManager.requestLiveProductByIds(tempLoadIds, new YMTApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    List<ProductDetailEntity> productLists = (List<ProductDetailEntity>) data;
                    for (ProductDetailEntity temp : productDataItems) {
                        for (ProductDetailEntity tempProduct : productLists) {
                            if (tempProduct.id.equals(temp.id)) {
                                // The cloned price is stored, while skus refer to the returned
                                // list itself.
                                temp.price = (ProductDetailEntity.PriceInProduct) tempProduct.price.clone();
                                temp.skus = tempProduct.skus;
                                break;
                            }
                        }
                    }

                    mLiveDetailAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(YMTAPIStatus status) {
                    super.onFailed(status);
                    loadMoreEvents.loadMoreError(status.Status, status.Msg);
                }
            });
        }

    }


    public void requestProductsIds(final boolean isReloadFilter) {
        // Requests the room's ids, narrowed by filterBrandInfo when it is set; an empty result
        // loads nothing more.
        mLiveManager.requestLiveProductIds(curLiveId, filterBrandInfo, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                List<String> productLists = (List<String>) data;
                if (productLists != null && productLists.size() > 0) {
                    // setProductIdDatas moves the target id to the front of productLists itself,
                    // so the first page below starts with it. It also fills productIds, which the
                    // page callback compares against.
                    setProductIdDatas(productLists);

                    // The first page is at most ten ids: with 4 ids it is subList(0, 4), with 25
                    // it is subList(0, 10).
                    loadProductsByIds(productLists.subList(0, Math.min(10, productLists.size())), isReloadFilter);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                loadMoreEvents.loadMoreError(status.Status, status.Msg);
            }
        });
    }

    public void loadProductsByIds(final List<String> ids, final boolean isReloadFilter) {
        mProductManager.requestLiveProductByIds(ids, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                hasLoadProducts = true;
                // The requested ids are counted as loaded even if the response holds fewer
                // entities.
                hasLoadedproductIds.addAll(ids);

                final List<ProductDetailEntity> productLists = (List<ProductDetailEntity>) data;
                setProductDatas(productLists, isReloadFilter);

                loadProductCollectionStatus(ids);

                if (isReloadFilter) {
                    mRequestCallback.onSuccess("Set_Selection_0");
                }

                // With 25 ids, 20 loaded leaves more to load; 30 loaded, since the count can
                // exceed the total, stops paging.
                if (hasLoadedproductIds.size() >= productIds.size()) {
                    loadMoreEvents.shouldLoadMore(false);
                } else {
                    loadMoreEvents.shouldLoadMore(true);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);

                // A failure before any live info or product page reaches the request callback as a
                // page failure. Otherwise it is a load-more error, and hasLoadProducts is set so a
                // later loadMoreProducts requests the same page again.
                if (mLiveDetailData == null && !hasLoadProducts) {
                    mRequestCallback.onFailed(status);
                } else {
                    hasLoadProducts = true;
                    loadMoreEvents.loadMoreError(status.Status, status.Msg);
                }

            }
        });
    }

    public void loadProductCollectionStatus(List<String> ids) {
        // Only entities reported as collected are set to true; none are reset to false here.
        mProductManager.getProductsCollectState(ids, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                List<CollectionEntity> productLists = (List<CollectionEntity>) data;
                updateCollectProductStates(productLists);
                mLiveDetailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                //不处理状态显示
            }
        });
    }

    /**
     * Header rows use item types 0, 5, 2 and 3 in that order. They are inserted at index 0, so
     * they stay ahead of product rows.
     */
    public void parseLiveDetailData(LiveDetailEntity liveDetailEntity) {
        List<YMTAdapterDataItem> liveInfos = new ArrayList<>();
        if (liveDetailEntity.sellerInfo != null) {
            YMTAdapterDataItem sellerInfoAdapterData = new YMTAdapterDataItem(0, liveDetailEntity.sellerInfo);
            liveInfos.add(sellerInfoAdapterData);
        }

        if (liveDetailEntity.videoInfo != null) {
            YMTAdapterDataItem videoAdapterData = new YMTAdapterDataItem(5, liveDetailEntity.videoInfo);
            liveInfos.add(videoAdapterData);
        }

        if (liveDetailEntity.recommendProducts != null
                && liveDetailEntity.recommendProducts.size() > 0) {
            YMTAdapterDataItem recProductsAdapterData = new YMTAdapterDataItem(2, liveDetailEntity.recommendProducts);
            liveInfos.add(recProductsAdapterData);
        }

        if (liveDetailEntity.brands != null && liveDetailEntity.brands.size() > 0) {
            YMTAdapterDataItem brandsAdapterData = new YMTAdapterDataItem(3, liveDetailEntity.brands);
            liveInfos.add(brandsAdapterData);
        }


        mLiveDetailDataSource.addAll(0, liveInfos);
        mLiveDetailAdapter.setmAdapterDataItemList(mLiveDetailDataSource);
    }


    /**
     * 加载产品数据
     *
     * @param productLists
     */

    private void setProductDatas(List<ProductDetailEntity> productLists, boolean isReloadFilter) {
        // Entities are kept so later collection, comment and price updates can change them in
        // place.
        productDataItems.addAll(productLists);

        List<YMTAdapterDataItem> newAdapterSource = new ArrayList<>();
        //用于产品totoal计数
        for (ProductDetailEntity productDetailEntity : productLists) {
            YMTAdapterDataItem adapterDataItem = new YMTAdapterDataItem(4, productDetailEntity);
            mProductsDataSource.add(adapterDataItem);
            newAdapterSource.add(adapterDataItem);
        }

        // Appends only the new page of products to mLiveDetailDataSource.
        mLiveDetailDataSource.addAll(newAdapterSource);
        // A filter reload replaces the adapter's whole list; other pages append only the new rows.
        if (isReloadFilter) {
            mLiveDetailAdapter.setmAdapterDataItemList(mLiveDetailDataSource);
        } else {
            mLiveDetailAdapter.addMoreAdapterDataItemList(newAdapterSource);
        }

        // Product rows are numbered from 1 across all pages, e.g. after two pages of ten they
        // carry 1 to 20.
        resetProductListDataItemPosition();
    }

    private void updateCollectProductStates(List<CollectionEntity> productLists) {
        List<CollectionEntity> favoritedIds = getCollectedIds(productLists);
        for (CollectionEntity collectionEntity : favoritedIds) {
            for (ProductDetailEntity productDetailEntity : productDataItems) {
                if (productDetailEntity.id.equals(collectionEntity.productId)) {
                    productDetailEntity.isFavorite = true;
                    break;
                }
            }
        }

    }


    private List<CollectionEntity> getCollectedIds(List<CollectionEntity> productLists) {
        List<CollectionEntity> favIds = new ArrayList<>();

        for (CollectionEntity collectionEntity : productLists) {
            if (collectionEntity.isCollect) {
                favIds.add(collectionEntity);
            }
        }

        return favIds;
    }


    private void setProductIdDatas(List<String> productIdLists) {
        if (productIdLists != null && productIdLists.size() > 0) {
            //保证目标产品放在首位
            if (targetProductId != null
                    && productIdLists.contains(targetProductId)) {
                // Removing by index takes out one occurrence: [a, b, t, c] becomes [t, a, b, c].
                productIdLists.remove(productIdLists.indexOf(targetProductId));
                productIdLists.add(0, targetProductId);
            }
            for (String tempId : productIdLists) {
                productIds.add(tempId);
            }
        }

    }

    //获取下一个要请求详情的产品ids
    public List getNextPageProductIds() {
        // Because pages load in order, the loaded count is the offset: with 25 ids and 20 loaded
        // this returns ids 20 to 24.
        int curPageIndex = Math.max(0, hasLoadedproductIds.size());
        if (productIds.size() > curPageIndex) {
            // Returns a copy of the page, so later changes to productIds do not affect it.
            List productIdList = new ArrayList<>(productIds.subList(curPageIndex, Math.min(productIds.size(), curPageIndex + 10)));
            return productIdList;
        } else {
            return new ArrayList<>();
        }
    }

    private void resetProductListDataItemPosition() {
        for (int i = 0; i < mProductsDataSource.size(); i++) {
            mProductsDataSource.get(i).position = (i + 1);
        }
    }

    public int getFirstProdPos() {
        // When unset, the header count is the total minus the product rows, e.g. 14 rows with 10
        // products gives 4.
        return firstProductPos == 0 ? mLiveDetailDataSource.size() - mProductsDataSource.size() : firstProductPos;
    }

    public int getProdTotal() {
        return productIds.size();
    }

    public void getCouponList(String sellerId) {
        // Called only when sellerInfo exists and mLiveDetailData has been set, which the success
        // callback relies on.
        LiveManager.getInstance().getSellerCouponList(sellerId, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                CouponItems resultData = (CouponItems) data;
                if (resultData == null)
                    return;
                List<CouponItem> couponItemList = resultData.coupons;
                mLiveDetailData.coupons = couponItemList;

                if (couponItemList != null && couponItemList.size() > 0) {
                    YMTAdapterDataItem couponsAdapterData = new YMTAdapterDataItem(1, couponItemList);
                    // Index 1 puts the coupon row (type 1) straight after the seller row, which is
                    // the first header when sellerInfo exists.
                    mLiveDetailDataSource.add(1, couponsAdapterData);
                    mLiveDetailAdapter.setmAdapterDataItemList(mLiveDetailDataSource);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                GlobalUtil.shortToast("失败");
            }
        });
    }

    /**
     * Empties the lists and pushes the empty list to the adapter. The filter, live info, target
     * product and hasLoadProducts keep their values.
     */
    public void releaseResource() {
        mProductsDataSource.clear();
        mLiveDetailDataSource.clear();
        productIds.clear();
        hasLoadedproductIds.clear();
        productDataItems.clear();

        mLiveDetailAdapter.setmAdapterDataItemList(mLiveDetailDataSource);
    }
}
