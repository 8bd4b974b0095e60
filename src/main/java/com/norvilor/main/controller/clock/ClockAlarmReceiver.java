/*
 * Turns an alarm broadcast into a high-priority treatment-reminder notification. It reads the
 * clock ID, title and content from the intent, filling in default text where any is missing. It
 * makes sure the notification channel exists, then posts a notification whose tap opens
 * MainActivity. The clock ID serves as both the PendingIntent request code and the notification
 * ID, so each clock owns one notification slot.
 */
package com.norvilor.main.controller.clock;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.norvilor.main.MainActivity;
import com.norvilor.main.R;
import com.norvilor.main.utils.LogUtil;

/**
 * 闹钟广播接收器
 * 接收闹钟触发事件，显示治疗提醒通知。
 */
public class ClockAlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "ClockAlarmReceiver";
    private static final String CHANNEL_ID = "treatment_reminder_channel";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d(TAG, () -> "onReceive: 闹钟触发");

        // A missing "clockId" extra yields 0, so all such alarms share notification ID 0 and
        // overwrite one another.
        int clockId = intent.getIntExtra("clockId", 0);
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");

        // Null extras fall back to fixed strings, so the notification always shows a title and
        // body.
        if (title == null) title = "治疗提醒";
        if (content == null) content = "该进行治疗了";

        // 创建通知渠道
        createNotificationChannel(context);

        // 构建通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.app_logo_white_bg)
            .setContentTitle(title)
            .setContentText(content)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL);

        // 点击通知时打开 MainActivity
        Intent mainIntent = new Intent(context, MainActivity.class);
        // NEW_TASK is required because a receiver's context is not an Activity; CLEAR_TOP reuses
        // an existing MainActivity and closes the screens stacked above it.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using clockId as the request code keeps a separate PendingIntent per clock.
        // UPDATE_CURRENT refreshes an existing one, and an explicit mutability flag is required on
        // recent Android versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(
            context, clockId, mainIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        builder.setContentIntent(pendingIntent);

        // 发送通知
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Reusing clockId as the ID means a repeat alarm for the same clock replaces its
            // earlier notification instead of stacking a new one.
            notificationManager.notify(clockId, builder.build());
            LogUtil.d(TAG, () -> "onReceive: 通知已发送, clockId=" + clockId);
        }
    }

    /**
     * 创建通知渠道
     */
    private void createNotificationChannel(Context context) {
        // Registering a channel ID that already exists is allowed, so calling this on every alarm
        // is harmless: Android keeps the user's importance and vibration settings and only updates
        // the name and description.
        NotificationChannel channel = new NotificationChannel(
            CHANNEL_ID,
            "治疗提醒",
            NotificationManager.IMPORTANCE_HIGH
        );
        channel.setDescription("用于治疗提醒的通知渠道");
        channel.enableVibration(true);
        channel.setShowBadge(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }
}
