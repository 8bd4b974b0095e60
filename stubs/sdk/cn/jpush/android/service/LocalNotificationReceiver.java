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
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

public class LocalNotificationReceiver extends BroadcastReceiver {

    public static final String EXTRA_ID = "cn.jpush.android.local.ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.local.TITLE";
    public static final String EXTRA_CONTENT = "cn.jpush.android.local.CONTENT";
    public static final String EXTRA_EXTRAS = "cn.jpush.android.local.EXTRAS";
    public static final String EXTRA_PRIORITY = "cn.jpush.android.local.PRIORITY";
    public static final String EXTRA_CATEGORY = "cn.jpush.android.local.CATEGORY";
    public static final String EXTRA_CHANNEL_ID = "cn.jpush.android.local.CHANNEL_ID";
    public static final String EXTRA_SOUND = "cn.jpush.android.local.SOUND";

    /** Key of the notification's extras text in the posted Notification's extras bundle. */
    public static final String NOTIFICATION_EXTRA = "cn.jpush.android.EXTRA";

    /** Used only when a local notification names no channel. */
    private static final String DEFAULT_CHANNEL_ID = "jpush_local_default";

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(EXTRA_ID, 0L);
        String channelId = intent.getStringExtra(EXTRA_CHANNEL_ID);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (TextUtils.isEmpty(channelId)) {
                channelId = DEFAULT_CHANNEL_ID;
                if (nm.getNotificationChannel(channelId) == null) {
                    nm.createNotificationChannel(new NotificationChannel(channelId, "Notifications",
                            NotificationManager.IMPORTANCE_DEFAULT));
                }
            }
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
            String sound = intent.getStringExtra(EXTRA_SOUND);
            if (!TextUtils.isEmpty(sound)) {
                builder.setSound(Uri.parse(sound));
            }
        }

        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
                .setContentText(intent.getStringExtra(EXTRA_CONTENT))
                .setPriority(intent.getIntExtra(EXTRA_PRIORITY, Notification.PRIORITY_DEFAULT))
                .setCategory(intent.getStringExtra(EXTRA_CATEGORY))
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true);

        // A tap opens the app at its launcher activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }

        Notification notification = builder.build();
        notification.extras.putString(NOTIFICATION_EXTRA, intent.getStringExtra(EXTRA_EXTRAS));
        nm.notify(JPushInterface.LOCAL_NOTIFICATION_TAG, (int) id, notification);
    }
}
