/*
 * Builds share content from a Diary for WeChat, WeChat Moments and Sina Weibo. shareMode 3
 * switches the titles and the Weibo text to buyer wording, and diary content is cut to its first
 * 30 characters. The picture is the first tag image, and the link is shareUrl with share flags
 * added by ShareHelper. Other platforms get a title with a placeholder name and empty text.
 */
package com.mimevio.shop.reconstract.share.manager;

import android.text.TextUtils;

import com.mimevio.diary.model.Diary;
import com.mimevio.shop.reconstract.share.ShareContentProvider;
import com.mimevio.shop.reconstract.share.ShareHelper;
import com.mimevio.shop.reconstract.share.model.PlatformType;

/**
 * 日记分享内容提供者
 */
public class DiaryShareProvider implements ShareContentProvider {

    private Diary diary;
    private String shareUrl;
    // 为3时使用买手分享文案
    private int shareMode;

    /**
     * diary must not be null for getTitle and getSharePicUrl, which read its fields directly; with
     * a null diary, the text helpers fall back to their fixed sentences.
     */
    public DiaryShareProvider(Diary diary, String shareUrl, int shareMode) {
        this.diary = diary;
        this.shareUrl = shareUrl;
        this.shareMode = shareMode;
    }

    @Override
    public String getTitle(PlatformType platformType) {
        String title;
        switch (platformType) {
            case WECHAT_MOMENTS:
                title = getWechatMomentsTitle();
                break;
            case WECHAT:
                title = getWechatTitle();
                break;
            case SINA_WEIBO:
                // Outside mode 3 an empty UserName becomes ##; in mode 3 the name is inserted as
                // it is, so String.format renders a null name as the text null.
                title = shareMode != 3 ? String.format("买来不晒等于白买，%s购物笔记", TextUtils.isEmpty(diary.UserName) ? "##" : diary.UserName) : String.format("我是环球购认证买手%s，带你shopping,带你飞。", diary.UserName);
                break;
            default:
                // Every other platform, including UNKNOWN, gets the placeholder name.
                title = String.format("买来不晒等于白买，%s购物笔记", "##");
        }
        return title;
    }

    @Override
    public String getShareText(PlatformType platformType) {
        // Stays empty for any platform other than the three handled.
        String shareText = "";
        switch (platformType) {
            case WECHAT_MOMENTS:
                shareText = getWechatMomentsText();
                break;
            case WECHAT:
                shareText = getWechatText();
                break;
            case SINA_WEIBO:
                shareText = getWeiboText();
                break;
        }
        return shareText;
    }

    @Override
    public String getSharePicUrl(PlatformType platformType) {
        // Returns the first tag image, or empty when there is none; an empty value makes
        // ShareCenterManager use its fallback image.
        return (diary.NoteInfo.TagImages != null && diary.NoteInfo.TagImages.size() > 0) ? diary.NoteInfo.TagImages.get(0).Pic : "";
    }

    @Override
    public String getShareUrl(PlatformType platformType) {
        // appendShareFlag adds share=true and, when a user id is present, ShareUserId; for
        // example, a?id=5 becomes a?id=5&share=true&ShareUserId=42, and a URL already containing
        // share=true is returned unchanged.
        return ShareHelper.appendShareFlag(shareUrl);
    }

    /**
     * Content longer than 30 characters keeps only characters 0 to 29, so a 45-character note
     * loses its last 15; mode 3 changes only the verb. Empty content uses one fixed sentence in
     * every mode.
     */
    private String getWeiboText() {
        String content = diary == null ? "" : diary.NoteInfo.Content;
        String weiboText;
        if (!TextUtils.isEmpty(content)) {
            if (content.length() > 30) {
                content = content.substring(0, 30);
            }
            if (shareMode == 3) {
                weiboText = "我在#环球购#分享了好东西———" + content;
            } else {
                weiboText = "我在#环球购#发现了好东西———" + content;
            }
        } else {
            weiboText = "我在#环球购#发现了好东西——— @环球购";
        }
        return weiboText;
    }

    /**
     * Empty content falls back to a fixed sentence; longer content is cut to 30 characters, the
     * same as the Moments text.
     */
    private String getWechatText() {
        String shareText = diary == null ? "" : diary.NoteInfo.Content;
        if (TextUtils.isEmpty(shareText)) {
            shareText = "我在环球购发现了一篇美美的购物日记";
        } else {
            if (shareText.length() > 30) {
                shareText = shareText.substring(0, 30);
            }
        }
        return shareText;
    }

    private String getWechatMomentsText() {
        String shareText = diary == null ? "" : diary.NoteInfo.Content;
        if (TextUtils.isEmpty(shareText)) {
            shareText = "我在环球购发现了一篇美美的购物日记";
        } else {
            if (shareText.length() > 30) {
                shareText = shareText.substring(0, 30);
            }
        }
        return shareText;
    }

    /**
     * Mode 3 replaces the default title with the buyer wording.
     */
    public String getWechatTitle() {
        String title = String.format("看看%s的好货分享，败家心得，不吐不快", diary.UserName);
        if (shareMode == 3) {
            title = String.format("我是买手%s,愿做你发现世界的眼", diary.UserName);
        }
        return title;
    }

    /**
     * Differs from getWechatTitle only in the mode 3 title, which uses a full-width comma.
     */
    public String getWechatMomentsTitle() {
        String title = String.format("看看%s的好货分享，败家心得，不吐不快", diary.UserName);
        if (shareMode == 3) {
            title = String.format("我是买手%s，愿做你发现世界的眼", diary.UserName);
        }
        return title;

    }

}
