/*
 * Loads up to 1000 image records from external MediaStore, newest first, caches them, and hands
 * the cached list to queued callbacks. requestPhotos queues a callback and delivers at once if a
 * list is cached. Otherwise it starts a background query whose result is cached and delivered to
 * every queued callback. A content observer on the images URI clears the cache, so the next
 * request queries again.
 */
package com.prisatro.app.similarity;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import com.prisatro.call_base.util.function.ValueConsumer;

import me.tango.android.utils.MediaMetaUtils;

public class PhotoLoader {

    private static volatile PhotoLoader instance;

    private final List<ValueConsumer<List<Photo>>> callbacks = new ArrayList<>();
    private final Context context;
    private final Handler handler;
    /**
     * Null until the first query finishes, and null again after any change to the images table.
     * Read and written by the observer, requestPhotos and onPostExecute.
     */
    private List<Photo> photos;

    private PhotoLoader(Context context) {
        this.context = context;
        // The handler is bound to the looper of the thread that first calls getInstance, so the
        // observer's onChange runs there.
        handler = new Handler();

        this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                new ContentObserver(handler) {
                    @Override
                    public void onChange(boolean selfChange) {
                        photos = null;
                    }
                });
    }

    public static PhotoLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (PhotoLoader.class) {
                if (instance == null) {
                    instance = new PhotoLoader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Each request made while the cache is empty starts its own query. The first to finish fills
     * the cache and serves every queued callback. Later ones replace the cache and find the queue
     * empty.
     */
    public void requestPhotos(ValueConsumer<List<Photo>> callback) {
        callbacks.add(callback);
        notifyCallbacks();

        if (photos == null) {
            new AsyncTask<Void, Void, List<Photo>>() {
                @Override
                protected List<Photo> doInBackground(Void... params) {
                    return queryPhotos(context, 1000);
                }

                @Override
                protected void onPostExecute(List<Photo> result) {
                    PhotoLoader.this.photos = result;
                    notifyCallbacks();
                }
            }.execute();
        }
    }

    /**
     * Does nothing while the cache is null, so callbacks stay queued. After delivery the queue is
     * cleared, so each queued entry runs once.
     */
    private void notifyCallbacks() {
        if (photos != null) {
            for (ValueConsumer<List<Photo>> callback : callbacks) {
                callback.apply(photos);
            }
            callbacks.clear();
        }
    }

    private static List<Photo> queryPhotos(Context context, int maxPhotos) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE},
                null,
                null,
                MediaStore.Images.Media.DATE_TAKEN + " desc");
        final List<Photo> result = new ArrayList<>();
        if (cursor != null) {
            try {
                // These indexes follow the order of the projection array above.
                int idColumn = 0;
                int dataColumn = 1;
                int dateTakenColumn = 2;
                int latitudeColumn = 3;
                int longitudeColumn = 4;
                // Stops after maxPhotos rows. With DATE_TAKEN descending, that keeps the newest
                // ones.
                while (result.size() < maxPhotos && cursor.moveToNext()) {
                    final long id = cursor.getLong(idColumn);
                    final String path = cursor.getString(dataColumn);
                    long timestamp = cursor.getLong(dateTakenColumn);
                    double latitude = cursor.getDouble(latitudeColumn);
                    double longitude = cursor.getDouble(longitudeColumn);

                    result.add(new Photo(id, path, new MediaMetaUtils.MediaMeta(latitude, longitude, timestamp)));
                }
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    public static class Photo {
        public final long id;
        public final String path;
        public final MediaMetaUtils.MediaMeta meta;


        public Photo(long id, String path, MediaMetaUtils.MediaMeta meta) {
            this.id = id;
            this.path = path;
            this.meta = meta;
        }
    }
}
