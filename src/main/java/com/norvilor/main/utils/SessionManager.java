package com.norvilor.main.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether a user has logged in, in its own preferences file "session".
 */
public class SessionManager {

    private static final String PREFS_NAME = "session";
    private static final String KEY_IS_LOGGED_IN = "is_logged_in";

    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        // Separate from "my_preferences", so PreferencesUtils.clear does not reset this flag.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void createLoginSession(boolean isLoggedIn) {
        // false is stored as a value, not removed.
        preferences.edit().putBoolean(KEY_IS_LOGGED_IN, isLoggedIn).apply();
    }
}
