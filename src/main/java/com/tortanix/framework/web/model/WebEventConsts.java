/*
 * Defines the integer ids of page events and maps some of them to the event names that the page
 * script receives.
 */
package com.tortanix.framework.web.model;

/**
 * 事件管理。
 */
public class WebEventConsts {
    //刷新页面事件。
    public static final int REFRESH_PAGE_EVENT = 1001;
    //收藏页面事件。
    public static final int CLICK_FAVORITE_EVENT = 1002;
    //发表评论事件。
    public static final int SEND_COMMENT_EVENT = 1003;

    /**
     * Its name, "userStatusChange", is the event under which UserStatusMonitor's reports reach the
     * page.
     */
    public static final int USER_STATUS_CHANGE = 1004;
    //位置信息事件。
    public static final int SEND_POSITION_EVENT = 1005;
    //分享事件。
    public static final int SEND_SHARE_EVENT = 1006;
    //页面分享事件。
    public static final int CALL_PAGE_SHARE_EVENT = 1102;
    //拉页面事件。
    public static final int PULL_PAGE_EVENT = 1103;
    //日记采集事件。
    public static final int DIARY_COLLECT_EVENT = 1111;
    //日记详情。
    public static final int DIARY_DETAIL_EVENT = 1110;

    /**
     * Only ids 1001 to 1006 have names. The other ids defined here, such as CALL_PAGE_SHARE_EVENT,
     * and any unknown id give an empty string, which YmtCallBack.notifyCallbackEvent turns into a
     * script that does nothing.
     */
    public static String getEventName(int eventId) {
        String eventName;
        switch (eventId) {
            //页面刷新事件。
            case REFRESH_PAGE_EVENT:
                eventName = "refreshPageEvent";
                break;

            case CLICK_FAVORITE_EVENT:
                eventName = "clickFavoriteEvent";
                break;

            case SEND_COMMENT_EVENT:
                eventName = "sendCommentEvent";
                break;

            case USER_STATUS_CHANGE:
                eventName = "userStatusChange";
                break;

            case SEND_POSITION_EVENT:
                eventName = "sendPositionEvent";
                break;

            case SEND_SHARE_EVENT:
                eventName = "shareEvent";
                break;

            default:
                eventName = "";
                break;
        }
        return eventName;
    }
}
