/*
 * Shared state for one web page: the parsed parameters, page config, tracker, loaded note data and
 * the key views that the builder steps read and write. The model fields start as empty objects,
 * and the view fields start null until the activity or the attach methods set them.
 */
package com.mimevio.shop.reconstract.web.builder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mimevio.diary.model.DiaryDetailModel;
import com.mimevio.shop.reconstract.mine.collect.model.CollectStatusEntity;
import com.mimevio.shop.reconstract.web.model.CommentTarget;
import com.mimevio.shop.reconstract.web.model.WebPageParams;
import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;
import com.mimevio.shop.reconstract.ylog.YLoggerBuilder;
import com.tortanix.framework.ui.bottombar.BaseBottomView;
import com.tortanix.framework.ui.topbar.TopBar;
import com.tortanix.framework.web.bridge.params.JBizParams;

/**
 * DESC  : web页的相关属性
 */
public class WebPageHolder {
    /**
     * Each model field starts as an empty object, so a builder can read it before the step that
     * fills it has run.
     */
    public WebPageParams pageParams =new WebPageParams();
    public CommentTarget pageConfig=new CommentTarget();
    public YLoggerBuilder pageTracker=new YLoggerBuilder();
    public DiaryDetailModel diaryDetail = new DiaryDetailModel();
    public CollectStatusEntity collectStatus=new CollectStatusEntity();

	/* NOTE: holder环境的重要view属性*/
    // view控件
    public YmtRefreshWebView webView;

    // topBar
    public ViewGroup topBar;
    // container
    public LinearLayout progressContainer;
    public ViewGroup topContainer;
    // 业务bottomView
    public BaseBottomView bottomView;
    public ViewGroup bottomContainer;

    public JBizParams.JAttach attachParams;

    public Activity activity;
    public View contentView;

    /**
     * Precondition: topContainer must already be set, because the view is added to it without a
     * null check.
     */
    public void attachTopView(ViewGroup view) {
        topBar = view;
        topContainer.addView(view);
    }

    /**
     * The view is stored even when there is no container; removing existing children first keeps
     * at most one bottom view in the container.
     */
    public void attachBottomView(BaseBottomView view) {
        bottomView = view;
        if (bottomContainer != null) {
            bottomContainer.removeAllViews();
            bottomContainer.addView(view);
        }
    }

    public TopBar getTopBar() {
        // Returns null without an activity, and a new, unattached TopBar when none is attached;
        // otherwise it casts the stored topBar, which must be a TopBar.
        return activity == null ? null : topBar == null ? new TopBar(activity) : (TopBar) topBar;
    }

    public ViewGroup getBottomContainer(){
        return bottomContainer;
    }

}
