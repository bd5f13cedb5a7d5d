package com.prisatro.app.tc;

import android.support.v4.g.g;
import android.support.v4.g.j;

public class IdStringCache {
    /**
     * Static, so all callers in the process share these entries.
     */
    private static g<Long, String> stringsById = new g<>(128);
    private static g<String, j<String, Long>> pairsByKey = new g<>(128);

    /**
     * Get string value by ID
     *
     * @param id ID to get string associated with
     * @return string value
     */
    @android.support.annotation.b_2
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
