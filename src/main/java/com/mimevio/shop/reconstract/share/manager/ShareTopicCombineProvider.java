/*
 * Share content for a topic collection, taken from a TopicCombineShareEntity. WeChat gets the
 * entity's content as its text, while Moments and Weibo use the title both as title and as text.
 * The picture and link come straight from the entity. The entity replaces empty content with a
 * default sentence chosen by its type.
 */
package com.mimevio.shop.reconstract.share.manager;

import com.mimevio.shop.reconstract.share.ShareContentProvider;
import com.mimevio.shop.reconstract.share.model.PlatformType;

public class ShareTopicCombineProvider implements ShareContentProvider {

    private ShareTopicCombineProvider.TopicCombineShareEntity entity;

    public ShareTopicCombineProvider(ShareTopicCombineProvider.TopicCombineShareEntity entity) {
        this.entity = entity;
    }

    @Override
    public String getTitle(PlatformType platformType) {
        // A null entity yields null here, whereas the other getters yield empty strings.
        if (entity != null) {
            switch (platformType) {
                case WECHAT:
                    return entity.getTitle();
                case WECHAT_MOMENTS:
                    return entity.getTitle();
                case SINA_WEIBO:
                    return entity.getTitle();
                case UNKNOWN:
                    return "";
            }
        }
        return null;
    }

    @Override
    public String getShareText(PlatformType platformType) {
        // For example, with the title Spring picks, Moments and Weibo both get Spring picks as
        // text, while WeChat gets the content or its type default.
        if (entity != null) {
            switch (platformType) {
                case WECHAT:
                    return entity.getContent();
                case WECHAT_MOMENTS:
                    return entity.getTitle();
                case SINA_WEIBO:
                    return entity.getTitle();
                case UNKNOWN:
                    return "";
            }
        }
        return "";
    }

    @Override
    public String getSharePicUrl(PlatformType platformType) {
        return entity != null ? entity.getPic() : "";
    }

    @Override
    public String getShareUrl(PlatformType platformType) {
        return entity != null ? entity.getShareLink() : "";
    }

    public static class TopicCombineShareEntity {

        /**
         * Chooses the default content: 1, 2 and 3 pick one of the three sentences below, and any
         * other value leaves empty or null content as it is.
         */
        public int type;
        public String title;
        public String content;
        public String pic;
        public String shareLink;

        private String defaultContentA = "我在环球购发现了一个超赞的种草主题，可能你也喜欢哦~";
        private String defaultContentB = "这些是我在环球购找到的好东西，一起买买买~";
        private String defaultContentC = "这些是环球购最近超hot的商品，一起看看~";

        public TopicCombineShareEntity(int type, String title, String content, String pic, String shareLink) {
            this.type = type;
            this.title = title;
            this.content = content;
            this.pic = pic;
            this.shareLink = shareLink;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Only null or empty content is replaced; for example, type 2 with content "" returns
         * defaultContentB, while type 4 with null returns null.
         */
        public String getContent() {
            if (content == null || content.equals("")) {
                if (type == 1) {
                    return defaultContentA;
                } else if (type == 2) {
                    return defaultContentB;
                } else if (type == 3) {
                    return defaultContentC;
                }
            }
            return content;
        }

        public String getPic() {
            return pic;
        }

        public String getShareLink() {
            return shareLink;
        }
    }
}
