/*
 * Keeps a once-per-day flag: check hasTaskExecutedToday, run the task, then call markTaskExecuted.
 */
package com.norvilor.main.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TaskExecutor {
    
    private static final String PREFS_FILE = "my_prefs";
    
    private static final String KEY_LAST_EXECUTED = "last_executed";
    
    public static boolean hasTaskExecutedToday(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String lastExecuted = prefs.getString(KEY_LAST_EXECUTED, "");
        // The date is built with the same pattern and default time zone as markTaskExecuted, so
        // the two strings match only on the same local day. The empty default for a task that was
        // never marked never matches.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return today.equals(lastExecuted);
    }
    
    public static void markTaskExecuted(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        editor.putString(KEY_LAST_EXECUTED, today);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a check made right after marking already sees today.
        editor.apply();
    }
    
}
