/*
 * Hosts the community page: a refreshable web view loads the discover URL, with a native action
 * bar, search box and floating write-note button over it. initViews wires up scrolling, sharing
 * and refresh, and it runs only after ButterKnife has bound the views in onCreateView. A login
 * broadcast received while the view exists reloads the page through refresh, and onDestroyView
 * unregisters that receiver. updateWriteNoteButton sets up the write-note button from the login
 * state and a social-mute request, when the view is created and again on each pull-to-refresh.
 */
package com.mimevio.shop.reconstract.diary.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseBridgeFragment;
import com.mimevio.shop.reconstract.diary.DiaryScrollAlphaListener;
import com.mimevio.shop.reconstract.diary.DiaryShareProvider;
import com.mimevio.shop.reconstract.diary.view.DiaryFloatView;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.share.manager.ShareLauncher;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ABItemSourceEnum;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreUtils;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.model.SocialMute;
import com.tortanix.framework.stat.NoteDetailTracker;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.PreferenceUtil;

/**
 * @说明 社区
 */
public class DiaryFragment extends BaseBridgeFragment {

    @BindView(R.id.webview_diary)
    YmtRefreshWebView webviewDiary;

    @BindView(R.id.iv_write_note)
    DiaryFloatView ivWriteNote;

    @BindView(R.id.tbmv_community_header_message)
    ActionBarMoreView msg_TBMV;

    @BindView(R.id.action_bar)
    RelativeLayout actionBar;

    @BindView(R.id.ll_search_input)
    LinearLayout llSearchInput;
    @BindView(R.id.bg_view)
    FrameLayout bgView;

    @BindView(R.id.top_line)
    View topLine;

    @BindView(R.id.tv_fragment_home_search)
    TextView tvFragmentHomeSearch;

    /**
     * Held so onDestroyView can unregister the same receiver that onCreateView registered; a fresh
     * receiver replaces it each time the view is rebuilt.
     */
    private BroadcastReceiver loginReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPageInfo("shequ", "shequ", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Inflated against the container without attaching, so the layout's own parameters apply
        // and the fragment manager adds the view.
        View view = inflater.inflate(R.layout.fragment_diary_layout, container, false);
        ButterKnife.bind(this, view);
        initViews();

        // Each view registers its own receiver and onDestroyView releases it, so a login success
        // reloads only the current web page, once.
        LocalBroadcasts.registerActions(loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refresh();
            }
        }, "ActionUser_Login_Success");

        return view;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcasts.unregister(loginReceiver);
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs once the bound views exist, because both branches touch ivWriteNote.
        updateWriteNoteButton();
    }

    /**
     * Logged-out users see the button at once, with no request. Logged-in users get the default
     * configuration first and then the mute check. A successful answer with note types replaces
     * that configuration and is cached as JSON; a failure, or an answer without note types, falls
     * back to the default configuration.
     */
    private void updateWriteNoteButton() {
        if (!AccountController.getInstance().isLoggedIn()) {
            //未登录时直接显示
            ivWriteNote.setVisibility(View.VISIBLE);
        } else {
            //先显示默认配置,再进行网络请求
            ivWriteNote.getDefaultConfig();

            DiaryApiService.checkSocialMute(new BaseCallback() {
                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);

                    //请求失败时显示本地上次缓存的数据
                    ivWriteNote.getDefaultConfig();
                }

                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);

                    ivWriteNote.setVisibility(View.VISIBLE);
                    SocialMute mute = (SocialMute) obj;

                    // obj is tested before mute.noteTypes is read, so a null answer takes the
                    // default branch instead of dereferencing null.
                    if (obj != null && mute.noteTypes != null) {
                        ivWriteNote.setData(mute);
                        // Only answers that carry note types are cached, and they are kept as JSON
                        // under this preference key.
                        PreferenceUtil.putString("sp://diary//type//config", JsonUtils.toJson
                                (mute));
                    } else {
                        ivWriteNote.getDefaultConfig();
                    }

                }
            }, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void initViews() {
        ivWriteNote.setBgView(bgView);

        // Scroll distance over which the header fades: the screen width divided by 2.2 and
        // truncated to int, plus 56dp in pixels. On a 1080px screen where 56dp is 168px, 1080 /
        // 2.2 = 490.9 truncates to 490, and 490 + 168 = 658.
        int minDirtance = (int) (DensityUtils.getScreenWidth() / 2.2f) +
                DensityUtils.dip2px(56.0f);
        webviewDiary.setPageEventListener(new DiaryScrollAlphaListener(minDirtance, actionBar,
                topLine) {
            @Override
            public void alpha(float bgAlpha) {
                // Once the listener reports full opacity, the message bar switches to the dark
                // style; any lower alpha restores the light one.
                if (bgAlpha >= 1) {
                    msg_TBMV.setDarkStyle();
                } else {
                    msg_TBMV.setLightStyle();
                }
            }

        });

        // The light style matches the page before any scroll event arrives.
        msg_TBMV.setLightStyle();
        msg_TBMV.setActionItems(ActionBarMoreUtils.getChannelShareList());
        tvFragmentHomeSearch.setText(GlobalConfigManager.getSearchTips());

        msg_TBMV.setItemClickListener(ABItemSourceEnum.SHARE, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                openShare();
            }
        });

        webviewDiary.loadPage(getDiscoverUrl());

        // Pull-to-refresh re-runs the mute check, so the write-note button follows the latest
        // server answer.
        webviewDiary.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateWriteNoteButton();
            }
        });
    }

    protected String getDiscoverUrl() {
        return ApiEndpoints.toAbsoluteUrl(ApiEndpoints.noteCommunityUrl) + "?pagetype=shequ" +
                "&tab_id=faxian";
    }


    /**
     * @显示分享面板
     */
    private void openShare() {
        new ShareLauncher(getContext()).shareWithType(new DiaryShareProvider(), 3);
    }


    @OnClick(R.id.ll_search_input)
    public void openSearch() {
        // The search is tracked before the home search screen opens.
        NoteDetailTracker.getInstance().search();
        SearchLauncher.openHomeSearch(getActivity());
    }

    @Override
    protected YmtRefreshWebView getWebView() {
        return webviewDiary;
    }

    @Override
    public void refresh() {
        // Delegates to the web view's own refresh; the login receiver also calls this.
        webviewDiary.onRefresh();
    }


}
