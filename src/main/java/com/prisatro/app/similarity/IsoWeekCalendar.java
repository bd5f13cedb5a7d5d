package com.prisatro.app.similarity;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * ISO 8601 calendar class
 */
public class IsoWeekCalendar extends GregorianCalendar {
    /**
     * Constructs a GregorianCalendar based on the current time in the default
     * time zone with the default locale.
     */
    public IsoWeekCalendar() {
    }

    /**
     * Constructs a GregorianCalendar based on the current time in the given time
     * zone with the default locale.
     *
     * @param timezone the given time zone.
     */
    public IsoWeekCalendar(TimeZone timezone) {
        super(timezone);
    }

    /**
     * Returns the year associated with the current week of year.
     * <p>
     * This value differs from the value of YEAR near the year boundaries.
     *
     * @return the year as specified above.
     */
    public int computeWeekYear() {
        // Check DAY_OF_YEAR, WEEK_OF_YEAR and MONTH
        final int year = get(YEAR);
        // For years after 1583 the fields are read directly. A January date in week 52 or 53
        // belongs to the previous week-year, and a week-1 date outside January belongs to the
        // next.
        if (year > 1583) {
            // get(YEAR) above has already computed the fields, so internalGet reads current
            // values.
            final int woy = internalGet(WEEK_OF_YEAR);
            final int moy = internalGet(MONTH);
            if (moy == Calendar.JANUARY) {
                if (woy >= 52) {
                    return year - 1;
                }
            } else {
                if (woy == 1) {
                    return year + 1;
                }
            }
            return year;
        }
        // A day past the minimal days of the first week, and before the last seven days of the
        // year, cannot belong to a neighbouring year's week.
        final int doy = internalGet(DAY_OF_YEAR);
        final int lastDoy = getActualMaximum(DAY_OF_YEAR);
        final int woy = getMinimalDaysInFirstWeek();
        if ((doy > woy) && (doy < (lastDoy - 6))) {
            return year;
        }
        // Let's do 'the hard way'.
        final IsoWeekCalendar tmp = (IsoWeekCalendar) this.clone();
        // Works on a copy so this instance's fields are left as they were.
        tmp.setLenient(true);
        tmp.setTimeZone(TimeZone.getTimeZone("GMT"));
        tmp.set(DAY_OF_YEAR, 1);
        tmp.complete();
        // Moves to the first day of the first full week. E.g. with Monday first and 1 January on a
        // Thursday, the offset is 2 - 5 = -3, so 4 days are added, landing on 5 January.
        final int offset = getFirstDayOfWeek() - tmp.get(DAY_OF_WEEK);
        if (offset != 0) {
            tmp.add(DAY_OF_YEAR, (offset < 0) ? offset + 7 : offset);
        }
        final int doy1 = tmp.get(DAY_OF_YEAR);
        if (doy < doy1) {
            if (doy1 > woy) {
                return year;
            } else {
                return year - 1;
            }
        } else {
            // Repeats the search from 1 January of the next year to see whether this year's
            // remaining days fall in that year's first week.
            tmp.set(YEAR, year + 1);
            tmp.set(DAY_OF_YEAR, 1);
            tmp.complete();
            final int offset2 = getFirstDayOfWeek() - tmp.get(DAY_OF_WEEK);
            if (offset2 != 0) {
                tmp.add(DAY_OF_YEAR, (offset2 < 0) ? offset2 + 7 : offset2);
            }
            int doy2 = tmp.get(DAY_OF_YEAR) - 1;
            if (doy2 == 0) {
                doy2 = 7;
            }
            if ((doy2 >= woy) && (((lastDoy - doy) + 1) <= (7 - doy2))) {
                return year + 1;
            }
        }
        return year;
    }

    /**
     * Widens complete() from protected to public.
     */
    @Override
    public void complete() {
        super.complete();
    }
}
