/*
 * Matches photos whose week numbers agree but whose week-based years differ. Distance is ignored.
 */
package com.prisatro.app.similarity;

import android.support.annotation.NonNull;

import java.util.Calendar;
import java.util.TimeZone;

import me.tango.android.utils.MediaMetaUtils;

public class SameWeekRule extends Rule {
    public SameWeekRule(String name) {
        super(name);
    }

    @Override
    public boolean matches(@NonNull MediaMetaUtils.MediaMeta source, @NonNull MediaMetaUtils.MediaMeta other, float distanceMeters) {
        return isSameWeekDiffYear(source.timestamp, other.timestamp);
    }

    /**
     * Returns the week year and week of year from IsoWeekCalendar. Near the year's end a December
     * date in week 1 counts toward the next year, so it can match week 1 of other years.
     */
    public static int[] weekParts(long time) {
        final IsoWeekCalendar calendar = new IsoWeekCalendar(TimeZone.getDefault());
        calendar.setTimeInMillis(time);
        return new int[] {calendar.computeWeekYear(), calendar.get(Calendar.WEEK_OF_YEAR)};
    }

    public static boolean isSameWeekDiffYear(long time1, long time2) {
        int d1[] = weekParts(time1);
        int d2[] = weekParts(time2);

        return d1[0] != d2[0] && d1[1] == d2[1];
    }
}
