/*
 * Checks the photo grouper against a fake media store. The Photos provider, registered under the
 * MediaStore authority, serves two rows, and groupPhotos groups them around a source point and
 * time. Its result comes back asynchronously through a ValueConsumer, so the test polls the main
 * looper until groups arrive. Two further tests call the same-day, same-week and composite rules
 * directly with fixed times.
 */
package com.prisatro.app.similarity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.prisatro.call_base.util.function.ValueConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.tango.android.utils.MediaMetaUtils.MediaMeta;

@RunWith(RobolectricTestRunner.class)
public class PhotoGrouperTest {

    /**
     * Noon local time; the first gallery row is two hours later on the same day.
     */
    private static final long NOW = new Calendar.Builder().setDate(2019, Calendar.MARCH, 5).setTimeOfDay(12, 0, 0).build().getTimeInMillis();
    /**
     * Same month and day as NOW, one year earlier, at a different hour.
     */
    private static final long YEAR_AGO = new Calendar.Builder().setDate(2018, Calendar.MARCH, 5).setTimeOfDay(9, 0, 0).build().getTimeInMillis();

    /** The device's photo table: id, path, date taken, latitude, longitude. */
    public static class Photos extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores selection and sort, so every query gets both rows; the cursor's columns follow
         * the requested projection while the values are positional, so they line up only if the
         * grouper asks for id, path, date taken, latitude and longitude in that order.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // About 7 m from the source point (0.0001 degree of longitude at this latitude) and
            // two hours after it, so both location rules can take it.
            cursor.addRow(new Object[]{1L, "/near.jpg", NOW + TimeUnit.HOURS.toMillis(2), 48.8566, 2.3524});
            // Thousands of kilometres away and a year earlier, so only the calendar rules can
            // group it.
            cursor.addRow(new Object[]{2L, "/last_year.jpg", YEAR_AGO, 40.7128, -74.0060});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void photosFromTheGalleryAreGroupedByPlaceAndTime() throws Exception {
        // Registering under the MediaStore authority makes media queries from the grouper reach
        // the Photos provider.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        final Map<String, Integer> groups = new HashMap<>();
        PhotoGrouper.getInstance(RuntimeEnvironment.getApplication()).groupPhotos(new MediaMeta(48.8566, 2.3525, NOW),
                new ValueConsumer<List<PhotoGrouper.PhotoGroup>>() {
                    @Override
                    public void apply(List<PhotoGrouper.PhotoGroup> result) {
                        for (PhotoGrouper.PhotoGroup group : result) {
                            groups.put(group.rule.name, group.photos.size());
                        }
                    }
                });
        // Polls up to 200 times, 10 ms apart (about two seconds), running main-looper work each
        // time so the posted callback can fill the map; the loop stops as soon as any group
        // arrives.
        for (int i = 0; i < 200 && groups.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The nearby photo lands in location_50m and location_1km_8hr; last year's photo lands in
        // the two cross-year calendar groups.
        assertEquals(Integer.valueOf(1), groups.get("location_50m"));
        assertEquals(Integer.valueOf(1), groups.get("location_1km_8hr"));
        assertEquals(Integer.valueOf(1), groups.get("sameday_diff_year"));
        assertEquals(Integer.valueOf(1), groups.get("same_week_diff_year"));
        // Groups are keyed by rule name in a HashMap, so this counts eleven distinct names; the
        // other seven are not checked one by one.
        assertEquals(11, groups.size());
    }

    @Test
    public void calendarRulesMatchOnlyAcrossYears() {
        long sameDayLater = NOW + TimeUnit.HOURS.toMillis(3);
        // Three hours apart on the same date and year does not count, so the rule needs a
        // different year.
        assertFalse(SameDayRule.isSameDay(NOW, sameDayLater));
        assertTrue(SameDayRule.isSameDay(NOW, YEAR_AGO));
        // The same-week rule likewise rejects two times in the same year.
        assertFalse(SameWeekRule.isSameWeekDiffYear(NOW, sameDayLater));
    }

    @Test
    public void compositeRuleNeedsEveryPartAndJoinsTheirNames() {
        // The composite's name joins its parts' names with an underscore, and it matches only when
        // every part matches.
        CompositeRule rule = new CompositeRule(new LocationRule("location_1km", 1000d), new TimeWindowRule("8hr", TimeUnit.HOURS.toMillis(8)));
        MediaMeta source = new MediaMeta(1, 1, NOW);
        assertEquals("location_1km_8hr", rule.name);
        // The third argument is the distance already measured between the photos, since both
        // coordinates here are equal: 900 is within 1000 and 7 hours is within 8, so it matches.
        assertTrue(rule.matches(source, new MediaMeta(1, 1, NOW + TimeUnit.HOURS.toMillis(7)), 900f));
        // Nine hours falls outside the 8-hour window, so the time part fails.
        assertFalse(rule.matches(source, new MediaMeta(1, 1, NOW + TimeUnit.HOURS.toMillis(9)), 900f));
        // Same moment, but 1100 exceeds the 1000 limit, so the location part fails.
        assertFalse(rule.matches(source, new MediaMeta(1, 1, NOW), 1100f));
    }
}
