package com.norvilor.main.utils;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Finds the activity that is running in the foreground of this process.
 */
public class ActivityRuningUtil {

    private static final String TAG = "ActivityRuningUtil";

    /**
     * The app registers no activity callbacks, so this reads the process's activity records
     * (ActivityThread.mActivities) and returns the one that is not paused. Returns null when there
     * is none or the records cannot be read.
     */
    public static Activity getCurrentActivity() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            // invoke(null) because currentActivityThread is static.
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            // mActivities is not public, hence setAccessible; if the platform refuses the access,
            // the catch returns null.
            activitiesField.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) activitiesField.get(activityThread);
            if (activities == null) {
                return null;
            }
            // If more than one record is not paused, the first one the map yields is returned.
            for (Object record : activities.values()) {
                Class<?> recordClass = record.getClass();
                Field pausedField = recordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (Exception e) {
            // Any reflection failure is logged and treated as no activity.
            LogUtil.w(TAG, () -> "getCurrentActivity: " + e);
        }
        return null;
    }
}
