/*
 * Stand-in for the JPush SDK (not the vendor SDK): written from the app's callers only
 * (CustomApp, ClockNotificationManager, JPushVendorPushStrategy, and LocalPushStrategy, which
 * calls the local-notification methods by reflection with these exact names and parameter types).
 *
 * No push service is rebuilt here. What it does:
 * - keeps a registration id for this installation: generated once by init() and stored in
 *   SharedPreferences; getRegistrationID() returns "" until init() has run once;
 * - does the local part for real: addLocalNotification schedules an AlarmManager alarm for the
 *   notification's broadcast time, whose explicit broadcast goes to
 *   cn.jpush.android.service.LocalNotificationReceiver (declared in the manifest), which posts
 *   the notification through NotificationManager on the channel it names;
 *   removeLocalNotification cancels both the alarm and a posted notification;
 *   clearLocalNotifications does that for every id that was added and not yet removed.
 */
package cn.jpush.android.api;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import cn.jpush.android.service.LocalNotificationReceiver;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private static final String PREFS = "cn.jpush.android.standin";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_LOCAL_IDS = "local_notification_ids";

    /** Tag of every local notification posted through NotificationManager (id = notification id). */
    public static final String LOCAL_NOTIFICATION_TAG = "jpush_local";

    private static volatile boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        // Unlike the JPush SDK, whose registration id is assigned by its server once registration
        // succeeds, this stub contacts no server. It makes the id locally from 10 random bytes,
        // each written as two hex digits, which gives 20 characters.
        if (sp.getString(KEY_REGISTRATION_ID, "").isEmpty()) {
            byte[] bytes = new byte[10];
            new SecureRandom().nextBytes(bytes);
            StringBuilder id = new StringBuilder();
            for (byte b : bytes) {
                id.append(String.format("%02x", b & 0xFF));
            }
            sp.edit().putString(KEY_REGISTRATION_ID, id.toString()).commit();
        }
        if (debugMode) {
            Log.d(TAG, "init: registrationId=" + getRegistrationID(context));
        }
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    public static void addLocalNotification(Context context, JPushLocalNotification notification) {
        Context app = context.getApplicationContext();
        long id = notification.getNotificationId();

        Intent intent = alarmIntent(app, id);
        intent.putExtra(LocalNotificationReceiver.EXTRA_ID, id);
        intent.putExtra(LocalNotificationReceiver.EXTRA_TITLE, notification.getTitle());
        intent.putExtra(LocalNotificationReceiver.EXTRA_CONTENT, notification.getContent());
        intent.putExtra(LocalNotificationReceiver.EXTRA_PRIORITY, notification.getPriority());
        intent.putExtra(LocalNotificationReceiver.EXTRA_CATEGORY, notification.getCategory());
        intent.putExtra(LocalNotificationReceiver.EXTRA_CHANNEL_ID, notification.getChannelId());
        PendingIntent operation = PendingIntent.getBroadcast(app, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        long when = notification.getBroadcastTime();
        // Exact alarms need the user's grant on API 31+; without it the alarm is inexact.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || am.canScheduleExactAlarms()) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when, operation);
        } else {
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when, operation);
        }

        SharedPreferences sp = prefs(app);
        Set<String> ids = new HashSet<>(sp.getStringSet(KEY_LOCAL_IDS, new HashSet<>()));
        ids.add(String.valueOf(id));
        sp.edit().putStringSet(KEY_LOCAL_IDS, ids).apply();
        if (debugMode) {
            Log.d(TAG, "addLocalNotification: id=" + id + ", broadcastTime=" + when);
        }
    }

    public static void removeLocalNotification(Context context, long notificationId) {
        Context app = context.getApplicationContext();
        cancel(app, notificationId);
        SharedPreferences sp = prefs(app);
        Set<String> ids = new HashSet<>(sp.getStringSet(KEY_LOCAL_IDS, new HashSet<>()));
        if (ids.remove(String.valueOf(notificationId))) {
            sp.edit().putStringSet(KEY_LOCAL_IDS, ids).apply();
        }
    }

    public static void clearLocalNotifications(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences sp = prefs(app);
        for (String id : sp.getStringSet(KEY_LOCAL_IDS, new HashSet<>())) {
            cancel(app, Long.parseLong(id));
        }
        sp.edit().remove(KEY_LOCAL_IDS).apply();
    }

    /** Cancels the alarm of a local notification, and the notification if it is already shown. */
    private static void cancel(Context app, long id) {
        PendingIntent operation = PendingIntent.getBroadcast(app, 0, alarmIntent(app, id),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (operation != null) {
            AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            am.cancel(operation);
            operation.cancel();
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(LOCAL_NOTIFICATION_TAG, (int) id);
    }

    /** One distinct PendingIntent per notification id: the id is in the intent's data. */
    private static Intent alarmIntent(Context app, long id) {
        Intent intent = new Intent(app, LocalNotificationReceiver.class);
        intent.setData(Uri.parse("jpush-local://notification/" + id));
        return intent;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
