package com.norvilor.main;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's own register of open activities (not android.app.ActivityManager), so that a flow
 * such as account cancellation can close them all at once. Activities are held weakly, so one
 * that is never removed is not kept alive.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void removeActivity(Activity activity) {
        // Drops cleared references as well as the given activity, so removing any one activity
        // also prunes entries whose activities are already gone.
        activities.removeIf(ref -> ref.get() == null || ref.get() == activity);
    }

    /**
     * Finishes every registered activity that is still open and empties the register.
     */
    public synchronized void closeAllActivities() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            // Cleared references and activities already finishing are skipped, so finish() is
            // never called twice on the same activity.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
