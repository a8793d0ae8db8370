/*
 * Static helpers for web-page extras: they open the diary comment widget when the launching intent
 * asks for it, hide that widget, and translate a web tab key into an app tab name.
 */
package com.mimevio.shop.reconstract.web.handler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.common.message.model.CommentActionType;
import com.mimevio.shop.reconstract.web.model.PageRequestParams;
import com.mimevio.shop.reconstract.widgets.comment.CommentController;
import com.mimevio.shop.ui.msg.CommentObjectType;

/**
 * Bridge额外的管理对象.
 */
public class JExtraManager {
    /**
     * 处理额外的数据.
     * 
     * @param activity
     */
    public static void parse(Activity activity, PageRequestParams requestParams) {
        // The flag is read from the activity's launching intent and defaults to false, so pages
        // opened without it show no panel.
        boolean showCommentPanel =
                activity.getIntent().getBooleanExtra("data://SHOW_COMMENT_PANEL", false);
        if (showCommentPanel) { // 直接显示对评论输入弹窗
            // The comment targets requestParams.noteId as a diary, so requestParams must be
            // non-null whenever the flag is set.
            CommentController.getInstance(activity)
                    .showCommentWidget(CommentActionType.ADD, CommentObjectType.DIARY,
                            requestParams.noteId, null);
        }
    }

    /**
     * hide comment windows.
     * 
     * @param context
     */
    public static void hideInputKeyBoard(Context context) {
        CommentController.getInstance(context).hideCommentWidget(false);
    }

    /**
     * 页面切换 .
     * 
     * @param tabString
     * @return
     */
    public static String getAdaptTabName(String tabString) {
        // Null or empty input maps to Home, and known keys are renamed, e.g. "jyh" becomes "Mall".
        // Any other value, such as "Mall" itself, is returned unchanged.
        String bindTabName = "Home";
        if (!TextUtils.isEmpty(tabString)) {
            bindTabName = tabString;
        }
        if (bindTabName.equals("live")) {
            bindTabName = "Tao";
        } else if (bindTabName.equals("jyh")) {
            bindTabName = "Mall";
        } else if (bindTabName.equals("activity")) {
            bindTabName = "Activity";
        } else if (bindTabName.equals("diary")) {
            bindTabName = "Social";
        } else if (bindTabName.equals("me")) {
            bindTabName = "Me";
        }
        return bindTabName;
    }
}
