/*
 * Keeps decoded images in memory with reference counts, and evicts the least recently released
 * ones once their byte total passes one eighth of the app's memory class. cacheImage and getImage
 * hand out CloseableReferences whose CacheReleaser lowers the count. An entry whose count reaches
 * zero joins a doubly linked LRU list, and trimToMax evicts only from that list. Entries removed
 * while still referenced are marked evicted and tracked as pending until their last reference
 * goes. The releaser and CachedEntry also lock the cache's own monitor, which guards all shared
 * state.
 */
package com.prisatro.call_base.util.cache;

import android.app.ActivityManager;
import android.content.Context;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Predicate;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.references.ResourceReleaser;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.image.CloseableImage;
import com.prisatro.call_base.TangoApplication;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BitmapMemoryCache implements MemoryCache<CacheKey, CloseableImage> {
      /**
       * Sum of entry sizes across both maps, including evicted entries whose references are still
       * out; it drops only when an entry's value is actually released.
       */
      private long totalSize = 0;
      private HashMap<Object, CachedEntry> entriesByKey = new HashMap();
      private HashMap<CacheKey, BitmapEntry> bitmapsByKey = new HashMap();
      /**
       * Ends of the LRU list, which holds only entries with no outstanding references; oldestEntry
       * is evicted first.
       */
      private CacheEntry newestEntry = null;
      private CacheEntry oldestEntry = null;
      /**
       * Count and bytes of entries removed from a map but still referenced. CacheReleaser or
       * bindValue settles them when the last reference goes.
       */
      private long pendingCount = 0;
      private long pendingBytes = 0;
      private final long maxSize;

      public BitmapMemoryCache(Context context) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            final int memoryClass = am.getMemoryClass();
            // Example: a memory class of 64 gives 67108864 bytes, and one eighth of that makes
            // maxSize 8388608 bytes.
            long maxSizeBytes = 1024L * 1024 * memoryClass;
            this.maxSize = Math.round(maxSizeBytes * 0.125f);
      }

      private static BitmapMemoryCache instance = null;
      private static Object lock = new Object();

      /**
       * Lazily creates the shared cache from the application context; the lock makes concurrent
       * first calls build just one instance.
       */
      public static BitmapMemoryCache getInstance() {
            synchronized (lock) {
                  if (instance == null) {
                        instance = new BitmapMemoryCache(TangoApplication.getInstance().getApplicationContext());
                  }
                  return instance;
            }
      }

      /**
       * Entries still referenced are not on the list, so totalSize can stay above maxSize while
       * everything cached is in use.
       */
      private void trimToMax() {
            while (oldestEntry != null && totalSize > maxSize) {
                  final CacheEntry toEvict = oldestEntry;

                  toEvict.releaseValue();

                  removeFromLru(toEvict);
                  totalSize -= toEvict.size;

                  if (toEvict instanceof CachedEntry) {
                        entriesByKey.remove(((CachedEntry) toEvict).key);
                  } else {
                        bitmapsByKey.remove(((BitmapEntry) toEvict).key);
                  }
            }
      }

      /**
       * A null result, from a key with no entry, is ignored. An unused entry is released and its
       * bytes subtracted at once. A referenced entry is only flagged evicted, and its bytes stay
       * in totalSize until the last holder releases it.
       */
      private void releaseEntry(CacheEntry result) {
            if (result == null) return;

            if (result.unused) {
                  result.releaseValue();

                  removeFromLru(result);
                  totalSize -= result.size;
            } else {
                  result.evicted = true;
                  ++pendingCount;
                  pendingBytes += result.size;
            }
      }

      /**
       * Only the CachedEntry map is searched. Bitmap entries leave through cacheImage with a null
       * value, trimUnused or removeAll.
       */
      public synchronized void remove(final Object key) {
            releaseEntry(entriesByKey.remove(key));
      }

      public synchronized CloseableReference<CloseableImage> cacheImage(final CacheKey key, CloseableReference<CloseableImage> value) {
            if (value == null) {
                  releaseEntry(bitmapsByKey.remove(key));
                  return null;
            }

            // we already have a record for this key:value combination
            // let's reuse it
            BitmapEntry e = bitmapsByKey.get(key);
            // The same underlying image under the same key reuses the entry. An unused entry
            // leaves the LRU list with a count of 1; otherwise the count grows by one for the new
            // reference.
            if (e != null && e.bitmapRef.get() == value.get()) {
                  if (e.unused) {
                        removeFromLru(e);
                  } else {
                        ++e.refCount;
                  }
                  return CloseableReference.of(value.get(), new CacheReleaser(this, e));
            }
            
            BitmapEntry entry = new BitmapEntry();
            entry.key = key;
            // The cache keeps its own clone, so the caller may close its value. That clone is
            // closed only by releaseValue or by the last release of an evicted entry.
            entry.bitmapRef = CloseableReference.cloneOrNull(value);
            // Each entry counts 1024 bytes on top of the image bytes; a 400000-byte image counts
            // as 401024.
            entry.size = value.get().getSizeInBytes() + 1024L;

            // Any previous entry under the key is replaced and passed to releaseEntry, so one
            // still in use becomes pending instead of being closed.
            releaseEntry(bitmapsByKey.put(key, entry));
           
            totalSize += entry.size;
            // The new entry starts with a count of 1 and is off the LRU list, so this trim can
            // evict only older unused entries.
            trimToMax();

            return CloseableReference.of(value.get(), new CacheReleaser(this, entry));
      }

      /**
       * Returns null on a miss. A hit counts one more reference, which is released when the
       * returned reference is closed.
       */
      public synchronized CloseableReference<CloseableImage> getImage(final CacheKey key) {
            BitmapEntry entry;
            if ((entry = bitmapsByKey.get(key)) != null) {
                  if (entry.unused) {
                        removeFromLru(entry);
                  } else {
                        ++entry.refCount;
                  }
                  return CloseableReference.of(entry.bitmapRef.get(), new CacheReleaser(this, entry));
            }
            return null;
      }

      /**
       * Binds a RefCountedBitmap to an entry of the keyed map and registers the entry as a
       * listener on that value.
       */
      public class CachedEntry extends CacheEntry {
            private WeakReference<RefCountedBitmap> weakValueRef;
            private RefCountedBitmap cachedValue;
            private RefCountedBitmap pendingValue;
            BitmapMemoryCache cache;
            private Object key;

            private void clearRefs() {
                  weakValueRef = null;
                  cachedValue = null;
                  pendingValue = null;
            }

            @Override
            protected void releaseValue() {
                  cachedValue.setCached(false);
                  weakValueRef = null;
                  cachedValue = null;
                  pendingValue = null;
            }

            /**
             * Locks the owning cache, so cache must be set first. An entry that is already unused
             * ignores the call. The count is reset to 0 because the bound value goes straight onto
             * the LRU list.
             */
            public void bindValue(RefCountedBitmap value, boolean cached) {
                  synchronized (cache) {
                        if (unused) {
                              return;
                        }
                        refCount = 0;
                        // Evicted before binding: the value is marked uncached, and its bytes
                        // leave totalSize and the pending totals.
                        if (this.evicted) {
                              value.setCached(false);

                              clearRefs();

                              cache.totalSize -= size;
                              --cache.pendingCount;
                              cache.pendingBytes -= size;

                              return;
                        }

                        // A cached value is held both strongly and weakly, marked cached, and
                        // copied into pendingValue. An uncached value is only held and listened
                        // to.
                        if (cached) {
                              weakValueRef = new WeakReference<>(value);
                              cachedValue = value;
                              cachedValue.setCached(true);
                              cachedValue.addListener(this);
                              pendingValue = value.copy();
                        } else {
                              cachedValue = value;
                              cachedValue.addListener(this);
                        }

                        cache.addToLru(this);
                        cache.trimToMax();
                  }
            }

            protected CachedEntry() {
            }
      }

      /**
       * Entry for the CacheKey map; bitmapRef is the cache's own reference to the image.
       */
      private static class BitmapEntry extends CacheEntry {
            private CacheKey key;
            private CloseableReference<CloseableImage> bitmapRef;

            @Override
            protected void releaseValue() {
                  CloseableReference.closeSafely(bitmapRef);
                  bitmapRef = null;
            }
      }

      private abstract static class CacheEntry {
            protected long size = 0;
            /**
             * Starts at 1 for the reference handed out when the entry is created.
             */
            protected int refCount = 1;
            /**
             * True only while the entry sits on the LRU list with no outstanding references.
             */
            protected boolean unused = false;
            protected CacheEntry nextLru = null;
            protected CacheEntry prevLru = null;
            /**
             * Set when the entry leaves its map while still referenced; the last holder then
             * releases its value.
             */
            protected boolean evicted = false;

            protected abstract void releaseValue();
      }

      /**
       * A weak reference lets the cache be collected while references are still out. The entry is
       * held strongly until its references are released.
       */
      private static class CacheReleaser implements ResourceReleaser<CloseableImage> {
            @Override
            public void release(CloseableImage value) {
                  releaseImage(value);
            }

            /**
             * Guards against double release: only the first releaseImage call for a handed-out
             * reference changes the count.
             */
            private boolean released = false;
            final WeakReference<BitmapMemoryCache> m_weakSelf;
            private final BitmapEntry entry;

            private CacheReleaser(BitmapMemoryCache owner, BitmapEntry value) {
                  m_weakSelf = new WeakReference<>(owner);
                  entry = value;
            }

            public void releaseImage(CloseableImage image) {
                  synchronized (this) {
                        if (released) {
                              return;
                        }
                        released = true;
                  }

                  BitmapMemoryCache cache = m_weakSelf.get();

                  // With the cache gone, the image is closed directly.
                  if (cache == null) {
                        if (image != null) {
                              image.close();
                        }
                        return;
                  }

                  synchronized (cache) {
                        // Each handed-out reference gives one decrement, so a count above zero
                        // means other holders remain.
                        --entry.refCount;
                        if (entry.refCount > 0) {
                              return;
                        }

                        entry.refCount = 0;

                        // An evicted entry is already out of its map, so the last release closes
                        // the cache's clone and settles totalSize and the pending totals.
                        if (entry.evicted) {
                              CloseableReference.closeSafely(entry.bitmapRef);
                              entry.bitmapRef = null;
                              cache.totalSize -= entry.size;
                              --cache.pendingCount;
                              cache.pendingBytes -= entry.size;
                        } else if (!entry.unused) {
                              cache.addToLru(entry);
                              cache.trimToMax();
                        }
                  }
            }
      }

      /**
       * Appends the entry at the newest end and marks it unused. totalSize is left alone because
       * it already counts the entry.
       */
      private void addToLru(CacheEntry entry) {
            entry.unused = true;
            entry.nextLru = null;
            entry.prevLru = newestEntry;
            if (newestEntry != null) {
                  newestEntry.nextLru = entry;
                  newestEntry = entry;
            } else {
                  newestEntry = entry;
                  oldestEntry = entry;
            }
      }

      /**
       * Unlinks the entry and moves either end of the list that pointed at it. refCount becomes 1
       * because callers that hand the entry out count this as its first reference; the eviction
       * paths ignore the value.
       */
      private void removeFromLru(CacheEntry entry) {
            entry.unused = false;
            entry.refCount = 1;

            if (entry.nextLru != null) entry.nextLru.prevLru = entry.prevLru;
            if (entry.prevLru != null) entry.prevLru.nextLru = entry.nextLru;
            if (newestEntry == entry) newestEntry = entry.prevLru;
            if (oldestEntry == entry) oldestEntry = entry.nextLru;
            entry.prevLru = null;
            entry.nextLru = null;
      }

      /**
       * Returns a copy so callers can iterate it without holding the cache lock.
       */
      public synchronized Map<Object, CachedEntry> getEntries() {
            return new HashMap<>(entriesByKey);
      }

      /**
       * Drops every bitmap entry with no outstanding references. Referenced ones stay, so
       * afterward the LRU list holds only CachedEntry items.
       */
      public void trimUnused() {
            synchronized (this) {
                  for (Iterator<Map.Entry<CacheKey, BitmapEntry>> it = bitmapsByKey.entrySet().iterator(); it.hasNext();) {
                        Map.Entry<CacheKey, BitmapEntry> entry = it.next();
                        CacheEntry result = entry.getValue();
                        if (result.unused) {
                              // Removing through the iterator avoids a
                              // ConcurrentModificationException; releaseEntry then frees the value
                              // and subtracts its bytes.
                              it.remove();
                              releaseEntry(result);
                        }
                  }
            }
      }

      @Override
      public CloseableReference get(CacheKey key) {
            return getImage(key);
      }

      @Override
      public int removeAll(Predicate<CacheKey> p) {
            int result = 0;
            synchronized (this) {
                  for (Iterator<Map.Entry<CacheKey, BitmapEntry>> it = bitmapsByKey.entrySet().iterator(); it.hasNext();) {
                        Map.Entry<CacheKey, BitmapEntry> entry = it.next();
                        if (p == null || p.apply(entry.getKey())) {
                              CacheEntry cacheEntry = entry.getValue();
                              it.remove();
                              releaseEntry(cacheEntry);
                              result++;
                        }
                  }
            }
            return result;
      }

      @Override
      public CloseableReference cache(CacheKey key, CloseableReference value) {
            return cacheImage(key, value);
      }

      @Override
      public boolean contains(Predicate<CacheKey> p) {
            synchronized (this) {
                  if (p != null) {
                        for (CacheKey key : bitmapsByKey.keySet()) {
                              if (p.apply(key)) {
                                    return true;
                              }
                        }
                        return false;
                  } else {
                        return !bitmapsByKey.isEmpty();
                  }
            }
      }
}
