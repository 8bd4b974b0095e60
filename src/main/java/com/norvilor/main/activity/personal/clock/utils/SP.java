package com.norvilor.main.activity.personal.clock.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reminder screens' own settings (last repeat choice, picked time, ...), in the preferences
 * file "clock_sp". A value is stored by its type.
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
            // A null value is stored as the text "null", not removed.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background. A read right after still sees the new value from
        // memory.
        editor.apply();
    }

    /**
     * Reads a text value (the one caller reads "repeat"), or defValue when nothing is stored.
     */
    public Object GetData(Context context, String key, Object defValue) {
        // defValue must be a String or null. A key stored as int or boolean makes getString throw
        // ClassCastException.
        return getPreferences(context).getString(key, (String) defValue);
    }
}
