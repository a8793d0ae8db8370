/*
 * Groups the payload classes that WebPageEvent fills or receives and passes to YmtCallBack for
 * JSON encoding. Every class except UserStatusChangeItem and Share inherits the Status field from
 * BaseEventItem.
 */
package com.tortanix.framework.web.model;

/**
 * 提供统一的页面事件数据项。
 */
public class PageEventDataItem {


    public static class BaseEventItem {
        public int Status;
    }

    public static class RefreshPageItem extends BaseEventItem {
        public String PageType;
    }

    public static class SendCommentItem extends BaseEventItem {
        public String CommentType;
        public Object Content;
    }

    public static class UserStatusChangeItem {
        public String UserId;
        public String AccessToken;
    }

    public static class PositionItem extends BaseEventItem {
        public String PositionType;
    }

    public static class Share {
        public String type;
        public int status;
        public int platform;

        public String msg;

        /**
         * The constructor takes platform before status, the reverse of the field order.
         */
        public Share(String type, int platform, int status, String msg) {
            this.type = type;
            this.platform = platform;
            this.status = status;
            this.msg = msg;
        }
    }
}
