package com.mimevio.shop.reconstract.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.login.ui.LoginActivity;
import com.tortanix.framework.app.UserSession;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import example.shop.backend.BackendServer;

/** Starts the backend stand-in for the user, mine, settings and withdraw tests, and waits for its answers. */
public final class Stand {

    /** Starts the stand-in (plain HTTP); signs the seeded buyer in when signedIn is true. */
    public static void start(boolean signedIn) {
        // ButterKnife ignores clicks until its re-enable runnable runs; a test that ended before it ran left it off.
        // Each test starts the app anew: the screens that earlier tests left stop listening for broadcasts.
        try {
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
            Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
            receivers.setAccessible(true);
            LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
            for (Object receiver : new ArrayList<>(((Map<?, ?>) receivers.get(broadcasts)).keySet())) {
                Class<?> owner = receiver.getClass().getEnclosingClass();
                if (receiver.getClass().getName().endsWith("YMTBaseBroadCastReceiver") || owner != null && View.class.isAssignableFrom(owner)) {
                    broadcasts.unregisterReceiver((BroadcastReceiver) receiver);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        BackendServer.start();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("mimevio_buyer_sharepreference", Context.MODE_PRIVATE)
                .edit().putBoolean("sp://config//https", false).commit();
        if (signedIn) {
            app.getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("token", BackendServer.token())
                    .putString("user_id", BackendServer.userId()).putBoolean("user_isPermission", true).commit();
        }
        AccountController.instance = null;
        UserSession.getInstance().setLoginEntity(null);
        // As on a phone, the app's own task is the running one (the home tab asks when it stops).
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Signs the seeded buyer in on the app's login screen, as a user does. */
    public static void signIn() throws InterruptedException {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((EditText) login.findViewById(R.id.ed_username_login_activity)).setText(BackendServer.loginId());
        ((EditText) login.findViewById(R.id.ed_password_login_activity)).setText(BackendServer.password());
        login.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            idle();
        }
        assertTrue("not signed in", login.isFinishing());
    }

    /** Records what a callback got, once the main looper has handed it on. */
    public static class Result extends BaseCallback {
        public Object data;
        public HttpError error;
        boolean done;

        @Override
        public void onSuccess(Object data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFailed(HttpError error) {
            this.error = error;
            done = true;
        }

        public Result await() throws InterruptedException {
            for (int i = 0; i < 100 && !done; i++) {
                idle();
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    public static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the answers arrive until the screen shows text (at most 5 s); returns the texts shown. */
    public static String waitFor(Activity activity, String text) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            idle();
            shown = texts(activity.getWindow().getDecorView(), new ArrayList<String>()).toString();
        }
        return shown;
    }

    /** Lets the answers arrive until the list's rows show text (at most 5 s); returns the rows' texts. */
    public static String waitForRows(AbsListView list, String text) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            idle();
            List<String> out = new ArrayList<>();
            for (int row = 0; row < list.getAdapter().getCount(); row++) {
                texts(list.getAdapter().getView(row, null, list), out);
            }
            shown = out.toString();
        }
        return shown;
    }

    /** The texts that the views under view show, with the rows of its lists and grids. */
    public static List<String> rowTexts(View view) {
        List<String> out = new ArrayList<>();
        for (View v : rowViews(view)) {
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** The views under view, with the rows of lists and grids. */
    public static List<View> rowViews(View view) {
        List<View> out = new ArrayList<>(Collections.singletonList(view));
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder row = adapter.onCreateViewHolder((RecyclerView) view, adapter.getItemViewType(i));
                if (row.itemView.getParent() == null) {
                    adapter.bindViewHolder(row, i);
                    out.addAll(rowViews(row.itemView));
                }
            }
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                out.addAll(rowViews(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(rowViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** How many receivers listen for the local broadcast action now. */
    public static int listeners(String action) throws ReflectiveOperationException {
        Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        List<?> records = (List<?>) ((Map<?, ?>) actions.get(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()))).get(action);
        return records == null ? 0 : records.size();
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && (view.isShown() || view.getParent() == null || view.getWindowToken() == null) && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
