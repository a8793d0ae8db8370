/*
 * Static front end to the support library's LocalBroadcastManager, which delivers intents only
 * inside this app's process. The manager is built on first use from App.getInstance(), and every
 * register, unregister and send path calls ensureManager first. sendData puts a Serializable under
 * the bc_intent_data key. The inner receiver reads that value back and forwards it by reflection
 * to a target object's onMessageReceive method.
 */
package com.tortanix.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tortanix.framework.app.App;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * 本地广播:替代android原生的发送和注册广播方式，推荐使用本类注册和发送
 *
 */
public class LocalBroadcasts {
    private static LocalBroadcastManager manager;

    /**
     * Synchronized so that concurrent first calls create only one manager; later calls just find
     * it set.
     */
    private static synchronized void ensureManager() {
        if (manager == null) {
            manager = LocalBroadcastManager.getInstance(App.getInstance());
        }
    }

    /**
     * 注册广播接收者，需与unregister配合使用防止activity引用回收等内存问题
     *
     * @param receiver 广播接收者
     * @param actions  接收action
     */
    public static void registerActions(BroadcastReceiver receiver, String... actions) {
        // Null or empty input is ignored silently. All the actions go into one filter, so a single
        // registration covers them.
        if (receiver == null || actions == null || actions.length == 0) return;
        IntentFilter filter = new IntentFilter();
        for (String str : actions) {
            filter.addAction(str);
        }
        register(receiver, filter);
    }

    /**
     * 注册广播接收者，需与unregister配合使用防止activity引用回收等内存问题
     *
     * @param receiver 广播接收者
     * @param filters  接收数据过滤器
     */
    public static void register(BroadcastReceiver receiver, IntentFilter... filters) {
        if (receiver == null || filters == null || filters.length == 0) return;
        ensureManager();
        for (IntentFilter filter : filters) {
            // Each filter becomes a separate registration of the same receiver; one unregister
            // call removes all of them.
            manager.registerReceiver(receiver, filter);
        }
    }

    /**
     * 释放广播接收者
     */
    public static void unregister(BroadcastReceiver receiver) {
        ensureManager();
        try {
            // Any exception here is swallowed without logging.
            manager.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    /**
     * 发送Action,不带附带任何存储数据
     *
     * @param action Action描述信息
     */
    public static void sendAction(String action) {
        if (TextUtils.isEmpty(action)) return;
        ensureManager();
        manager.sendBroadcast(new Intent(action));
    }

    /**
     * 发送附带序列化存储的Action
     *
     * @param action Action描述信息
     */
    public static void sendData(String action, Serializable data) {
        // The action is not checked, so a null or empty action still yields an intent that send
        // broadcasts.
        Intent intent = new Intent(action);
        intent.putExtra("bc_intent_data", data);
        send(intent);
    }

    /**
     * 广播Intent 广播出去的Action 可以通知 LocalBroadcastManager的订阅者
     */
    public static void send(Intent intent) {
        if (intent == null) return;
        ensureManager();
        manager.sendBroadcast(intent);
    }

    protected class YMTBaseBroadCastReceiver extends BroadcastReceiver {
        /**
         * Must be assigned before a broadcast arrives, because it is dereferenced outside the try.
         */
        Object target;

        @Override
        public void onReceive(Context context, Intent intent) {
            String method = intent.getAction();
            // None of this class's send methods set this extra, so it is null unless the caller
            // put it into an intent passed to send.
            String message = intent.getStringExtra("bc_intent_message");
            Serializable data = intent.getSerializableExtra("bc_intent_data");
            // The lookup searches the methods declared by the target's own class.
            Class clazz = target.getClass();
            try {
                // The method is looked up with the same three parameter types it is invoked with;
                // any failure here is only printed.
                Method meth = clazz.getDeclaredMethod("onMessageReceive", String.class, String.class, Serializable.class);
                meth.invoke(target, method, message, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
