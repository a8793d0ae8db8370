/*
 * Share content for recommending the app, driven by a ShareAppEntity. The title and picture come
 * from the entity for every platform. Only Sina Weibo gets text, a fixed message with a download
 * link inside it. The share URL is empty for every platform.
 */
package com.mimevio.shop.reconstract.share.manager;

import com.mimevio.shop.reconstract.share.ShareContentProvider;
import com.mimevio.shop.reconstract.share.model.PlatformType;

public class ShareAppProvider implements ShareContentProvider {

    /**
     * Must not be null: getTitle and getSharePicUrl read it directly.
     */
    private ShareAppEntity entity;

    public ShareAppProvider(ShareAppEntity entity) {
        this.entity = entity;
    }

    @Override
    public String getShareText(PlatformType platformType) {
        return platformType ==
                PlatformType.SINA_WEIBO ?
                "哈尼，我刚才亲测了一个超级好用的海淘APP叫环球购，链接在此http://download.shopapp" +
                        ".example/index.aspx?from=inapp25，下载下载下载快快快~~" : "";
    }

    @Override
    public String getShareUrl(PlatformType platformType) {
        // Both branches return empty, so no platform gets a link field; on Weibo the link travels
        // inside the text instead.
        return platformType == PlatformType.SINA_WEIBO ? "" : "";
    }

    @Override
    public String getSharePicUrl(PlatformType platformType) {
        return entity.getPic();
    }

    @Override
    public String getTitle(PlatformType platformType) {
        return entity.getTitle();
    }


    /**
     * Holder whose title and pic are returned by getTitle and getSharePicUrl for every platform.
     */
    public static class ShareAppEntity {

        public String title;
        public String content;
        public String pic;
        public String shareLink;

        public ShareAppEntity(String title, String content, String pic, String shareLink) {
            this.title = title;
            this.content = content;
            this.pic = pic;
            this.shareLink = shareLink;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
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
