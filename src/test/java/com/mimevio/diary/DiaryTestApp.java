package com.mimevio.diary;

import android.content.Context;

import com.tortanix.framework.app.App;
import com.mimevio.shop.reconstract.base.BDLocationClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tortanix.tracker.YLogger;

/**
 * Application of the diary tests: the framework's App with a signed-in user, the tracker, the image
 * loader and the location client started, as the shop's application starts them.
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
        YLogger.init(this, "1", USER_ID, "imei", getHeaderString());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        BDLocationClient.getInstance().build();
    }
}
