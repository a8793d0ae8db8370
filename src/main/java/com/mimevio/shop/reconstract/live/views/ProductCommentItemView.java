/*
 * Renders one product comment: setupCommentViewWithOldData copies an older CommentDataItem into
 * the NewCommentDataItem kept in commentData, then sets the avatar, relative post time, poster and
 * receiver names and content from that copy. Poster styling is chosen by comparing the poster name
 * first with the seller name, then with the logged-in nickname. Two click listeners read
 * commentData when tapped: the name opens the poster's buyer home, and the whole row starts a
 * reply or sends the user to login. initViews must have inflated and bound the views before any
 * data is set.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.message.model.CommentActionType;
import com.mimevio.shop.reconstract.common.message.model.CommentDataItem;
import com.mimevio.shop.reconstract.common.message.model.NewCommentDataItem;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.comment.LocalCommentController;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.tortanix.framework.app.App;
import com.tortanix.framework.utils.AndroidUtils;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.IntParser;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

public class ProductCommentItemView extends YMTLinearLayout {

    @BindView(R.id.fciv_comment_ask_avatar)
    FrameCircleImageView avatar;

    @BindView(R.id.tv_productdetail_comment_item_poster)
    TextView posterName_TV;

    @BindView(R.id.tv_productdetail_comment_publish_time)
    TextView postTime_TV;

    @BindView(R.id.tv_productdetail_comment_receiver)
    TextView receiverName_TV;

    @BindView(R.id.tv_productdetail_comment_content)
    TextView content_TV;


    /**
     * Created once and then overwritten field by field, so the click listeners, which read it at
     * click time, always see the most recent comment.
     */
    NewCommentDataItem commentData;

    public ProductCommentItemView(Context context) {
        super(context);
    }

    public ProductCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_product_comment_item_view, this);
        ButterKnife.bind(this);
    }

    /**
     * 将旧的数据类型CommentDataItem，映射为NewCommentDataItem并显示
     **/
    public void setupCommentViewWithOldData(CommentDataItem commentItem) {
        // A null item changes nothing, so the view keeps showing its previous comment.
        if (commentItem != null) {
            if (commentData == null) {
                commentData = new NewCommentDataItem();
            }

            commentData.id = commentItem.CommentId;
            commentData.posterLogo = commentItem.UserLogo;
            commentData.posterId = commentItem.UserId;
            commentData.posterName = commentItem.UserName;
            commentData.receiverId = commentItem.ToUserId;
            commentData.receiverName = commentItem.ToUserName;
            commentData.content = commentItem.Content;
            commentData.postTime = commentItem.AddTime;
            commentData.sellerName = commentItem.sellerName;
            commentData.ObjectId = commentItem.ObjectId;
            commentData.ObjectType = commentItem.ObjectType;

            // With an empty logo the avatar is not reloaded, so a reused view keeps its earlier
            // image.
            if (!TextUtils.isEmpty(commentData.posterLogo)) {
                ImageLoadUtils.displayImage2(commentData.posterLogo, avatar);
            }
            // The post time string is turned into a date and formatted relative to server time
            // rather than device time.
            postTime_TV.setText(GlobalUtil.getCommentTimeDiff(IntParser.toDate(commentData.postTime), TimeUtils.getServerTimeMillis()));

            // The seller check runs first: a poster whose name equals both the seller name and the
            // current nickname gets the seller color. All three branches use a 3px-wide border;
            // only the colors differ.
            if (commentData.posterName != null && commentData.posterName.equals(commentData.sellerName)) {
                posterName_TV.setTextColor(App.getInstance().getResources().getColor(R.color.color_c9));
                avatar.setBorderColor(App.getInstance().getResources().getColor(R.color.color_c9));
                avatar.setBorderWidth(3);
            } else if (commentData.posterName != null && commentData.posterName.equals(AccountController.getInstance().nickName)) {
                posterName_TV.setTextColor(getResources().getColor(R.color.ask_seller_current_user_color));
                avatar.setBorderColor(App.getInstance().getResources().getColor(R.color.color_c5));
                avatar.setBorderWidth(3);
            } else {
                posterName_TV.setTextColor(getResources().getColor(R.color.color_c5));
                avatar.setBorderColor(App.getInstance().getResources().getColor(R.color.color_c5));
                avatar.setBorderWidth(3);
            }
            posterName_TV.setText(commentData.posterName);
            // Setting a new listener on each call replaces the previous one.
            posterName_TV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转至买手店
                    if (commentData.posterId != null && !commentData.posterId.equals(AccountController.getInstance().getUserId()) && !TextUtils.equals(commentData.posterName, commentData.sellerName)) {//排除买主和自己
                        WebNavigator.getInstance().openBuyerHome(posterName_TV.getContext(), commentData.posterId);
                    }
                }
            });
            //设置回复
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AccountController accountMgr = AccountController.getInstance();
                    // Replying needs a login; otherwise the login screen opens instead.
                    if (accountMgr.isLoggedIn()) {
                        // Matching the current nickname with the poster name blocks replying to
                        // one's own comment and shows a toast instead.
                        if (!AccountController.getInstance().nickName.equals(commentData.posterName)) {
                            // The reply targets the commented object (type mapped from ObjectType,
                            // plus ObjectId) and carries this comment's id, with the poster name
                            // as input hint.
                            CommentObjectType type = CommentObjectType.getType(commentData.ObjectType);
                            LocalCommentController localCommentController = new LocalCommentController(mContext);
                            localCommentController.showComment(CommentActionType.REPLY, type, commentData.ObjectId, commentData.id);
                            localCommentController.setReplyHint(commentData.posterName);
                        } else {
                            AndroidUtils.showAppToast("哈尼~不能回复自己的评论哦~");
                        }
                    } else {
                        AccountController.getInstance().gotoLogin(mContext, false);
                    }

                }
            });

            // The receiver is highlighted only when the reply is addressed to the current user's
            // nickname.
            if (commentData.receiverName != null && commentData.receiverName.equals(AccountController.getInstance().nickName)) {
                receiverName_TV.setTextColor(getResources().getColor(R.color.ask_seller_current_user_color));
            } else {
                receiverName_TV.setTextColor(getResources().getColor(R.color.color_c5));
            }
            // No receiver hides the reply line entirely; otherwise the name is shown after the
            // reply label.
            if (TextUtils.isEmpty(commentData.receiverName)) {
                receiverName_TV.setVisibility(GONE);
            } else {
                receiverName_TV.setVisibility(VISIBLE);
                receiverName_TV.setText("回复 " + commentData.receiverName);
            }

            content_TV.setText(commentData.content);
        }
    }

}
