/*
 * Checks the date helpers the home and progress pages count with. The day-count cases cover month
 * and year ends, leap years, a DST change, negative spans and null or empty input. The other cases
 * check whether yyyy-MM-dd HH:mm:ss timestamps fall within 30 minutes. The default zone is pinned
 * only for the day counts and restored in finally, so later tests keep their own zone.
 */
package com.norvilor.main.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.TimeZone;

/** The date rules that the home and progress pages count with. */
public class DateRulesTest {

    /** Days left (ProgressFragment, MyGoalActivity) and days since (FirstFragment, full times). */
    @Test
    public void dayCountsAcrossMonthAndYearEnds() {
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            assertEquals(1, StringUtils.getDaysBetweenDates("2023-12-31", "2024-01-01"));
            // 2024 is a leap year: 29 February days plus 1 gives 30.
            assertEquals(30, StringUtils.getDaysBetweenDates("2024-01-31", "2024-03-01"));
            assertEquals(28, StringUtils.getDaysBetweenDates("2023-01-31", "2023-02-28"));
            // A whole leap year gives 366 days.
            assertEquals(366, StringUtils.getDaysBetweenDates("2024-01-01", "2025-01-01"));
            assertEquals(2, StringUtils.getDaysBetweenDates("2024-03-09", "2024-03-11"));   // DST starts
            assertEquals(-3, StringUtils.getDaysBetweenDates("2024-11-04", "2024-11-01"));  // end date passed
            // A start with a time of day counts by its date, so one second before midnight to the
            // next day is still 1.
            assertEquals(1, CheckDateUtils.getDaysBetweenDates("2023-12-31 23:59:59", "2024-01-01"));
            // Null or empty input yields 0 instead of throwing.
            assertEquals(0, StringUtils.getDaysBetweenDates("2024-01-01", null));
            assertEquals(0, StringUtils.getDaysBetweenDates("2024-01-01", ""));
            assertEquals(0, CheckDateUtils.getDaysBetweenDates(null, "2024-01-01"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /** FirstFragment: lastBreak/lastDay as TreatInfoManager writes them, against now. */
    @Test
    public void within30MinutesOfRecordedTimes() {
        DateTimeFormatter written = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        // 29 and 31 minutes sit one minute either side of the limit, leaving slack for the time
        // the test takes to run.
        LocalDateTime at = LocalDateTime.now();
        assertTrue(StringUtils.isWithin30Minutes(StringUtils.convertToDate(at.minusMinutes(29).format(written)), now));
        assertFalse(StringUtils.isWithin30Minutes(StringUtils.convertToDate(at.minusMinutes(31).format(written)), now));
        Date minutes = StringUtils.convertToDate("2023-12-31 23:50");
        assertTrue(StringUtils.isWithin30Minutes(minutes, StringUtils.convertToDate("2024-01-01 00:10:00")));
        assertNull(StringUtils.convertToDate(null));
        assertNull(StringUtils.convertToDate(""));
        // A null date gives false instead of an exception.
        assertFalse(StringUtils.isWithin30Minutes(StringUtils.convertToDate(null), now));
    }
}
