/*
 * Shows one comment row: poster name, relative post time, optional reply-to name, and text.
 * Colours mark the seller and the signed-in user. There are two entry points. setupCommentView
 * takes the new comment model directly. setupCommentViewWithOldData first copies an old-format
 * item into a new model, then also wires click handlers that open the poster's home or start a
 * reply. Both store the bound item in commentDataItem, which the click handlers read when tapped
 * rather than when bound.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.utils.YMTTimeUtil;
import com.mimevio.shop.reconstract.common.message.model.CommentActionType;
import com.mimevio.shop.reconstract.common.message.model.CommentDataItem;
import com.mimevio.shop.reconstract.common.message.model.NewCommentDataItem;
import com.mimevio.shop.reconstract.nhome.views.YMTLinearLayout;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.manager.WebPageLoader;
import com.mimevio.shop.reconstract.widgets.comment.CommentController;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.app.App;
import com.tortanix.framework.utils.IntParser;

import java.util.Date;

public class ProductCommentItemViewNew extends YMTLinearLayout {

    @InjectView(R.id.tv_productdetail_comment_item_poster)
    TextView posterName_TV;

    @InjectView(R.id.tv_productdetail_comment_publish_time)
    TextView postTime_TV;

    @InjectView(R.id.tv_productdetail_comment_receiver)
    TextView receiverName_TV;

    @InjectView(R.id.tv_productdetail_comment_content)
    TextView content_TV;

    /**
     * Last bound comment. Listeners set by setupCommentViewWithOldData read this field at click
     * time, so a later bind of either kind changes what they act on.
     */
    NewCommentDataItem commentDataItem;

    public ProductCommentItemViewNew(Context context) {
        super(context);
    }

    public ProductCommentItemViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Inflating must come before ButterKnife.inject, because injection looks up the four
        // TextViews in the inflated layout; both setup methods rely on them being bound.
        contentView = inflate(mContext, R.layout.layout_product_comment_item_view_new, this);
        ButterKnife.inject(this);
    }

    public void setupCommentView(final NewCommentDataItem commentData) {
        if (commentData != null) {
            commentDataItem = commentData;
            // postTime is parsed as a long, wrapped in a Date, passed through IntParser.toDate,
            // and compared with the current time to build the relative label.
            postTime_TV.setText(GlobalUtil.getCommentTimeDiff(IntParser.toDate(new Date(IntParser.toLong(commentData.postTime))), YMTTimeUtil.getExactlyCurrentTime()));
            // The seller colour takes precedence, so a seller viewing their own comment gets the
            // seller colour, not the current-user colour.
            if (commentData.posterName.equals(commentData.sellerName)) {
                posterName_TV.setTextColor(getResources().getColor(R.color.color_c9));
            } else if (commentDataItem.posterName.equals(AccountController.getInstance().nickName)) {
                posterName_TV.setTextColor(getResources().getColor(R.color.ask_seller_current_user_color));
            } else {
                posterName_TV.setTextColor(getResources().getColor(R.color.color_c5));
            }
            posterName_TV.setText(commentData.posterName);

            // The null check guards equals; an empty receiver name still gets the default colour
            // before being hidden below.
            if (commentDataItem.receiverName != null && commentDataItem.receiverName.equals(AccountController.getInstance().nickName)) {
                receiverName_TV.setTextColor(getResources().getColor(R.color.ask_seller_current_user_color));
            } else {
                receiverName_TV.setTextColor(getResources().getColor(R.color.color_c5));
            }
            if (TextUtils.isEmpty(commentData.receiverName)) {
                receiverName_TV.setVisibility(GONE);
            } else {
                receiverName_TV.setVisibility(VISIBLE);
                // The receiver is shown after a fixed reply prefix.
                receiverName_TV.setText("回复 " + commentData.receiverName);
            }
            content_TV.setText(commentData.content);
        }
    }

    /**
     * Copies old-format fields into a new commentDataItem instance, then binds views and click
     * handlers. Unlike setupCommentView, AddTime goes through
     * IntParser.toDate directly instead of being read as milliseconds.
     */
    public void setupCommentViewWithOldData(CommentDataItem commentData) {
        if (commentData != null) {
            // A new model is built on each call; the old-format item is only read.
            commentDataItem = new NewCommentDataItem();
            commentDataItem.id = commentData.CommentId;
            commentDataItem.posterId = commentData.UserId;
            commentDataItem.posterName = commentData.UserName;
            commentDataItem.receiverId = commentData.ToUserId;
            commentDataItem.receiverName = commentData.ToUserName;
            commentDataItem.content = commentData.Content;
            commentDataItem.postTime = commentData.AddTime;
            commentDataItem.sellerName = commentData.sellerName;
            commentDataItem.ObjectId = commentData.ObjectId;
            commentDataItem.ObjectType = commentData.ObjectType;

            postTime_TV.setText(GlobalUtil.getCommentTimeDiff(IntParser.toDate(commentDataItem.postTime), YMTTimeUtil.getExactlyCurrentTime()));
            // Unlike setupCommentView, this checks for a null poster name, which falls through to
            // the default colour.
            if (commentDataItem.posterName != null && commentDataItem.posterName.equals(commentDataItem.sellerName)) {
                posterName_TV.setTextColor(App.getInstance().getResources().getColor(R.color.color_c9));
            } else if (commentDataItem.posterName != null && commentDataItem.posterName.equals(AccountController.getInstance().nickName)) {
                posterName_TV.setTextColor(getResources().getColor(R.color.ask_seller_current_user_color));
            } else {
                posterName_TV.setTextColor(getResources().getColor(R.color.color_c5));
            }
            posterName_TV.setText(commentDataItem.posterName);
            posterName_TV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the buyer home only for a known poster who is neither the signed-in
                    // user nor the seller; otherwise the tap does nothing.
                    if (commentDataItem.posterId != null && !commentDataItem.posterId.equals(AccountController.getInstance().getUserId()) && !TextUtils.equals(commentDataItem.posterName, commentDataItem.sellerName)) {
                        WebPageLoader.getInstance().openBuyerHome(posterName_TV.getContext(), commentDataItem.posterId);
                    }
                }
            });
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A logged-out user is sent to login. A logged-in user whose nickname matches
                    // the poster gets a toast. Otherwise the REPLY widget opens for this comment's
                    // object type, object id and comment id, and the reply-to name is set after
                    // it.
                    if (AccountController.getInstance().isLogin()) {
                        if (!AccountController.getInstance().nickName.equals(commentDataItem.posterName)) {
                            CommentObjectType commentType = CommentObjectType.getType(commentDataItem.ObjectType);
                            CommentController.getInstance(mContext).showCommentWidget(CommentActionType.REPLY, commentType, commentDataItem.ObjectId, commentDataItem.id);
                            CommentController.getInstance(mContext).setCommentToUserName(commentDataItem.posterName);
                        } else {
                            GlobalUtil.shortToast("哈尼~不能回复自己的评论哦~");
                        }
                    } else {
                        AccountController.getInstance().goLogin(mContext, false);
                    }
                }
            });

            if (commentDataItem.receiverName != null && commentDataItem.receiverName.equals(AccountController.getInstance().nickName)) {
                receiverName_TV.setTextColor(getResources().getColor(R.color.ask_seller_current_user_color));
            } else {
                receiverName_TV.setTextColor(getResources().getColor(R.color.color_c5));
            }
            // A null or empty receiver hides the reply label, and GONE also frees its layout
            // space.
            if (TextUtils.isEmpty(commentDataItem.receiverName)) {
                receiverName_TV.setVisibility(GONE);
            } else {
                receiverName_TV.setVisibility(VISIBLE);
                receiverName_TV.setText("回复 " + commentDataItem.receiverName);
            }
            content_TV.setText(commentDataItem.content);
        }
    }
}
