/*
 * Order review screen: builds one product evaluation per ordered product from the intent's order
 * data, collects logistics and service star ratings, and submits everything through a CommentTask.
 * The activity is the task's UploadDelegate, so the task reports back through showLoading,
 * showFail, showSuccess and preCheck. A separate mute check decides whether the product rows run
 * in sync mode. Back asks for confirmation unless the comment is empty, and a successful upload
 * broadcasts a completion action before closing.
 */
package com.mimevio.shop.reconstract.cart.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.comment.manager.CommentTask;
import com.mimevio.shop.reconstract.widgets.YMTRatingBar;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.model.SocialMute;
import com.tortanix.framework.model.compat.OrderComment;
import com.tortanix.framework.model.compat.OrderProduct;
import com.tortanix.framework.model.compat.SellerOrder;
import com.tortanix.framework.model.compat.SimpleOrderData;
import com.tortanix.framework.model.compat.SubOrder;
import com.tortanix.framework.model.compat.UploadDelegate;
import com.tortanix.framework.model.compat.UploadResult;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价页面
 */

public class OrderCommentActivity extends BaseActivity implements UploadDelegate {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_more)
    ActionBarMoreView viewMore;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.tv_seller_score)
    TextView tvSellerScore;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.rate_bar_logistics)
    YMTRatingBar rateBarLogistics;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.rate_bar_service)
    YMTRatingBar rateBarService;
    @BindView(R.id.scroll_container)
    NestedScrollView scrollContainer;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.bottom_frame)
    FrameLayout bottomFrame;
    @BindView(R.id.comment_layout)
    OrderCommentLayout commentLayout;

    private SimpleOrderData orderData;

    /**
     * The comment being built; created in buildEvaluations and then filled in by the rating
     * listeners and the product rows.
     */
    private OrderComment comment;

    /**
     * Kept so a retry from the failure dialog can restart the same task.
     */
    private CommentTask commentTask;

    // 笔记写作禁言
    private boolean commentForbidden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);

        ButterKnife.bind(this);
        initTitleAndViews();
        loadOrderData();

        // Runs after loadOrderData so that the product rows already exist when the mute result is
        // applied to them.
        loadMuteStatus();

    }

    private void loadMuteStatus() {

        DiaryApiService.checkSocialMute(new BaseCallback() {

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                // When the mute check fails, the product rows are still switched into forbidden
                // mode.
                commentLayout.setNoteForbidden(true);
            }

            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                // The response is cast to SocialMute, so the callback expects that type on
                // success.
                SocialMute mute = (SocialMute) response;
                commentForbidden = mute.forbidNote;
                // The request may return after the user has left the page, so the rows are not
                // updated once the activity is finishing.
                if (!isFinishing())
                    commentLayout.setNoteForbidden(commentForbidden);
            }
        }, false);

    }

    private void loadOrderData() {

        // Without order data there is nothing to review, so the page closes and no evaluations are
        // built.
        orderData = (SimpleOrderData) getIntent().getSerializableExtra("extra_data");
        if (orderData == null) {
            finish();
            return;
        }

        buildEvaluations();
    }

    private void buildEvaluations() {
        comment = new OrderComment();
        List<OrderComment.ProdEval> prodEvals = new ArrayList<>();
        for (SellerOrder sellerOrder : orderData.sellerOrderList) {
            for (SubOrder subOrder : sellerOrder.subOrderList) {
                // Set on every sub-order, so the value from the last sub-order visited is the one
                // kept; an id that does not parse to an int becomes -1.
                comment.subOrderId = StringUtils.toInt(subOrder.id, -1);
                for (OrderProduct product : subOrder.prodList) {
                    // One evaluation per product in every sub-order of every seller order, each
                    // carrying the product's catalog id and picture.
                    OrderComment.ProdEval eval = new OrderComment.ProdEval();
                    eval.catalogId = product.catalogId;
                    eval.url = product.pic;
                    prodEvals.add(eval);
                }
            }
        }
        comment.evaluations = prodEvals;
        // The layout builds one row per evaluation from this same list.
        commentLayout.setData(comment.evaluations);
    }


    private void initTitleAndViews() {

        tvTitle.setText("评价");
        viewMore.setVisibility(View.INVISIBLE);


        initRatingBars();


    }

    private void initRatingBars() {

        // Both bars start at five stars; comment.express and comment.attitude are written only
        // when a bar reports a change.
        rateBarLogistics.setStar(5.0F);
        rateBarLogistics.setOnRatingChangeListener(new YMTRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int rating) {
                // Runs only after user input, by which time loadOrderData has created comment.
                comment.express = rating;
            }
        });

        rateBarService.setStar(5.0F);
        rateBarService.setOnRatingChangeListener(new YMTRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int rating) {
                comment.attitude = rating;
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                confirmExit();
                break;
            case R.id.btn_submit:
                submitComment();
                break;
            default:
                break;
        }
    }

    private void confirmExit() {

        // With an empty comment the page closes directly; otherwise the user must confirm leaving
        // the entered review.
        if (comment.isNull()) {
            finish();
        } else {
            DialogCreator.createConfirmDialog("哈尼，真的要退出评价吗？",
                    "取消", "退出", new DialogCreator.OnDialogClickListener() {
                        @Override
                        public void onClick(View view, DialogCreator.ClickType clickType) {
                            if (clickType == DialogCreator.ClickType.CONFIRM) {
                                finish();
                            }
                        }
                    }).show(this);
        }

    }

    private void submitComment() {

        // A new task is made on each tap of submit, and this activity receives its loading,
        // failure and success callbacks.
        commentTask = new CommentTask(comment, this);
        commentTask.submit();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void showLoading() {
        showLoadingMessage("正在提交...", true);
    }

    @Override
    public void cancelLoading() {
        super.cancelLoading();
    }

    @Override
    public void showFail(HttpError error) {

        DialogCreator.createConfirmDialogMixed("评价失败是否重试？", R.string.cancel, R.string.confirm, new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View view, DialogCreator.ClickType clickType) {
                if (clickType == DialogCreator.ClickType.CONFIRM) {
                    // A retry reuses the existing task via start(), and only builds a new one if
                    // none is kept.
                    if (commentTask != null)
                        commentTask.start();
                    else {
                        commentTask = new CommentTask(comment, OrderCommentActivity.this);
                        commentTask.submit();
                    }
                }
            }
        }).show(this);

    }

    @Override
    public void showSuccess(Object result) {

        // Only an UploadResult with success set counts as done; any other result leaves the page
        // open.
        if (result instanceof UploadResult) {
            UploadResult uploadResult = (UploadResult) result;

            if (uploadResult.success) {
                // 发送评价完成广播
                sendCompleteBroadcast();

                // The server's message is shown when present, otherwise a default success text.
                AndroidUtils.showAppToast(StringUtils.isEmpty(uploadResult.msg) ? "评价成功!" : uploadResult.msg);
                finish();

            }
        }
    }

    private void sendCompleteBroadcast() {
        Intent intent = new Intent();
        // Local broadcast sent before the page closes, on the action
        // "mimevio.action.COMPLETE_RATING".
        intent.setAction("mimevio.action.COMPLETE_RATING");
        LocalBroadcasts.send(intent);
    }

    @Override
    public boolean preCheck() {
        // Answers the delegate's preCheck with the comment's own checkState result.
        return comment.checkState();
    }
}
