/*
 * Declares the application-level contract: log setup from a LogConfig holder, exit handling and an
 * exiting flag, memory checks, version lookup, and getting or setting the current Activity and
 * Context.
 */
package com.tortanix.framework.app;

import android.app.Activity;
import android.content.Context;

public interface IApplication {
    void onCreateLog(LogConfig logConfig);

    boolean isExiting();

    void exit();

    void checkMemory();

    String getVersion();

    Activity getCurrentActivity();

    Context getCurrentContext();

    void setCurrentActivity(Activity activity);

    class LogConfig {
        public boolean enabled;
        public String name;
        public int level;
        public boolean showAll;
        public int maxFiles;
    }
}
