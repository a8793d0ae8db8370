/*
 * Bottom bar under a diary detail web page that shows and toggles the like count, the collect
 * state and the comment count. showBottom must run first. It stores the share data and reads the
 * note id and version that every later request uses, then loads details and collect status from
 * the static caches in DiaryWebContainer or over the network. Each click goes through checkLogin,
 * shows the loading dialog and sends a request; that request's callback class dismisses the dialog
 * and redraws the state. While the bar is attached to a window, EventBus messages from the web
 * page also refresh the collect state or the details.
 */
package com.mimevio.shop.reconstract.diary.view;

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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.CommonActionController;
import com.mimevio.shop.reconstract.common.message.model.CommentActionType;
import com.mimevio.shop.reconstract.diary.diaryutils.DiaryUtils;
import com.mimevio.shop.reconstract.diary.manager.DiaryManager;
import com.mimevio.shop.reconstract.diary.model.Diary;
import com.mimevio.shop.reconstract.diary.model.DiaryCollectModel;
import com.mimevio.shop.reconstract.diary.model.DiaryDetailModel;
import com.mimevio.shop.reconstract.mine.collect.manager.CollectManager;
import com.mimevio.shop.reconstract.mine.collect.model.CollectOperationResultEntity;
import com.mimevio.shop.reconstract.mine.collect.model.CollectStatusEntity;
import com.mimevio.shop.reconstract.share.manager.YMTShareManager;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.builder.ContainerAdapter;
import com.mimevio.shop.reconstract.web.builder.DiaryWebContainer;
import com.mimevio.shop.reconstract.web.handler.HandlerBridge;
import com.mimevio.shop.reconstract.web.handler.WebShareProvider;
import com.mimevio.shop.reconstract.widgets.comment.CommentController;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.mimevio.shop.ui.msg.DataCallBack;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.hybrid.model.params.JShare;
import com.tortanix.framework.ui.bottombar.BaseBottomView;
import com.tortanix.framework.ui.dialog.LoadingDialog;
import com.tortanix.framework.utils.UmentEventUtil;
import com.tortanix.framework.web.model.WebBusItem;
import com.tortanix.framework.web.model.WebEventConsts;
import com.tortanix.framework.web.model.WebPageEvent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 笔记详情，底部收藏，评论，喜欢
 */
public class DiaryDetailBottomBar extends BaseBottomView {
    @InjectView(R.id.favorite)
    ImageView favorite;
    @InjectView(R.id.favorite_label)
    TextView favoriteLabel;
    @InjectView(R.id.comment_label)
    TextView commentLabel;
    @InjectView(R.id.favorite_layout)
    LinearLayout favoriteLayout;
    @InjectView(R.id.bottom)
    LinearLayout bottom;

    /**
     * 收藏按钮
     */
    @InjectView(R.id.ll_diary_detail_collect_status)
    LinearLayout collect_RL;

    /**
     * 收藏，已收藏ICON
     */
    @InjectView(R.id.iv_diary_detail_collect_status)
    ImageView collectIcon_IV;

    /**
     * 收藏，已收藏TXT
     */
    @InjectView(R.id.tv_diary_detail_collect_status_tips)
    TextView collectStatus_TV;

    private Context context;
    private JShare share;
    private Diary diary;
    private YMTShareManager shareManager;
    /**
     * Current collect state. It is written only by changeCollectState and read by collect to
     * choose between remove and add.
     */
    private boolean isCollected;
    /**
     * Null until showBottom copies it from ContainerAdapter.webParams, together with diaryVersion.
     */
    private String diaryId = null;
    private String diaryVersion = null;
    private LoadingDialog loadingDialog = null;
    private CommentController commentController = null;
    private CommonActionController commonActionController = null;
    private AccountController accountController = null;
    private CollectManager mCollectManager = null;

    /**
     * Number shown in commentLabel. It is set from the detail feed info and raised by one on each
     * comment-sent message.
     */
    private int commentCount;

    /**
     * Every constructor ends in initViews, so the layout and the singletons are ready whichever
     * constructor the inflater calls.
     */
    public DiaryDetailBottomBar(Context context) {
        super(context);
        initViews(context);
    }

    public DiaryDetailBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DiaryDetailBottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        this.loadingDialog = new LoadingDialog(context);
        this.commentController = CommentController.getInstance(context);
        this.commonActionController = CommonActionController.getInstance();
        this.accountController = AccountController.getInstance();
        this.mCollectManager = CollectManager.getInstance();

        this.shareManager = new YMTShareManager(context);
        // The layout is inflated without a parent and then added with MATCH_PARENT params, so the
        // size attributes on its root are replaced and it fills this bar.
        View contentView = LayoutInflater.from(context).inflate(R.layout.diary_detail_bottom_bar, null);
        // Injection must happen before any click or state update, because every view field is null
        // until it runs.
        ButterKnife.inject(this, contentView);
        LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addView(contentView, contentParam);
    }

    @OnClick(R.id.comment)
    public void addComment() {
        UmentEventUtil.onEvent(context, "b_btn_comment_f_q_j_x_q_click");
        if (!checkLogin()) {
            return;
        }
        commentController.showCommentWidget(CommentActionType.ADD, CommentObjectType.DIARY, diaryId, null);
    }


    @OnClick(R.id.favorite_layout)
    public void favorite() {
        UmentEventUtil.onEvent(context, "b_btn_like_f_q_j_x_q_click");
        if (!checkLogin()) {
            return;
        }
        loadingDialog.show();
        favoriteLayout.setClickable(false);

        Object tag = favorite.getTag();
        // The tag is unset until the first changeFavoriteState, so a click before details load is
        // sent as an add, not a cancel.
        if (tag != null && (Boolean) tag) {
            //调用取消喜欢
            commonActionController.cancelMyFavoriteNote(diaryId, diaryVersion, new FavoriteCallBack());
        } else {
            //调用喜欢
            commonActionController.addMyFavoriteNote(diaryId, diaryVersion, new FavoriteCallBack());
        }
    }

    @OnClick(R.id.ll_diary_detail_collect_status)
    public void collect() {
        if (!checkLogin()) {
            return;
        }

        loadingDialog.show();

        if (isCollected) {
            // The remove call takes a list, so the single id is wrapped in one.
            List<String> diaryIds = new ArrayList<>();
            diaryIds.add(diaryId);
            UmentEventUtil.onEvent(context, "b_btn_nocollect_f_q_j_x_q_click");
            mCollectManager.removeDiaryFromCollectedList(diaryIds, new UnCollectCallBack());
        } else {
            UmentEventUtil.onEvent(context, "b_btn_collect_f_q_j_x_q_click");
            mCollectManager.addDiaryToCollectedList(Integer.valueOf(diaryId), new CollectCallBack());
        }
    }

    @Override
    public void onMessageReceive(String action, String message, Serializable data) {
        if (TextUtils.equals("Actioncomment_send_success", action)) {// 评论成功
            if (((Activity) context).isFinishing()) {
                return;
            }
            // The count is raised locally, without reloading details. For example, a label showing
            // 3 becomes 4, and a placeholder label becomes 1.
            commentCount++;
            commentLabel.setText(commentCount > 0 ? String.valueOf(commentCount) : "评论");
            GlobalUtil.shortToast("评论成功");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sticky registration immediately delivers the most recent sticky event, so a page event
        // posted before attachment still updates the bar.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching a view that is no longer on screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void init(Activity activity) {

    }

    /**
     * A null share returns at once, leaving the ids unset and nothing loaded. Otherwise the method
     * hides the share platforms listed in share.hide, shows the parent container and loads the
     * state.
     */
    public void showBottom(JShare jShareParam, HandlerBridge handlerBridge) {
        if (jShareParam == null) {
            return;
        }
        share = jShareParam;
        diaryId = ContainerAdapter.webParams.noteId;
        diaryVersion = ContainerAdapter.webParams.noteVersion;

        shareManager.addHidePlatforms(share.hide);
        changeVisible(View.VISIBLE);

        initDiaryDetail();
    }

    /**
     * Changes the parent's visibility rather than this view's, so the whole container around the
     * bar shows or hides. When there is no parent yet, nothing happens.
     */
    private void changeVisible(int visible) {
        ViewGroup parent = (ViewGroup) this.getParent();
        if (parent != null) {
            parent.setVisibility(visible);
        }
    }

    private void initDiaryDetail() {

        // Details and collect status are cached in static fields of DiaryWebContainer; a cached
        // detail skips the network, and with a cached detail collect status is fetched only when
        // its own cache is empty.
        if (DiaryWebContainer.diaryDetail == null) {
            // Both requests are started here, and each one fills its own cache and redraws in its
            // own callback.
            getDiaryDetail();
            getDiaryCollected();
        } else {
            setViewState(DiaryWebContainer.diaryDetail);

            if (DiaryWebContainer.collectStatus == null) {
                getDiaryCollected();
            } else {
                changeCollectState(DiaryWebContainer.collectStatus);
            }
        }

    }

    /**
     * Returns true only for a logged-in user. Otherwise it starts the login flow and returns
     * false, and every caller then stops before showing the dialog.
     */
    private boolean checkLogin() {
        boolean login = false;
        if (!accountController.isLogin()) {
            AccountController.getInstance().goLogin(context, false);
        } else {
            login = true;
        }

        return login;
    }

    private void getDiaryDetail() {
        // A successful reply is cached in DiaryWebContainer.diaryDetail before it is drawn, so a
        // later initDiaryDetail skips this request. A failure only runs the base handler and
        // leaves the bar as it is.
        DiaryManager.getInstance().getDiaryDetail(diaryId, diaryVersion, new DataCallBack() {
            @Override
            public void onSuccess(Object data) {
                DiaryWebContainer.diaryDetail = (DiaryDetailModel) data;
                setViewState(DiaryWebContainer.diaryDetail);
            }

            @Override
            public void onFailed(String failMsg) {
                super.onFailed(failMsg);
            }
        });
    }

    public void getDiaryCollected() {
        // The reply overwrites the cached collect status and redraws. The page-pull event calls
        // this method again to refresh the state.
        CollectManager.getInstance().getDiaryCollected(diaryId, new YMTApiCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                DiaryWebContainer.collectStatus = (CollectStatusEntity) data;
                changeCollectState(DiaryWebContainer.collectStatus);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
            }
        });
    }


    private void initViewState(DiaryDetailModel diaryDetail) {
        // The diary is marked deleted when the reply status is 207. Any diary Status other than 0
        // hides the container, but the like and comment views are still filled from FeedInfo when
        // it is present. For example, a CommentCount of 0 shows the placeholder text, and 12 shows
        // "12".
        diary = diaryDetail.Result.buildDiary();
        diary.isDelete = diaryDetail.Status == 207;
        if (diary.Status != 0) {
            changeVisible(View.GONE);
        }


        DiaryDetailModel.ResultEntity.FeedInfoEntity diaryFeedInfo = diaryDetail.Result.FeedInfo;

        if (diaryFeedInfo != null) {
            changeFavoriteState(diaryFeedInfo.IsCollect, diaryFeedInfo.CollectionNum);

            commentCount = diaryFeedInfo.CommentCount;
            commentLabel.setText(commentCount > 0 ? String.valueOf(commentCount) : "评论");
        }

    }

    public void setViewState(DiaryDetailModel diaryDetail) {
        // A reply with no Result, such as a deleted diary, hides the bar.
        if (diaryDetail == null || diaryDetail.Result == null) {
            changeVisible(View.GONE);
            return;
        }
        initViewState(diaryDetail);
    }

    /**
     * Makes the like layout clickable again and animates the icon to the new state. The state is
     * stored as the tag that favorite reads next. A count of 0 or below shows the placeholder text
     * instead of a number.
     */
    private void changeFavoriteState(boolean isFavorite, long favoriteCount) {
        favoriteLayout.setClickable(true);
        GlobalUtil.setLikeAnim(favorite, isFavorite);
        favorite.setTag(isFavorite);
        favoriteLabel.setText(favoriteCount > 0 ? String.valueOf(favoriteCount) : "喜欢");
    }

    private void changeCollectState(CollectStatusEntity collectEntity) {
        // A null entity counts as not collected.
        if (collectEntity == null) {
            isCollected = false;
        } else {
            isCollected = collectEntity.isCollect;
        }
        changeCollectState(isCollected);
    }

    private void changeCollectState(boolean isCollect) {
        // Text, icon, background and text colour are all derived from this one flag and swap
        // together. The method also makes the like layout clickable.
        isCollected = isCollect;
        favoriteLayout.setClickable(true);
        collect_RL.setTag(isCollected);
        collectStatus_TV.setText(isCollected ? "已收藏" : "收藏");
        collectIcon_IV.setImageDrawable(
                getResources().getDrawable(isCollected ? R.drawable.ic_product_collect_star_red_36x36 :
                        R.drawable.ic_diary_detai_uncollected_star_fill_white_36x36));
        collect_RL.setBackgroundColor(getResources().getColor(isCollected ? R.color.color_c12 : R.color.color_c9));
        collectStatus_TV.setTextColor(getResources().getColor(isCollected ? R.color.color_c6 : R.color.color_c12));
    }

    /**
     * 根据网页消息更新收藏状态和笔记详情
     */
    public void onEventMainThread(WebBusItem bus) {
        // EventBus calls onEventMainThread on the main thread, so views can be changed directly
        // here. msgData is cast according to the message type, and other types are ignored.
        switch (bus.msgType) {
            // This case only starts a fresh collect-status request; the reply updates the state.
            case WebEventConsts.PULL_PAGE_EVENT:
                getDiaryCollected();
                break;
            case WebEventConsts.DIARY_COLLECT_EVENT:
                // A null payload here resets the state to not collected.
                CollectStatusEntity dataResult = (CollectStatusEntity) bus.msgData;
                changeCollectState(dataResult);
                break;
            case WebEventConsts.DIARY_DETAIL_EVENT:
                DiaryDetailModel diaryDetailModel = (DiaryDetailModel) bus.msgData;
                // A null payload, or one without Result, hides the bar.
                setViewState(diaryDetailModel);
                break;
        }
    }

    private WebShareProvider getShareProvider() {
        // An empty link is built from the diary id and version and written back into share, so
        // later calls reuse it. share must already have been set by showBottom.
        if (TextUtils.isEmpty(share.linkUrl)) {
            share.linkUrl = DiaryUtils.getDiaryDetailUrl(diaryId, diaryVersion);
        }

        WebShareProvider shareProv = new WebShareProvider();
        shareProv.setShareUrl(share.linkUrl);
        shareProv.setShareTitle(share.title);
        shareProv.setShareText(share.content);
        shareProv.setSharePic(share.imgUrl);
        shareProv.setMoment(share.moment);
        shareProv.setSina(share.sina);

        return shareProv;
    }

    private void addNativeCollectDiary(boolean isCollect) {
        // Sends a click statistic tagged with collect or nocollect and the note id, and also
        // writes the same map to the log.
        Map<String, String> maps = new HashMap<>();
        if (isCollect) {
            maps.put("action_param", "target:collect");
        } else {
            maps.put("action_param", "target:nocollect");
        }
        maps.put("note_id", diaryId);
        YLoggerFactory.clickEvent("", maps, "shequ_note_detail");
        YLoggerFactory.showLog(this.getClass().getName(), maps);
    }

    /**
     * Expects the raw reply as a JSON string. A "success" value of true means the removal worked,
     * so the state becomes not collected; false keeps it collected.
     */
    private class UnCollectCallBack extends YMTApiCallback {
        @Override
        public void onSuccess(Object data) {
            // The dialog is dismissed before parsing, so it closes even when the JSON fails to
            // parse. A parse error only prints the stack trace and leaves both the state and the
            // statistic unchanged.
            collectCallback();
            // 取消收藏日记成功后的操作
            String jsonStr = (String) data;
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                boolean isCollect = jsonObject.getBoolean("success");
                changeCollectState(isCollect ? false : true);

                addNativeCollectDiary(false); //取消收藏日记统计
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(YMTAPIStatus status) {
            super.onFailed(status);
            collectCallback();
            GlobalUtil.shortToast(status.Msg);
        }

        private void collectCallback() {
            loadingDialog.dismiss();
            favoriteLayout.setClickable(true);
        }
    }

    /**
     * Sends the collect statistic first, then reads the reply as a CollectOperationResultEntity
     * whose success flag becomes the new collected state. A false success shows the button as not
     * collected.
     */
    private class CollectCallBack extends YMTApiCallback {
        @Override
        public void onSuccess(Object data) {
            addNativeCollectDiary(true);//收藏日记统计
            super.onSuccess(data);
            collectCallback();
            CollectOperationResultEntity resultEntity = (CollectOperationResultEntity) data;
            boolean isCollect = resultEntity.success;
            changeCollectState(isCollect);
        }

        @Override
        public void onFailed(YMTAPIStatus status) {
            // On failure the previous state is kept and the server's message is shown.
            super.onFailed(status);
            collectCallback();
            GlobalUtil.shortToast(status.Msg);
        }

        private void collectCallback() {
            loadingDialog.dismiss();
            favoriteLayout.setClickable(true);
        }
    }

    /**
     * On success the new like state goes to the web page through WebPageEvent, and the bar is
     * redrawn with the returned state and count. For example, IsFav true with FavCount 5 shows the
     * liked icon and "5". A reply whose IsSuccess is false goes through onFailed with a fixed
     * message.
     */
    private class FavoriteCallBack extends DataCallBack {

        @Override
        public void onSuccess(Object data) {
            favoriteCallback();
            DiaryCollectModel.Data dataResult = ((DiaryCollectModel.Data) data);
            if (dataResult.IsSuccess) {
                WebPageEvent.getInstance().clickFavoriteEvent(dataResult.IsFav);
                changeFavoriteState(dataResult.IsFav, dataResult.FavCount);
            } else {
                onFailed("操作失败");
            }
        }

        @Override
        public void onFailed(String failMsg) {
            favoriteCallback();
            GlobalUtil.shortToast(context, failMsg);
        }

        /**
         * Both outcomes call this, so the dialog closes and the layout accepts taps again whatever
         * the reply.
         */
        private void favoriteCallback() {
            loadingDialog.dismiss();
            favoriteLayout.setClickable(true);
        }
    }

}
