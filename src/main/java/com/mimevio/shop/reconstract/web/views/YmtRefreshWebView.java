/*
 * Wraps a YmtWebView in a pull-to-refresh layout with a dot loading indicator, and loads pages
 * into it with tracking headers. init inflates and binds the child views, then installs a page
 * listener that hides the indicator and stops the refresh spinner. A pull calls the optional
 * external refresh listener and then reloads the current URL through loadPage. When WebContextItem
 * reports DNS enabled, the host is resolved to an IP on a background thread and the load is posted
 * back to the web view with a host header. setPageEventListener swaps the internal listener for a
 * wrapper that forwards to the caller.
 */
package com.mimevio.shop.reconstract.web.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.view.YmtRefreshLayout;
import com.mimevio.shop.reconstract.web.YmtWebView;
import com.mimevio.shop.reconstract.web.manager.WebBridgeManager;
import com.mimevio.shop.reconstract.web.handler.WebBridgeHandler;
import com.mimevio.shop.reconstract.widgets.comment.CommentController;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.web.manager.HostResolver;
import com.tortanix.framework.web.manager.PageScrollListener;
import com.tortanix.framework.web.manager.WebPageListenerAdapter;
import com.tortanix.framework.web.model.WebContextItem;

import java.util.HashMap;
import java.util.Map;

/**
 * 带下拉刷新功能的WebView
 */
public class YmtRefreshWebView extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener {
  /**
   * ButterKnife fills these three views during init; they are null before bind runs.
   */
  @BindView(R.id.wvGeneral)
  YmtWebView webView;
  @BindView(R.id.swipe_container)
  YmtRefreshLayout swipeRefresh;
  @BindView(R.id.pb_web_loading)
  DotLoadingAnimView pbGeneralLoading;
  /**
   * These three tracking values start empty and go into the headers built by loadPage, so set them
   * before loading or refreshing.
   */
  String pageViewId = "";
  String refPageViewId = "";
  String refPageType = "";
  /**
   * Optional; onRefresh calls it before reloading the page.
   */
  SwipeRefreshLayout.OnRefreshListener refreshListener = null;
  /**
   * Default page listener, installed in init; setPageEventListener replaces it with a forwarding
   * wrapper.
   */
  private WebPageListenerAdapter pageListener = new WebPageListenerAdapter() {

    @Override
    public void onPageCompletedEvent() {
      hideLoading();
    }

    // Both callbacks end the pull-to-refresh spinner, but only page completion also hides the
    // loading indicator.
    @Override
    public void onReceivedTitle(WebView view, String title) {
      // 收到标题时结束下拉刷新
      if (swipeRefresh.isRefreshing()) {
        swipeRefresh.setRefreshing(false);
      }
    }
  };

  public YmtRefreshWebView(Context context) {
    super(context);
    init(context);
  }

  public YmtRefreshWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  /**
   * inflate with a non-null root attaches the layout to this view and returns that root, so rl is
   * this layout itself and the cast holds.
   */
  public void init(Context context) {
    RelativeLayout rl = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_refresh_web, this);

    ButterKnife.bind(this, rl);

    // 设置刷新监听
    swipeRefresh.setOnRefreshListener(this);
    swipeRefresh.setWebView(webView);
    // 设置刷新颜色
    swipeRefresh.setColorSchemeResources(android.R.color.darker_gray, android.R.color.holo_green_light);

    // The indicator shows from construction until the first page completes.
    pbGeneralLoading.setVisibility(View.VISIBLE);

    webView.setPageEventListener(pageListener);

    // 消费长按事件
    webView.setOnLongClickListener(new OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return true;
      }
    });
  }

  /**
   * Clears the bridge's injected flag before every load, then sends the three tracking values as
   * pageviewid, refferpvid and refpagetype headers.
   */
  public void loadPage(final String url) {
    webView.getBridgeManager().setJsInjected(false);
    Map<String, String> postHeaders = new HashMap<>();
    postHeaders.put("pageviewid", pageViewId);
    postHeaders.put("refferpvid", refPageViewId);
    postHeaders.put("refpagetype", refPageType);
    loadUrlWithParams(url, postHeaders);
  }

  /**
   * Loads with no extra headers, through the same DNS check as loadUrlWithoutParams.
   */
  public void loadUrl(final String url) {
    loadUrlWithoutParams(url);
  }

  /**
   * A null or empty URL returns at once and loads nothing.
   */
  private void loadUrlWithParams(final String url, final Map<String, String> headers) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    // 处理DNS影响
    if (!WebContextItem.getInstance().isDnsEnabled()) {
      this.webView.loadUrl(url, headers, null);
    } else {
      // Host resolution runs on a new thread, off the calling thread; the load is posted back
      // because WebView methods must run on its UI thread.
      new Thread(new Runnable() {
        @Override
        public void run() {
          final String dnsIpUrl = HostResolver.rewriteUrlWithIp(url);

          webView.post(new Runnable() {
            @Override
            public void run() {
              AndroidUtils.showAppToast(dnsIpUrl);

              // The host header is built from the original URL, because the URL being loaded now
              // holds an IP in place of the host.
              Map<String, String> dnsHeaders = HostResolver.buildHostHeader(url);

              webView.loadUrl(dnsIpUrl, dnsHeaders);
            }
          });
        }
      }).start();
    }
  }

  /**
   * Unlike loadUrlWithParams, there is no empty-URL check here; the URL goes straight to the web
   * view or to the resolver.
   */
  public void loadUrlWithoutParams(final String url) {
    // 处理DNS影响
    if (!WebContextItem.getInstance().isDnsEnabled()) {
      this.webView.loadUrlNoParam(url);
    } else {
      new Thread(new Runnable() {
        @Override
        public void run() {
          final String dnsIpUrl = HostResolver.rewriteUrlWithIp(url);
          webView.post(new Runnable() {
            @Override
            public void run() {
              AndroidUtils.showAppToast(dnsIpUrl);
              Map<String, String> dnsHeaders = HostResolver.buildHostHeader(url);
              webView.loadUrlNoParam(dnsIpUrl, dnsHeaders);
            }
          });
        }
      }).start();

    }
  }

  /**
   * Returns the web view's answer, so the caller can tell whether the back press was used by page
   * history.
   */
  public boolean goBack() {
    return webView.goBackPage();
  }

  public void recycle() {
    webView.recycle();
  }

  /**
   * Reloads whatever URL the web view currently shows, so the tracking headers are sent again; if
   * getUrl is null or empty, loadUrlWithParams loads nothing.
   */
  @Override
  public void onRefresh() {
    if (refreshListener != null) {
      refreshListener.onRefresh();
    }
    loadPage(webView.getUrl());
  }

  public YmtWebView getWebView() {
    return this.webView;
  }

  /**
   * Casts the web view's manager; a different manager type would throw ClassCastException here.
   */
  public WebBridgeManager getWebManager() {
    return ((WebBridgeManager) this.webView.getWebManager());
  }

  public WebBridgeHandler getBridgeManager() {
    return ((WebBridgeHandler) this.webView.getBridgeManager());
  }

  /**
   * Only hides the indicator; passing true does nothing, and only init ever shows it.
   */
  public void setLoadingVisible(boolean visible) {
    if (!visible) {
      pbGeneralLoading.setVisibility(View.GONE);
    }
  }

  /**
   * Shared by both listeners: hides the indicator and stops the spinner if a pull is in progress.
   */
  private void hideLoading() {
    pbGeneralLoading.setVisibility(View.GONE);
    if (swipeRefresh.isRefreshing()) {
      swipeRefresh.setRefreshing(false);
    }
  }

  /**
   * The wrapper replaces the default listener. It hides loading before forwarding page completion,
   * handles the title itself to end the refresh, and passes every other event it overrides
   * straight to eventListener.
   */
  public void setPageEventListener(final WebPageListenerAdapter eventListener) {
    this.pageListener = new WebPageListenerAdapter() {

      @Override
      public void onPageStartEvent(Object data) {
        eventListener.onPageStartEvent(data);
      }

      @Override
      public void onPageCompletedEvent() {
        hideLoading();
        eventListener.onPageCompletedEvent();
      }

      @Override
      public void onOverScrolled(int scollX, int scollY, boolean clampedX, boolean clampedY) {
        eventListener.onOverScrolled(scollX, scollY, clampedX, clampedY);
      }

      @Override
      public void onScrollChanged(int l, int t, int oldl, int oldt) {
        eventListener.onScrollChanged(l, t, oldl, oldt);
      }

      @Override
      public void onReceivedTitle(WebView view, String title) {
        // 收到标题时结束下拉刷新
        if (swipeRefresh.isRefreshing()) {
          swipeRefresh.setRefreshing(false);
        }
      }

      @Override
      public void onScrollEvent(boolean isScrollUp) {
        eventListener.onScrollEvent(isScrollUp);
      }
    };
    // Must be passed again because the web view keeps the old listener object until told
    // otherwise.
    webView.setPageEventListener(pageListener);
  }

  /**
   * Returns what the web view holds, which after setPageEventListener is the wrapper, not the
   * caller's listener.
   */
  public PageScrollListener getPageEventListener() {
    return webView.getPageEventListener();
  }

  public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
    this.refreshListener = onRefreshListener;
  }


  public void setPageViewId(String pid) {
    this.pageViewId = pid;
  }

  public void setRefPageViewId(String pid) {
    this.refPageViewId = pid;
  }

  public void setRefpagetype(String pid) {
    this.refPageType = pid;
  }


  /**
   * A tap on the touch overlay hides the shared comment panel; the binding class wires this
   * through a debounced click listener.
   */
  @OnClick(R.id.web_touch_view)
  public void hiddenCommentPanel() {
    CommentController.getInstance(getContext()).hidePanel(true);
  }

}
