/*
 * Shows a topic page's bottom bar with controls to comment, to scroll to the comments and to like
 * the topic. The like status is kept in sync through SpecialLoveManager. loadTopic has to come
 * first: it reads the CommentTarget from the bridge context, reveals the parent, stores the topic
 * id, creates both callbacks and requests the status. Until then, getLikeStatus returns without a
 * request. Status and like replies update the shared liked, likeCount, commentCount and type
 * fields, then redraw the icons and labels through refreshCounts. A comment-sent event fetches the
 * status again so the comment count stays current.
 */
package com.mimevio.shop.reconstract.web.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.message.model.CommentActionType;
import com.mimevio.shop.reconstract.common.special.manager.SpecialLoveManager;
import com.mimevio.shop.reconstract.common.special.model.AddToMyLoveEntity;
import com.mimevio.shop.reconstract.diary.view.DiaryCommentDialog;
import com.mimevio.shop.reconstract.share.manager.ShareLauncher;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.handler.BridgeContext;
import com.mimevio.shop.reconstract.web.handler.WebShareTextProvider;
import com.mimevio.shop.reconstract.web.model.CommentTarget;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.ui.bottombar.BaseBottomView;
import com.tortanix.framework.web.bridge.params.JShare;
import com.tortanix.framework.web.model.BasePageRequestParams;
import com.tortanix.framework.web.model.WebPageEvent;

import java.io.Serializable;

public class TopicBottomView extends BaseBottomView {

    @BindView(R.id.tv_web_comment)
    public TextView   tv_web_comment;
    @BindView(R.id.ll_web_comment)
    public LinearLayout   ll_web_comment;

    @BindView(R.id.iv_web_comment)
    public ImageView   iv_web_comment;
    @BindView(R.id.tv_web_commentNum)
    public TextView    tv_web_commentNum;

    @BindView(R.id.iv_web_like)
    public ImageView   iv_web_like;
    @BindView(R.id.tv_web_likenNum)
    public TextView    tv_web_likenNum;

    private ShareLauncher shareManager;

    private Context               context;
    private BaseCallback statusCallback;
    private BaseCallback likeCallback;
    private String                topicId;

    private CommentTarget topicParams;
    private boolean               liked;

    private int                   commentCount;
    private int                   likeCount;

    private JShare shareInfo;

    /**
     * Item type taken from the last status reply and passed to addToMyLove; it stays -1 until a
     * status reply arrives.
     */
    private int         type = -1;

    public TopicBottomView(Context context) {
        super(context);

        init(context);
    }

    public TopicBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public TopicBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * ButterKnife binds the fields against contentView before it is attached, and refreshCounts
     * later writes to those fields. The content is inflated without a parent and added with
     * MATCH_PARENT params on both axes.
     */
    private void init(Context context){
        this.context = context;
        shareManager = new ShareLauncher(context);

        View contentView = LayoutInflater.from(context).inflate(R.layout.inc_web_bottom_view, null);
        ButterKnife.bind(this, contentView);

        addView(contentView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void loadTopic(BridgeContext pageHandler){
        CommentTarget params = pageHandler.builder.pageConfig;
        // Without a CommentTarget or topic id the method returns early: the parent's visibility is
        // left as it was and no callbacks are created.
        if(params == null || TextUtils.isEmpty(params.topicId)){
            return;
        }
        View parent = (View) getParent();
        if(parent != null){
            parent.setVisibility(View.VISIBLE);
        }
        // The bridge context must wrap an Activity, otherwise this cast throws ClassCastException.
        Intent intent = ((Activity) pageHandler.getContext()).getIntent();
        bindParams(intent,params);

        initCallbacks();
    }

    private void bindParams(Intent intent, BasePageRequestParams params){
        // The cast succeeds here because loadTopic passes the CommentTarget it read from the page
        // config.
        topicParams = (CommentTarget) params;
        topicId = topicParams.topicId;
    }

    private void initCallbacks() {
        statusCallback = new StatusAPICallback();
        likeCallback = new AddToLovePICallback();

        getLikeStatus();
    }

    @Override
    public void handleEvent(String type, String tag, Serializable data){
        // Only the comment-sent event type triggers a refresh; tag and data are not read.
        if("Actioncomment_send_success".equals(type)){
            getLikeStatus();
        }
    }

    //获取收藏状态
    public void getLikeStatus() {
        if (topicParams == null || TextUtils.isEmpty(topicId)) {
            return;
        }

        // The reply arrives in statusCallback, which overwrites the counts and redraws.
        SpecialLoveManager.getInstance().getLoveStatus(topicId, statusCallback);
    }

    //滚动评论
    @OnClick(R.id.ll_web_comment)
    public void scrollToCommen(){
        // Sends the #comment position through WebPageEvent; this view does not scroll anything
        // itself.
        WebPageEvent.getInstance().sendPositionEvent("#comment");
    }

    //弹出评论框
    @OnClick(R.id.tv_web_comment)
    public void showCommentWidget(){
        // Users who are not logged in are sent to login and no dialog is opened.
        if (!AccountController.getInstance().isLoggedIn()) {
            AccountController.getInstance().gotoLogin(context, false);
            return;
        }

        DiaryCommentDialog commentDialog = DiaryCommentDialog.newInstance(topicId, CommentActionType.ADD, null,
                CommentObjectType.DISSERTATION);

        commentDialog.setHint("我来评几句：");
        commentDialog.showDialog(context);
    }

    //提交喜欢
    @OnClick(R.id.ll_web_like)
    public  void sendLikeEvent(){
        if (!AccountController.getInstance().isLoggedIn()) {
            AccountController.getInstance().gotoLogin(context, false);
            return;
        }

        // type is -1 here if no status reply has arrived yet.
        SpecialLoveManager.getInstance().addToMyLove(topicId, type, likeCallback);
    }

    private WebShareTextProvider getShareProvider() {
        WebShareTextProvider provider = new WebShareTextProvider();
        provider.setShareUrl(shareInfo.linkUrl);
        provider.setTitle(shareInfo.title);
        provider.setText(shareInfo.content);
        provider.setPicUrl(shareInfo.imgUrl);
        provider.setMomentsText(shareInfo.moment);
        provider.setWeiboText(shareInfo.sina);

        return provider;
    }

    private void refreshCounts() {

        // A count of zero shows the label 评论 or 喜欢 instead of a number; for example, a
        // commentCount of 3 shows "3".
        if(liked){
            iv_web_like.setImageDrawable(getResources().getDrawable(R.drawable.icon_zhongcao_red_34x34));
        }else{
            iv_web_like.setImageDrawable(getResources().getDrawable(R.drawable.icon_like_gray_34x34));
        }
        if(commentCount==0){
            tv_web_commentNum.setText("评论");
        }else{
            tv_web_commentNum.setText(""+commentCount);
        }
        if(likeCount==0){
            tv_web_likenNum.setText("喜欢");
        }else{
            tv_web_likenNum.setText(""+likeCount);
        }

    }

    public void setShareParams(JShare shareInfo) {
        // A null shareInfo is ignored, keeping the earlier share data and platforms.
        if (shareInfo != null) {
            this.shareInfo = shareInfo;
            shareManager.addPlatforms(shareInfo.hide);
        }
    }
    // 获取点赞状态
    class StatusAPICallback extends BaseCallback {

        @Override
        public void onSuccess(Object result) {
            // All four shared fields come from the server here, so any local like-count changes
            // are replaced.
            AddToMyLoveEntity entity = (AddToMyLoveEntity) result;
            liked = entity.IsPraise;
            likeCount = entity.PraiseNum;
            type = entity.Type;
            commentCount = entity.CommentNum;

            refreshCounts();
        }
    }

    //点赞
    class AddToLovePICallback extends BaseCallback {

        @Override
        public void onSuccess(Object result) {
            AddToMyLoveEntity entity = (AddToMyLoveEntity) result;
            // Only the liked flag comes from this reply. The count is changed locally by one: for
            // example, 5 becomes 6 after a like and 4 after an unlike.
            liked = entity.IsPraise;

            if (liked) {
                likeCount++;
            } else {
                likeCount--;
            }

            refreshCounts();
        }
    }
}
