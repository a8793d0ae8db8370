/*
 * Bottom bar for a diary note page that shows the comment count, the like state and count, and the
 * collect state, and sends like, collect and comment actions. bindPageData takes a BridgeContext
 * whose builder carries the note id, its version and a cached collect status; the status is either
 * reused or fetched and written back to that builder. Each click checks login, shows the loading
 * dialog and disables its control until a callback re-enables it and redraws the view. While
 * attached it is registered on EventBus and refetches the status on a pull event for its own page.
 */
package com.mimevio.shop.reconstract.web.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.diary.model.DiaryDetailModel;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.CollectFacade;
import com.mimevio.shop.reconstract.common.message.model.CommentActionType;
import com.mimevio.shop.reconstract.diary.model.DiaryCollectModel;
import com.mimevio.shop.reconstract.diary.view.DiaryCommentDialog;
import com.mimevio.shop.reconstract.mine.collect.manager.CollectManager;
import com.mimevio.shop.reconstract.mine.collect.model.CollectOperationResultEntity;
import com.mimevio.shop.reconstract.mine.collect.model.CollectStatusEntity;
import com.mimevio.shop.reconstract.mine.collect.model.DeleteResult;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.handler.BridgeContext;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.comment.CommentController;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.MessageCallback;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.stat.NoteDetailTracker;
import com.tortanix.framework.ui.bottombar.BaseBottomView;
import com.tortanix.framework.ui.dialog.LoadingDialog;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.web.model.WebBusItem;
import com.tortanix.framework.web.model.WebEventConsts;
import com.tortanix.framework.web.model.WebPageEvent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiaryDetailBottomBar extends BaseBottomView {

    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.comment_label)
    TextView commentLabel;
    @BindView(R.id.favorite_layout)
    LinearLayout favoriteLayout;
    @BindView(R.id.favorite_label)
    TextView favoriteLabel;
    @BindView(R.id.favorite)
    ImageView favorite;
    @BindView(R.id.iv_diary_detail_collect_status)
    ImageView collectIcon_IV;//收藏图标
    @BindView(R.id.ll_diary_detail_collect_status)
    LinearLayout collect_RL;//收藏布局
    @BindView(R.id.tv_diary_detail_collect_status_tips)
    TextView collectStatus_TV;//"收藏" or "已收藏"

    /**
     * Built lazily on the first comment click and cleared in bindPageData, so a reused bar builds
     * a dialog for the new note id.
     */
    DiaryCommentDialog commentDialog;

    private BridgeContext pageData;

    private Context context;

    /**
     * Set in bindPageData; targetId carries the note version and is sent with like and detail
     * requests.
     */
    private String noteId = null;
    private String targetId = null;

    private LoadingDialog loadingDialog = null;

    private CommentController commentController = null;

    private CollectFacade favoriteManager = null;

    private AccountController accountController = null;
    private CollectManager collectManager = null;


    /**
     * commentUrl comes only from setCommentUrl; collected mirrors the last value given to
     * updateCollectView and decides which collect request is sent next.
     */
    private String commentUrl;
    private int commentCount;
    private boolean collected;

    public DiaryDetailBottomBar(Context context) {
        super(context);
        init(context);
    }

    public DiaryDetailBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiaryDetailBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors; the layout is inflated without a root and then added
     * filling this view in both directions.
     */
    private void init(Context context) {
        this.context = context;


        loadingDialog = new LoadingDialog(context);
        commentController = CommentController.getInstance(context);
        favoriteManager = CollectFacade.getInstance();
        accountController = AccountController.getInstance();
        collectManager = CollectManager.getInstance();

        View view = LayoutInflater.from(context).inflate(R.layout.diary_detail_bottom_bar, null);
        ButterKnife.bind(this, view);
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

    }


    @OnClick(R.id.bottom)
    public void addComment() {

        UmengEventUtil.onEvent(context, "b_btn_comment_f_q_j_x_q_click");

        // A known comment URL with a non-zero count opens the comment list; otherwise, for example
        // with a count of 0, a logged-in user gets the add-comment dialog.
        if (!TextUtils.isEmpty(commentUrl) && commentCount != 0) {
            WebNavigator.getInstance().openUrlWithTitle(getContext(), commentUrl, "评论详情");
        } else {
            if (checkLoggedIn()) {
                if (commentDialog == null) {
                    commentDialog = DiaryCommentDialog.newInstance(noteId, CommentActionType.ADD, null, CommentObjectType.DIARY);
                    commentDialog.setHint("我来评几句：");
                }

                commentDialog.showDialog(getContext());
            }
        }

    }

    @OnClick(R.id.favorite_layout)
    public void favorite() {
        UmengEventUtil.onEvent(context, "b_btn_like_f_q_j_x_q_click");
        if (checkLoggedIn()) {
            loadingDialog.show();
            favoriteLayout.setClickable(false);

            // The like state is read from the image tag set by updateFavoriteView; a null tag,
            // before any update, counts as not liked and sends an add.
            Object tag = favorite.getTag();
            if (tag == null || !((Boolean) tag)) {
                // Both branches use the same FavoriteCallBack, which re-enables favoriteLayout.
                favoriteManager.addFavoriteNote(noteId, targetId, new FavoriteCallBack(true));
            } else {
                favoriteManager.cancelFavoriteNote(noteId, targetId, new FavoriteCallBack(true));
            }
        }

    }


    /**
     * 数据更新
     *
     * @param evtAction
     * @param message
     * @param data
     */
    @Override
    public void handleEvent(String evtAction, String message, Serializable data) {
        // Only the comment-sent action counts; the context must be an Activity, and a finishing
        // page is skipped. For example a count of 4 becomes 5 and the label shows "5".
        if (TextUtils.equals("Actioncomment_send_success", evtAction)) {
            if (!((Activity) context).isFinishing()) {
                commentCount++;
                NoteDetailTracker.getInstance().comment(pageData.builder.pageConfig.noteId);
                commentLabel.setText(commentCount > 0 ? String.valueOf(commentCount) : "评论");
            }
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sticky registration also delivers the last sticky event that was posted before this view
        // was attached.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops bus callbacks for a view that is no longer shown.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttachActivity(Activity act) {

    }

    /**
     * 绑定页面数据，BottomView 复用
     */
    public void bindPageData(BridgeContext pageContext) {
        this.pageData = pageContext;
        // pageData.builder and its pageConfig must be set before this call; every later callback
        // reads through pageData.
        noteId = pageData.builder.pageConfig.getNoteId();
        targetId = pageData.builder.pageConfig.noteVersion;
        commentDialog = null;

        // Visibility applies to the parent container, not this view; updateCollectStatus may hide
        // it again.
        setParentVisibility(View.VISIBLE);
        refreshCollectStatus();
    }

    private void setParentVisibility(int visibility) {
        ViewGroup parentView = (ViewGroup) getParent();
        if (parentView != null) {
            parentView.setVisibility(visibility);
        }
    }

    private void refreshCollectStatus() {

        // A status already on the shared builder is reused without a request; a null one triggers
        // a query.
        if (pageData.builder.collectStatus == null) {
            getDiaryCollected();
        } else {
            // 刷新收藏状态
            updateCollectStatus(pageData.builder.collectStatus);
        }
    }


    private boolean checkLoggedIn() {
        boolean loggedIn = accountController.isLoggedIn();

        // A logged-out user is sent to login and the caller stops on the false result.
        if (!loggedIn) {
            AccountController.getInstance().gotoLogin(context, false);
        }

        return loggedIn;
    }


    /**
     * 加载日记详情
     */
    private void getDiaryDetail() {
        DiaryApiService.getInstance().loadDiaryDetail(noteId, targetId, new MessageCallback() {

            @Override
            public void onSuccess(Object obj) {
                // Stores the loaded detail on the shared builder; a failure goes only to the base
                // callback.
                pageData.builder.diaryDetail = (DiaryDetailModel) obj;
            }

            @Override
            public void onFailed(String errorMsg) {
                super.onFailed(errorMsg);
            }
        });
    }


    /**
     * 查询日记收藏状态
     */
    public void getDiaryCollected() {
        // The fetched status is cached on the builder, so a later bindPageData with the same
        // context reuses it.
        CollectManager.getInstance().queryNoteCollectStatus(noteId, new BaseCallback() {

            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);

                // 更新当前页面需要的收藏状态
                pageData.builder.collectStatus = (CollectStatusEntity) obj;

                updateCollectStatus(pageData.builder.collectStatus);

                // The detail is loaded only when the status marks the user as the note's owner.
                if (pageData.builder.collectStatus.isOwner) {
                    getDiaryDetail();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
            }

        });
    }


    /**
     * 刷新用户收藏状态
     * 当状态为空时，表示处于非日记状态
     */
    private void updateCollectStatus(CollectStatusEntity statusEntity) {

        // A null status hides the parent container; a non-null one shows it and redraws the
        // collect, like and comment state without click animation.
        if (statusEntity == null) {
            setParentVisibility(View.GONE);
        } else {
            setParentVisibility(View.VISIBLE);
            updateCollectView(statusEntity.isCollect, false);
            updateFavoriteView(statusEntity.isFav, statusEntity.favCount, false);
            setCommentCount(statusEntity.commentNum);
        }
    }


    private void setCommentCount(int count) {
        commentCount = count;
        // A count of zero or less shows the 评论 label instead of a number; for example 12 shows
        // "12".
        commentLabel.setText(commentCount > 0 ? String.valueOf(commentCount) : "评论");
    }

    @OnClick(R.id.ll_diary_detail_collect_status)
    public void collect() {
        if (checkLoggedIn()) {

            loadingDialog.show();
            collect_RL.setClickable(false);
            // Branches on the collected field, not on the view tag stored beside it.
            if (collected) {
                List<String> id = new ArrayList<>();
                id.add(noteId);
                UmengEventUtil.onEvent(context, "b_btn_nocollect_f_q_j_x_q_click");
                // Deletion takes a list, here holding just this note id.
                collectManager.deleteNoteCollects(id, new UnCollectCallBack(true));
            } else {
                UmengEventUtil.onEvent(context, "b_btn_collect_f_q_j_x_q_click");
                // noteId must parse as an int here; otherwise Integer.valueOf throws
                // NumberFormatException.
                collectManager.collectNote(Integer.valueOf(noteId), new CollectCallBack(true));
            }
        }
    }

    private class UnCollectCallBack extends BaseCallback {
        private boolean isClick;

        public UnCollectCallBack(boolean isClick) {
            this.isClick = isClick;
        }

        @Override
        public void onSuccess(Object obj) {
            collectCallback();
            boolean success = ((DeleteResult) obj).success;
            // A successful delete marks the note uncollected and an unsuccessful one keeps it
            // collected; the nocollect action is logged either way.
            updateCollectView(success ? false : true, isClick);

            logCollectAction(false);
        }

        @Override
        public void onFailed(HttpError error) {
            super.onFailed(error);
            collectCallback();
            // The error message is shown as a toast after the control is re-enabled.
            AndroidUtils.showAppToast(error.msg);
        }

        private void collectCallback() {
            loadingDialog.dismiss();
            collect_RL.setClickable(true);
        }
    }

    private class CollectCallBack extends BaseCallback {
        private boolean isClick;

        public CollectCallBack(boolean isClick) {
            this.isClick = isClick;
        }

        @Override
        public void onSuccess(Object obj) {
            // The collect action is logged before the result is checked, and the success flag
            // becomes the new collected state.
            logCollectAction(true);
            super.onSuccess(obj);
            collectCallback();
            boolean success = ((CollectOperationResultEntity) obj).success;
            updateCollectView(success, isClick);
        }

        @Override
        public void onFailed(HttpError error) {
            super.onFailed(error);
            collectCallback();
            AndroidUtils.showAppToast(error.msg);
        }

        private void collectCallback() {
            loadingDialog.dismiss();
            collect_RL.setClickable(true);
        }
    }


    /**
     * 更新收藏相关的View
     */
    private void updateCollectView(boolean isCollect, boolean isClick) {
        // Also re-enables the collect layout, so every caller leaves it clickable.
        this.collected = isCollect;

        this.collect_RL.setClickable(true);
        this.collect_RL.setTag(this.collected);
        this.collectStatus_TV.setText(collected ? "已收藏" : "收藏");
        this.collectStatus_TV.setTextColor(getResources().getColor(collected ? R.color.color_c9 : R.color.color_c6));
        // isClick is true only from the click callbacks and false from status refreshes.
        AndroidUtils.setLikeStateAnimated(collectIcon_IV, isCollect, isClick);
    }


    /**
     * 更新点赞View
     *
     * @param isFav   是否点赞
     * @param favCount 赞计数
     */
    private void updateFavoriteView(boolean isFav, long favCount, boolean isClick) {
        this.favoriteLayout.setClickable(true);
        // A count of zero or less shows the 点赞 label instead of a number.
        this.favoriteLabel.setText(favCount > 0 ? String.valueOf(favCount) : "点赞");
        AndroidUtils.setThumbState(isFav, favorite, isClick);
        // favorite() reads this tag to choose between add and cancel on the next click.
        favorite.setTag(isFav);
        favoriteLabel.setTextColor(getResources().getColor(isFav ? R.color.color_c9 : R.color.color_c6));
    }


    /**
     * 处理日记点赞请求
     */
    private class FavoriteCallBack extends MessageCallback {

        private boolean isClick;

        public FavoriteCallBack(boolean isClick) {
            this.isClick = isClick;
        }

        @Override
        public void onSuccess(Object obj) {
            favoriteCallback();
            DiaryCollectModel.Data data = (DiaryCollectModel.Data) obj;
            // When IsSuccess is false, the result goes through onFailed with a fixed message, so
            // the loading dialog is dismissed and a toast is shown either way.
            if (data.IsSuccess) {
                // On success the new like state is passed to WebPageEvent.clickFavoriteEvent,
                // tracked, and drawn with the returned count.
                WebPageEvent.getInstance().clickFavoriteEvent(data.IsFav);
                NoteDetailTracker.getInstance().love(data.IsFav, pageData.builder.pageConfig.noteId);
                updateFavoriteView(data.IsFav, data.FavCount, isClick);
            } else {
                onFailed("操作失败");
            }
        }

        @Override
        public void onFailed(String errorMsg) {
            favoriteCallback();
            AndroidUtils.showToastText(context, errorMsg);
        }

        private void favoriteCallback() {
            loadingDialog.dismiss();
            favoriteLayout.setClickable(true);
        }
    }


    /**
     * 页面数据更新
     */
    public void onEventMainThread(WebBusItem busItem) {
        switch (busItem.msgType) {
            case WebEventConsts.PULL_PAGE_EVENT:
                // Events that arrive before bindPageData, or that belong to another page uuid, are
                // ignored; a matching pull event refetches the collect status.
                if (pageData != null && busItem.isPageMessage(pageData.builder.pageParams.uuid)) {
                    getDiaryCollected();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Records the collect or uncollect action, with the note id, in the tracker and in the click
     * log.
     */
    private void logCollectAction(boolean isCollect) {
        NoteDetailTracker.getInstance().collect(pageData.builder.pageConfig.noteId, isCollect);
        Map<String, String> params = new HashMap<>();
        if (isCollect) {
            params.put("action_param", "target:collect");
        } else {
            params.put("action_param", "target:nocollect");
        }
        params.put("note_id", noteId);
        EventLogger.logClick("", params, "shequ_note_detail");
        EventLogger.printEvent(getClass().getName(), params);
    }

    /**
     * A non-empty URL lets addComment open the comment list once the count is non-zero.
     */
    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }
}
