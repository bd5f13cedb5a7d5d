/*
 * Wraps either a plain Bitmap or a Fresco reference to a static bitmap and releases it once no
 * cache entry and no pin still counts on it. setCached moves cacheCount up or down and then runs
 * recycleIfUnused, which closes the reference or recycles the bitmap when both counts are at or
 * below zero. Count and listener changes synchronize on the BitmapMemoryCache singleton. On
 * finalization, an instance with registered CachedEntry listeners is handed back to them through
 * bindValue instead of being released.
 */
package com.prisatro.call_base.util.cache;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;

import java.util.LinkedList;

public class RefCountedBitmap {
    @Nullable
    private final CloseableReference<CloseableImage> imageReference;
    @Nullable
    private final Bitmap mBitmap;
    /**
     * The shared cache singleton doubles as the monitor, so these updates serialize with other
     * code that locks the cache.
     */
    @NonNull
    private final BitmapMemoryCache lock;
    /**
     * Entries that receive this object again in finalize; created lazily on the first addListener.
     */
    @Nullable
    private LinkedList<BitmapMemoryCache.CachedEntry> listeners = null;

    private int pinCount = 0;
    private int cacheCount = 0;

    /**
     * The copy wraps the same bitmap or reference with both counts at zero, so releasing through
     * either wrapper invalidates the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public RefCountedBitmap(Bitmap bitmap) {
        if(bitmap == null) {
            throw new IllegalArgumentException("Bitmap can not be null");
        }

        imageReference = null;
        mBitmap = bitmap;
        lock = BitmapMemoryCache.getInstance();
    }

    public RefCountedBitmap(CloseableReference<CloseableImage> imageReference) {
        if (imageReference == null) {
            throw new IllegalArgumentException("Closeable image reference can not be null");
        }

        // only static bitmaps are accepted; any other image is released
        if (imageReference.get() instanceof CloseableStaticBitmap) {
            this.imageReference = imageReference;
            mBitmap = null;
            lock = BitmapMemoryCache.getInstance();
        } else {
            imageReference.close();
            throw new IllegalArgumentException("Closeable image must be an instance of CloseableStaticBitmap");
        }
    }

    public void addListener(BitmapMemoryCache.CachedEntry listener) {
        synchronized (lock) {
            if (this.listeners == null) {
                this.listeners = new LinkedList<>();
            }

            this.listeners.add(listener);
        }
    }

    /**
     * A wrapper around a plain bitmap is valid until it is recycled; one around a reference is
     * valid while the reference and its image are both open.
     */
    public boolean isValid() {
        if (imageReference != null) {
            return imageReference.isValid() && !imageReference.get().isClosed();
        }

        if (mBitmap != null) {
            return !mBitmap.isRecycled();
        }

        return false;
    }

    /**
     * Each true call should be matched by one false call, since the release check runs after every
     * change.
     */
    void setCached(boolean isCached) {
        synchronized (lock) {
            if (isCached) {
                cacheCount++;
            } else {
                cacheCount--;
            }

            recycleIfUnused();
        }
    }

    private void recycleIfUnused() {

        synchronized (lock) {
            // if there are no active pins or cached links, release the underlying bitmap
            if (cacheCount <= 0 && pinCount <= 0 && isValid()) {
                if (imageReference != null) {
                    imageReference.close();
                } else if (mBitmap != null) {
                    mBitmap.recycle();
                }
            }
        }
    }

    public RefCountedBitmap copy() {
        if (imageReference != null) {
            return new RefCountedBitmap(imageReference);
        }
        return new RefCountedBitmap(mBitmap);
    }

    @Override
    protected void finalize() throws Throwable {
        synchronized (lock) {
            try {
                if (!isValid()) {
                    return;
                }

                // A valid wrapper with listeners is bound back into its cache entries and kept
                // alive; without listeners only a Fresco reference is closed here, and a plain
                // bitmap is left as it is.
                if (listeners != null && !listeners.isEmpty()) {
                    final LinkedList<BitmapMemoryCache.CachedEntry> listenersToBind = listeners;
                    listeners = null;

                    for (BitmapMemoryCache.CachedEntry bitmap : listenersToBind) {
                        bitmap.bindValue(this, true);
                    }
                } else {
                    if (imageReference != null) {
                        imageReference.close();
                    }
                }
            } finally {
                super.finalize();
            }
        }
    }
}
