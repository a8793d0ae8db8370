/*
 * Holds share content set field by field and returns it mostly unchanged, acting as a plain
 * ShareContentProvider for callers that already have a URL, title, text and picture. The banner
 * flag, source tag and share mode are stored alongside for readers of this object; the provider
 * methods here do not use them.
 */
package com.mimevio.shop.reconstract.share.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.share.ShareContentProvider;
import com.mimevio.shop.reconstract.share.ShareHelper;
import com.mimevio.shop.reconstract.share.model.PlatformType;

public class ShareContentData implements ShareContentProvider{
    private String title;
    private String shareUrl;
    private String picUrl;
    private String text;
    private boolean banner;
    private String sourceTag;
    private int shareMode;
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
    
    public void setText(String text) {
        this.text = text;
    }
    
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    
    public void setBanner(boolean banner){
        this.banner = banner;
    }
    
    public boolean getBanner(){
        return this.banner;
    }
    
    public void setSourceTag(String sourceTag){
        this.sourceTag = sourceTag;
    }
    
    public String getSourceTag(){
        return this.sourceTag;
    }
    
    public void setShareMode(int shareMode){
        this.shareMode = shareMode;
    }
    
    public int getShareMode(){
        return this.shareMode;
    }
    
    
    @Override
    public String getShareUrl(PlatformType platform) {
        // The flagged URL is written back into the field, so later calls start from the already
        // flagged value.
        shareUrl =  ShareHelper.appendShareFlag(shareUrl);
        return shareUrl;
    }

    @Override
    public String getSharePicUrl(PlatformType platform) {
        return picUrl;
    }

    @Override
    public String getShareText(PlatformType platform) {
        return text;
    }

    @Override
    public String getTitle(PlatformType platform) {
        String currentTitle = "";
        // Weibo gets an empty title, Moments gets a title derived from the text, and every other
        // platform gets the title set by the caller.
        switch (platform) {
            case SINA_WEIBO:
                break;
            case WECHAT_MOMENTS:
                // Texts longer than 34 characters are cut to their first 34 plus "...", so a
                // 40-character text becomes a 37-character title. Shorter, empty or null text is
                // used unchanged.
                if (!TextUtils.isEmpty(this.text) && this.text.length() > 34) {
                    currentTitle = this.text.substring(0, 34) + "...";
                } else {
                    currentTitle = this.text;
                }
                break;
            default:
                currentTitle = this.title;
                break;
        }
        return currentTitle;
    }

}
