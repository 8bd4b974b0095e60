/*
 * Writes app log lines through android.util.Log, dropping any whose level is below one shared
 * threshold. The threshold starts at DEBUG and is changed with setLogLevel; each method compares
 * its own fixed level with it before logging.
 */
package com.norvilor.main.utils;

import android.util.Log;

import java.util.function.Supplier;

/**
 * App log through android.util.Log, filtered by one level (android.util.Log constants).
 * The supplier forms build their message only when that level is on.
 */
public class LogUtil {

    /**
     * Uses android.util.Log priorities, which rise from VERBOSE to ERROR. For example, after
     * setLogLevel(Log.WARN), d and i log nothing and never call their supplier.
     */
    private static int sLogLevel = Log.DEBUG;

    public static void setLogLevel(int logLevel) {
        sLogLevel = logLevel;
    }

    public static void d(String tag, Supplier<String> message) {
        if (Log.DEBUG >= sLogLevel) {
            Log.d(tag, message.get());
        }
    }

    public static void i(String tag, Supplier<String> message) {
        if (Log.INFO >= sLogLevel) {
            Log.i(tag, message.get());
        }
    }

    public static void w(String tag, Supplier<String> message) {
        if (Log.WARN >= sLogLevel) {
            Log.w(tag, message.get());
        }
    }

    public static void w(String tag, String message) {
        if (Log.WARN >= sLogLevel) {
            Log.w(tag, message);
        }
    }

    public static void e(String tag, Supplier<String> message) {
        if (Log.ERROR >= sLogLevel) {
            Log.e(tag, message.get());
        }
    }

    public static void e(String tag, String message) {
        if (Log.ERROR >= sLogLevel) {
            Log.e(tag, message);
        }
    }
}
