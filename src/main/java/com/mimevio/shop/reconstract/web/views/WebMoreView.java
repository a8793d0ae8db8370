/*
 * Adapts the action-bar "more" menu to an H5 page. bindTitleBar stores the title-bar config and
 * the bridge context and fills the inherited home, tracking and source fields. Each add method
 * attaches a click handler to one menu item. The handlers read titleBar and pageHandler when
 * clicked, so bindTitleBar has to run before any item is tapped. While the view is attached to a
 * window it is registered as a sticky subscriber on the default EventBus. A diary-detail event
 * copies the diary from the page builder into the diary field used by the edit item.
 */
package com.mimevio.shop.reconstract.web.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mimevio.diary.diaryutils.DiaryNavigator;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.DiaryDetailModel;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.share.manager.ShareLauncher;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.builder.WebPageHolder;
import com.mimevio.shop.reconstract.web.handler.BridgeContext;
import com.mimevio.shop.reconstract.web.handler.WebShareTextProvider;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ABItemSourceEnum;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.ui.msg.model.MsgSource;
import com.tortanix.framework.stat.NoteDetailTracker;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.web.bridge.params.JShare;
import com.tortanix.framework.web.bridge.params.JTitleBar;
import com.tortanix.framework.web.model.WebBusItem;
import com.tortanix.framework.web.model.WebEventConsts;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * H5 ActionBarMoreView
 */
public class WebMoreView extends ActionBarMoreView {

    private BridgeContext pageHandler;

    private JTitleBar titleBar;

    public WebMoreView(Context context) {
        super(context);
    }

    public WebMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called only from onAttachedToWindow. EventBus rejects a second registration of the same
     * subscriber, and the unregister in onDetachedFromWindow prevents that when the view is
     * attached again.
     */
    private void registerEventBus(Context context){
        EventBus.getDefault().registerSticky(this);
    }

    /**
     * 绑定数据
     */
    public void bindTitleBar(JTitleBar titleBar, BridgeContext pageHandler) {
        this.titleBar = titleBar;
        this.pageHandler = pageHandler;

        /** 设置首页按钮HomeIcon */
        tabHome = titleBar.homeIcon;
        // winType selects the page type, which is then mapped to the message source type stored
        // below.
        WebPageType pageType = WebPageType.getByCode(titleBar.winType);
        WebPageHolder builder = pageHandler.getBuilder();
        /** <track> 设置跟踪关键字 */
        this.trackName = pageHandler.getBuilder().pageConfig.noteId;
        /** <track> 指定咨询的来源类型*/
        this.sourceType = MsgSource.getByPageType(pageType).getType();
        // preferredSourceId is checked second, so it wins when both are set: a default of A and a
        // preferred of B leave sourceId as B. If neither is set, sourceId keeps its earlier value.
        if(!TextUtils.isEmpty(builder.pageConfig.defaultSourceId)){
            this.sourceId = builder.pageConfig.defaultSourceId;
        }
        if(!TextUtils.isEmpty(builder.pageConfig.preferredSourceId)){
            this.sourceId = builder.pageConfig.preferredSourceId;
        }
    }

    /**
     * 初始化操作项列表
     */
    public void setWebActionItems(List<ABItemSourceEnum> icons) {
        // INVISIBLE keeps the container's space in the layout, so a null or empty list hides the
        // items without shifting the bar.
        if (icons != null && icons.size() != 0) {
            container.setVisibility(View.VISIBLE);
            setActionItems(icons);
        } else {
            container.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setLightStyle() {
        super.setLightStyle();
    }

    @Override
    public void setDarkStyle() {
        super.setDarkStyle();
    }

    /**
     * Only changes the more icon; the items themselves come from setWebActionItems and the add
     * methods.
     */
    public void initView() {
        /** 设置默认图标 */
        moreInfo_IV.setImageResource(R.drawable.top_seller_more);
    }

    /**
     * 原生页面消息刷新
     */
    public void onEventMainThread(WebBusItem event) {
        // Only DIARY_DETAIL_EVENT has an effect here: it reloads the cached diary from the page builder.
        switch (event.msgType) {
            case WebEventConsts.PULL_PAGE_EVENT:
                if (pageHandler != null && event.isPageMessage(pageHandler.builder.pageParams.uuid)) {
                }
                break;
            // The method name makes EventBus deliver WebBusItem posts on the main thread, so
            // refreshDiary runs on the UI thread.
            case WebEventConsts.DIARY_DETAIL_EVENT:
                refreshDiary();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sticky registration delivers the latest sticky WebBusItem right after attaching.
        registerEventBus(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Pairs with the sticky registration in onAttachedToWindow.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 原生页面支持的通用功能
     */
    public void addDefaultItems(){
        // The home item always closes the hosting activity, and it tracks the tap first only on
        // note-detail pages. getContext must be an Activity, or the cast throws.
        setItemClickListener(ABItemSourceEnum.HOME, new OnClickListener() {
            @Override
            public void onClick(View v) {
                /** 点击首页事件跟踪 */
                if(pageHandler.pageType == WebPageType.noteDetail){
                    UmengEventUtil.onEvent(v.getContext(), "b_btn_more_home_f_q_j_x_q_click");
                    NoteDetailTracker.getInstance().moreHome(pageHandler.builder.pageConfig.noteId);
                }
                /** 关闭当前页面 */
                Activity ac = (Activity) getContext();
                if(ac != null){
                    ac.finish();
                }
            }
        });
    }

    // 统计页面客服点击
    public void trackContactClick(){
        // This listener only records statistics, and only on note-detail pages; on other page
        // types the tap triggers nothing from here.
        this.setItemClickListener(ABItemSourceEnum.MSG, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pageHandler.pageType == WebPageType.noteDetail){
                    UmengEventUtil.onEvent(getContext(), "b_pg_bj_detail");
                    UmengEventUtil.onEvent(getContext(), "b_btn_more_massage_f_q_j_x_q_click");
                    NoteDetailTracker.getInstance().moreMessage( pageHandler.builder.pageConfig.noteId);
                }
            }
        });
    }
    //添加分享按钮事件
    public void addShareItem(){
        this.setItemClickListener(ABItemSourceEnum.SHARE, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pageHandler.pageType == WebPageType.noteDetail){
                    UmengEventUtil.onEvent(v.getContext(), "b_btn_share_f_q_j_x_q_click");
                    NoteDetailTracker.getInstance().share(pageHandler.builder.pageConfig.noteId);
                }
                // Share data is read from titleBar.shareIcon at click time, so a later
                // bindTitleBar changes what is shared. The hide list goes to addPlatforms before
                // shareWebContent is called.
                ShareLauncher shareManager = new ShareLauncher(pageHandler.getContext());
                JShare shareInfo = titleBar.shareIcon;
                WebShareTextProvider provider = new WebShareTextProvider();
                provider.setShareUrl(shareInfo.linkUrl);
                provider.setTitle(shareInfo.title);
                provider.setText(shareInfo.content);
                provider.setPicUrl(shareInfo.imgUrl);
                provider.setMomentsText(shareInfo.moment);
                provider.setWeiboText(shareInfo.sina);
                provider.setFromWeb(true);
                provider.setSourceTag(shareInfo.type);

                shareManager.addPlatforms(shareInfo.hide);
                shareManager.shareWebContent(provider);
            }
        });
    }

    /**
     * 添加JYH项点击事件
     */
    public void addJyhItem() {

        this.setItemClickListener(ABItemSourceEnum.JYH, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first moreIcon entry is used. A non-empty url is loaded into the page's
                // web view; otherwise the app returns to MainActivity on the Mall tab.
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MainActivity
                // instead of stacking a new one. A null or empty list makes the tap do nothing.
                List<JTitleBar.MoreIconEntity> moreItems = titleBar.moreIcon;
                if (moreItems != null && moreItems.size() != 0) {
                    if (!TextUtils.isEmpty(moreItems.get(0).url)) {
                        pageHandler.webView.loadUrl(moreItems.get(0).url);
                    } else {
                        Intent intent = new Intent(pageHandler.getContext(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("tab_index", "Mall");
                        pageHandler.getContext().startActivity(intent);
                    }
                }
            }
        });
    }

    //添加举报按钮事件
    public void addReportItem(){
        this.setItemClickListener(ABItemSourceEnum.REPORT, new OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ensureLoggedIn returns false, the tap ends before any tracking or opening
                // of the report page.
                if(!AccountController.getInstance().ensureLoggedIn(pageHandler.getContext())){
                    return;
                }

                UmengEventUtil.onEvent(getContext(), "b_btn_more_reprot_f_q_j_x_q_click");
                // The complaint URL is built from the note id and opened in a web page titled
                // 举报笔记.
                String url = ApiEndpoints.buildComplainUrl(pageHandler.builder.pageConfig.noteId);
                WebNavigator.getInstance().openUrlWithTitle(pageHandler.getContext(), url, "举报笔记");
            }
        });

    }

    //添加编辑笔记按钮事件
    public void addEditItem(){
        this.setItemClickListener(ABItemSourceEnum.EDIT, new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The diary is reloaded first so the edit uses the builder's current diary detail.
                // A null diary or a false inherited ensureLoggedIn skips the edit, and the
                // tracking with it.
                refreshDiary();

                if(diary != null && ensureLoggedIn()) {
                    NoteDetailTracker.getInstance().moreEdit(diary.NoteId);

                    DiaryNavigator.editDiaryIfNotMuted(getContext(), diary);
                    UmengEventUtil.onEvent(getContext(), "b_btn_more_edit_f_q_j_x_q_click");
                }
            }
        });
    }

    /**
     * The cached diary is written only by refreshDiary and read only by the edit item.
     */
    private Diary diary;

    private void refreshDiary() {
        // If pageHandler or its builder is null, the previous diary is kept; if the model is null,
        // the diary is cleared.
        if(pageHandler!=null && pageHandler.builder!=null){
            DiaryDetailModel model = pageHandler.builder.diaryDetail;
            diary = model == null ? null : model.Result;
        }

    }
}
