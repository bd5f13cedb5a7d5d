/*
 * Formats timestamps and calendar dates into display strings for conversation lists, last-seen
 * labels and birth dates, and builds a default birth date. getDateString and getDateTimeString
 * borrow GregorianCalendar instances from a shared pool and return them before exiting. Both use
 * getTimeString, which stores formatted clock times in IdStringCache keyed by the millisecond
 * value. The birth-date helpers parse a stored string and use isBirthYearValid to decide whether
 * the year is shown. They then format through formatCalendarRange in UTC, so the shown day matches
 * the stored fields.
 */
package com.prisatro.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pools;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.prisatro.app.social.DateParser;
import com.prisatro.app.tc.IdStringCache;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class TimeUtils {
    private static final String TAG = "Tango.TimeUtils";
    /**
     * Holds at most six idle calendars for the date methods. Pools.SimplePool does no locking of
     * its own.
     */
    private static final Pools.SimplePool<GregorianCalendar> sCalendarPool = new Pools.SimplePool<GregorianCalendar>(6);

    @NonNull
    private static GregorianCalendar obtainCalendar() {
        // acquire returns null when the pool is empty, so a new calendar is made. A reused one
        // keeps its old time, and every caller here sets the time right after obtaining it.
        GregorianCalendar cal = sCalendarPool.acquire();
        return (cal == null) ? new GregorianCalendar() : cal;
    }

    private static void releaseCalendar(@Nullable GregorianCalendar instance) {
        // Null is ignored, and a seventh idle calendar is simply dropped. SimplePool throws if the
        // same instance is released twice, so each obtain is paired with exactly one release.
        if (instance != null) {
            sCalendarPool.release(instance);
        }
    }

    public static CharSequence getRelativeTimeString(Context context, long timeMs, String justNow) {
        long now = System.currentTimeMillis();
        // A future timestamp gives a negative diff and also returns justNow. For example, 30
        // seconds ago and 10 seconds ahead both give justNow, while 5 minutes ago goes to
        // DateUtils with minute resolution and abbreviated units.
        long diff = now - timeMs;

        // Less than a minute ago
        if (diff < DateUtils.MINUTE_IN_MILLIS) {
            return justNow;
        } else {
            try {
                return DateUtils.getRelativeTimeSpanString(timeMs, now, DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL);
            } catch (Exception exception) {
                // If the relative-span call throws, a numeric date with time is shown instead.
                Log.e(TAG, "getRelativeTimeString: failed to call getRelativeTimeSpanString(). Falling back to simple formatting.");
                return DateUtils.formatDateTime(context, timeMs, (DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_MIDNIGHT
                                | DateUtils.FORMAT_NUMERIC_DATE));
            }
        }
    }

    public static CharSequence getDateString(Context context, long timeMs) {
        String conversationDate = null;
        // Up to three pooled calendars are in use at once: the message time, the current time,
        // and, on the non-today path, yesterday.
        GregorianCalendar time = obtainCalendar();
        time.setTimeInMillis(timeMs);
        GregorianCalendar currentDate = obtainCalendar();
        currentDate.setTimeInMillis(System.currentTimeMillis());
        if (time.get(GregorianCalendar.YEAR) == currentDate.get(GregorianCalendar.YEAR)
            && time.get(GregorianCalendar.MONTH) == currentDate.get(GregorianCalendar.MONTH)
            && time.get(GregorianCalendar.DATE) == currentDate.get(GregorianCalendar.DATE)) {
            // Today, use time
            conversationDate = TimeUtils.getTimeString(context, timeMs);
        } else {
            GregorianCalendar yesterdayDate = obtainCalendar();
            // Yesterday is found by stepping 24 hours back from now and comparing year, month and
            // day. For example, now at 09:00 on the 5th gives the 4th.
            yesterdayDate.setTimeInMillis(currentDate.getTimeInMillis() - DateUtils.DAY_IN_MILLIS);
            if (time.get(GregorianCalendar.YEAR) == yesterdayDate.get(GregorianCalendar.YEAR)
                && time.get(GregorianCalendar.MONTH) == yesterdayDate.get(GregorianCalendar.MONTH)
                && time.get(GregorianCalendar.DATE) == yesterdayDate.get(GregorianCalendar.DATE)) {
                // Yesterday
                conversationDate = context.getString(R.string.date_format_yesterday);
            } else {
                // Within the current year, a matching WEEK_OF_YEAR shows the weekday name. Week
                // boundaries follow the calendar's first-day-of-week for the locale.
                if (time.get(GregorianCalendar.YEAR) == currentDate.get(GregorianCalendar.YEAR)) {
                    // Same year
                    if (time.get(GregorianCalendar.WEEK_OF_YEAR) == currentDate.get(GregorianCalendar.WEEK_OF_YEAR)) {
                        // This week, day of week
                        conversationDate = DateUtils.formatDateTime(context, timeMs, DateUtils.FORMAT_SHOW_WEEKDAY);
                    } else {
                        // This year, day and month
                        conversationDate = DateUtils.formatDateTime(context, timeMs, (DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_MONTH));
                    }
                } else {
                    // Other year
                    java.text.DateFormat dateFormat = DateFormat.getDateFormat(context);
                    // Other years use the user's short date format from the system settings.
                    Date date = new Date(timeMs);
                    conversationDate = dateFormat.format(date);
                }
            }
            // yesterdayDate exists only on this branch, so it is released here and not with the
            // other two.
            releaseCalendar(yesterdayDate);
        }
        releaseCalendar(time);
        releaseCalendar(currentDate);
        return conversationDate;
    }

    /**
     * Uses the same ladder as getDateString: today, yesterday, this week, this year, then other
     * years. Each branch fills tc_timestamp_datetime_format with a day label first and the clock
     * time second, so even today's entries carry the today label.
     */
    public static CharSequence getDateTimeString(Context context, long timeMs) {
        String conversationDate = null;

        GregorianCalendar time = obtainCalendar();
        time.setTimeInMillis(timeMs);
        GregorianCalendar currentDate = obtainCalendar();
        currentDate.setTimeInMillis(System.currentTimeMillis());
        if (time.get(GregorianCalendar.YEAR) == currentDate.get(GregorianCalendar.YEAR)
            && time.get(GregorianCalendar.MONTH) == currentDate.get(GregorianCalendar.MONTH)
            && time.get(GregorianCalendar.DATE) == currentDate.get(GregorianCalendar.DATE)) {
            // Today, use time
            conversationDate = context.getString(R.string.tc_timestamp_datetime_format,
                context.getString(R.string.date_format_today),
                TimeUtils.getTimeString(context, timeMs));
        } else {
            GregorianCalendar yesterdayDate = obtainCalendar();
            yesterdayDate.setTimeInMillis(currentDate.getTimeInMillis() - DateUtils.DAY_IN_MILLIS);
            if (time.get(GregorianCalendar.YEAR) == yesterdayDate.get(GregorianCalendar.YEAR)
                && time.get(GregorianCalendar.MONTH) == yesterdayDate.get(GregorianCalendar.MONTH)
                && time.get(GregorianCalendar.DATE) == yesterdayDate.get(GregorianCalendar.DATE)) {
                // Yesterday
                conversationDate = context.getString(R.string.tc_timestamp_datetime_format,
                    context.getString(R.string.date_format_yesterday),
                    TimeUtils.getTimeString(context, timeMs));
            } else {
                // The other-year branch here uses formatDateTime with the year and an abbreviated
                // month, not the numeric locale date that getDateString uses.
                if (time.get(GregorianCalendar.YEAR) == currentDate.get(GregorianCalendar.YEAR)) {
                    // Same year
                    if (time.get(GregorianCalendar.WEEK_OF_YEAR) == currentDate.get(GregorianCalendar.WEEK_OF_YEAR)) {
                        // This week, day of week
                        conversationDate = context.getString(R.string.tc_timestamp_datetime_format,
                            DateUtils.formatDateTime(context, timeMs, DateUtils.FORMAT_SHOW_WEEKDAY),
                            TimeUtils.getTimeString(context, timeMs));
                    } else {
                        // This year, day and month
                        conversationDate = context.getString(R.string.tc_timestamp_datetime_format,
                            DateUtils.formatDateTime(context, timeMs, (DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_MONTH)),
                            TimeUtils.getTimeString(context, timeMs));
                    }
                } else {
                    // Other year
                    conversationDate = context.getString(R.string.tc_timestamp_datetime_format,
                        DateUtils.formatDateTime(context, timeMs, (DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH)),
                        TimeUtils.getTimeString(context, timeMs));
                }
            }
            releaseCalendar(yesterdayDate);
        }
        releaseCalendar(time);
        releaseCalendar(currentDate);
        return conversationDate;
    }

    public static CharSequence getLastSeenString(Context context, long timeInMillis) {
        Calendar currentTime = GregorianCalendar.getInstance();
        long diff = currentTime.getTimeInMillis() - timeInMillis;

        // The gap is split into whole weeks, then leftover days, hours and minutes. For example,
        // 10 days and 3 hours gives 1 week, 3 days, 3 hours and 0 minutes, and the weeks label
        // wins.
        int diffWeeks = (int) (diff / (7 * DateUtils.DAY_IN_MILLIS));
        diff -= (diffWeeks * 7 * DateUtils.DAY_IN_MILLIS);
        int diffDays = (int) (diff / DateUtils.DAY_IN_MILLIS);
        diff -= diffDays * DateUtils.DAY_IN_MILLIS;
        int diffHours = (int) (diff / DateUtils.HOUR_IN_MILLIS);
        diff -= diffHours * DateUtils.HOUR_IN_MILLIS;
        int diffMinutes = (int) (diff / DateUtils.MINUTE_IN_MILLIS);

        // Gaps over 26 weeks give an empty string. Future times make every part zero or negative
        // and end at the just-now string.
        if (diffWeeks > 26) { // more than 6 months
            return "";
        } else if (diffWeeks > 0) { // more than week
            return context.getString(R.string.tc_weeks_from_last_seen, diffWeeks);
        } else if (diffDays > 0) { // more than day
            return context.getString(R.string.tc_days_from_last_seen, diffDays);
        } else {
            // Past 6 hours, the hour count becomes a today or yesterday label, decided by
            // subtracting the gap from the current hour of day. At 14:00, a 9-hour gap gives 5, so
            // today; at 08:00 it gives -1, so one day. A result of exactly 0 also counts as
            // yesterday.
            if (diffHours > 6) { // more than 6 hours
                int currentHour = currentTime.get(Calendar.HOUR_OF_DAY);
                if (currentHour - diffHours > 0) { // today
                    return context.getString(R.string.tc_last_seen_today);
                } else { // yesterday
                    return context.getString(R.string.tc_days_from_last_seen, 1);
                }
            } else if (diffHours > 0) { // more than hour
                return context.getString(R.string.tc_hours_from_last_seen, diffHours);
            } else if (diffMinutes > 0) { // more than minute
                return context.getString(R.string.tc_minutes_from_last_seen, diffMinutes);
            } else {
                return context.getString(R.string.tc_last_seen_just_now);
            }
        }
    }


    public static String getTimeString(Context context, long timeMs) {
        // IdStringCache is looked up with the millisecond value as key. On a miss, the time is
        // formatted in the user's time format and stored under that key.
        String re = IdStringCache.getStringById(timeMs);
        if (re == null) {
            java.text.DateFormat timeFormat = DateFormat.getTimeFormat(context);
            Date date = new Date(timeMs);
            re = timeFormat.format(date);
            IdStringCache.putStringById(timeMs, re);
        }
        return re;
    }

    public static String formatCalendarRange(final Context context, final Calendar input, final int flags) {
        // The input's year, month and day are copied onto a UTC calendar and formatted in UTC, so
        // the shown date matches the input's fields whatever the device time zone. The time of day
        // left over from the new calendar does not move the day.
        final Calendar timeZoneAdjusted = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        timeZoneAdjusted.set(input.get(Calendar.YEAR), input.get(Calendar.MONTH), input.get(Calendar.DAY_OF_MONTH));
        final long time = timeZoneAdjusted.getTimeInMillis();
        // Start and end are the same instant, so a single date is printed rather than a range.
        return DateUtils.formatDateRange(context, new Formatter(), time, time, flags, "UTC").toString();
    }

    public static String formatCalendarDate(
        @NonNull final Context context,
        @NonNull final Calendar input
    ) {
        return formatCalendarRange(context, input, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE
            | DateUtils.FORMAT_NO_YEAR);
    }

    public static String formatCalendarDateWithYear(
        @NonNull final Context context,
        @NonNull final Calendar input
    ) {
        return formatCalendarRange(context, input, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE
            | DateUtils.FORMAT_SHOW_YEAR);
    }

    public static String getBirthDateString(
        @NonNull final Context context,
        final String birthDateString
    ) {
        // Strings that DateParser cannot read give an empty result. A year below the minimum is
        // hidden, leaving only month and day.
        final DateParser.SimpleDate simpleDate = DateParser.parse(birthDateString);
        if (simpleDate == null) {
            return "";
        }
        final Calendar calendar = simpleDate.toCalendar();
        if (isBirthYearValid(simpleDate)) {
            return formatCalendarDateWithYear(context, calendar);
        } else {
            return formatCalendarDate(context, calendar);
        }
    }

    /**
     * @param date - date of birth SimpleDate instance
     * @param year - to set year
     * @return true if value was actually set
     */
    public static boolean setBirthYear(final DateParser.SimpleDate date, final int year) {
        // Overwrites the year only when it is currently below the minimum, so an accepted year is
        // kept. A null date returns false.
        if (date != null && !isBirthYearValid(date)) {
            date.year = year;
            return true;
        }
        return false;
    }

    /**
     * Returns true if the year in the simple date is not below the minimum birth year.
     * @param simpleDate - to check if birth year is specified
     * @return true if birth year is specified
     */
    public static boolean isBirthYearValid(@NonNull final DateParser.SimpleDate simpleDate) {
        return simpleDate.year >= Profile.getMINIMUM_BIRTH_YEAR();
    }

    public static DateParser.SimpleDate getDefaultBirthDate2() {
        Calendar cal = GregorianCalendar.getInstance();
        // Calendar.MONTH is zero-based and is passed on as is. The result is today's month and day
        // in the default birth year.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int year = Profile.getDEFAULT_BIRTH_YEAR();
        DateParser.SimpleDate date = new DateParser.SimpleDate(year, month, day);
        Log.i(TAG, "getDefaultBirthDate():" + date);
        return date;
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
