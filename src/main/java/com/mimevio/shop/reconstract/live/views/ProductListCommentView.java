/*
 * A vertical list under a live-stream product that shows at most three comments, each as an
 * inflated row. Before inflating a row, bindComments stamps the seller name onto that comment and
 * renders the comment's input context in the row's text view. Tapping a row opens a reply box for
 * that comment unless the poster id is missing or belongs to the signed-in user. setObjectId
 * supplies the id the reply is filed under, and it is read at tap time, not at bind time.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.message.model.CommentActionType;
import com.mimevio.shop.reconstract.common.message.model.NewCommentDataItem;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.widgets.comment.LocalCommentController;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.mimevio.shop.ui.view.DrawableTextView;

import java.util.List;

/**
 * 直播列表页评论View
 */

public class ProductListCommentView extends LinearLayout {

    /**
     * Kept so rows can be inflated and reply controllers built with the same context.
     */
    private Context context;
    /**
     * Read when a row is tapped, so a later setObjectId also affects rows already bound.
     */
    private String objectId;

    public ProductListCommentView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
    }

    public ProductListCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * Old rows are removed first, so rebinding replaces the list. A null or empty list leaves the
     * view empty.
     */
    public void bindComments(List<NewCommentDataItem> commentList, String sellerName, final CommentObjectType type, final View bgView) {
        removeAllViews();
        if (commentList == null || commentList.size() == 0)
            return;
        // Caps the rows at three: a list of five comments gives three rows, and a list of two
        // gives two.
        for (int i = 0; i < Math.min(3, commentList.size()); i++) {
            final NewCommentDataItem item = commentList.get(i);
            // Writes the seller name into the caller's comment object before the comment text is
            // built from it.
            item.sellerName = sellerName;
            // Inflated with no parent, so the layout's root parameters are dropped and the
            // match-width, wrap-height parameters below are used instead.
            View v = LayoutInflater.from(context).inflate(R.layout.layout_productlist_product_comment, null);
            DrawableTextView commentTV = (DrawableTextView) v.findViewById(R.id.dtv_productlist_comment);
            commentTV.setInputContextListText(item.getCommentInputContext());
            addView(v, new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            ));

            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Own comments and comments without a poster id do not open a reply. The hint
                    // shows the poster's name, and a touch on bgView dismisses the input.
                    if (item.posterId != null && !item.posterId.equals(AccountController.getInstance().getUserId())) {
                        LocalCommentController controller = new LocalCommentController(context);
                        controller.showComment(CommentActionType.REPLY, type, objectId, item.id);
                        controller.setReplyHint(item.posterName);
                        controller.attachTouchDismiss(bgView);
                    }
                }
            });

            // Requests a redraw after each row is added.
            postInvalidate();
        }
    }

}
