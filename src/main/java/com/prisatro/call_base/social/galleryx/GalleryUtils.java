package com.prisatro.call_base.social.galleryx;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.prisatro.util.Log;

import java.io.File;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads the device's gallery buckets in the background and keeps them. Registered listeners get the
 * buckets again when the media store changes, unless refreshing is suspended.
 */
public class GalleryUtils {
    private static final String TAG = "Tango.GalleryUtils";
    private static GalleryUtils instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<GalleryListener> listeners = new CopyOnWriteArrayList<>();
    private GalleryData data;
    private boolean suspended = true;
    private boolean changedWhileSuspended;

    private final ContentObserver mediaObserver = new ContentObserver(mainHandler) {
        @Override
        public void onChange(boolean selfChange) {
            data = null;
            if (suspended) {
                changedWhileSuspended = true;
            } else {
                reload();
            }
        }
    };

    private GalleryUtils(Context context) {
        this.context = context.getApplicationContext();
        this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
    }

    public static synchronized GalleryUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GalleryUtils(context);
        }
        return instance;
    }

    /**
     * An image can be picked when its file is there and not empty.
     */
    public static boolean isSelectable(Context context, GalleryImage image) {
        if (image == null || image.getPath() == null) {
            return false;
        }
        final File file = new File(image.getPath());
        return file.isFile() && file.length() > 0;
    }

    /**
     * A uri can be shared when it names a readable file or content the resolver can open.
     */
    public static boolean isShareable(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath() != null && new File(uri.getPath()).canRead();
        }
        return context.getContentResolver().getType(uri) != null;
    }

    /**
     * Hands the buckets to the callback on the main thread, loading them first when none are kept.
     * The listener then hears of later changes until it is unregistered.
     */
    public void loadGallery(final LoadCallback callback, GalleryListener listener) {
        listeners.addIfAbsent(listener);
        if (data != null) {
            callback.onLoaded(data);
            return;
        }
        new AsyncTask<Void, Void, GalleryData>() {
            @Override
            protected GalleryData doInBackground(Void... params) {
                try {
                    return new GalleryData(GalleryBucketLoader.loadBuckets(context));
                } catch (RuntimeException e) {
                    Log.e(TAG, "loadGallery failed: " + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(GalleryData result) {
                if (result == null) {
                    callback.onError();
                } else {
                    data = result;
                    callback.onLoaded(result);
                }
            }
        }.execute();
    }

    public void unregister(GalleryListener listener) {
        listeners.remove(listener);
    }

    public void suspendRefreshing(boolean suspend) {
        suspended = suspend;
        if (!suspend && changedWhileSuspended) {
            changedWhileSuspended = false;
            reload();
        }
    }

    public boolean isFileAvailable(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * A new photo: the media store is told of it, and the kept buckets are dropped.
     */
    public void addFile(Uri uri) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        data = null;
    }

    public void clearData() {
        data = null;
    }

    private void reload() {
        if (listeners.isEmpty()) {
            return;
        }
        loadGallery(new LoadCallback() {
            @Override
            public void onLoaded(GalleryData loaded) {
                for (GalleryListener listener : listeners) {
                    listener.onGalleryLoaded(loaded);
                }
            }

            @Override
            public void onError() {
            }
        }, listeners.get(0));
    }

    public static class GalleryData {
        private final Map<String, GalleryBucket> buckets;

        GalleryData(Map<String, GalleryBucket> buckets) {
            this.buckets = buckets;
        }

        public Collection<GalleryBucket> getBuckets() {
            return buckets.values();
        }
    }

    public interface GalleryListener {
        void onGalleryLoaded(GalleryData data);
    }

    public interface LoadCallback {
        void onLoaded(GalleryData data);

        void onError();
    }
}
