/*
 * Provides static helpers that build Intents to open the diary screens: publish, note detail
 * inside WebViewActivity, the social tab of MainActivity, and the country, brand and fan lists.
 * All openDiaryDetail overloads that take an id end in the six-argument version, which builds the
 * page URL through getDiaryDetailUrl. The one piece of shared state is appendParams, a one-shot
 * URL suffix: appendParams() stores it, and the next getDiaryDetailUrl call appends it and then
 * clears it. The file also holds small utilities for closing streams, prefixing local image paths
 * and looking up image filters.
 */
package com.mimevio.shop.reconstract.diary.diaryutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mimevio.diary.diaryutils.DiaryNavigator;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.TagImage;
import com.mimevio.diary.ui.activity.CountryListActivity;
import com.mimevio.diary.ui.activity.DiaryBrandActivity;
import com.mimevio.diary.ui.activity.PublishDiaryActivity;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.cart.order.model.OrderDataItem;
import com.mimevio.shop.reconstract.diary.ui.activity.CareListActivity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.mimevio.shop.reconstract.web.ui.WebViewActivity;
import com.mimevio.shop.util.ActivityHelper;
import com.tortanix.framework.model.ActivityEntity;

import java.io.Closeable;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * 笔记工具类
 */
public class DiaryUtils {
    /**
     * Static, so it is shared by all callers; it keeps its value until the next detail URL is
     * built.
     */
    private static String appendParams;

    /**
     * Calling this twice before a URL is built keeps only the second value.
     */
    public static void appendParams(String params) {
        DiaryUtils.appendParams = params;
    }

    public static void openPublishDiary(Context context, Object dataExtra, Object goodsExtra) {
        // A null dataExtra opens a blank publish screen, and goodsExtra is ignored in that case.
        if (dataExtra == null) {
            openPublishDiary(context);
        } else if (goodsExtra == null) {
            openPublishDiary(context, dataExtra);
        } else {
            Intent intent = new Intent(context, PublishDiaryActivity.class);
            // Objects of other types are not attached, but the screen still opens.
            if (dataExtra instanceof Diary) {
                intent.putExtra("data://DIARY_OBJ", (Diary) dataExtra);
            } else if (dataExtra instanceof TagImage) {
                intent.putExtra("data://DIARY_IMAGE_OBJ", (TagImage) dataExtra);
            }
            if (goodsExtra instanceof OrderDataItem) {
                intent.putExtra("data://DIARY_ORDER_OBJ", (OrderDataItem) goodsExtra);
            } else if (goodsExtra instanceof ActivityEntity) {
                intent.putExtra("data://DIARY_ACTIVITY_OBJ", (ActivityEntity) goodsExtra);
            }
            context.startActivity(intent);
        }

    }

    public static void openPublishDiary(Context context, Object object) {
        Intent intent = new Intent(context, PublishDiaryActivity.class);
        // A null object or one of any other type opens the screen with no extra.
        if (object instanceof Diary) {
            intent.putExtra("data://DIARY_OBJ", (Diary) object);
        } else if (object instanceof TagImage) {
            intent.putExtra("data://DIARY_IMAGE_OBJ", (TagImage) object);
        }
        context.startActivity(intent);
    }

    public static void openPublishDiary(Context context) {
        ActivityHelper.startActivity(context, PublishDiaryActivity.class);
    }

    public static void openDiaryDetail(Context context, String diaryId, String diaryVersion) {
        openDiaryDetail(context, diaryId, diaryVersion, null, null);
    }

    public static void openDiaryDetail(Context context, String diaryId, String diaryVersion, boolean isShowCommentPanel) {
        openDiaryDetail(context, diaryId, diaryVersion, null, null, isShowCommentPanel);
    }

    public static void openDiaryDetail(Context context, String diaryId, String diaryVersion, String replyId, String replyName) {
       // The comment panel defaults to hidden unless a replyId is given (see below).
       openDiaryDetail(context, diaryId, diaryVersion, replyId, replyName, false);
    }

    public static void openDiaryDetail(Context context, String diaryId, String diaryVersion, String replyId, String replyName, boolean isShowCommentPanel) {
        // Returns quietly, so a link without a NoteId opens nothing.
        if (context == null || (TextUtils.isEmpty(diaryId))) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("data://DIARY_ID", diaryId);
        intent.putExtra("data://DIARY_VERSION", diaryVersion);
        intent.putExtra("data://DIARY_REPLY_COMMENT_ID", replyId);
        intent.putExtra("data://DIARY_REPLY_NAME", replyName);
        intent.putExtra("data://is_show_diary", true);
        // Works out to "replyId present or flag set"; for example, replyId "42" with the flag
        // false gives true, and a null replyId with the flag false gives false.
        intent.putExtra("data://SHOW_COMMENT_PANEL", (!TextUtils.isEmpty(replyId) && !isShowCommentPanel) ? true : isShowCommentPanel);

        // Uses up any pending appendParams suffix.
        String diaryUrl = getDiaryDetailUrl(diaryId, diaryVersion);
        intent.putExtra("data://curr_web_app_url", diaryUrl);
        intent.putExtra("data://curr_web_app_title", "笔记详情");
        intent.putExtra("data://curr_page_type", WebPageType.noteDetail.getCode());
        context.startActivity(intent);
    }

    public static void openOriginDiaryDetail(Context context, String url) {
        Uri uri = Uri.parse(url);
        // The id and version are read from the link's NoteId and NoteVersion query parameters.
        String diaryId = uri.getQueryParameter("NoteId");
        String diaryVersion = uri.getQueryParameter("NoteVersion");
        if (context != null && !(TextUtils.isEmpty(diaryId))) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("data://DIARY_ID", diaryId);
            intent.putExtra("data://DIARY_VERSION", diaryVersion);
            // A non-empty url is loaded unchanged, with its own parameters, and appendParams is
            // left untouched; no reply or comment-panel extras are set on this path.
            intent.putExtra("data://curr_web_app_url", TextUtils.isEmpty(url) ? getDiaryDetailUrl(diaryId, diaryVersion) : url);
            intent.putExtra("data://curr_web_app_title", "笔记详情");
            intent.putExtra("data://curr_page_type", WebPageType.noteDetail.getCode());
            intent.putExtra("data://is_show_diary", true);
            context.startActivity(intent);
        }
    }

    //通过外链打开
    public static void openDiaryDetail(Context context, String url) {
        // Unlike openOriginDiaryDetail, this rebuilds the URL from NoteId and NoteVersion, so the
        // link's other parameters are dropped; an empty url does nothing.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String diaryId = uri.getQueryParameter("NoteId");
            String diaryVersion = uri.getQueryParameter("NoteVersion");
            openDiaryDetail(context, diaryId, diaryVersion);
        }
    }

    public static String getDiaryDetailUrl(String diaryId, String version) {
        String extraParams = "";
        if (!TextUtils.isEmpty(appendParams)) {
            extraParams = appendParams;
            // Clearing it here makes the suffix apply to one URL only.
            appendParams = "";
        }
        // Values are joined without URL encoding, and a null version becomes the text "null". For
        // example, user "u1", id "n9", version "2" and suffix "&from=push" give
        // "...details?UserId=u1&NoteId=n9&NoteVersion=2&from=push", so the suffix needs its own
        // leading "&".
        return "http://notes.shop.example/forBuyerApp/notes/details?UserId=" + AccountController.getInstance().getUserId() + "&NoteId=" + diaryId + "&NoteVersion=" + version + extraParams;
    }

    public static void openMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // MainActivity picks the Social tab and its attention sub-tab by these string values.
        intent.putExtra("tab_index", "Social");
        intent.putExtra("sub_tab_index", "tab_community_attention");
        context.startActivity(intent);
    }

    public static void EditSkip(Context context, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle simply starts cls with no extras.
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void JumpToPublishDiary(Context context, Object object) {
        Intent intent = new Intent(context, PublishDiaryActivity.class);
        // Counterpart of the two-argument openPublishDiary for goods objects; other types open the
        // screen with no extra.
        if (object instanceof OrderDataItem) {
            intent.putExtra("data://DIARY_ORDER_OBJ", (OrderDataItem) object);
        } else if (object instanceof ActivityEntity) {
            intent.putExtra("data://DIARY_ACTIVITY_OBJ", (ActivityEntity) object);
        }
        context.startActivity(intent);
    }

    public static void closeStream(Closeable closeable) {
        if (closeable != null) {
            // A null argument is a no-op, and any IOException from close is swallowed.
            try {
                closeable.close();
            } catch (IOException e) {

            }
        }
    }

    /**
     * 跳转国家列表
     *
     * @param context
     */

    public static void openCountryList(Context context) {
        Intent intent = new Intent();

        // A user who is not logged in is sent to login, and the country list is not opened.
        if (AccountController.getInstance().isLoggedIn()) {
            intent.setClass(context, CountryListActivity.class);
            intent.putExtra("extra_data", true);
            context.startActivity(intent);
        } else {
            AccountController.getInstance().gotoLogin(context, false);
        }

    }

    /**
     * 跳转品牌列表
     *
     * @param context
     */

    public static void openBrandList(Context context) {
        Intent intent = new Intent();

        intent.setClass(context, DiaryBrandActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转粉丝列表
     *
     * @param context
     */

    public static void openFanList(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CareListActivity.class);
        // Unlike EditSkip, the bundle is passed on without a null check.
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * 如过是本地图片，加上“file://”标识
     *
     * @param path
     * @return
     */
    public static String getFullPath(String path) {
        if (!path.startsWith("file://") && !path.startsWith("http://") && !path.startsWith("https://"))
            return "file://" + path;
        return path;
    }

    public static GPUImageFilter getFilter(Context context,int pos) {
        // Passes pos straight to DiaryNavigator.createFilter.
        return DiaryNavigator.createFilter(context, pos);
    }



}
