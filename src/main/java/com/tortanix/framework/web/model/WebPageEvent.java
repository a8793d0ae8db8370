/*
 * Builds page event scripts through YmtCallBack and loads them into a WebView, either at once or
 * later from a queue. The direct senders use the WebView given to setWebView, so it must be set
 * first. bubbleEvent instead sets the view from its argument before replaying queued events. The
 * queue is a static synchronized list shared by all callers; registRefreshPageEvent fills it and
 * bubbleEvent drains it.
 */
package com.tortanix.framework.web.model;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tortanix.framework.web.bridge.params.JPageEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 负责发送一些web页面交互事件。
 */
public class WebPageEvent {
    /**
     * Static and shared across the process; bubbleEvent replays it in insertion order.
     */
    private static List<PageEvent> events = Collections.synchronizedList(new ArrayList<PageEvent>());

    private static WebPageEvent instance;
    private WebView webView;
    private YmtCallBack callBack;

    private WebPageEvent() {
        callBack = YmtCallBack.getInstance();
    }

    public static WebPageEvent getInstance() {
        if (instance == null)
            instance = new WebPageEvent();
        return instance;
    }


    public void setWebView(WebView webView) {
        this.webView = webView;
    }


    /**
     * 添加事件到队列。
     */
    public void addQueue(PageEvent pageEvent) {
        // contains uses equals, which PageEvent does not override, so only the same object is
        // skipped; two events with equal content are both queued.
        if (!events.contains(pageEvent))
            events.add(pageEvent);
    }

    /**
     * 移除不需要的消息队列
     */
    public void popQueue(PageEvent pageEvent) {
        events.remove(pageEvent);
    }

    /**
     * 冒泡消息
     */
    public void bubbleEvent(WebView webView) {
        // Stores the given view on the singleton first, because the loop below loads into the
        // field, not the parameter.
        getInstance().setWebView(webView);
        for (PageEvent event : events) {
            String loadUrl = callBack.notifyCallbackEvent(event.type, event.data);
            this.webView.loadUrl(loadUrl);
        }
        // Clearing after the loop means each queued event is sent once; an empty queue sends
        // nothing.
        events.clear();
    }

    /**
     * 通知用户状态变化。
     */
    public void userStatusChangeEvent() {
        // A logged-out user is reported with UserId and AccessToken both set to "nil" rather than
        // left empty.
        String userId = "nil";
        String token = "nil";

        if (WebContextItem.getInstance().isLogin()) {
            userId = WebContextItem.getInstance().getUserId();
            token = WebContextItem.getInstance().getAccessToken();
        }

        PageEventDataItem.UserStatusChangeItem item = new PageEventDataItem.UserStatusChangeItem();
        item.UserId = userId;
        item.AccessToken = token;
        String loadUrl = callBack.notifyCallbackEvent(WebEventConsts.USER_STATUS_CHANGE, item);
        webView.loadUrl(loadUrl);
    }

    /**
     * 注册刷新部分页面事件，方便页面加载完成后，再执行事件。
     */
    public void registRefreshPageEvent(String pageType, int status) {
        // Unlike refreshPageEvent, this only queues the event; it reaches the page on the next
        // bubbleEvent.
        PageEventDataItem.RefreshPageItem item = new PageEventDataItem.RefreshPageItem();
        item.PageType = pageType;
        item.Status = status;
        addQueue(new PageEvent(WebEventConsts.REFRESH_PAGE_EVENT, item));
    }

    /**
     * 页面刷新事件
     */
    public void refreshPageEvent(String pageType, int status) {
        PageEventDataItem.RefreshPageItem item = new PageEventDataItem.RefreshPageItem();
        item.PageType = pageType;
        item.Status = status;
        String loadUrl = callBack.notifyCallbackEvent(WebEventConsts.REFRESH_PAGE_EVENT, item);
        webView.loadUrl(loadUrl);
    }

    /**
     * 发送评论。
     *
     * @param type    类型
     * @param content 评论内容
     */
    public void sendCommentEvent(int type, Object content, int status) {
        PageEventDataItem.SendCommentItem item = new PageEventDataItem.SendCommentItem();
        // The comment type is sent as a string, so type 2 arrives as "2".
        item.CommentType = "" + type;
        item.Content = content;
        item.Status = status;

        String loadUrl = callBack.notifyCallbackEvent(WebEventConsts.SEND_COMMENT_EVENT, item);
        webView.loadUrl(loadUrl);
    }

    /**
     * 发送位置信息。
     */
    public void sendPositionEvent(String posType) {
        PageEventDataItem.PositionItem item = new PageEventDataItem.PositionItem();
        item.PositionType = posType;

        String loadUrl = callBack.notifyCallbackEvent(WebEventConsts.SEND_POSITION_EVENT, item);
        webView.loadUrl(loadUrl);
    }

    /**
     * 收藏事件。
     */
    public void clickFavoriteEvent(boolean isFav) {

        PageEventDataItem.BaseEventItem item = new PageEventDataItem.BaseEventItem();
        // true is sent as Status 1 and false as 0.
        item.Status = isFav ? 1 : 0;

        String loadUrl = callBack.notifyCallbackEvent(WebEventConsts.CLICK_FAVORITE_EVENT, item);
        webView.loadUrl(loadUrl);
    }

    /**
     * 注册事件有指定的回调地址才会发送。
     */
    public void sendResistEvent(JPageEvent pageEvent) {

        // Nothing is sent when the event or its name is missing.
        if (pageEvent != null && !TextUtils.isEmpty(pageEvent.name)) {
            String pagePath = Uri.parse(webView.getUrl()).getPath().toLowerCase();
            //地址一致，才会调用注册事件。
            boolean samePage = TextUtils.isEmpty(pageEvent.url) ? true : pagePath.equals(pageEvent.url.toLowerCase());
            if (samePage) {
                // The script is built before the reset, so resetting the event does not change
                // what is sent.
                String loadUrl = callBack.createCmdParam(pageEvent.name, pageEvent.data);
                //释放回调。
                pageEvent.reset();
                //发送给H5
                webView.loadUrl(loadUrl);
            }
        }
    }

    /**
     * 分享结果
     */
    public void sendShareEvent(PageEventDataItem.Share share) {

        String loadUrl = callBack.notifyCallbackEvent(WebEventConsts.SEND_SHARE_EVENT, share);
        webView.loadUrl(loadUrl);
    }

    public void showShareTip() {
        // Calls a page function with no argument, after the script checks that the function
        // exists.
        String loadUrl = callBack.createCmdParam("showBlackFivePopup");
        webView.loadUrl(loadUrl);
    }

    /**
     * 通知页面分发滑动事件
     */
    public void notifyViewPagerScrollEvent(WebView webView) {
        // Loads into the view passed in, not the stored one, so it does not depend on setWebView.
        String loadUrl = callBack.createCmdParam("touchEventDispatch");
        webView.loadUrl(loadUrl);
    }

}
