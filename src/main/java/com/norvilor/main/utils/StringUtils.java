package com.norvilor.main.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The device values sent in every request's User-Agent, and the date helpers of the home and
 * progress pages.
 */
public class StringUtils {

    private static final String DEVICE_PREFS_NAME = "device_token";
    /**
     * 1,800,000 ms.
     */
    private static final long THIRTY_MINUTES_MS = 30L * 60 * 1000;

    private static String sDeviceToken;

    /**
     * A random id made on first use and kept in its own preferences file, so it stays the same
     * for this installation (logout does not clear it). Plain ASCII, as header values must be.
     */
    public static synchronized String getDeviceToken(Context context) {
        // Cached after the first read. synchronized so two threads cannot each make and store a
        // different id.
        if (sDeviceToken == null) {
            SharedPreferences prefs = context.getSharedPreferences(DEVICE_PREFS_NAME, Context.MODE_PRIVATE);
            String token = prefs.getString("device_token", null);
            if (token == null) {
                // 32 hex digits.
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("device_token", token).apply();
            }
            sDeviceToken = token;
        }
        return sDeviceToken;
    }

    /**
     * Build.MODEL with every character outside printable ASCII dropped, since OkHttp refuses such
     * characters in a header value.
     */
    public static String getPhoneModel() {
        String model = Build.MODEL;
        if (model == null) {
            return "";
        }
        // Keeps space through tilde; trim then drops spaces left at the ends. A model made only of
        // non-ASCII characters gives "".
        return model.replaceAll("[^\\x20-\\x7E]", "").trim();
    }

    /**
     * Days from the first "yyyy-MM-dd" date to the second; 0 when either is missing.
     */
    public static int getDaysBetweenDates(String startDate, String endDate) {
        return CheckDateUtils.getDaysBetweenDates(startDate, endDate);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" (local records) or "yyyy-MM-dd HH:mm" (server records);
     * returns null when the value is missing or in neither form.
     */
    public static Date convertToDate(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        // The seconds form goes first: SimpleDateFormat ignores trailing text, so "yyyy-MM-dd
        // HH:mm" would also accept a value with seconds and silently drop them.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                // A new formatter each time, since SimpleDateFormat is not thread-safe; it reads
                // in the default time zone.
                return new SimpleDateFormat(pattern, Locale.US).parse(dateTime);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * True when both times are known and lie less than 30 minutes apart.
     */
    public static boolean isWithin30Minutes(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        // The order of the two does not matter; exactly 30 minutes apart gives false.
        return Math.abs(second.getTime() - first.getTime()) < THIRTY_MINUTES_MS;
    }

    /**
     * The current local time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentYearAndDayTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * True when the day "now" is more than five years after the production day. Only the leading
     * "yyyy-MM-dd" of each value is read; an unknown production day gives false.
     */
    public static boolean isMoreThanFiveYear(String productDay, String now) {
        Date product = CheckDateUtils.parseDay(productDay);
        Date today = CheckDateUtils.parseDay(now);
        if (product == null || today == null) {
            return false;
        }
        Calendar limit = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        limit.setTime(product);
        limit.add(Calendar.YEAR, 5);
        // A "now" exactly five years on gives false; one day later gives true.
        return today.after(limit.getTime());
    }
}
