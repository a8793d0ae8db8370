/*
 * Drives a product detail list. It fetches the product and, outside the live path, the seller
 * info, and appends typed ListItem rows to the adapter. Each later loadMore call adds more rows.
 * Load-more work is ordered by a FIFO queue of step names: "get_extra_info" (skipped for live
 * sources), then "get_sim_prod", then "get_rec_prod". Each network callback polls the queue and
 * re-enables load-more on the shared LoadViewManager, so the next call moves to the next step.
 * Recommended products then page from 1 up to maxPage. dataItems keeps the list rows pushed here;
 * single rows such as the footer go only to the adapter.
 */
package com.mimevio.shop.reconstract.live.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartGuessData;
import com.mimevio.shop.reconstract.common.message.model.CommentDataItem;
import com.mimevio.shop.reconstract.common.message.model.NewCommentDataItem;
import com.mimevio.shop.reconstract.live.adapter.ProductDetailAdapter;
import com.mimevio.shop.reconstract.live.model.LiveHotProducts;
import com.mimevio.shop.reconstract.live.model.MoreProductInfo;
import com.mimevio.shop.reconstract.live.model.PicTxtEntity;
import com.mimevio.shop.reconstract.live.model.ProdExtraInfoEntity;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.RecommendProducts;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.nhome.manager.HomeAbConfig;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 商品详情业务实现
 */
public class ProductDetailPresenter {

    private List<ListItem> dataItems = new ArrayList();
    private ProductDetailAdapter adapter;
    private String productId;
    private ProductDetailEntity productDetail;
    private SellerInfoEntity sellerInfo;
    /**
     * Starts true, but the constructor always overwrites it; while true, brands, live hot products
     * and similar products are left out.
     */
    private boolean isPreview = true;
    private boolean isLiveSource;
    private String extraKey;
    private int tradingSpecial;
    /**
     * Next recommendation page to request; loadRecommendProducts advances it after each response,
     * and refresh puts it back to 1.
     */
    private int page = 1;
    /**
     * With page starting at 1, two recommendation pages are requested before load-more is switched
     * off.
     */
    private int maxPage = 2;
    /**
     * Row holding the CommentsInProduct shown in the comment section; set by addExtraInfo so
     * addComment can update it in place.
     */
    ListItem commentItem;
    //加载更多时依次执行的步骤
    private Queue<String> pendingStack = new LinkedList();
    /**
     * Receives the loaded product, the seller info, or false when the live-source request fails
     * and the presenter falls back to the normal path.
     */
    BaseCallback callback;
    private LoadViewManager loadViewManager;
    private ProductApiManager productApi = ProductApiManager.getInstance();

    /**
     * Queues the load-more steps in order; live sources skip the extra info step, so their first
     * loadMore goes to similar products.
     */
    public ProductDetailPresenter(String prodId, boolean isPreview, boolean isLiveSource,
            String extraKey, int tradingSpecial, LoadViewManager loadViewManager,
            BaseCallback callback) {

        this.loadViewManager = loadViewManager;
        this.productId = prodId;
        this.isPreview = isPreview;
        this.isLiveSource = isLiveSource;
        this.extraKey = extraKey;
        this.tradingSpecial = tradingSpecial;
        this.callback = callback;
        if (!isLiveSource) {
            pendingStack.offer("get_extra_info");
        }
        pendingStack.offer("get_sim_prod");
        pendingStack.offer("get_rec_prod");
    }

    public void setAdapter(ProductDetailAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Reloads the detail rows from page 1 but leaves the step queue as it is, so finished steps
     * are not repeated; reset rebuilds the queue first.
     */
    public void refresh() {
        dataItems.clear();
        page = 1;
        loadViewManager.getLoadMorePresenter().setHasMore(true);
        loadProductDetail();
    }

    /**
     * Used when the whole sequence must start over, for example after the live-source fallback in
     * loadProductDetail turns isLiveSource off, which makes the extra info step queued again.
     */
    public void reset() {
        pendingStack.clear();
        if (!isLiveSource) {
            pendingStack.offer("get_extra_info");
        }
        pendingStack.offer("get_sim_prod");
        pendingStack.offer("get_rec_prod");
        refresh();
    }

    /**
     * Picks one step per call based on the queue. With a queue of [get_sim_prod, get_rec_prod] in
     * preview mode, the first call polls get_sim_prod off and asks for recommendations; later
     * calls poll get_rec_prod, then nothing, and still request recommendations.
     */
    public void loadMore() {
        // No step runs before the detail has arrived; extra info and similar products read its id.
        if (productDetail == null) {
            return;
        }
        if (pendingStack.contains("get_extra_info")) {
            //如果没获取到
            loadExtraInfo();
        } else {
            // Similar products are requested only for a non-preview product whose state is not 0;
            // once that step is polled off, this branch falls through to recommendations without
            // polling.
            if (!isPreview && productDetail != null && productDetail.state != 0) { //非预览，才请求
                if (pendingStack.contains("get_sim_prod")) {
                    loadGuessProducts();
                    return;
                }
            } else {
                // Removes the head without loading it, so the similar products step is dropped for
                // previews and state 0 products.
                pendingStack.poll();
            }
            loadRecommendProducts();
        }
    }

    /**
     * Prepends a locally posted comment to the comment section, bumps its total and redraws;
     * ignored for live sources and for comments whose ObjectId is not this product's id.
     */
    public void addComment(CommentDataItem commentDataItem) {
        if (isLiveSource) {
            return;
        }
        if (commentDataItem != null && productDetail != null && productDetail.id.equals(
                commentDataItem.ObjectId)) {
            ProductDetailEntity.CommentsInProduct commentsInProduct;
            if (commentItem == null) {
                commentsInProduct = new ProductDetailEntity.CommentsInProduct(0);
            } else {
                commentsInProduct = (ProductDetailEntity.CommentsInProduct) commentItem.getData();
            }
            commentsInProduct.total += 1;
            NewCommentDataItem item = new NewCommentDataItem();
            item.posterId = commentDataItem.UserId;
            item.posterName = commentDataItem.UserName;
            item.posterLogo = commentDataItem.UserLogo;
            item.receiverId = commentDataItem.ToUserId;
            item.receiverName = commentDataItem.ToUserName;
            item.content = commentDataItem.Content;
            item.isCommentFromLocal = true;
            if (productDetail != null && productDetail.sellerInfo != null) {
                item.sellerName = productDetail.sellerInfo.name;
            }
            // Index 0 puts the newest local comment first.
            commentsInProduct.list.add(0, item);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载商品详情
     */
    public void loadProductDetail() {
        // Live sources ask for a versioned detail keyed by extraKey and add the footer at once,
        // since no extra info step follows; others use tradingSpecial and go on to seller info.
        if (isLiveSource) {
            productApi.getProductDetailByVersion(productId, extraKey, new BaseCallback() {
                @Override
                public void onSuccess(Object data) {
                    productDetail = (ProductDetailEntity) data;
                    adapter.setProductDetail(productDetail);
                    addProductDetail(productDetail);
                    callback.onSuccess(productDetail);
                    addFooter();
                }

                @Override
                public void onFailed(HttpError error) {
                    // Turning isLiveSource off before reset makes reset queue the extra info step
                    // and makes refresh take the non-live request.
                    isLiveSource = false;
                    callback.onSuccess(false);
                    reset();
                }
            });
        } else {
            productApi.getProductDetailBySpecial(productId, tradingSpecial, new BaseCallback() {
                @Override
                public void onSuccess(Object data) {
                    productDetail = (ProductDetailEntity) data;
                    // Copies the requested tradingSpecial onto the entity before the adapter and
                    // callback receive it.
                    productDetail.tradingSpecial = tradingSpecial;
                    adapter.setProductDetail(productDetail);
                    addProductDetail(productDetail);
                    callback.onSuccess(productDetail);
                    loadSellerInfo();
                }

                @Override
                public void onFailed(HttpError error) {
                    callback.onFailed(error);
                }
            });
        }
    }

    /**
     * Stores the seller on both productDetail and this presenter, shows the first sale activity as
     * the promotion, adds the seller row and, when the pic-text switch is on, fetches the extra
     * description. Failures are left to the base callback.
     */
    public void loadSellerInfo() {
        ProductApiManager.getInstance()
                .getSellerInfo(productDetail.sellerId, productDetail.id, new BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        SellerInfoEntity seller = (SellerInfoEntity) data;
                        productDetail.sellerInfo = seller;
                        sellerInfo = seller;
                        if (seller.saleActivity != null && seller.saleActivity.size() > 0) {
                            adapter.setPromotion(seller.saleActivity.get(0));
                        }
                        addSellerInfo(seller);
                        callback.onSuccess(seller);
                        // The description is only attached to productDetail here; addExtraInfo
                        // shows it only if it has already arrived when extra info is added.
                        if (HomeAbConfig.getInstance().isPicTxtShown()) {
                            loadDescriptionExtra();
                        }
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                    }
                });
    }

    /**
     * Adds one row of type 11 with the guess list; success and failure both poll the queue and
     * keep load-more on, so the next call moves on to recommendations.
     */
    private void loadGuessProducts() {
        ProductApiManager.getInstance()
                .getGuessProducts(productDetail.id, new LegacyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Polls the head, which is get_sim_prod because loadMore only gets here
                        // after get_extra_info is gone.
                        pendingStack.poll();
                        CartGuessData guessData = (CartGuessData) data;
                        List<GlobalProductEntity> products = guessData.list;
                        ListItem listItem = new ListItem(11,
                                products);
                        adapter.addMoreAdapterDataItem(listItem);
                        loadViewManager.getLoadMorePresenter().setHasMore(true);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        pendingStack.poll();
                        loadViewManager.getLoadMorePresenter().setHasMore(true);
                    }
                });

    }

    /**
     * Stores the extra description on productDetail without adding rows; addExtraInfo turns it
     * into rows later.
     */
    private void loadDescriptionExtra() {
        productApi.getMoreProductInfo(productId, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                productDetail.descriptionExtra = (MoreProductInfo) data;
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
            }
        });
    }

    /**
     * The head of the queue is get_extra_info here, since it is queued first; both outcomes add
     * the footer and poll it so the next loadMore moves on.
     */
    private void loadExtraInfo() {
        ProductApiManager.getInstance()
                .getProdExtraInfo(productDetail.id, productDetail.brandId, new BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        ProdExtraInfoEntity extraInfo = (ProdExtraInfoEntity) data;
                        addExtraInfo(extraInfo);
                        addFooter();
                        pendingStack.poll();
                        loadViewManager.getLoadMorePresenter().setHasMore(true);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        addFooter();
                        pendingStack.poll();
                        loadViewManager.getLoadMorePresenter().setHasMore(true);
                    }
                });
    }

    /**
     * Type 1 is the product header row; a null entity adds nothing.
     */
    public void addProductDetail(ProductDetailEntity productDetail) {
        if (productDetail != null) {
            ListItem listItem = new ListItem(1, productDetail);
            dataItems.add(listItem);
            adapter.setmAdapterDataItemList(dataItems);
        }
    }

    /**
     * Type 4 is the seller row; it follows the header in dataItems.
     */
    public void addSellerInfo(SellerInfoEntity sellerInfo) {
        ListItem listItem = new ListItem(4, sellerInfo);
        dataItems.add(listItem);
        adapter.setmAdapterDataItemList(dataItems);
    }

    /**
     * Builds the rows below the seller block in a fixed order: review summary, comment section,
     * description, live hot products, brands, then topics.
     */
    public void addExtraInfo(ProdExtraInfoEntity extraInfo) {
        List<ListItem> items = new ArrayList();
        // Evaluations win over buyer show; buyer show is used only when there are no evaluations
        // with a positive total, and is flagged so the row can tell the two apart.
        if (extraInfo.evaluations != null && extraInfo.evaluations.total > 0) {
            ListItem listItem = new ListItem(3, extraInfo.evaluations);
            items.add(listItem);
        } else if (extraInfo.buyerShow != null && extraInfo.buyerShow.total > 0) {
            extraInfo.buyerShow.isBuyerShow = true;
            ListItem listItem = new ListItem(3, extraInfo.buyerShow);
            items.add(listItem);
        }
        // The comment row is always added, even with no comments, and kept so addComment can
        // update it.
        commentItem = new ListItem(2, productDetail.comments);
        items.add(commentItem);
        if (productDetail.descriptionExtra != null && HomeAbConfig.getInstance()
                .isDetailShown()) {
            addDescriptionItems(productDetail.descriptionExtra, items);
        }
        // Live hot products need productType 1, a non-preview page and seller info already loaded
        // with a live entry.
        if (productDetail.productType == 1 && !isPreview && this.sellerInfo != null
                && this.sellerInfo.live != null) {
            LiveHotProducts liveHot = new LiveHotProducts();
            liveHot.live = this.sellerInfo.live;
            liveHot.products = this.sellerInfo.live.prods;
            items.add(new ListItem(5, liveHot));
        }
        if (!isPreview && extraInfo.brands != null) {
            items.add(new ListItem(9, extraInfo.brands));
        }
        if (extraInfo.topics != null && extraInfo.topics.size() > 0) {
            // Topics carry their index as position, except the last, which gets POSITION_LAST;
            // three topics give 0, 1, POSITION_LAST, and a single topic gets POSITION_LAST alone.
            for (int i = 0; i < extraInfo.topics.size(); i++) {
                ListItem listItem = new ListItem(8, extraInfo.topics.get(i));
                listItem.position = i;
                if (i == extraInfo.topics.size() - 1) {
                    listItem.position = ListItem.POSITION_LAST;
                }
                items.add(listItem);
            }
        }
        dataItems.addAll(items);
        adapter.addMoreAdapterDataItemList(items);
    }

    /**
     * Turns description modules into rows after one type 17 header; any moduleType other than 1, 2
     * or 3 adds nothing.
     */
    private void addDescriptionItems(MoreProductInfo info, List<ListItem> items) {
        if (info == null || info.moduleList == null) {
            return;
        }
        items.add(new ListItem(17, ""));
        for (PicTxtEntity picTxt : info.moduleList) {
            switch (picTxt.moduleType) {
                // Type 1 modules: title row 12, optional text row 15, then one row 16 per picture.
                case 1:
                    items.add(new ListItem(12, picTxt.title));
                    if (!TextUtils.isEmpty(picTxt.text)) {
                        items.add(new ListItem(15, picTxt.text));
                    }
                    if (picTxt.picList != null && picTxt.picList.size() > 0) {
                        for (String img : picTxt.picList) {
                            items.add(new ListItem(16, img));
                        }
                    }
                    break;
                // Type 2 modules use title row 13 and tag each picture row with extra 1000,
                // otherwise like type 1.
                case 2:
                    items.add(new ListItem(13, picTxt.title));
                    if (!TextUtils.isEmpty(picTxt.text)) {
                        items.add(new ListItem(15, picTxt.text));
                    }
                    if (picTxt.picList != null && picTxt.picList.size() > 0) {
                        for (String img : picTxt.picList) {
                            ListItem listItem = new ListItem(16, img);
                            listItem.extra = 1000;
                            items.add(listItem);
                        }
                    }
                    break;
                // Type 3 modules: title row 12 and one type 14 row for the whole property list,
                // with no text or pictures.
                case 3:
                    items.add(new ListItem(12, picTxt.title));
                    items.add(new ListItem(14, picTxt.propertyList));
                    break;
            }
        }
    }

    /**
     * Requests the current page and advances it on any success. With maxPage 2, page 1 leaves page
     * 2 and load-more on, and page 2 leaves page 3 and switches it off. A failed request turns
     * load-more off at once without advancing.
     */
    public void loadRecommendProducts() {
        productApi.getRecommendProducts(productId, page, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                if (null != data && data instanceof RecommendProducts) {
                    List<GlobalProductEntity> products = ((RecommendProducts) data).list;
                    addRecommendProducts(products);
                    page++;
                    if (page > maxPage) {
                        loadViewManager.getLoadMorePresenter().setHasMore(false);
                    } else {
                        loadViewManager.getLoadMorePresenter().setHasMore(true);
                    }
                } else {
                    //有异常，直接下一页
                    page++;
                    loadViewManager.getLoadMorePresenter().setHasMore(page <= maxPage);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                loadViewManager.getLoadMorePresenter().setHasMore(false);
            }
        });
    }

    /**
     * A null or empty list adds nothing, not even the title row.
     */
    private void addRecommendProducts(List<GlobalProductEntity> products) {
        if (products == null || products.isEmpty()) {
            return;
        }
        //添加推荐title
        if (page == 1) {
            // The type 7 title row is added only for page 1 and goes to the adapter alone, not
            // dataItems.
            ListItem listItem = new ListItem(7, null);
            adapter.addMoreAdapterDataItem(listItem);
        }
        //添加推荐商品，每行两个
        List<ListItem> listItems = new ArrayList<>();
        // Groups products two per row as subList views of the response list: five products give
        // rows [0,2), [2,4) and [4,5).
        for (int i = 0; i < products.size(); i = i + 2) {
            List<GlobalProductEntity> proc = products.subList(i, Math.min(products.size(), i + 2));
            ListItem listItem = new ListItem(6, proc);
            listItems.add(listItem);
            // With an odd count the last row holds one product, and the loop ends after it.
            if (i == products.size() - 1) {
                break;
            }
        }
        dataItems.addAll(listItems);
        adapter.addMoreAdapterDataItemList(listItems);
    }

    /**
     * Type 10 footer row; skipped when no adapter has been set yet.
     */
    private void addFooter() {
        ListItem listItem = new ListItem(10, null);
        if (adapter != null) {
            adapter.addMoreAdapterDataItem(listItem);
        }
    }

    /**
     * Empties the rows and drops the loaded entities, but keeps the step queue and page, so
     * refresh or reset is needed to load again.
     */
    public void clear() {
        dataItems.clear();
        productDetail = null;
        sellerInfo = null;
        adapter.setmAdapterDataItemList(dataItems);
    }
}
