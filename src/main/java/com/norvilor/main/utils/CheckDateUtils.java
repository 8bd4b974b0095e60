package com.norvilor.main.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Whole calendar days between two "yyyy-MM-dd" dates.
 */
public class CheckDateUtils {

    /**
     * 86,400,000 ms; exact here because both days are UTC midnights.
     */
    private static final long MS_IN_ONE_DAY = 24L * 60 * 60 * 1000;

    /**
     * Returns end minus start in days. Only the leading "yyyy-MM-dd" of each value is read, so a
     * full "yyyy-MM-dd HH:mm:ss" time works too; a null, empty or unreadable value gives 0.
     */
    public static int getDaysBetweenDates(String startDate, String endDate) {
        // Negative when end comes before start, e.g. the 5th and the 3rd of one month give -2.
        Date start = parseDay(startDate);
        Date end = parseDay(endDate);
        if (start == null || end == null) {
            return 0;
        }
        // Both days are read as UTC midnights, so a daylight-saving change cannot shift the count.
        return (int) ((end.getTime() - start.getTime()) / MS_IN_ONE_DAY);
    }

    static Date parseDay(String value) {
        // Under ten characters cannot hold yyyy-MM-dd, and substring would throw.
        if (value == null || value.length() < 10) {
            return null;
        }
        // A new format on each call, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Parsing is lenient, so month 13 rolls into the next year instead of failing.
            return format.parse(value.substring(0, 10));
        } catch (ParseException e) {
            return null;
        }
    }
}
