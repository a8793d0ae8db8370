/*
 * Builds and maintains the row list behind a product detail adapter. Each row is a
 * YMTAdapterDataItem tagged with a type: 2 detail, 3 comments, 4 notes, 5 seller info, 6 divider.
 * A refresh clears the list and requests the product. On success it adds the detail, comment and
 * divider rows, tells the caller, then starts the notes and seller-info requests, which may finish
 * in either order. The seller response adds its row and then triggers the coupon request.
 * setProductAdapter must be called before any refresh, because every callback writes to the
 * adapter.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.mimevio.shop.reconstract.base.utils.YMTTimeUtil;
import com.mimevio.shop.reconstract.common.message.model.CommentDataItem;
import com.mimevio.shop.reconstract.common.message.model.NewCommentDataItem;
import com.mimevio.shop.reconstract.live.adapter.ProductDetailAdapter;
import com.mimevio.shop.reconstract.live.model.CouponItem;
import com.mimevio.shop.reconstract.live.model.CouponItems;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.ProductNotesDataResult;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailController {
    private ProductDetailAdapter mProductAdapter;
    private ProductManager mProductManager;
    private ProductDetailEntity productDataItem;

    /**
     * Shared by every callback and by addCommentData. After each structural change the whole list
     * is handed to the adapter again through setmAdapterDataItemList.
     */
    private List<YMTAdapterDataItem> mProductDetailDataSource = new ArrayList<>();
    private boolean isFromProductList = true;

    /**
     * Insert position for the seller row. It counts the detail row plus a comment row if one
     * exists. For example, with comments it is 2, so the seller row lands after the comments and
     * before any notes or divider, whichever response comes first.
     */
    private int sellerInfoIndex = 0;
    YMTAdapterDataItem commentAdapterDataItem;
    private String productId;
    private YMTApiCallback mRequestCallback;

    public ProductDetailController(String productId, boolean isFromProductList,
                                   YMTApiCallback requestCallback) {
        mProductManager = ProductManager.getInstance();

        this.productId = productId;
        this.isFromProductList = isFromProductList;
        mRequestCallback = requestCallback;
    }

    public void setProductAdapter(ProductDetailAdapter productAdapter) {
        this.mProductAdapter = productAdapter;
        // Forwards the flag so that the adapter knows the same context that decides whether a
        // divider row is added.
        this.mProductAdapter.setFromLiveDetail(isFromProductList);
    }

    /**
     * 刷新列表所有数据
     */
    public void refreshAllDatas() {
        // Resetting these three together lets the next detail response rebuild the rows from index
        // 0. productDataItem itself is kept until that response replaces it.
        this.mProductDetailDataSource.clear();
        sellerInfoIndex = 0;
        commentAdapterDataItem = null;
        requestProductDetailById();

    }

    /**
     * 请求商品数据
     */
    public void requestProductInfoForPrice() {
        this.refreshAllDatas();
    }

    /**
     * 添加商品评论
     */
    public void addCommentData(CommentDataItem commentData) {
        // Ignored until a product has loaded, and ignored for comments whose ObjectId belongs to a
        // different product.
        if (commentData != null && productDataItem != null) {
            if (productDataItem.id.equals(commentData.ObjectId)) {
                ProductDetailEntity.CommentsInProduct commentsInProduct;
                if (commentAdapterDataItem == null) {
                    commentsInProduct = new ProductDetailEntity.CommentsInProduct(0);
                } else {
                    // When a comment row exists, the new comment is added to the same object the
                    // adapter already holds. Only the total and the list change, and
                    // setmAdapterDataItemList is not called again on this path.
                    commentsInProduct = (ProductDetailEntity.CommentsInProduct)
                            commentAdapterDataItem.getData();
                }
                commentsInProduct.total++;
                NewCommentDataItem newCommentDataItem = new NewCommentDataItem();
                newCommentDataItem.posterId = commentData.UserId;
                newCommentDataItem.posterName = commentData.UserName;
                newCommentDataItem.receiverId = commentData.ToUserId;
                newCommentDataItem.receiverName = commentData.ToUserName;
                newCommentDataItem.postTime = String.valueOf(YMTTimeUtil.getExactlyCurrentTime());
                newCommentDataItem.content = commentData.Content;
                if (productDataItem != null) {
                    newCommentDataItem.sellerName = productDataItem.sellerInfo.name;
                }
                // Prepended so that the newest comment comes first.
                commentsInProduct.list.add(0, newCommentDataItem);
                // The first comment on a product with no comment row creates one at index 1,
                // directly below the detail row. The rows after it shift down by one, and
                // sellerInfoIndex moves with them.
                if (commentAdapterDataItem == null) {
                    // 3: 评论条目
                    commentAdapterDataItem = new YMTAdapterDataItem(3, commentsInProduct);
                    mProductDetailDataSource.add(1, commentAdapterDataItem);
                    sellerInfoIndex++;
                    mProductAdapter.setmAdapterDataItemList(mProductDetailDataSource);
                }
            }
        }
    }

    /**
     * 全部数据清空后，先根据ProductId请求商品详情
     */
    public void requestProductDetailById() {
        mProductManager.getProductDetailInfoById(productId, new YMTApiCallback() {

            @Override
            public void onSuccess(Object data) {
                // Every row built below and every later callback reads this field.
                productDataItem = (ProductDetailEntity) data;
                mProductAdapter.setmProductDetailEntity(productDataItem);
                parseProductDataItem(productDataItem);
                // mRequestCallback receives onSuccess twice per refresh: first with the
                // ProductDetailEntity here, then with the SellerInfoEntity. Callers must tell the
                // two apart by type.
                mRequestCallback.onSuccess(productDataItem);

                //调取笔记接口，有笔记则展示
                requestProductNotes();
                requestSellerInfos();
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                // A failed detail request leaves the list empty; the notes and seller requests are
                // never started.
                mRequestCallback.onFailed(status);
            }
        });
    }

    /**
     * Always requests page 0 only.
     */
    public void requestProductNotes() {
        //页数，默认为第0页
        mProductManager.getBuyerShowListForProduct(productId, 0, new YMTApiCallback() {

            @Override
            public void onSuccess(Object data) {
                ProductNotesDataResult productNotesDataResult = (ProductNotesDataResult) data;
                parseProductNoteData(productNotesDataResult);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                // Failures of this request go only to the base callback; the caller is not
                // notified and no notes row is added.
                super.onFailed(status);
            }
        });
    }

    /**
     * 请求店铺信息，在商品条目下添加sellerinfo数据
     */
    public void requestSellerInfos() {
        // Reads productDataItem.sellerId, so it depends on a detail response having been stored
        // first.
        LiveManager.getInstance().requestLiveSellerInfo(productDataItem.sellerId, new
                YMTApiCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        final SellerInfoEntity sellerInfoEntity = (SellerInfoEntity) data;
                        // Storing the seller on the entity is what later lets addCommentData fill
                        // in sellerName.
                        productDataItem.sellerInfo = sellerInfoEntity;
                        parseSellerInfoData(sellerInfoEntity);
                        //获取到店铺信息后拿单品的优惠券
                        if (sellerInfoEntity != null) {
                            // Coupons are requested only once a seller entity is present, using
                            // its id.
                            getCouponList(sellerInfoEntity.id);
                        }
                        mRequestCallback.onSuccess(sellerInfoEntity);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                    }
                });
    }

    /**
     * 解析Product数据
     */
    public void parseProductDataItem(ProductDetailEntity productDetailEntity) {
        if (productDetailEntity != null) {
            // 2: 商品详情条目
            YMTAdapterDataItem detailAdapterDataItem = new YMTAdapterDataItem(2, productDetailEntity);
            mProductDetailDataSource.add(detailAdapterDataItem);
            sellerInfoIndex++;

            // A comment row is added only when the product has at least one comment. Otherwise
            // addCommentData creates one for the first live comment.
            if (productDetailEntity.comments != null && productDetailEntity.comments.total > 0) {
                // 3: 评论条目
                commentAdapterDataItem = new YMTAdapterDataItem(3, productDetailEntity
                        .comments);
                mProductDetailDataSource.add(commentAdapterDataItem);
                sellerInfoIndex++;
            }

            // The divider is added only when not opened from the product list, and it is always
            // the last row at this point. The notes insert relies on that position.
            if (!isFromProductList) {
                // 6: 分隔条目
                YMTAdapterDataItem moreInfoDividerAdapterDataItem = new YMTAdapterDataItem(6, null);
                mProductDetailDataSource.add(moreInfoDividerAdapterDataItem);
            }

            mProductAdapter.setmAdapterDataItemList(mProductDetailDataSource);
        }
    }

    /**
     * 解析笔记数据
     */
    public void parseProductNoteData(ProductNotesDataResult productNotesDataResult) {
        // An empty or missing notes list adds no row.
        if (productNotesDataResult.list != null && productNotesDataResult.list.size() > 0) {
            ProductDetailEntity.NotesInProduct notesInProduct = new ProductDetailEntity
                    .NotesInProduct();
            notesInProduct.list = productNotesDataResult.list;
            notesInProduct.total = productNotesDataResult.total;
            notesInProduct.productId = productId;

            // 4: 笔记条目
            YMTAdapterDataItem noteAdapterDataItem = new YMTAdapterDataItem(4, notesInProduct);
            // Inserts before the last row when the divider is present (not opened from the product
            // list), so the notes row sits just above it; otherwise the notes row is appended.
            mProductDetailDataSource.add(isFromProductList ? mProductDetailDataSource.size()
                    : mProductDetailDataSource.size() - 1, noteAdapterDataItem);
            mProductAdapter.setmAdapterDataItemList(mProductDetailDataSource);
        }
    }

    /**
     * 解析店铺信息
     */
    public void parseSellerInfoData(SellerInfoEntity sellerInfoEntity) {
        // 5: 店铺信息条目
        YMTAdapterDataItem sellerInfoAdapterDataItem = new YMTAdapterDataItem(5, sellerInfoEntity);
        // Inserted at the counted index rather than appended, so the result is the same whichever
        // of the notes and seller responses arrives first. For example, with rows [detail,
        // comment, divider] and notes already at index 2, the seller goes to index 2, giving
        // [detail, comment, seller, notes, divider].
        mProductDetailDataSource.add(sellerInfoIndex, sellerInfoAdapterDataItem);
        mProductAdapter.setmAdapterDataItemList(mProductDetailDataSource);

    }

    public void getCouponList(String sellerId) {
        LiveManager.getInstance().getSellerCouponList(sellerId, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                CouponItems couponItems = (CouponItems) data;
                if (couponItems != null) {
                    List<CouponItem> couponItemList = couponItems.coupons;
                    // A null or empty coupon list leaves productDataItem.coupons as it was and
                    // does not refresh the adapter.
                    if (couponItemList != null && couponItemList.size() > 0) {
                        productDataItem.coupons = couponItemList;
                        // The same entity is handed over again so that the adapter picks up the
                        // newly set coupons.
                        mProductAdapter.setmProductDetailEntity(productDataItem);
                    }

                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
            }
        });
    }

}
