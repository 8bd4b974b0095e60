package com.norvilor.main.activity.personal.clock.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Register of the reminder screens (AddClockActivity adds itself); nothing reads it back yet.
 * Activities are held weakly, so a closed one is not kept alive.
 */
public class KillProcess {

    private static final KillProcess INSTANCE = new KillProcess();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static KillProcess getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // Drops collected entries on each add. The same activity added twice is kept twice.
        activities.removeIf(ref -> ref.get() == null);
        activities.add(new WeakReference<>(activity));
    }
}
