package com.prisatro.app.util;

import com.prisatro.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes sure that everyone requests the same instance
 *
 * The get and release methods must always be used in pairs to handle the reference count correctly,
 * and thus all items must be get through Multiton.
 */
public class Multiton<K,C> {

    public interface MultitonFactory<K,C> {
        public C create(K k);
    }

    private final MultitonFactory<K,C> factory;

    private final Map<K,RefCountedHolder<C>> instances = new HashMap<>();

    public Multiton(MultitonFactory<K, C> factory) {
        this.factory = factory;
    }

    /**
     * The first get for a key creates the item through the factory while holding this lock. Each
     * later get adds a reference that needs a matching release.
     */
    synchronized public C get(K k) {
        RefCountedHolder<C> holder = instances.get(k);
        if (holder == null) {
            C item = factory.create(k);
            RefCountedHolder<C> tmp = RefCountedHolder.of(item);
            instances.put(k, tmp);
            return item;
        }

        holder.addRef();
        return holder.getItem();
    }

    synchronized public void release(K k) {
        RefCountedHolder<C> holder = instances.get(k);
        // Releasing an unknown key, including extra releases after removal, only logs a warning.
        if (holder == null) {
            Log.w("Multiton", "Calling release, k="+k+" when there's no item");
            return;
        }

        holder.release();
        // Once the last reference is released the entry is dropped, so the next get creates a new
        // instance.
        if (holder.isEmpty()) {
            instances.remove(k);
        }
    }

}
