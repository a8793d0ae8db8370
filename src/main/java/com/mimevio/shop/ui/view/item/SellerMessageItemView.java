/*
 * Renders one seller message row: the sender's avatar, name, time and text, an optional quoted
 * reply, and a card for the product or news post the message refers to. A constructor inflates one
 * of two layouts, and initMessageItemView caches the child views. setData then fills those views
 * from a Message and keeps it in mItem, so the card's click handler can open PreviewActivity with
 * that item's images. Images load through ImageCache. Each ImageView's tag holds the URL it last
 * asked for, so a late callback for an earlier item is ignored.
 */
package com.mimevio.shop.ui.view.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.cache.ImageCache;
import com.mimevio.shop.model.Message;
import com.mimevio.shop.ui.activity.PreviewActivity;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.PicUrlHelper;
import com.mimevio.shop.util.StringUtil;

/**
 * 商家消息
 * 
 */
public class SellerMessageItemView extends FrameLayout {
    private ImageView mHeaderImageView;
    private TextView mNameTextView;
    private TextView mDateTextView;
    private TextView mContentTextView;

    private View mReplyRootView;
    private TextView mReplyDateTextView;
    private TextView mReplyContentTextView;

    private ImageView mProductImageView;
    private TextView mProductTitleTextView;
    private TextView mProductPriceTextView;
    private TextView mProductStockTextView;
    private TextView mProductTimeTextView;
    private View priceContainer;
    /**
     * Item last passed to setData, read at click time by the product card listener; it stays null
     * until setData runs, and clicks before then do nothing.
     */
    private Message mItem;

    public SellerMessageItemView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.list_seller_message_item, this);
        initMessageItemView();
    }

    /**
     * type 2 picks the same layout as the one-argument constructor; any other value uses
     * list_seller_message_item_ex. Both layouts must contain every id looked up in
     * initMessageItemView, since setData uses those views without null checks.
     */
    public SellerMessageItemView(Context context, int type) {
        super(context);
        if (type == 2)
            LayoutInflater.from(getContext()).inflate(R.layout.list_seller_message_item, this);
        else
            LayoutInflater.from(getContext()).inflate(R.layout.list_seller_message_item_ex, this);
        initMessageItemView();
    }

    private void initMessageItemView() {
        this.mHeaderImageView = (ImageView) this.findViewById(R.id.header_image);
        this.mNameTextView = (TextView) this.findViewById(R.id.name_txt);
        this.mDateTextView = (TextView) this.findViewById(R.id.date_txt);
        this.mContentTextView = (TextView) this.findViewById(R.id.content_txt);
        this.mReplyRootView = this.findViewById(R.id.reply_root);
        this.mReplyDateTextView = (TextView) this.findViewById(R.id.reply_date_txt);
        this.mReplyContentTextView = (TextView) this.findViewById(R.id.reply_content_txt);

        priceContainer = this.findViewById(R.id.llProductPriceContainer);
        this.mProductImageView = (ImageView) this.findViewById(R.id.product_image);
        // The whole product_image_root area is clickable, not just the image. It previews the full
        // image URLs, whereas the thumbnail shown uses the small picture URL.
        this.findViewById(R.id.product_image_root).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mItem == null || mItem.mProductInfo == null) {
                    return;
                }
                // A news item previews its single picture as a one-element array, while a product
                // previews its whole image list starting at the first entry. Either way, nothing
                // opens when there is no picture.
                if (mItem.mProductInfo.isNewsProduct) {
                    if (mItem.mProductInfo.newsPic != null) {
                        Intent intent = new Intent(v.getContext(), PreviewActivity.class);
                        intent.putExtra("extra_url_array",
                                new String[] {mItem.mProductInfo.newsPic});

                        intent.putExtra("extra_url_current", mItem.mProductInfo.newsPic);
                        v.getContext().startActivity(intent);
                    }
                } else {
                    if (mItem.mProductInfo.mImageList != null && mItem.mProductInfo.mImageList.length > 0) {
                        Intent intent = new Intent(v.getContext(), PreviewActivity.class);
                        intent.putExtra("extra_url_array", mItem.mProductInfo.mImageList);

                        intent.putExtra("extra_url_current", mItem.mProductInfo.mImageList[0]);
                        v.getContext().startActivity(intent);
                    }
                }
            }
        });
        this.mProductTitleTextView = (TextView) this.findViewById(R.id.product_title_txt);
        this.mProductPriceTextView = (TextView) this.findViewById(R.id.product_price_txt);
        this.mProductStockTextView = (TextView) this.findViewById(R.id.product_stock_txt);
        this.mProductTimeTextView = (TextView) this.findViewById(R.id.product_time_txt);
    }

    /**
     * Requires item and item.mReplyInfo to be non-null, since both are dereferenced without
     * checks; mReplyToInfo and mProductInfo may be null. With adapterType 1 the row shows the
     * sender's own name and a reply line addressed to me. Any other value labels the sender as 我
     * (me) and names the person replied to.
     */
    public void setData(Message item, final int adapterType, ImageCache.OnIconLoadCompleteListener mFansIconLoadListener) {
        mItem = item;
        // The tag is set before the request so the callback below can compare against it. If this
        // view is rebound to another message before the load finishes, the tag changes and the
        // stale drawable is dropped.
        this.mHeaderImageView.setTag(mItem.mReplyInfo.mUserHeaderUrl);
        Drawable iconDrawable = ImageCache.get(getContext(), mItem.mReplyInfo.mUserHeaderUrl, new ImageCache.OnIconLoadCompleteListener() {

            @Override
            public void onLoadComplete(String url, boolean success, Drawable drawable) {
                if (StringUtil.equals(url, (String)mHeaderImageView.getTag())) {
                    mHeaderImageView.setImageDrawable(drawable);
                }
            }
        });
        // This is set even when ImageCache.get returns null, and a null result clears the avatar
        // from the previous message until the callback delivers the image.
        this.mHeaderImageView.setImageDrawable(iconDrawable);

        this.mDateTextView.setText(DateUtil.format(mItem.mReplyInfo.mTime, "yyyy-MM-dd HH:mm:ss"));
        mContentTextView.setText(mItem.mReplyInfo.mContent);

        if (adapterType == 1) {
            this.mNameTextView.setText(mItem.mReplyInfo.mUserName);

        } else {
            this.mNameTextView.setText("我");
        }
        if (mItem.mReplyToInfo != null) {
            if (adapterType == 1) {
                // replies of type "1" and "4" are shown without the quoted reply
                if (StringUtil.equals(mItem.mReplyToInfo.mType, "1") || StringUtil.equals(mItem.mReplyToInfo.mType, "4")) {
                    mReplyRootView.setVisibility(GONE);
                } else {
                    // The block is made visible explicitly because an earlier setData call may
                    // have set it to GONE.
                    mReplyRootView.setVisibility(VISIBLE);
                    // The text reads "replied to my comment" followed directly by the quoted
                    // content, with no separator.
                    this.mReplyContentTextView.setText("回复我的评论" + mItem.mReplyToInfo.mContent);
                    this.mReplyDateTextView.setText(DateUtil.format(mItem.mReplyToInfo.mTime, "yyyy-MM-dd HH:mm:ss"));
                    this.mReplyDateTextView.setVisibility(VISIBLE);
                }
            } else {
                // For example, mUserName "Tom" and content "ok" give 回复Tom的评论：ok.
                this.mReplyContentTextView.setText(
                        "回复" + mItem.mReplyToInfo.mUserName + "的评论：" + mItem.mReplyToInfo.mContent);

                this.mReplyDateTextView.setText(DateUtil.format(mItem.mReplyToInfo.mTime, "yyyy-MM-dd HH:mm:ss"));

                this.mReplyDateTextView.setVisibility(VISIBLE);

                mReplyRootView.setVisibility(VISIBLE);
            }
        } else {
            mReplyRootView.setVisibility(GONE);
        }
        if (mItem.mProductInfo != null) {

            if (!mItem.mProductInfo.isNewsProduct) {

                this.mProductTitleTextView.setText("来自于:" + mItem.mProductInfo.mDescription);
                priceContainer.setVisibility(VISIBLE);

                // The int cast truncates the price rather than rounding it: 199.9 shows as 199元.
                this.mProductPriceTextView.setText(((int)mItem.mProductInfo.mPrice) + "元");
                this.mProductStockTextView.setText(mItem.mProductInfo.mStockNum + "件");

                this.mProductTimeTextView
                        .setText(DateUtil.format(mItem.mProductInfo.mOnShelfTime, "yyyy-MM-dd HH:mm"));
                if (mItem.mProductInfo.mImageList != null && mItem.mProductInfo.mImageList.length > 0) {
                    // Only the first image is shown, using the URL PicUrlHelper.getSmallPicUrl
                    // returns for it. That URL, not the original, is the tag the callback matches.
                    String replyimageurl = PicUrlHelper.getSmallPicUrl(mItem.mProductInfo.mImageList[0]);
                    mProductImageView.setTag(replyimageurl);
                    Drawable replyIconDrawable = ImageCache.get(getContext(), replyimageurl,
                            new ImageCache.OnIconLoadCompleteListener() {

                                @Override
                                public void onLoadComplete(String url, boolean success, Drawable drawable) {
                                    if (StringUtil.equals(url, (String)mProductImageView.getTag())) {
                                        mProductImageView.setImageDrawable(drawable);
                                    }

                                }
                            });
                    // Unlike the avatar, a null cache result does not replace the current
                    // thumbnail; the callback fills it in later.
                    if (replyIconDrawable != null) {
                        mProductImageView.setImageDrawable(replyIconDrawable);
                    }
                } else {
                    mProductImageView.setTag(null);
                    mProductImageView.setImageDrawable(null);
                }

            } else {
                // News items have no price or stock, so the whole price container is hidden, and
                // the news text and add time replace the product description and shelf time.
                this.mProductTitleTextView.setText("来自于:" + mItem.mProductInfo.newsContent);
                priceContainer.setVisibility(GONE);
                this.mProductTimeTextView.setText(DateUtil.format(mItem.mProductInfo.newsAddTime, "yyyy-MM-dd HH:mm"));
                if (mItem.mProductInfo.newsPic != null) {
                    String replyimageurl = PicUrlHelper.getSmallPicUrl(mItem.mProductInfo.newsPic);
                    this.mProductImageView.setTag(replyimageurl);
                    Drawable replyIconDrawable = ImageCache.get(getContext(), replyimageurl,
                            new ImageCache.OnIconLoadCompleteListener() {

                                @Override
                                public void onLoadComplete(String url, boolean success, Drawable drawable) {
                                    if (StringUtil.equals(url, (String)mProductImageView.getTag())) {
                                        mProductImageView.setImageDrawable(drawable);
                                    }

                                }
                            });
                    if (replyIconDrawable != null) {
                        mProductImageView.setImageDrawable(replyIconDrawable);
                    }
                } else {
                    mProductImageView.setTag(null);
                    mProductImageView.setImageDrawable(null);
                }

            }
        }

    }
}
