/*
 * Process-wide handler for uncaught exceptions: unless in debug mode it reports the error through
 * UmentEventUtil, then starts restartActivity in a fresh task and kills the current process. If
 * starting the Activity throws, the error is only printed and the process is not killed here.
 */
package com.tortanix.framework.exception;

import android.content.Context;
import android.content.Intent;

import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.UmentEventUtil;

public class UnCaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    boolean isDebug = false;
    private Context context = null;
    private Class restartActivity;

    public UnCaughtExceptionHandler(Context context, boolean isDebug) {
        this.context = context;
        this.isDebug = isDebug;
    }

    public void setRestartActivity(Class restartActivity) {
        this.restartActivity = restartActivity;
    }


    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtils.debug("uncaughtException comes...");
        if (!isDebug) {
            UmentEventUtil.reportError(context, ex);

        }
        try {
            Intent intent = new Intent(context, restartActivity);
            // NEW_TASK with CLEAR_TASK drops the old back stack so the app restarts from
            // restartActivity alone; NEW_TASK also lets a non-Activity context start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            LogUtils.debug("restart app...");
            exit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void exit() {
        // 退出程序
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

}
