package com.tortanix.framework.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

/** A crash restarts the launch screen in a fresh task and ends the process. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class UncaughtExceptionHandlerTest {
    public static class LaunchActivity extends Activity {
    }

    @Test
    @SuppressWarnings("removal")
    public void crashRestartsTheLaunchScreenAndExits() {
        Application app = RuntimeEnvironment.getApplication();
        UncaughtExceptionHandler handler = new UncaughtExceptionHandler(app, false);
        handler.setLaunchActivity(LaunchActivity.class);

        final int[] exitStatus = {-1};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit blocked in test");
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } finally {
            System.setSecurityManager(previous);
        }

        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertTrue((restart.getFlags() & flags) == flags);
        assertEquals(0, exitStatus[0]);
    }
}
