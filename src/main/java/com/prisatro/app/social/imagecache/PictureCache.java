/*
 * Loads picture attachments ahead of time and keeps them by source key so a later request can
 * reuse them. Each key has one CacheEntry, which holds at most one running LoadPictureTask, the
 * finished result and the callbacks waiting for it. loadPicture creates or joins that entry, and
 * the task's onPostExecute stores the result and notifies the waiters. cancelLoad, releasePicture
 * and removePictures take entries back out. Loads run one at a time on a shared single-thread
 * executor, while the map and the callbacks are touched on the main thread, where AsyncTask starts
 * tasks and calls onPostExecute.
 */
package com.prisatro.app.social.imagecache;

import android.app.Activity;

import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.call_base.social.media.UriFlagPair;
import com.prisatro.call_base.util.function.ValueConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Cache eager downloading of pictures
 * keeps list of already processed ones
 * and allows to cancel downloading individual ones
 */
public class PictureCache {

    /**
     * Shared by all instances and created on first use; with a single thread, loads run one after
     * another in submission order.
     */
    private static Executor executor;

    /**
     * task is set while a load runs, and result is set once the load has delivered. A load that
     * delivered null leaves both unset, so the next request for that key starts a new load.
     */
    static class CacheEntry {
        final List<ValueConsumer<MediaAttachment>> callbacks = new ArrayList<ValueConsumer<MediaAttachment>>();
        LoadPictureTask task;
        MediaAttachment result;
    }

    private Map<UriFlagPair, CacheEntry> tasks = new HashMap<UriFlagPair, CacheEntry>();

    private Activity activity;

    private static Executor getExecutor() {
        if (executor == null)  {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public PictureCache(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns cached result if available either schedules task to produce it
     * or adds callback to already scheduled
     */
    public void loadPicture(UriFlagPair key, ValueConsumer<MediaAttachment> callback) {
        // An entry is created for every requested key, even one whose load later fails.
        CacheEntry entry = tasks.get(key);
        if (entry == null) {
            entry = new CacheEntry();
            tasks.put(key, entry);
        }
        // A cached result is handed to the callback synchronously, before this method returns.
        if (entry.result != null) {
            if (callback != null) {
                callback.apply(entry.result);
            }
        } else {
            // Only the first request for a key starts a task; later requests made while it runs
            // just add their callback.
            if (entry.task == null) {
                final CacheEntry finalEntry = entry;
                entry.task = new LoadPictureTask(
                        activity, 1024, 1024,
                        480, 480) {

                    @Override
                    protected void onCancelled(MediaAttachment o) {
                        // Runs instead of onPostExecute after a cancel. An attachment the
                        // background step still produced is dropped, and no callback is told.
                        dropAttachment(o);
                    }

                    @Override
                    protected void onPostExecute(MediaAttachment o) {
                        deliver(o);
                    }

                    protected void deliver(MediaAttachment result) {
                        CacheEntry entry = finalEntry;
                        // The task is cleared so later requests see only the result; callbacks
                        // are removed from the list on delivery.
                        entry.result = result;
                        entry.task = null;
                        // Receivers are copied and the list cleared before any is called, so a
                        // receiver that asks for the same key again sees the stored result instead
                        // of changing the list being iterated.
                        List<ValueConsumer<MediaAttachment>> receivers = new ArrayList<ValueConsumer<MediaAttachment>>(entry.callbacks);
                        entry.callbacks.clear();
                        for (ValueConsumer<MediaAttachment> receiver : receivers) {
                            receiver.apply(result);
                        }
                    }

                    protected void dropAttachment(MediaAttachment attachment) {
                        if (attachment != null) {
                            attachment.drop();
                        }
                    }
                };
                entry.task.executeOnExecutor(getExecutor(), key);
            }
            if (callback != null) {
                entry.callbacks.add(callback);
            }
        }
    }

    /**
     * Also clears the waiting callbacks, so they are never called; a loadPictures batch that
     * includes this key then never reaches its final callback. Returns whether AsyncTask accepted
     * the cancel, or false when no load is running.
     */
    public boolean cancelLoad(UriFlagPair key) {
        CacheEntry entry = tasks.get(key);
        if (entry != null && entry.task != null) {
            boolean isCancelled = entry.task.cancel(false);
            entry.task = null;
            entry.callbacks.clear();
            return isCancelled;
        }
        return false;
    }

    /**
     * Cancel download of the specified image and drop the cache entry
     */
    public void releasePicture(UriFlagPair key) {
        // A finished result is dropped just below; a result still being produced is dropped by the
        // task's onCancelled.
        cancelLoad(key);
        CacheEntry entry = tasks.remove(key);
        if (entry != null && entry.result != null) {
            entry.result.drop();
        }
    }

    /**
     * The counter goes down by one per key as results arrive. For example, three keys count 3, 2,
     * 1, 0, and the callback fires on the delivery that reaches 0, with the non-null results in
     * arrival order. Failed loads count down but add nothing. With an empty key list the callback
     * is never called. A duplicated key registers two callbacks on one entry, so its attachment
     * appears twice.
     */
    public void loadPictures(final List<UriFlagPair> keys, final ValueConsumer<List<MediaAttachment>> callback) {
        final AtomicInteger keyCount = new AtomicInteger(keys.size());
        final List<MediaAttachment> results = new ArrayList<MediaAttachment>();

        for (UriFlagPair key : keys) {
            loadPicture(key, new ValueConsumer<MediaAttachment>() {
                @Override
                public void apply(MediaAttachment value) {
                    collect(value);
                }

                public void collect(MediaAttachment value) {
                    boolean isLast = keyCount.decrementAndGet() == 0;
                    if (value != null) {
                        results.add(value);
                    }
                    if (isLast && callback != null) {
                        callback.apply(results);
                    }
                }
            });
        }
    }

    /**
     * Forgets the entries without dropping their results or cancelling running loads, so
     * attachments already handed out stay with their callers.
     */
    public void removePictures(List<UriFlagPair> keys) {
        for (UriFlagPair key : keys) {
            tasks.remove(key);
        }
    }

    public void releaseAll()  {
        // Iterates a copy of the keys because releasePicture removes entries from the map.
        for (UriFlagPair key : new ArrayList<UriFlagPair>(tasks.keySet())) {
            releasePicture(key);
        }

    }

}
