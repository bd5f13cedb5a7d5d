package com.prisatro.app.tc;

import android.support.v4.util.LruCache;
import android.support.v4.util.Pair;

public class IdStringCache {
    /**
     * Static, so all callers in the process share these entries.
     */
    private static LruCache<Long, String> stringsById = new LruCache<>(128);
    private static LruCache<String, Pair<String, Long>> pairsByKey = new LruCache<>(128);

    /**
     * Get string value by ID
     *
     * @param id ID to get string associated with
     * @return string value
     */
    @android.support.annotation.Nullable
    public static String getStringById(long id) {
        // The id is boxed to Long, so keys match by value.
        return stringsById.get(id);
    }

    /**
     * Associate string value with the ID
     *
     * @param id    ID of the new cache entry
     * @param value Associated string value
     */
    public static void putStringById(long id, String value) {
        stringsById.put(id, value);
    }
}
