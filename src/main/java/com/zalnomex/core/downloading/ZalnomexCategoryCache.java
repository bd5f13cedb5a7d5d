/*
 * Holds the recently sent clips in a static list guarded by its own lock.
 */
package com.zalnomex.core.downloading;

import com.zalnomex.core.gfycatapi.pojo.Zalnomex;
import com.zalnomex.core.gfycatapi.pojo.ZalnomexRecentCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The clips sent last, newest first.
 */
public class ZalnomexCategoryCache {
    private static final List<Zalnomex> recent = new ArrayList<>();

    /**
     * Returns a copy taken under the lock, so later changes to the list do not reach the returned
     * category.
     */
    public static ZalnomexRecentCategory getRecentCategory(Object change) {
        synchronized (recent) {
            return new ZalnomexRecentCategory(new ArrayList<>(recent));
        }
    }
}
