package com.mimevio.shop.reconstract.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.mine.collect.ui.MineFavoriteActivity;
import com.mimevio.shop.reconstract.settings.ui.FeedBackTypeActivity;
import com.mimevio.shop.reconstract.settings.ui.SecurityCenterActivity;
import com.mimevio.shop.reconstract.settings.ui.SettingsActivity;
import com.mimevio.shop.reconstract.settings.ui.UserProfileActivity;
import com.mimevio.shop.reconstract.settings.views.SimpleAlertDialog;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.ui.WebViewActivity;
import com.mimevio.shop.ui.msg.activity.ChatActivity;
import com.mimevio.shop.ui.msg.activity.NotifySettingActivity;
import com.tortanix.framework.request.ApiSigner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import example.shop.backend.BackendServer;

/** The settings screen's rows and its log-out, signed in as the stand-in's seeded buyer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Before
    public void start() {
        Stand.start(true);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void confirmedLogoutClearsTheSessionAndOpensTheMainScreen() throws Exception {
        Stand.signIn();
        assertTrue(AccountController.getInstance().isLoggedIn());
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().visible().get();
        settings.findViewById(R.id.btn_setting_bottome_logout).performClick();
        ((SimpleAlertDialog) ShadowDialog.getLatestDialog()).getLeftButton().performClick();
        Stand.idle();

        assertFalse(AccountController.getInstance().isLoggedIn());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).contains("token"));
        // Requests go out as a guest's: the sign-in's token and user id are not sent.
        assertFalse(ApiSigner.commonParams(), ApiSigner.commonParams().contains("userid=" + BackendServer.userId()));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void labelledRowsEachOpenTheirScreen() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().visible().get();
        Object[][] rows = {
                {R.id.rl_user_info, "个人资料", UserProfileActivity.class}, {R.id.rl_security, "账户安全", SecurityCenterActivity.class},
                {R.id.rl_my_like, "我的喜欢", MineFavoriteActivity.class}, {R.id.rl_push_setting, "消息推送", NotifySettingActivity.class},
                {R.id.rl_contactUs, "意见反馈", FeedBackTypeActivity.class}, {R.id.rl_QA, "帮助", WebViewActivity.class},
                {R.id.rl_aboutUs, "关于我们", WebViewActivity.class}, {R.id.rl_manager_online, "在线客服", ChatActivity.class}};
        String shown = Stand.waitFor(settings, "关于我们");
        for (Object[] row : rows) {
            View view = settings.findViewById((Integer) row[0]);
            assertTrue(shown, shown.contains((String) row[1]));
            assertTrue(row[1] + " has no height", view.getHeight() > 0);
            view.performClick();
            Stand.idle();
            assertEquals(((Class<?>) row[2]).getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(shown, shown.contains("清除缓存") && shown.contains("退出登录"));
        settings.findViewById(R.id.rl_clearCache).performClick();
        assertEquals(settings.getString(R.string.settings_clearcache_tips), ((SimpleAlertDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }
}
