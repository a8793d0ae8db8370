/*
 * Serves as a thread's uncaught exception handler. It logs the crash, may report the error, starts
 * restartActivity in a cleared new task, then ends the process.
 */
package com.tortanix.framework.crash;

import android.content.Context;
import android.content.Intent;

import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.UmengEventUtil;

/**
 * Restart application on exception
 */
public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

	boolean reportCrash=false;
    private Context context;
    public UncaughtExceptionHandler(Context context,boolean reportCrash) {
        this.context = context;
		this.reportCrash=reportCrash;
    }


	/**
	 * Set through setLaunchActivity; it must be set before a crash for the restart intent to name
	 * an activity.
	 */
	private Class restartActivity;


	public void setLaunchActivity(Class c){
		this.restartActivity=c;
	}

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtils.log("uncaughtException comes...");

		// reportError is called only when reportCrash is false.
		if (!reportCrash)
			UmengEventUtil.reportError(context, ex);
        // If building or starting the intent throws, the trace is printed and the process is not
        // killed here.
        try {
            Intent intent = new Intent(context, restartActivity);
            // NEW_TASK lets a non-activity context start the activity; CLEAR_TASK with it drops
            // the old task's activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            context.startActivity(intent);

            LogUtils.log("restart app...");

            killProcess();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
