/*
 * Static date helpers. Times are interpreted in the default time zone and dates are formatted in
 * the default locale. Day comparisons and ranges all go through startOfDay, which truncates a
 * millisecond time to local midnight. Two days are then equal exactly when their midnights are
 * equal. Formatters are created per call, so none are shared between threads.
 */
package com.dalsaria.health.fitness.provider.archive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers for the schedule and trainer screens. Server timestamps are in seconds.
 */
public final class DateUtils {

    /**
     * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK minus one.
     */
    private static final String[] CHINESE_WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private DateUtils() {
    }

    /**
     * A new "MM-dd" formatter on each call, since SimpleDateFormat is not thread safe. It formats a
     * Date or a millisecond Long.
     */
    public static SimpleDateFormat getMonthDayFormat() {
        return new SimpleDateFormat("MM-dd", Locale.getDefault());
    }

    /**
     * Formats a timestamp in seconds as "yyyy-MM-dd"; null gives "".
     */
    public static String formatTimestamp(Long seconds) {
        if (seconds == null) {
            return "";
        }
        // Seconds become milliseconds for Date; 86400 becomes 86400000, one day after the epoch
        // before time-zone shift.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * "周一" to "周日" for the day of the week of the date.
     */
    public static String getChineseWeekday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives indexes 0 to
        // 6.
        return CHINESE_WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * One date per calendar day, at midnight, from the start day up to the end day; the end day is
     * included only when includeEnd is true.
     */
    public static List<Date> getDatesBetween(Long startMillis, Long endMillis, boolean includeEnd) {
        List<Date> dates = new ArrayList<>();
        Calendar day = startOfDay(startMillis);
        // Both ends are truncated to midnight, so only the calendar day matters, not the time of
        // day.
        long end = startOfDay(endMillis).getTimeInMillis();
        // Example: start Monday 10:00 and end Wednesday 08:00 give Monday and Tuesday, plus
        // Wednesday when includeEnd is true. An end before the start gives an empty list.
        while (day.getTimeInMillis() < end || (includeEnd && day.getTimeInMillis() == end)) {
            dates.add(day.getTime());
            // add moves across month and year ends, for example from January 31 to February 1.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * True when both millisecond times fall on the same calendar day.
     */
    public static boolean isSameDay(long firstMillis, long secondMillis) {
        // 23:59 and 00:01 on the same date both truncate to that day's midnight and count as
        // equal.
        return startOfDay(firstMillis).getTimeInMillis() == startOfDay(secondMillis).getTimeInMillis();
    }

    /**
     * Returns a new Calendar set to local midnight of the day containing millis.
     */
    private static Calendar startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
