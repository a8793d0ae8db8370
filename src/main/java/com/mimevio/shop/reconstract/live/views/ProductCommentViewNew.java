/*
 * Shows a product's comment section: setCommentsData chooses between a preview of up to three
 * comments, with a "view all N" link from three comments up, and an empty state, and always
 * refreshes the current user's avatar. askSeller opens a question dialog, created lazily and
 * reused, or sends a logged-out user to login. The productId stored by setCommentsData is later
 * read by askSeller and by each comment item, so data should be set before the ask button is
 * tapped. The list passed to setBgListView is handed to each item and to the dialog for scroll
 * handling.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.message.model.CommentActionType;
import com.mimevio.shop.reconstract.live.manager.AskSellerLauncher;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * 商品详情页评论区域(新版)
 */
public class ProductCommentViewNew extends YMTLinearLayout {
    /**
     * String.format fills %s with the int total, e.g. total 12 gives "查看全部 12 条".
     */
    public static String moreCommentsFormat = "查看全部 %s 条";

    private String productId;

    @BindView(R.id.tv_product_detail_comment_total)
    TextView commentTotal_TV;

    @BindView(R.id.ll_product_comment_list)
    LinearLayout commentList_LL;

    @BindView(R.id.v_prod_comment_divider)
    View divider_V;

    @BindView(R.id.iv_product_detail_comment_arrow)
    View arrow_V;

    @BindView(R.id.rl_prod_comment_empty)
    View commentEmpty_V;

    @BindView(R.id.civ_product_detail_comment_user_avatar)
    ImageView userAvatar_IV;

    /**
     * Held weakly so this view does not keep the list alive; may be null if never set.
     */
    private WeakReference<ListView> bgListView;// 背景ListView
    private ProdCommentDialog commentDialog;

    public ProductCommentViewNew(Context context) {
        super(context);
    }

    public ProductCommentViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgListView(WeakReference<ListView> listView) {
        this.bgListView = listView;
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_product_comment_new, this);
        ButterKnife.bind(this);
    }

    public void setCommentsData(final ProductDetailEntity.CommentsInProduct commentsData, final String productId, final String sellerId, final String sellerName) {
        this.productId = productId;
        // Null data or a total of zero or less falls to the empty state.
        if (commentsData != null && commentsData.total > 0) {
            // 显示“查看全部XXX条”评论
            if (commentsData.total >= 3) {
                commentTotal_TV.setVisibility(VISIBLE);
                commentTotal_TV.setText(String.format(moreCommentsFormat, commentsData.total));
                commentTotal_TV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengEventUtil.onEvent(mContext, "b_btn_ask_f_p_d_click");
                        reportMoreComments(productId, sellerId);
                        // Opens the ask-seller screen with the seller details and the full comment
                        // total; 1 and true are passed as they stand.
                        AskSellerLauncher.getInstance(mContext).startAskSeller(productId, sellerId, sellerName, commentsData.total, 1, true);
                    }
                });
                arrow_V.setVisibility(VISIBLE);
            } else {
                commentTotal_TV.setVisibility(GONE);
                arrow_V.setVisibility(INVISIBLE);
            }
            setCommentsListViewData(commentsData);
            commentEmpty_V.setVisibility(GONE);
            divider_V.setVisibility(VISIBLE);
        } else {// 暂无评论
            // The empty state hides the divider and the total link but still shows the arrow.
            divider_V.setVisibility(GONE);
            commentTotal_TV.setVisibility(GONE);
            commentEmpty_V.setVisibility(VISIBLE);
            arrow_V.setVisibility(VISIBLE);
        }


        // Without a user icon a plain solid color is shown in place of an avatar.
        if (TextUtils.isEmpty(AccountController.getInstance().getIcon())) {
            userAvatar_IV.setImageDrawable(new ColorDrawable(Color.parseColor("#f8f8f8")));
        } else {
            ImageLoadUtils.displayImage2(AccountController.getInstance().getIcon(), userAvatar_IV);
        }
    }

    @OnClick(R.id.tv_product_detail_comment_ask_seller)
    public void askSeller() {
        if (!AccountController.getInstance().isLoggedIn()) {
            AccountController.getInstance().gotoLogin(mContext, false);
        } else {
            if (commentDialog == null) {
                // The dialog is built with the productId known at first click and then reused, so
                // later productId changes do not reach an existing dialog.
                commentDialog = ProdCommentDialog.newInstance(productId, CommentActionType.ADD, null);
                commentDialog.setCommentHint("我想问");
            }
            commentDialog.showIn(mContext);
            if (bgListView != null) {
                // bgListView.get() may return null once the list has been collected.
                commentDialog.setupListScroll(bgListView.get(), this);
            }
        }
    }

    /**
     * Called only when total is above zero and expects a non-null list; earlier children are
     * removed first. Shows the first min(3, size) comments, and every item but the last gets an
     * 8dp bottom margin: size 5 gives items 0 and 1 a margin and item 2 none.
     */
    private void setCommentsListViewData(ProductDetailEntity.CommentsInProduct commentsData) {
        commentList_LL.removeAllViews();
        for (int i = 0; i < Math.min(3, commentsData.list.size()); i++) {
            ProdCommentItemView commentItemView = new ProdCommentItemView(mContext);
            commentItemView.setObjectId(productId);
            commentItemView.setCommentData(commentsData.list.get(i));
            commentItemView.setBgListView(bgListView);

            if (i != Math.min(3, commentsData.list.size()) - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, DensityUtils.dp2px(8.0F));
                commentList_LL.addView(commentItemView, params);
            } else {
                commentList_LL.addView(commentItemView);
            }
        }
    }

    /**
     * Records a "more_comments" click on the product page with product and seller ids, then prints
     * the same parameters under this class name.
     */
    public void reportMoreComments(String productId, String sellerId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sproductid", productId);
        params.put("sellerid", sellerId);

        EventLogger.logClick("more_comments", params, "product");
        EventLogger.printEvent(this.getClass().getName(), params);
    }
}
