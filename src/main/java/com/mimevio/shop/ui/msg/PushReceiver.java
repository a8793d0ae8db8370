package com.mimevio.shop.ui.msg;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.ylog.DummyActivity;
import com.mimevio.shop.ui.msg.model.PushEntity;
import com.tortanix.framework.utils.JsonUtil;
import com.tortanix.framework.utils.PreferenceUtil;

/**
 * 个推广播：action 10001 为透传消息，更新未读数并按需弹出通知，点通知经DummyActivity打开对应页面；
 * action 10002 为ClientID，保存后随请求上报
 */
public class PushReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "push";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        switch (bundle.getInt("action")) {
            case 10001:
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    onPayload(context, new String(payload));
                }
                break;
            case 10002:
                String clientId = bundle.getString("clientid");
                if (!TextUtils.isEmpty(clientId)) {
                    PreferenceUtil.putString("GETUI_PUSH_CLIENT_ID", clientId);
                }
                break;
            default:
                break;
        }
    }

    private void onPayload(Context context, String data) {
        PushEntity entity;
        try {
            entity = JsonUtil.fromJson(data, PushEntity.class);
        } catch (Exception e) {
            return;
        }
        if (entity == null) return;
        MsgManager2.getInstance().onPush(entity);
        if (entity.isNotify) {
            notify(context, entity);
        }
    }

    private void notify(Context context, PushEntity entity) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, DummyActivity.class);
        open.putExtra("ge_tui_da_kai_lv_native_point", entity);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = (int) System.currentTimeMillis();
        PendingIntent pending = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(appName)
                .setContentText(entity.title)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build();
        manager.notify(id, notification);
    }
}
