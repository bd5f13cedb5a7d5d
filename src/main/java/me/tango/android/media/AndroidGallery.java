/*
 * Keeps one app-wide cache of device media and reloads it from the media store in the background.
 * Content observers on the external image and video collections, and explicit requests, all go
 * through refresh(). refresh() waits for changes to settle on a main-thread handler and then calls
 * doRefresh(). doRefresh() loads the list off the main thread. Back on the main thread, it gives
 * the result to every queued one-shot callback and, on success, to every weakly held change
 * listener. While refreshing is suspended, observed changes only mark the cache dirty, and
 * resuming runs the missed reload.
 */
package me.tango.android.media;

import android.app.Application;
import android.content.Context;
import android.database.ContentObserver;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public class AndroidGallery {

    /**
     * Delay in milliseconds for postDelayed. If changes arrive 30 ms apart, each one pushes the
     * reload back, so it runs 100 ms after the last change.
     */
    private static final long REFRESH_TIMEOUT = 100;
    private static final String TAG = "AndroidGallery";

    /**
     * Called exactly once per queued registration, with either onDataLoaded or onFailed, and then
     * dropped.
     */
    public interface IDataLoadedCallback {
        void onDataLoaded(Data data);
        void onFailed(@Nullable RuntimeException e);
    }

    /**
     * Told about every successful reload. Listeners are held only weakly, so the caller must keep
     * its own reference to keep receiving updates.
     */
    public interface IDataChangeListener {
        void onDataChange(Data data);
    }

    /**
     * Wraps one loaded list; the same instance goes to every callback and listener of a reload.
     */
    public static class Data {
        private final ArrayList<DeviceMedia> mMedias;

        public Data(ArrayList<DeviceMedia> medias) {
            mMedias = medias;
        }

        public ArrayList<DeviceMedia> getMedias() {
            return mMedias;
        }
    }

    /**
     * Created lazily by getInstance; the context passed on the first call is the one kept.
     */
    private static AndroidGallery sInstance;

    private @NonNull
    final Application mApplicationContext;

    /**
     * Last successful result. It is null until the first load finishes, and again after clearData
     * or a video setting change.
     */
    private Data mData;
    /**
     * Callbacks waiting for the next reload. Because this is a set, adding the same callback twice
     * still gives it one result.
     */
    private Set<IDataLoadedCallback> mCallbacks = new HashSet<>();
    /**
     * Weak keys let listeners be garbage collected without being removed; the Boolean value is
     * never read.
     */
    private WeakHashMap<IDataChangeListener, Boolean> mListeners =
            new WeakHashMap<>();
    private Set<String> mScanningImageFiles = new HashSet<>();
    private boolean mIsRefreshingSuspended = false;
    /**
     * Set when a change arrives while suspended, so that resuming knows a reload was missed.
     */
    private boolean mIsDirty = false;
    private boolean mIsVideoEnabled = false;
    /**
     * Main-looper handler, so observer notifications and the reload that follows them run on the
     * main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (mApplicationContext != null) {
                doRefresh();
            }
        }
    };

    public static AndroidGallery getInstance(@NonNull Context context) {
        if (sInstance == null) {
            sInstance = new AndroidGallery(context);
        }

        return sInstance;
    }

    private AndroidGallery(@NonNull Context context) {
        // Keeping the Application rather than the given context stops this long-lived instance
        // from holding an Activity.
        mApplicationContext = (Application)context.getApplicationContext();

        // avoid spamming when changes detected in many places and update with timeout instead
        ContentObserver contentObserver = new ContentObserver(mHandler) {
            @Override
            public void onChange(boolean selfChange) {
                if (!mIsRefreshingSuspended) {
                    refresh();
                    mIsDirty = false;
                } else {
                    mIsDirty = true;
                }
            }
        };

        // notifyForDescendants is true, so changes to single items under the collection URIs are
        // reported as well.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, contentObserver);

    }

    /**
     * Resuming with pending changes schedules one reload. Suspending does not cancel a reload that
     * is already scheduled.
     */
    public void suspendRefreshing(boolean isRefreshingSuspended) {
        mIsRefreshingSuspended = isRefreshingSuspended;

        if (!mIsRefreshingSuspended && mIsDirty) {
            refresh();
        }
    }

    /**
     * Sets whether videos are loaded into the gallery; cached data is cleared when the setting changes.
     * @param enabled should be video enabled
     */
    public void setVideoEnabled(boolean enabled) {
        final boolean isChanged = mIsVideoEnabled != enabled;
        mIsVideoEnabled = enabled;
        if (isChanged) {
            // Only drops the cache; the next acquireData call triggers the reload.
            clearData();
        }
    }

    /**
     * Always reloads, even when cached data exists, so the callback receives fresh data rather
     * than the cache.
     */
    public void refreshData(IDataLoadedCallback callback, Context context) {
        mCallbacks.add(callback);
        refresh();
    }

    public Data getExistData() {
        return mData;
    }

    public void clearData(){
        mData = null;
    }

    /**
     * On a cache hit the callback runs at once on the caller's thread. On a miss it is queued and
     * a reload is scheduled.
     */
    public void acquireData(IDataLoadedCallback callback, Context context) {
        if (mData != null) {
            callback.onDataLoaded(mData);
        } else {
            mCallbacks.add(callback);
            refresh();
        }
    }

    public void addWeakListener(IDataChangeListener listener) {
        mListeners.put(listener, true);
    }

    // region refresh
    protected void refresh() {
        // Removing the pending runnable first is what collapses a burst of calls into a single
        // reload.
        mHandler.removeCallbacks(mRefreshRunnable);
        mHandler.postDelayed(mRefreshRunnable, REFRESH_TIMEOUT);
    }

    protected void doRefresh() {
        // This reload covers any change that was recorded while suspended.
        mIsDirty = false;
        // refresh in background
        new AsyncTask<Void, Void, ArrayList<DeviceMedia>>() {
            @Nullable
            private RuntimeException mRuntimeException = null;
            @Override
            protected ArrayList<DeviceMedia> doInBackground(Void... params) {
                try {
                    return GalleryLoader.loadGallery(mApplicationContext, null, mIsVideoEnabled);
                }
                catch (RuntimeException e) {
                    // doInBackground can only return the list, so the exception is kept for
                    // onPostExecute, and the null return marks the failure.
                    mRuntimeException = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ArrayList<DeviceMedia> medias) {
                // Each queued callback receives exactly one result; the queue is emptied first.
                final ArrayList<IDataLoadedCallback> callbacks = new ArrayList<>(mCallbacks);
                // Copying before clearing lets a callback call acquireData or refreshData from
                // inside itself; it is then queued for the next reload instead of changing the set
                // being iterated.
                mCallbacks.clear();
                if (medias == null) {
                    // loading failed
                    for (IDataLoadedCallback callback : callbacks) {
                        // On failure, mData keeps its previous value and listeners are not
                        // notified.
                        callback.onFailed(mRuntimeException);
                    }
                }
                else {
                    mData = new Data(medias);
                    for (IDataLoadedCallback callback : callbacks) {
                        callback.onDataLoaded(mData);
                    }

                    for (IDataChangeListener listener : mListeners.keySet()) {
                        listener.onDataChange(mData);
                    }
                }
            }
        }.execute();
    }

    /**
     * Returns true whenever the resolver opens the URI, even if the stream is null. Only
     * FileNotFoundException yields false; any other exception reaches the caller.
     */
    public static boolean isMediaUriValid(Context context, Uri image) {
        final InputStream inputStream;
        boolean isValid = false;
        try {
            inputStream = context.getContentResolver().openInputStream(image);
            isValid = true;
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {}
            }
        } catch (FileNotFoundException e) {
        }

        return isValid;
    }

    public void addFile(Uri photoPath){
        final String path = photoPath.getPath();

        // The path is recorded in mScanningImageFiles, and the scan-completed listener does
        // nothing.
        mScanningImageFiles.add(path);

        MediaScannerConnection.scanFile(mApplicationContext,
                new String[] {path},
                new String[] {"image/*"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                }
        );
    }

    /**
     * Load device media by Uri that in common case from content provider.
     *
     * @param context         app context
     * @param imageContentUri uri that belongs to content provider
     */
    @Nullable
    public static DeviceMedia loadDeviceMedia(@NonNull Context context, @NonNull Uri imageContentUri) {
        if (!TextUtils.equals("content", imageContentUri.getScheme())) {
            throw new IllegalArgumentException("Specified uri is not from content provider : " + imageContentUri);
        }
        return GalleryLoader.loadDeviceMedia(context, imageContentUri);
    }

}
