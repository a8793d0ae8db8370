// Stand-in for Umeng's update checker, com.umeng.update.UmengUpdateAgent. There is no update server
// here, so a check never finds a newer version and shows nothing.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void update(Context context) {
    }
}
