/*
 * Keeps one LikeListModel per owner and post pair in a WeakHashMap used as a set, so a model stays
 * cached only while something else still holds it. getOrCreate reuses the model that find returns
 * and builds a new one only when find returns nothing.
 */
package com.prisatro.app.social;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class LikeListCache {
    final private static WeakHashMap<LikeListModel, Boolean> cache = new WeakHashMap<>();

    public static LikeListModel getOrCreate(long ownerId, long postId) {
        LikeListModel list = find(ownerId, postId);
        if (list != null) {
            return list;
        }
        list = new LikeListModel(ownerId, postId);
        cache.put(list, true);
        return list;
    }


    /**
     * Scans every live key in turn and returns null when none matches both ids.
     */
    public static LikeListModel find(long ownerId, long postId) {
        for (Map.Entry<LikeListModel, Boolean> it : cache.entrySet()) {
            if (it.getKey().getOwnerId() == ownerId && it.getKey().getPostId() == postId) {
                return it.getKey();
            }
        }
        return null;
    }

    public static Set<LikeListModel> getAllLists() {
        return cache.keySet();
    }

}
