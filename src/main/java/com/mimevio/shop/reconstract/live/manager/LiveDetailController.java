/*
 * Builds and pages the live-detail list. loadLiveDetail fetches the live header, turns it into
 * header rows, starts the seller's coupon request, and then calls loadProducts, whose pages are
 * appended below the headers. displayItems holds every row the adapter shows, in this order:
 * header rows, an optional coupon row at index 1, product rows, and an empty-result row.
 * productItems and products track only the product part. listener receives the header entity, the
 * string Update_Filter_Info after a first page, or a failure when nothing has loaded. Call
 * bindListView before loading, because the callbacks write to the adapter.
 */
package com.mimevio.shop.reconstract.live.manager;

import android.widget.ListView;

import com.mimevio.shop.reconstract.common.message.model.CommentDataItem;
import com.mimevio.shop.reconstract.common.message.model.NewCommentDataItem;
import com.mimevio.shop.reconstract.live.adapter.LiveDetailAdapter;
import com.mimevio.shop.reconstract.live.model.CollectionEntity;
import com.mimevio.shop.reconstract.live.model.CouponItem;
import com.mimevio.shop.reconstract.live.model.CouponItems;
import com.mimevio.shop.reconstract.live.model.FilterProductParameter;
import com.mimevio.shop.reconstract.live.model.LiveDetailEntity;
import com.mimevio.shop.reconstract.live.model.LiveProdInfoEntity;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreController;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播商品搜索过滤的数据控制器
 * <p/>
 * 包括直播详情，商品筛选等
 */
public class LiveDetailController {
    /**
     * Reused for every product request; loadProducts rewrites its filter, id, page and sort fields
     * before each call.
     */
    private FilterProductParameter filterParam = new FilterProductParameter();
    private String liveId;
    private String productId = null;

    private LiveDetailAdapter adapter;
    private List<ListItem> productItems = new ArrayList<ListItem>();
    private List<ListItem> displayItems = new ArrayList<ListItem>();
    public List<ProductDetailEntity> products = new ArrayList<ProductDetailEntity>();

    /**
     * Shown after a filtered first page returns no products; applySort removes it before a new
     * search.
     */
    private ListItem emptyItem = new ListItem(6, null);

    private boolean loaded = false;

    //商品以外的头部item数量
    private int headerCount = 0;
    /**
     * Page count from the latest product response; after each page, load-more stays enabled while
     * pageIndex <= pageCount.
     */
    private int pageCount;

    private List<ProdFilterEntity.FilterDetail> filters;

    private List<ProdFilterEntity.FilterDetail> filterInfo;

    private BaseCallback listener;
    private int totalCount;

    /**
     * Next page to request, starting at 1; it advances only after a successful response.
     */
    private int pageIndex = 1;

    private ProductApiManager productFilterApi = ProductApiManager.getInstance();
    private LiveRequestManager liveApi = new LiveRequestManager();

    private LiveDetailEntity detail;

    private LoadMoreController loadMoreView;

    private ListView listView;
    private int sortType;

    public LiveDetailController(String liveId, String productId,
                                BaseCallback statusCallback, LoadMoreController loadMoreCtrl) {
        this.liveId = liveId;
        this.productId = productId;
        this.listener = statusCallback;
        this.loadMoreView = loadMoreCtrl;
    }

    public void bindListView(ListView listview, LiveDetailAdapter adapter) {
        this.listView = listview;
        this.adapter = adapter;
    }

    public List<ProdFilterEntity.FilterDetail> getFilterInfo() {
        return filterInfo;
    }

    /**
     * 重置排序/搜索
     */
    public void reset() {
        displayItems.clear();
        productItems.clear();
        products.clear();
        loaded = false;
        //先刷新头部数据（包括商品过滤的选项数据），然后才加载商品
        loadLiveDetail();
        // The detail request is asynchronous, so this reset still happens before its callback
        // calls loadProducts.
        pageIndex = 1;
    }

    /**
     * 仅设置搜索/排序参数
     *
     * @param filterList
     */
    public void setFilters(List<ProdFilterEntity.FilterDetail> filterList) {
        // The caller's list object itself is kept, so changes made by the caller, and release
        // clearing it, are seen on both sides.
        this.filters = filterList;
        reset();
    }

    /**
     * 除了设置搜索/排序参数，还要执行搜索和排序
     *
     * @param sortType
     * @param filterList
     */
    public void applySort(int sortType, List<ProdFilterEntity.FilterDetail> filterList) {
        this.sortType = sortType;
        this.filters = filterList;

        // Header rows stay in place; only the product rows and the empty row are dropped, so
        // headerCount is recounted from the rows that remain.
        adapter.deleteAdapterDataItem(emptyItem);
        displayItems.removeAll(productItems);
        displayItems.remove(emptyItem);
        headerCount = displayItems.size();

        productItems.clear();
        products.clear();
        loaded = false;

        pageIndex = 1;
        loadProducts(true);
        // Scrolls to the first product row, which sits right after the headerCount header rows.
        if (null != listView) {
            listView.setSelection(getHeaderCount());
        }
    }


    /**
     * 更新收藏状态
     *
     * @param entity
     */
    public void updateCollect(CollectionEntity entity) {
        if (null != entity) {
            for (ProductDetailEntity product : products) {
                // Only the first product with a matching id is updated.
                if (null != product && entity.productId.equals(product.id)) {
                    product.isCollect = entity.isCollect;
                    break;
                }
            }
        }
    }

    public void addComment(CommentDataItem comment) {
        if (null == comment)
            return;
        for (ProductDetailEntity product : products) {
            if (null == product)
                continue;
            if (product.id.equals(comment.ObjectId)) {
                if (product.comments == null)
                    product.comments = new ProductDetailEntity.CommentsInProduct(0);
                // Example: a product showing 3 comments now reports 4, with the new comment at the
                // top of its list.
                product.comments.total++;
                NewCommentDataItem newComment = new NewCommentDataItem();
                newComment.posterId = comment.UserId;
                newComment.posterName = comment.UserName;
                newComment.receiverId = comment.ToUserId;
                newComment.receiverName = comment.ToUserName;
                newComment.content = comment.Content;
                // Seller name stays null until detail and its sellerInfo are loaded.
                if (detail != null && detail.sellerInfo != null)
                    newComment.sellerName = detail.sellerInfo.name;
                // Inserted at index 0 so the newest comment comes first.
                product.comments.list.add(0, newComment);
                break;
            }
        }
    }

    public void loadMore() {
        loadProducts(false);
    }


    /**
     * 加载直播头部相关信息
     */
    public void loadLiveDetail() {
        //先加载直播头部信息，根据头部信息再加载商品数据
        liveApi.fetchLiveDetail(liveId, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                LiveDetailEntity entity = (LiveDetailEntity) result;
                // A null result stops here, so no header rows, coupons or products are requested.
                if (entity != null) {
                    detail = entity;
                    adapter.setLiveDetail(entity);
                    // Headers are built before loadCoupons starts, so the coupon row, which its
                    // callback inserts at index 1, lands just below the seller row at index 0.
                    buildHeaderItems(entity);

                    if (detail.sellerInfo != null) {
                        //加载优惠券列表
                        loadCoupons(detail.sellerInfo.id);
                    }

                    //把头部数据传给回调更新UI
                    listener.onSuccess(entity);
                    // Products load only after the header, so their rows follow the header rows in
                    // displayItems.
                    loadProducts(false);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                // A failed header still lets products load, so products can appear without any
                // header rows.
                loadProducts(false);
            }
        });
    }

    /**
     * 更新关注状态
     *
     * @param sellerId
     * @param isFollow
     */
    public void updateFollow(String sellerId, boolean isFollow) {
        // Does nothing if detail has not loaded yet.
        if (detail != null && detail.sellerInfo != null && sellerId.equals(detail.sellerInfo.id)) {
            detail.sellerInfo.followed = isFollow;
        }
    }

    /**
     * 加载商品筛选数据 默认加载时，直接加载第一页第一组数据
     *
     * @param isReloadFilterData 是否重新加载筛选项数据
     */
    public void loadProducts(final boolean isReloadFilterData) {
        filterParam.filterList = filters;
        filterParam.liveid = liveId;
        filterParam.productid = productId;
        filterParam.pageindex = pageIndex;
        filterParam.sort = new FilterProductParameter.Sort();
        filterParam.sort.type = sortType;

        productFilterApi.getLiveProdInfo(filterParam, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                // Records that products have arrived at least once, which sends later failures to
                // the load-more error path.
                loaded = true;

                LiveProdInfoEntity data = (LiveProdInfoEntity) result;
                totalCount = data.prodTotalCount;
                pageCount = data.pageCount;

                filterInfo = data.filterInfo;
                List<ProductDetailEntity> products = data.prodList;

                appendProducts(products, isReloadFilterData);

                if (pageIndex == 1) {//如果是加载过滤数据，需要通知更新头部UI
                    listener.onSuccess("Update_Filter_Info");
                    // The empty row appears only when filters are set and the first page is empty;
                    // an unfiltered empty live shows no such row.
                    if (filters != null && filters.size() > 0 && (products == null || products.size() == 0)) {
                        displayItems.add(emptyItem);
                        adapter.setmAdapterDataItemList(displayItems);
                    }
                }
                pageIndex++;
                // Example: with pageCount 3, the first success sets pageIndex to 2 and keeps
                // load-more on; after the third page pageIndex is 4 and load-more turns off.
                loadMoreView.setHasMore(pageIndex <= pageCount);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                if (null == detail && loaded == false) {//直播详情和商品都未加载成功
                    listener.onFailed(error);
                } else {
                    loaded = true;
                    loadMoreView.onLoadError(error.status, error.msg);
                }
            }
        });
    }

    private void buildHeaderItems(LiveDetailEntity detail) {
        List<ListItem> headerItems = new ArrayList<ListItem>();
        if (detail.sellerInfo != null)
            headerItems.add(new ListItem(0, detail.sellerInfo));
        if (detail.videoInfo != null)
            headerItems.add(new ListItem(5, detail.videoInfo));
        if (detail.recommendProducts != null && detail.recommendProducts.size() > 0)
            headerItems.add(new ListItem(2, detail.recommendProducts));
        // The filter row is always added, even when filters is null, so headerCount is at least 1.
        headerItems.add(new ListItem(3, filters));
        headerCount = headerItems.size();
        //头部
        displayItems.addAll(0,headerItems);
        adapter.setmAdapterDataItemList(displayItems);
    }

    /**
     * 追加新添加的商品数据到列表后面
     *
     * @param products
     */
    private void appendProducts(List<ProductDetailEntity> products, boolean refresh) {
        if (products == null || products.size() == 0) {//更多时候加载到空数据就不变更列表
            return;
        }
        this.products.addAll(products);

        List<ListItem> newProdItems = new ArrayList<ListItem>();
        for (ProductDetailEntity product : products) {
            ListItem prodItem = new ListItem(4, product);
            productItems.add(prodItem);
            newProdItems.add(prodItem);
        }
        // Appends only the new page of products.
        this.displayItems.addAll(newProdItems);

        // A refresh gives the adapter the whole displayItems list; a load-more passes only the new
        // rows to append.
        if (refresh) {
            adapter.setmAdapterDataItemList(displayItems);
        } else {
            adapter.addMoreAdapterDataItemList(newProdItems);
        }

        renumberItems();
    }

    /**
     * 重新编号商品的位置，其他头部数据暂不需编号
     */
    private void renumberItems() {
        // Products are numbered from 1 in list order across all loaded pages; header rows keep
        // their own positions.
        for (int i = 0; i < productItems.size(); i++) {
            productItems.get(i).position = i + 1;
        }
    }


    /**
     * 获取除了商品外的头部item个数，用来更新商品的选中位置
     *
     * @return
     */
    public int getHeaderCount() {
        return headerCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    //加载买手的优惠券列表
    public void loadCoupons(String sellerId) {
        LiveRequestManager.getInstance().fetchCouponItems(sellerId, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                CouponItems data = (CouponItems) result;
                if (data != null) {
                    List<CouponItem> coupons = data.coupons;
                    // The coupon list is stored on detail whatever its size, but a coupon row is
                    // added only when the list is not empty.
                    detail.coupons = coupons;
                    if (coupons != null && coupons.size() > 0) {
                        // The coupon row counts as a header row, so applySort keeps it and scrolls
                        // below it.
                        headerCount++;
                        ListItem couponItem = new ListItem(1, coupons);
                        displayItems.add(1, couponItem);
                        adapter.setmAdapterDataItemList(displayItems);
                    }
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                AndroidUtils.showAppToast("失败");
            }
        });
    }

    public void release(){
        productItems.clear();
        displayItems.clear();
        products.clear();
        // The adapter is given the emptied list so the screen is cleared.
        adapter.setmAdapterDataItemList(displayItems);

        // filters is the caller's list object, so clearing it also empties that list for its
        // owner.
        if(null!=filters){
            filters.clear();
            filters = null;
        }
    }
}
