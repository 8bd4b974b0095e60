package com.norvilor.main.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvilor.main.CustomApp;

/**
 * The app's own preferences file "my_preferences" (login token, user agreement flag, push
 * strategy, ...). The forms without a Context reach it through CustomApp.getInstance(), so they
 * work once CustomApp.onCreate has set the instance.
 */
public class PreferencesUtils {

    /**
     * This is a separate file from "session", "settings" and "device_token", so clear below leaves
     * those untouched.
     */
    private static final String PREFS_NAME = "my_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPreferences(CustomApp.getInstance()).getString(key, defValue);
    }

    public static void putString(String key, String value) {
        putString(CustomApp.getInstance(), key, value);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences(CustomApp.getInstance()).getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences(CustomApp.getInstance()).edit().putInt(key, value).apply();
    }

    /**
     * This key must match the one the login token is stored under through putString.
     */
    public static void removeToken(Context context) {
        getPreferences(context).edit().remove("token").apply();
    }

    /**
     * Empties the whole file, the user agreement flag included; the login and register screens
     * store that flag again after a successful login.
     */
    public static void clear(Context context) {
        getPreferences(context).edit().clear().apply();
    }
}
