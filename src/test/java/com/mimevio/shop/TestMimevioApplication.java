package com.mimevio.shop;

import com.tortanix.tracker.model.SystemInfo;

import java.lang.reflect.Field;

/**
 * The app as Robolectric starts it for each test (it takes "Test" + the manifest's application class by that name).
 * Each start stands for a new process, so the tracker's package flag, static for the process's life, starts anew
 * before onCreate reads it: a yid retry that an earlier test left on a network thread can run while Robolectric has
 * no package installed between two tests, and turn it off, leaving every later start without an "appversion".
 */
public class TestMimevioApplication extends MimevioApplication {

    @Override
    public void onCreate() {
        try {
            Field canLoadPackage = SystemInfo.class.getDeclaredField("canLoadPackage");
            canLoadPackage.setAccessible(true);
            canLoadPackage.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
