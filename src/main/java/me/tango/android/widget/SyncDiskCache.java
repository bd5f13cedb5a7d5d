/*
 * Blocking disk-cache contract: read a stored binary resource by key, or store one that a callback
 * writes.
 */
package me.tango.android.widget;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.WriterCallback;

public interface SyncDiskCache {
    BinaryResource getResource(CacheKey key);
    void insert(CacheKey key, WriterCallback callback);
}
