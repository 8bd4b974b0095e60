package com.norvilor.main.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.WindowManager;

import com.norvilor.main.CustomApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * App settings: versions, the cached product versions from the server, the notification status,
 * the app's system settings page, a double-tap guard and keeping the screen on.
 */
public class SettingsUtils {

    private static final String TAG = "SettingsUtils";
    private static final String PREFS_NAME = "settings";
    private static final String KEY_RELEASE_VERSION = "release_version";
    private static final String KEY_PRODUCT_FULL_VERSION = "product_full_version";
    private static final String KEY_NOTIFY_STATUS = "notify_status";
    /**
     * In milliseconds of elapsedRealtime.
     */
    private static final long MIN_CLICK_INTERVAL_MS = 1000;

    /**
     * 0 means no tap has been accepted yet. One value is shared by every caller in the process.
     */
    private static long sLastClickTime = 0;

    /**
     * Activities whose window keeps the screen on, oldest first.
     */
    private static final List<WeakReference<Activity>> sScreenOnActivities = new ArrayList<>();

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The app's versionName, e.g. "1.0.6"; "" if the package cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, () -> "getAppVersion: " + e.getMessage());
            // An empty string rather than null, so callers can use the result directly.
            return "";
        }
    }

    /**
     * Caches the product release version (fbVersion) and full version (allVersion) that the
     * server last reported.
     */
    public static void updateVersionInfo(String fbVersion, String allVersion) {
        getPreferences(CustomApp.getInstance()).edit()
                .putString(KEY_RELEASE_VERSION, fbVersion)
                .putString(KEY_PRODUCT_FULL_VERSION, allVersion)
                .apply();
    }

    /**
     * The cached release version; "" before the server has answered once.
     */
    public static String getReleaseVersion() {
        return getPreferences(CustomApp.getInstance()).getString(KEY_RELEASE_VERSION, "");
    }

    /**
     * The cached full version; "" before the server has answered once.
     */
    public static String getProductFullVersion() {
        return getPreferences(CustomApp.getInstance()).getString(KEY_PRODUCT_FULL_VERSION, "");
    }

    /**
     * Stores the notification status: 0 enabled, 1 disabled.
     */
    public static void saveNotifyStatus(Context context, int status) {
        getPreferences(context).edit().putInt(KEY_NOTIFY_STATUS, status).apply();
    }

    /**
     * True for a tap that comes less than a second after the last accepted one.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: after a tap accepted at 5000 ms, a tap at 5600 is rejected. The time is not
        // updated then, so a tap at 6100 is accepted.
        if (sLastClickTime != 0 && now - sLastClickTime < MIN_CLICK_INTERVAL_MS) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /**
     * Opens the system's detail page of this app, where notifications and permissions are set.
     */
    public static void goToAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Keeps the screen on while the activity's window is showing, until turnScreenOff.
     */
    public static void keepScreenOn(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Held weakly so a destroyed activity is not kept in memory. The same activity added twice
        // takes two entries, each removed by its own turnScreenOff.
        sScreenOnActivities.add(new WeakReference<>(activity));
    }

    /**
     * Lets the screen turn off again for one activity given to keepScreenOn: the latest one that
     * is finishing or destroyed (its owner is tearing down), else the latest one. The home page
     * and the treatment page each call this when they end, so one's end does not undo the other.
     */
    public static void turnScreenOff() {
        // Collected activities are dropped first, so the search below walks only live entries.
        sScreenOnActivities.removeIf(ref -> ref.get() == null);
        int index = sScreenOnActivities.size() - 1;
        // Example: with [home, treatment] and home finishing, home's entry is removed even though
        // treatment is newer. If neither is finishing, treatment's entry goes.
        for (int i = index; i >= 0; i--) {
            Activity activity = sScreenOnActivities.get(i).get();
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                index = i;
                break;
            }
        }
        // Reached only when the list is empty.
        if (index < 0) {
            return;
        }
        Activity activity = sScreenOnActivities.remove(index).get();
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
