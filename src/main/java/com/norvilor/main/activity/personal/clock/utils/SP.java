package com.norvilor.main.activity.personal.clock.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reminder screens' own settings (last repeat choice, picked time, ...), in the preferences
 * file "clock_sp". A value is stored and read back by the type of the value or default given.
 */
public class SP {

    private static final String PREFS_NAME = "clock_sp";
    private static final SP INSTANCE = new SP();

    public static SP getInstance() {
        return INSTANCE;
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores an Integer or Boolean as such; any other value is stored as its text.
     */
    public void PutData(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Reads the value under key with the type of defValue, or defValue when nothing is stored.
     */
    public Object GetData(Context context, String key, Object defValue) {
        SharedPreferences preferences = getPreferences(context);
        if (defValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defValue);
        }
        return preferences.getString(key, defValue == null ? null : String.valueOf(defValue));
    }
}
