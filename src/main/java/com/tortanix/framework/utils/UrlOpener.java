package com.tortanix.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tortanix.framework.app.App;
import com.tortanix.framework.app.UserSession;

public class UrlOpener {

    /**
     * Read and cleared only by buildDiaryUrl.
     */
    private static String extra;

    /**
     * 设置附加到笔记详情地址后的参数（使用一次后清空）
     *
     * @param extra
     */
    public static void setExtra(String extra) {
        // The value survives until the next buildDiaryUrl call, which may come from any note
        // opener.
        UrlOpener.extra = extra;
    }


    /**
     * 跳转笔记详情
     */
    public static void openDiary(Context context, String diaryId, String noteVersion) {
        openDiary(context, diaryId, noteVersion, null, null);
    }

    /**
     * 跳转笔记详情
     */
    public static void openDiary(Context context, String diaryId, String noteVersion, boolean showComment) {

        openDiaryAndShowComment(context, diaryId, noteVersion, null, null, showComment);
    }


    /**
     * 跳转笔记详情
     */
    public static void openDiary(Context context, String diaryId, String noteVersion, String replyCommentId, String replyCommentName) {

        openDiaryAndShowComment(context, diaryId, noteVersion, replyCommentId, replyCommentName, false);
    }


    public static void openDiaryAndShowComment(Context context, String diaryId, String noteVersion,
                                               String replyCommentId, String replyCommentName, boolean scrollToComment) {

        if (context == null || TextUtils.isEmpty(diaryId))
            return;

        Class<?> page;
        page = ClassUtils.loadClass("com.mimevio.shop.reconstract.web.ui.WebViewActivity");
        if (page == null) {
            return;
        }

        Intent intent = new Intent(context, page);
        intent.putExtra("data://DIARY_ID", diaryId);
        intent.putExtra("data://DIARY_VERSION", noteVersion);
        intent.putExtra("data://DIARY_REPLY_COMMENT_ID", replyCommentId);
        intent.putExtra("data://DIARY_REPLY_NAME", replyCommentName);
        intent.putExtra("data://is_show_diary", true); // 显示笔记
        // 滚动到评论
        intent.putExtra("data://SHOW_COMMENT_PANEL", TextUtils.isEmpty(replyCommentId) ? scrollToComment : true);
        intent.putExtra("data://curr_web_app_url", buildDiaryUrl(diaryId, noteVersion));
        intent.putExtra("data://curr_web_app_title", "笔记详情");
        // The page type and is_show_diary flag are passed identically by both note openers.
        intent.putExtra("data://curr_page_type", 2);
        context.startActivity(intent);
    }

    public static void openDiaryUrl(Context context, String url) {

        if (TextUtils.isEmpty(url)) return;

        // NoteId and NoteVersion are read from the URL's query; without a NoteId nothing opens.
        Uri diaryUri = Uri.parse(url);

        String diaryId = diaryUri.getQueryParameter("NoteId");
        String noteVersion = diaryUri.getQueryParameter("NoteVersion");

        if (context == null || TextUtils.isEmpty(diaryId))
            return;
        Class<?> page;
        page = ClassUtils.loadClass("com.mimevio.shop.reconstract.web.ui.WebViewActivity");
        if (page == null) {
            return;
        }

        Intent intent = new Intent(context, page);
        intent.putExtra("data://DIARY_ID", diaryId);
        intent.putExtra("data://DIARY_VERSION", noteVersion);
        // url is non-empty at this point, so the given URL is always passed on and buildDiaryUrl,
        // along with any pending extra, is not used.
        intent.putExtra("data://curr_web_app_url", TextUtils.isEmpty(url) ? buildDiaryUrl(diaryId, noteVersion) : url);
        intent.putExtra("data://curr_web_app_title", "笔记详情");
        intent.putExtra("data://curr_page_type", 2);
        intent.putExtra("data://is_show_diary", true); // 显示笔记
        context.startActivity(intent);
    }

    /**
     * Values are concatenated without encoding, so a null noteVersion appears as "null", and extra
     * must start with "&" to form its own parameter, e.g. "&from=x" yields a URL ending
     * "&NoteVersion=3&from=x".
     */
    public static String buildDiaryUrl(String diaryId, String noteVersion) {

        String params = "";

        if (!TextUtils.isEmpty(extra)) {

            params = extra;

            extra = "";
        }
        return ApiEndpoints.toAbsoluteUrl(ApiEndpoints.noteDetailUrl) +
                "?UserId=" +
                UserSession.getInstance().getAccountInfo().getUserId() +
                "&NoteId=" + diaryId +
                "&NoteVersion=" + noteVersion + params;
    }


    /**
     * 打开国家列表
     */
    public static void openCountryList(Context context) {

        Intent intent = new Intent();

        // A logged-out user is handed to App's onAttach with the context instead of seeing the
        // list.
        if (!UserSession.getInstance().getAccountInfo().isLoggedIn()) {

            App.getInstance().onAttach(context);

        } else {

            Class<?> page;

            page = ClassUtils.loadClass("com.mimevio.diary.ui.activity.CountryListActivity");

            if (page == null)
                return;

            intent.setClass(context, page);
            intent.putExtra("extra_data", true);
            context.startActivity(intent);
        }

    }

    /**
     * 打开笔记品牌页
     *
     * @param context
     */
    public static void openDiaryBrand(Context context) {

        // Unlike openCountryList, no login check is made here.
        Intent intent = new Intent();

        Class<?> page;

        page = ClassUtils.loadClass("com.mimevio.diary.ui.activity.DiaryBrandActivity");

        if (page == null)
            return;

        intent.setClass(context, page);
        context.startActivity(intent);

    }

}
