/*
 * Web-view fragment for the activities page that pairs page-tracking starts and ends with its
 * lifecycle and visibility. onCreate creates a root tracking page. Resume and show start it, while
 * pause and hide end it. The pageStarted flag makes starts and ends alternate, so neither happens
 * twice in a row. getPageUrl gives the static override when one is set, and the default discover
 * path otherwise.
 */
package com.mimevio.shop.reconstract.huodong;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.BaseWebViewFragment;
import com.mimevio.shop.reconstract.widgets.BubbleMessageView;
import com.tortanix.framework.config.UrlConfig;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.tracker.YLogger;
import com.tortanix.tracker.model.Page;

/*
* 活动页
*/
public class ActivityFragment extends BaseWebViewFragment {
    @BindView(R.id.bmv_ab_header_message)
    BubbleMessageView ab_BMV;

    //非空时替代默认的页面地址
    public static String overrideUrl;

    private String pageUrl = UrlConfig.sq0Url + "/forBuyerApp/discover";
    private Page currentPage;
    /**
     * Tells onResume to start tracking. onPause sets it again only when the fragment is visible,
     * so a fragment paused while hidden does not start tracking on its next resume.
     */
    private boolean pendingPageStart = true;
    /**
     * True when a start may run. Each startPage call sets it false and each endPage call sets it
     * true, so a start and an end always alternate.
     */
    private boolean pageStarted = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids are non-empty, so a root page is created; if createPage made none, currentPage
        // would stay null and every tracking call would be skipped.
        createPage("zhuanti_huodong", "zhuanti_huodong", true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_ab, null);
        ButterKnife.bind(this, view);
        ab_BMV.resetMessageMargins();
        // Logged each time the view is created, not each time the page is shown.
        UmengEventUtil.onEvent(getActivity(), "b_btn_themeactivity_click");
        return view;
    }

    @Override
    public void onResume() {
        if (pendingPageStart) {
            loadWebView();
            pendingPageStart = false;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Ends tracking on every pause, visible or not; if tracking has already ended, the flag
        // makes this call do nothing.
        endTracking();
        if (isVisible()) {
            pendingPageStart = true;
        }
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hide and show update the pageStarted flag, so these starts and ends are paired with
        // those from resume and pause.
        if (hidden) {
            if (currentPage != null && !pageStarted) {
                YLogger.endPage(currentPage);
                pageStarted = true;
            }
        } else {
            if (currentPage != null && pageStarted) {
                YLogger.startPage(currentPage);
                pageStarted = false;
            }

            // A show event is logged on every unhide, even when currentPage is null.
            EventLogger.logShow("", null, "zhuanti_huodong");
        }
    }


    /**
     * Starts page tracking if no start is outstanding and logs a show event; it makes no web view
     * call itself.
     */
    private void loadWebView() {
        if (currentPage != null) {
            if (pageStarted) {
                YLogger.startPage(currentPage);
                pageStarted = false;
            }
        }
        EventLogger.logShow("", null, "zhuanti_huodong");
    }

    private void endTracking() {
        if (currentPage != null) {
            if (!pageStarted) {
                YLogger.endPage(currentPage);
                pageStarted = true;
            }
        }
    }

    private void createPage(String pageId, String pageName, boolean isRoot) {
        // Null or empty ids or names leave currentPage unchanged.
        if (pageId != null && !pageId.equals("") && pageName != null && !pageName.equals("")) {
            if (isRoot) {
                currentPage = YLogger.newRootPage(pageId, pageName);
            } else {
                currentPage = YLogger.newPage(pageId, pageName);
            }
        }
    }

    @Override
    public String getPageUrl() {
        // A null or empty override falls back to the discover path under UrlConfig.sq0Url.
        return TextUtils.isEmpty(overrideUrl) ? pageUrl : overrideUrl;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
