/*
 * Builder for note and activity detail pages that adds collect status, note detail loading and a
 * progress bar to the base page steps. onPrepare queries the collect status. When the current user
 * owns the note, a detail request follows, and each result is posted as a sticky bus event and
 * stored on the holder. onPageShow adds the progress bar on matching URLs and queries the collect
 * status again when the user status monitor reports a change. Back and finish send a note-detail
 * tracking event for noteDetail pages with a noteId.
 */
package com.mimevio.shop.reconstract.web.builder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.diary.model.DiaryDetailModel;
import com.mimevio.diary.view.DiaryUploadProgressBar;
import com.mimevio.shop.reconstract.mine.collect.manager.CollectManager;
import com.mimevio.shop.reconstract.mine.collect.model.CollectStatusEntity;
import com.mimevio.shop.reconstract.web.model.CommentTarget;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.tortanix.framework.stat.NoteDetailTracker;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.MessageCallback;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.web.manager.UserStatusMonitor;
import com.tortanix.framework.web.model.WebEventConsts;

public class DetailWebBuilder extends WebPageBuilder {
    /**
     * When true, the content view is set to GONE once drawing starts and the title bar becomes
     * INVISIBLE; when false, both are shown.
     */
    private boolean hideBottomBar;
    private UserStatusMonitor collectChecker;

    public DetailWebBuilder(WebPageHolder holder) {
        super(holder);
        collectChecker = new UserStatusMonitor();
    }

    @Override
    public WebPageBuilder configureWebView() {
        /*隐藏内容面板 等待子控件绘制结束*/
        holder.topBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                /*在这里暂且认为子控件完成绘制 显示内容面板*/
                holder.topBar.getViewTreeObserver().removeOnPreDrawListener(this);
                holder.contentView.setVisibility(hideBottomBar ? View.GONE : View.VISIBLE);
                return true;
            }
        });
        return super.configureWebView();
    }

    @Override
    public WebPageBuilder onPrepare() {
        // Does not call super.onPrepare; this page's preparation consists of the collect-status
        // query alone.
        loadCollectStatus();
        return this;
    }

    @Override
    public WebPageBuilder onPageShow() {
        super.onPageShow();
        /*页面出现时增加进度条*/
        addProgressBar();
        // When refreshUserId returns true, the collect status is queried again through onPrepare.
        if (collectChecker.refreshUserId()) {
            onPrepare();
        }
        return this;
    }

    @Override
    public WebPageBuilder finishPage() {
        // Back tracking happens only on noteDetail pages that carry a noteId; other page types
        // just run the base finish steps.
        if (holder.pageParams.pageType == WebPageType.noteDetail && !TextUtils.isEmpty(holder.pageConfig.noteId)) {
            NoteDetailTracker.getInstance().back(holder.pageConfig.noteId);
        }
        return super.finishPage();
    }

    @Override
    public WebPageBuilder onDestroyPage() {
        super.onDestroyPage();
        return this;
    }

    @Override
    public WebPageBuilder checkLoading() {
        // Only noteDetail pages add tracking and an analytics event; every page type then goes
        // through the base back navigation.
        switch (holder.pageParams.pageType) {
            case noteDetail:
                if (!TextUtils.isEmpty(holder.pageConfig.noteId)) {
                    NoteDetailTracker.getInstance().back(holder.pageConfig.noteId);
                    UmengEventUtil.onEvent(activity, "b_btn_back_f_q_j_x_q_click");
                }
                break;
        }
        return super.checkLoading();
    }

    /**
     * Called only after the collect status shows the user owns the note, using the noteId and
     * noteVersion from pageConfig.
     */
    private void loadDetail() {
        DiaryApiService.getInstance().loadDiaryDetail(holder.pageConfig.noteId, holder.pageConfig.noteVersion, new MessageCallback() {
            @Override
            public void onSuccess(Object o) {
                holder.diaryDetail = (DiaryDetailModel) o;
                // DIARY_DETAIL_EVENT is also posted with null on failure, so listeners always get
                // an answer and must handle null.
                postStickyEvent(WebEventConsts.DIARY_DETAIL_EVENT, o);
            }

            @Override
            public void onFailed(String errMsg) {
                super.onFailed(errMsg);
                postStickyEvent(WebEventConsts.DIARY_DETAIL_EVENT, null);
            }
        });
    }

    private void loadCollectStatus() {
        CollectManager.getInstance().queryNoteCollectStatus(holder.pageConfig.noteId, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // The result is cast to CollectStatusEntity and stamped with the page's noteId
                // before posting, so listeners can tell which note it belongs to.
                holder.collectStatus = (CollectStatusEntity) result;
                holder.collectStatus.noteId = holder.pageConfig.noteId;
                postStickyEvent(WebEventConsts.DIARY_COLLECT_EVENT, result);
                /*当前用户是笔记作者时 请求笔记详情*/
                if (holder.collectStatus.isOwner) {
                    loadDetail();
                }
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
            }
        });
    }


    /*增加进度条控件*/
    private void addProgressBar() {
        // Adds at most one bar: the container must exist and be empty, and the URL must contain
        // the activity details path in any letter case, for example
        // ".../ForBuyerApp/Activity/Details?id=1".
        if (holder.progressContainer != null && !TextUtils.isEmpty(holder.pageParams.url) && holder.pageParams.url.toLowerCase().contains("/forbuyerapp/activity/details") && holder.progressContainer.getChildCount() <= 0) {
            DiaryUploadProgressBar progressBar = new DiaryUploadProgressBar(activity);
            progressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder.progressContainer.addView(progressBar);
        }
    }

    @Override
    public WebPageBuilder updateTitleBar(CommentTarget target) {
        super.updateTitleBar(target);
        // INVISIBLE hides the title bar but keeps its layout space, unlike the GONE used for the
        // content view.
        holder.getTopBar().setVisibility(hideBottomBar ? View.INVISIBLE : View.VISIBLE);
        return this;
    }
}
