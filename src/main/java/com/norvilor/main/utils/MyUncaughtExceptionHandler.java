package com.norvilor.main.utils;

import android.content.Context;
import android.util.Log;

/**
 * Crash handler put in place by a screen: it logs the crash with its stack trace, naming that
 * screen, then hands the crash on to the handler that was in place before it (normally
 * CustomApp's, which saves the crash log and records the failed treatment).
 */
public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "MyUncaughtException";

    private final String screenName;
    private final Thread.UncaughtExceptionHandler previousHandler;

    public MyUncaughtExceptionHandler(Context context) {
        screenName = context.getClass().getSimpleName();
        // The previous handler is captured at construction, so build this before installing it as
        // the default. One built after another is installed chains to that one, and the crash is
        // logged twice.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "uncaught exception in " + screenName + ", thread: " + thread.getName(), throwable);
        // With no earlier handler, the crash is only logged here.
        if (previousHandler != null && previousHandler != this) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
