/*
 * Builds share content for a diary note per platform. Sina Weibo, WeChat and WeChat Moments each
 * get their own text and title. The link is a URL set from outside and then marked by ShareUtils,
 * and the picture is the first tagged image. A note source of 3 switches texts and titles to an
 * alternate wording that names the author.
 */
package com.mimevio.shop.reconstract.share.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.diary.model.Diary;
import com.mimevio.shop.reconstract.share.IShareContentProvider;
import com.mimevio.shop.reconstract.share.ShareUtils;
import com.mimevio.shop.reconstract.share.model.PlatformType;

public class ShareDiaryProvider implements IShareContentProvider {

    private Diary diary;
	/**
	 * Must be set through setShareUrl before getShareUrl is called; if left null, the marking step
	 * returns null unchanged.
	 */
	private String shareUrl;

	/**
	 * Copied from the diary at construction; the value 3 selects the alternate wording in titles
	 * and in the Sina text.
	 */
	private int noteSource;

	private String wechatTitle;

	public ShareDiaryProvider(Diary diary) {
		this.diary = diary;
		this.noteSource = diary.NoteSource;
	}

	public void setShareUrl(String url) {
		this.shareUrl = url;
	}

    @Override
    public String getShareText(PlatformType type) {
        // Platforms other than the three handled return an empty text.
        String shareText = "";
        switch (type) {
            case SINA_WEIBO:
                shareText = getSinaText();
                break;
            case WECHAT:
                shareText = getWechatText();
                break;
            case WECHAT_MOMENTS:
                shareText = getWechatMomentsText();
                break;
            default:
                break;
        }
        return shareText;
    }

    @Override
    public String getShareUrl(PlatformType type) {
        return ShareUtils.appendShareParams(shareUrl);
    }

    @Override
    public String getSharePicUrl(PlatformType type) {
		String picUrl = "";
		if (diary.TagImages != null && diary.TagImages.size() > 0) {
			picUrl = diary.TagImages.get(0).Pic;
		}
		return picUrl;
    }

    @Override
    public String getTitle(PlatformType type) {
		String title = "";
		switch (type) {
            case SINA_WEIBO:
			// When the user name is empty the title uses "##" in its place; source 3 formats the
			// name as is.
			if (noteSource != 3) {
				if (!TextUtils.isEmpty(diary.UserName)) {
					title = String.format("买来不晒等于白买，%s购物笔记", diary.UserName);
				} else {
					title = String.format("买来不晒等于白买，%s购物笔记", "##");
				}
			} else {
				title = String.format("我是海贝街认证买手%s，带你shopping,带你飞。", diary.UserName);
			}
			break;
            case WECHAT:
			title = getWechatTitle();
			break;
            case WECHAT_MOMENTS:
			title = getWechatMomentTitle();
			break;
		default:
			title = String.format("买来不晒等于白买，%s购物笔记", "##");
			break;
		}
		return title;
    }

	private String getSinaText() {
		String content;
		if (diary == null)
			content = "";
		else
			content = diary.Content;

		String returnStr = "我在#海贝街#发现了好东西——— @海贝街";

		if (!TextUtils.isEmpty(content)) {
			String temp = content;
			// Keeps only the first 30 characters, e.g. a 45-character note is cut to 30; an empty
			// note keeps the default line with the mention.
			if (content.length() > 30) {
				temp = content.substring(0, 30);
			}
			if (noteSource == 3) {
				returnStr = "我在#海贝街#分享了好东西———" + temp;
			} else {
				returnStr = "我在#海贝街#发现了好东西———" + temp;
			}
		}

		return returnStr;
	}

	private String getWechatText() {
		String content;
		if (diary == null)
			content = "";
		else
			content = diary.Content;

		if (TextUtils.isEmpty(content)) {
			return "我在海贝街发现了一篇美美的购物日记";
		} else {
			// Empty content falls back to a fixed sentence; longer content is cut to 30
			// characters, the same as the Moments text.
			return content.length() > 30 ? content.substring(0, 30) : content;
		}
	}

    private String getWechatMomentsText() {
		String content;
		if (diary == null)
			content = "";
		else
			content = diary.Content;

		if (TextUtils.isEmpty(content)) {
			return "我在海贝街发现了一篇美美的购物日记";
		} else {
			return content.length() > 30 ? content.substring(0, 30) : content;
		}
	}

	public String getWechatTitle() {

		String title = String.format("看看%s的好货分享，败家心得，不吐不快", diary.UserName);
		if (noteSource == 3) {
			title = String.format("我是买手%s,愿做你发现世界的眼", diary.UserName);
		}
		return title;
	}

	public String getWechatMomentTitle() {
		String title = String.format("看看%s的好货分享，败家心得，不吐不快", diary.UserName);
		if (noteSource == 3) {
			title = String.format("我是买手%s，愿做你发现世界的眼", diary.UserName);
		}
		return title;
	}
}
