/*
 * Parses dash-separated year-month-day strings into a SimpleDate, which stores the month
 * zero-based as Calendar expects. toString and toCalendar convert back. parse returns null for
 * null or empty input, for any count of parts other than three, and for a part that is not an
 * integer.
 */
package com.prisatro.app.social;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateParser {

    public static SimpleDate parse(@Nullable String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }

        try {
            String[] components = date.split("\\-");

            if (components.length != 3) {
                return null;
            }

            int year = Integer.parseInt(components[0]);
            int month = Integer.parseInt(components[1]);
            int day = Integer.parseInt(components[2]);

            // Only the month is shifted, so an input month of 3 is stored as 2. No range check is
            // made, so 13 becomes 12 and is passed on as is.
            return new SimpleDate(year, month - 1, day);

        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static class SimpleDate {

        public int year;

        public int month;

        public int day;

        public SimpleDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public String toString() {
            // The month is shifted back by one, and the fields are zero-padded to four, two and
            // two digits.
            return String.format("%04d-%02d-%02d", year, (month + 1), day);
        }

        public Calendar toCalendar() {
            Calendar calendar = GregorianCalendar.getInstance();
            // This sets only the date fields; the time of day stays the current time from
            // getInstance. A lenient Calendar rolls out-of-range fields into the next month or
            // year.
            calendar.set(year, month, day);
            return calendar;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SimpleDate)) return false;

            SimpleDate that = (SimpleDate) o;

            if (year != that.year) return false;
            if (month != that.month) return false;
            return day == that.day;

        }

        @Override
        public int hashCode() {
            // The hash combines the same three fields that equals compares, so equal dates hash
            // alike.
            int result = year;
            result = 31 * result + month;
            result = 31 * result + day;
            return result;
        }
    }

}
