package com.mimevio.diary;

import android.content.Context;

import com.tortanix.framework.app.App;

/**
 * Application of the diary tests: the framework's App with a signed-in user.
 */
public class DiaryTestApp extends App {
    public static final String USER_ID = "20001";

    @Override
    public void apply(Settings2 settings2) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "t-20001").putString("user_id", USER_ID).commit();
    }
}
