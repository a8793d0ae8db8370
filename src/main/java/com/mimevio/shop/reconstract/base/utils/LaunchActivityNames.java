/*
 * Keeps the fully qualified names of five activity classes in one list. The static initializer
 * fills it once when the class first loads, so other code can check an activity by its class name.
 */
package com.mimevio.shop.reconstract.base.utils;

import com.mimevio.shop.reconstract.global.ui.AdActivity;
import com.mimevio.shop.reconstract.settings.ui.GradeActivity;
import com.mimevio.shop.reconstract.user.login.ui.LoginActivity;
import com.mimevio.shop.ui.activity.GuideActivity;
import com.mimevio.shop.ui.activity.SplashActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 启动过程的Activity名称
 */
public class LaunchActivityNames {

    /**
     * Public and mutable, so any caller can change it. Its order matches the adds below.
     */
    public static List<String> activityNames = new ArrayList<>();

    static {
        activityNames.add(AdActivity.class.getName());
        activityNames.add(GradeActivity.class.getName());
        activityNames.add(SplashActivity.class.getName());
        activityNames.add(GuideActivity.class.getName());
        activityNames.add(LoginActivity.class.getName());
    }
}
