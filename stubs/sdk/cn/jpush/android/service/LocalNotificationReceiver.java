/*
 * Stand-in for the JPush SDK (not the vendor SDK): the receiver of the alarms that
 * cn.jpush.android.api.JPushInterface.addLocalNotification schedules. When a local
 * notification's time comes it posts the notification through NotificationManager (tag
 * JPushInterface.LOCAL_NOTIFICATION_TAG, id = the notification id) on the channel that the
 * notification names. Declared in the app's manifest:
 *   <receiver android:name="cn.jpush.android.service.LocalNotificationReceiver" android:exported="false" />
 */
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

public class LocalNotificationReceiver extends BroadcastReceiver {

    public static final String EXTRA_ID = "cn.jpush.android.local.ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.local.TITLE";
    public static final String EXTRA_CONTENT = "cn.jpush.android.local.CONTENT";
    public static final String EXTRA_PRIORITY = "cn.jpush.android.local.PRIORITY";
    public static final String EXTRA_CATEGORY = "cn.jpush.android.local.CATEGORY";
    public static final String EXTRA_CHANNEL_ID = "cn.jpush.android.local.CHANNEL_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(EXTRA_ID, 0L);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, intent.getStringExtra(EXTRA_CHANNEL_ID));
        } else {
            builder = new Notification.Builder(context);
        }

        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
                .setContentText(intent.getStringExtra(EXTRA_CONTENT))
                .setPriority(intent.getIntExtra(EXTRA_PRIORITY, Notification.PRIORITY_DEFAULT))
                .setCategory(intent.getStringExtra(EXTRA_CATEGORY))
                .setShowWhen(true)
                .setAutoCancel(true);

        // A tap opens the app at its launcher activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));

        nm.notify(JPushInterface.LOCAL_NOTIFICATION_TAG, (int) id, builder.build());
    }
}
