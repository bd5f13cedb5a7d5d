/*
 * Groups the device's recent photos around one reference item's metadata, using a fixed list of
 * similarity rules built once by the singleton. groupPhotos asks PhotoLoader for the photo list,
 * runs the grouping on an AsyncTask, and hands the groups to the callback in onPostExecute. A
 * photo can land in several groups, one for each rule it matches.
 */
package com.prisatro.app.similarity;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import android.support.annotation.NonNull;

import com.prisatro.call_base.util.function.ValueConsumer;

import me.tango.android.utils.MediaMetaUtils;

public class PhotoGrouper {

    /**
     * Created lazily by getInstance with double-checked locking. Volatile makes the published
     * instance visible to other threads.
     */
    private static volatile  PhotoGrouper instance;

    private final Context context;
    private final List<Rule> rules;

    private PhotoGrouper(Context context) {
        this.context = context;
        final List<LocationRule> locationRules = Arrays.asList(
                new LocationRule("location_3km", 3000d),
                new LocationRule("location_1km", 1000d),
                new LocationRule("location_50m", 50d)
        );

        final List<TimeWindowRule> timeWindowRules = Arrays.asList(
                new TimeWindowRule("8hr", TimeUnit.MILLISECONDS.convert(8, TimeUnit.HOURS)),
                new TimeWindowRule("24hr", TimeUnit.MILLISECONDS.convert(24, TimeUnit.HOURS))
        );

        // Final rule order is 3 location rules, 6 composite rules, then 2 calendar rules: 11 in
        // all.
        this.rules = new ArrayList<>(locationRules);

        // Each of the 3 radii is paired with each of the 2 windows, so location_1km with 24hr
        // gives a rule named location_1km_24hr.
        for (LocationRule locRule : locationRules) {
            for (TimeWindowRule dtRule : timeWindowRules) {
                this.rules.add(new CompositeRule(locRule, dtRule));
            }
        }

        this.rules.add(new SameDayRule("sameday_diff_year"));
        this.rules.add(new SameWeekRule("same_week_diff_year"));
    }

    /**
     * Stores the application context. Once the instance exists, later calls ignore their context
     * argument.
     */
    public static PhotoGrouper getInstance(Context context) {
        if (instance == null) {
            synchronized (PhotoGrouper.class) {
                if (instance == null) {
                    instance = new PhotoGrouper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The callback gets the result in onPostExecute. When no photo matches any rule, it receives
     * an empty list.
     */
    public void groupPhotos(final MediaMetaUtils.MediaMeta meta, final ValueConsumer<List<PhotoGroup>> callback) {
        PhotoLoader.getInstance(context).requestPhotos(new ValueConsumer<List<PhotoLoader.Photo>>() {
            @Override
            public void apply(List<PhotoLoader.Photo> photos) {
                handlePhotos(photos);
            }

            public void handlePhotos(final List<PhotoLoader.Photo> photos) {
                new AsyncTask<Void, Void, List<PhotoGroup>>() {
                    @Override
                    protected List<PhotoGroup> doInBackground(Void... params) {
                        return groupByRules(rules, meta, photos);
                    }

                    @Override
                    protected void onPostExecute(List<PhotoGroup> result) {
                        callback.apply(result);
                    }
                }.execute();
            }
        });
    }

    /**
     * Builds one list per rule that matched at least once, so rules with no match produce no
     * group. Groups come out in HashMap order, not rule order. Rule does not override equals, so
     * each rule instance is its own key.
     */
    private static List<PhotoGroup> groupByRules(List<Rule> rules, MediaMetaUtils.MediaMeta meta, List<PhotoLoader.Photo> photos) {
        final Map<Rule, List<PhotoLoader.Photo>> groups = new HashMap<>();
        for (PhotoLoader.Photo photo : photos) {
            final float dst[] = new float[1];
            // The distance is computed once per photo and shared by every rule. Only location
            // checks read it, and they also require hasLocation on both sides.
            Location.distanceBetween(meta.latitude, meta.longitude, photo.meta.latitude, photo.meta.longitude, dst);
            final float distanceMeters = dst[0];
            for (Rule rule : rules) {
                if (rule.matches(meta, photo.meta, distanceMeters)) {
                    List<PhotoLoader.Photo> groupPhotos = groups.get(rule);
                    if (groupPhotos == null) {
                        groupPhotos = new ArrayList<>();
                        groups.put(rule, groupPhotos);
                    }
                    groupPhotos.add(photo);
                }
            }
        }
        final List<PhotoGroup> result = new ArrayList<>();
        for (Map.Entry<Rule, List<PhotoLoader.Photo>> entry : groups.entrySet()) {
            result.add(new PhotoGroup(entry.getValue(), entry.getKey()));
        }
        return result;
    }

    /**
     * One rule together with the photos that matched it, in the order PhotoLoader returned them.
     */
    public static class PhotoGroup {
        @NonNull
        public final List<PhotoLoader.Photo> photos;
        @NonNull
        public final Rule rule;

        public PhotoGroup(@NonNull List<PhotoLoader.Photo> photos, @NonNull Rule rule) {
            this.photos = photos;
            this.rule = rule;
        }

        @Override
        public String toString() {
            return rule.name + " => " + photos.size();
        }
    }
}
