/*
 * Connects web pages to native note and diary screens: publishing, note details, activity
 * participants, note fans, brand and country lists, and fans and following lists. Each handler
 * parses its params (JNote or JFollow) through buildParams and takes the Android context from the
 * current BridgeContext. It then starts the target screen through an Intent or through a UrlOpener
 * or DiaryNavigator helper. Only the publishing and following-list handlers check hasLogin.
 * noteTypeHandler also finishes the hosting activity after sending the user to the main screen's
 * Social tab.
 */
package com.mimevio.shop.reconstract.web.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mimevio.diary.diaryutils.DiaryNavigator;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.diary.ui.activity.CareListActivity;
import com.mimevio.shop.reconstract.diary.ui.activity.JoinActivityUserListActivity;
import com.mimevio.shop.reconstract.user.follow.ui.MineFansListActivity;
import com.mimevio.shop.reconstract.user.follow.ui.MineFollowListActivity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.ui.WebViewActivity;
import com.tortanix.framework.model.ActivityEntity;
import com.tortanix.framework.utils.UrlOpener;
import com.tortanix.framework.web.bridge.BridgeCallback;
import com.tortanix.framework.web.bridge.BridgeHandler;
import com.tortanix.framework.web.bridge.params.JBizParams;
import com.tortanix.framework.web.bridge.params.JNote;

/**
 * 描述：笔记管理类
 */
public class NoteManager {

    /**
     * 打开发布笔记页面
     */
    public static class publishNoteHandler extends BridgeHandler {

        @Override
        public void handler(String params, BridgeCallback callback) {
            JNote jnote = buildParams(params, callback, JNote.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            // The context is cast to WebViewActivity before the login check. This handler
            // therefore expects to run inside that activity, even when it then returns early.
            WebViewActivity webViewActivity = (WebViewActivity) bridge.getContext();
            if (!bridge.hasLogin()) {
                return;
            }
            ActivityEntity activityEntity = null;
            // An activity is attached only when both its id and its name are non-empty. Otherwise
            // null is passed, and no activity is preset.
            if (!TextUtils.isEmpty(jnote.activityId) && !TextUtils.isEmpty(jnote.activityName)) {
                activityEntity = new ActivityEntity(jnote.activityId, jnote.activityName);
            }
            DiaryNavigator.openAlbumIfNotMuted(webViewActivity, activityEntity);
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 笔记详情页面
     */
    public static class noteDetailHandler extends BridgeHandler {

        @Override
        public void handler(String params, BridgeCallback callback) {
            JNote jnote = buildParams(params, callback, JNote.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            // No login or empty check runs here; the note id and version go to UrlOpener just as
            // parsed.
            UrlOpener.openDiary(bridge.getContext(), jnote.noteId, jnote.noteVersion);
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 活动参与人列表
     */
    public static class activityPartnerListHandler extends BridgeHandler {

        @Override
        public void handler(String params, BridgeCallback callback) {
            JNote jnote = buildParams(params, callback, JNote.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            // Without an activity id nothing opens. The id is passed under the ACTIVITY_ID extra.
            if (!TextUtils.isEmpty(jnote.activityId)) {
                Intent intent = new Intent(bridge.getContext(), JoinActivityUserListActivity.class);
                intent.putExtra("ACTIVITY_ID", jnote.activityId);
                bridge.getContext().startActivity(intent);
            }
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 笔记归属用户的粉丝
     */
    public static class noteFansListHandler extends BridgeHandler {

        @Override
        public void handler(String params, BridgeCallback callback) {
            JNote jnote = buildParams(params, callback, JNote.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            // Note id and version travel in a Bundle under NoteId and NoteVersion, and are put
            // even when they are empty.
            Bundle extras = new Bundle();
            extras.putString("NoteId", jnote.noteId);
            extras.putString("NoteVersion", jnote.noteVersion);
            Intent intent = new Intent(bridge.getContext(), CareListActivity.class);
            intent.putExtras(extras);
            bridge.getContext().startActivity(intent);
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 打开笔记品牌选择列表
     */
    public static class noteBrandHandler extends BridgeHandler {

        @Override
        public void handler(String params, BridgeCallback callback) {
            JNote jnote = buildParams(params, callback, JNote.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            // openDiaryBrand takes only the context, so the brand list opens the same way on every
            // call.
            UrlOpener.openDiaryBrand(bridge.getContext());
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 打开笔记分类列表(仅返回发帖列表页面)
     */
    public static class noteTypeHandler extends BridgeHandler {

        @Override
        public void handler(String params, BridgeCallback callback) {
            JNote jnote = buildParams(params, callback, JNote.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            // The context is cast to Activity because the handler must finish it. It starts
            // MainActivity with tab_index set to Social and then closes the web page, so going
            // back does not return to this web view.
            Activity activity = (Activity) bridge.getContext();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("tab_index", "Social");
            activity.startActivity(intent);
            activity.finish();
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 打开国家列表
     */
    public static class countryListHandler extends BridgeHandler {

        @Override
        public void handler(String params, BridgeCallback callback) {
            BridgeContext bridge = (BridgeContext) getBridge();
            // No params are parsed; the country list opens from the bridge context alone.
            UrlOpener.openCountryList(bridge.getContext());
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 粉丝列表
     */
    public static class fansUserListHandler extends BridgeHandler {

        @Override
        public void handler(String params, BridgeCallback callback) {
            JBizParams.JFollow jFollow = buildParams(params, callback, JBizParams.JFollow.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            // The target user falls back to the logged-in user's id when the JFollow is null or
            // its userId is empty. For example, a JFollow with an empty userId opens the current
            // user's own fans list.
            String loginUserId = AccountController.getInstance().getUserId();
            String fansUserId = null;
            if (jFollow != null && !TextUtils.isEmpty(jFollow.userId)) {
                fansUserId = jFollow.userId;
            } else {
                fansUserId = loginUserId;
            }
            Intent intent = new Intent(bridge.getContext(), MineFansListActivity.class);
            intent.putExtra("fans_user_id", fansUserId);
            bridge.getContext().startActivity(intent);
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 关注列表
     */
    public static class followUserListHandler extends BridgeHandler {

        @Override
        public void handler(String params, BridgeCallback callback) {
            JBizParams.JFollow jFollow = buildParams(params, callback, JBizParams.JFollow.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            // Unlike the fans list, this list requires login first. It then uses the same fallback
            // to the current user's id.
            if (!bridge.hasLogin()) {
                return;
            }
            String loginUserId = AccountController.getInstance().getUserId();
            String followUserId = null;
            if (jFollow != null && !TextUtils.isEmpty(jFollow.userId)) {
                followUserId = jFollow.userId;
            } else {
                followUserId = loginUserId;
            }
            Intent intent = new Intent(bridge.getContext(), MineFollowListActivity.class);
            intent.putExtra("follow_user_id", followUserId);
            bridge.getContext().startActivity(intent);
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }
}
