/*
 * Shows a product's question summary: a formatted total, up to three comment rows, and a show-more
 * link to the full ask-seller screen. bindCommentData is the entry point. It stores the total,
 * formats the header, toggles the link, and then rebuilds the rows. Clicking the link logs a
 * tracking event before jumping.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.AskSellerController;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.nhome.views.YMTLinearLayout;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;

import java.util.HashMap;
import java.util.Map;

public class ProductCommentView extends YMTLinearLayout {

    @InjectView(R.id.tv_product_detail_comment_total)
    TextView commentTotal_TV;

    @InjectView(R.id.ll_product_comment_list)
    LinearLayout commentList_LL;

    @InjectView(R.id.tv_product_detail_comment_show_more)
    TextView showMoreComment_TV;


    /**
     * Comment count from the last bind.
     */
    private int total = 0;

    public ProductCommentView(Context context) {
        super(context);
    }

    public ProductCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Injection must follow inflation so the three fields point at views in
        // layout_product_comment.
        contentView = inflate(mContext, R.layout.layout_product_comment, this);
        ButterKnife.inject(this);

    }

    /**
     * Public, static and mutable, so any change applies to every instance; a total of 5 formats as
     * 问买手 5 条.
     */
    public static String CommentTotalFormat = "问买手 %s 条";

    /**
     * Returns early on null data; otherwise redraws the count and comment rows on every bind.
     */
    public void bindCommentData(final ProductDetailEntity.CommentsInProduct comments, final String productId,final String sellerId,final String sellerName) {
        if (comments == null) {
            return;
        }
        total = comments.total;
        final ProductDetailEntity.CommentsInProduct commentsData = comments;
        if (commentsData != null) {
            commentTotal_TV.setText(String.format(CommentTotalFormat, commentsData.total));
            // "More" is visible only at three or more comments and is hidden otherwise.
            if (commentsData.total >= 3) {
                showMoreComment_TV.setVisibility(VISIBLE);
                showMoreComment_TV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addMoreCommentsPoint(productId,sellerId);
                        // The count passed on is the total from the bound data, not the number of
                        // rows shown.
                        AskSellerController.getInstance(mContext).JumpToAskSellerActivity(productId, sellerId, sellerName, commentsData.total, 1);
                    }
                });
            } else {
                showMoreComment_TV.setVisibility(GONE);
                // Clearing the listener stops a handler left from an earlier bind with three or
                // more comments from firing.
                showMoreComment_TV.setOnClickListener(null);
            }
            setCommentsListViewData(commentsData);
        }
    }


    private void setCommentsListViewData(ProductDetailEntity.CommentsInProduct comments) {
        // Clearing first keeps a rebind from stacking rows on top of the old ones.
        commentList_LL.removeAllViews();
        // Rows are capped at three regardless of total: a list of 5 yields 3 rows and a list of 2
        // yields 2, even when total says 10.
        for (int i = 0; i < Math.min(3, comments.list.size()); i++) {
            ProductCommentItemView itemView = new ProductCommentItemView(mContext);
            itemView.setupCommentView(comments.list.get(i));
            commentList_LL.addView(itemView);
        }
    }

    public void addMoreCommentsPoint(String productId,String sellerId){
        Map<String, String> data=new HashMap<>();
        // Logged as more_comments on the product page with the product and seller ids, then echoed
        // to the log output.
        data.put("sproductid", productId);
        data.put("sellerid", sellerId);
        YLoggerFactory.clickEvent("more_comments", data, "product");
        YLoggerFactory.showLog(this.getClass().getName(), data);
    }
}
