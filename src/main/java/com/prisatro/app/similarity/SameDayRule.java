/*
 * Matches photos taken on the same month and day of month in the default time zone but in
 * different years. Distance is ignored.
 */
package com.prisatro.app.similarity;

import android.support.annotation.NonNull;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import me.tango.android.utils.MediaMetaUtils;

public class SameDayRule extends Rule {
    public SameDayRule(String name) {
        super(name);
    }

    @Override
    public boolean matches(@NonNull MediaMetaUtils.MediaMeta source, @NonNull MediaMetaUtils.MediaMeta other, float distanceMeters) {
        return isSameDay(source.timestamp, other.timestamp);
    }

    /**
     * Splits a millisecond timestamp into year, zero-based month and day of month, using the
     * default time zone.
     */
    public static int[] dateParts(long time) {
        final Calendar calendar = new GregorianCalendar(TimeZone.getDefault());
        calendar.setTimeInMillis(time);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)};
    }

    public static boolean isSameDay(long time1, long time2) {
        final int dt1[] = dateParts(time1);
        final int dt2[] = dateParts(time2);

        // Two photos taken on the same calendar date do not match, because the years must differ.
        return dt1[0] != dt2[0] && dt1[1] == dt2[1] && dt1[2] == dt2[2];
    }
}
