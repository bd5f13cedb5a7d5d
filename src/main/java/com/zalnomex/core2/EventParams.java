/*
 * Mutable string-to-string parameter map with a lazily built, cached text form such as [k1=v1
 * k2=v2]. put2 clears the cache, toString rebuilds it on demand, and copy makes an independent
 * map.
 */
package com.zalnomex.core2;

import android.util.Pair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EventParams {

    private String cachedString;
    private Map<String, String> map = new HashMap<>();

    @SafeVarargs
    public EventParams(Pair<String, String>... params) {
        for (Pair<String, String> param : params) {
            // If a key appears in more than one pair, the last pair's value is kept.
            map.put(param.first, param.second);
        }
    }

    /**
     * The copy starts with no cached string and formats itself on its first toString call.
     */
    private EventParams(EventParams that) {
        this.map.putAll(that.map);
    }

    public EventParams put2(String key, String value) {
        map.put(key, value);
        // Without clearing the cache, toString would keep returning the text from before this put.
        cachedString = null;
        return this;
    }

    private String format() {
        if (map.isEmpty()) {
            // An empty map formats as an empty string rather than as [].
            return "";
        }

        // HashMap iteration order is unspecified, so the order of entries in the text can vary.
        final Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        final StringBuilder b = new StringBuilder("[");
        while (iterator.hasNext()) {
            final Map.Entry<String, String> next = iterator.next();
            b.append(next.getKey()).append("=").append(next.getValue());
            // A space is added only between entries; for example, a=1 and b=2 give [a=1 b=2] with
            // no trailing space.
            if (iterator.hasNext()) {
                b.append(" ");
            }
        }
        return b.append("]").toString();
    }

    @Override
    public String toString() {
        if (cachedString == null) {
            cachedString = format();
        }
        return cachedString;
    }

    public EventParams copy() {
        return new EventParams(this);
    }
}
