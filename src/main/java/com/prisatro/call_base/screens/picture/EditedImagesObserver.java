/*
 * Keeps one process-wide instance that tracks the most recently modified image in external
 * MediaStore storage. register() installs a ContentObserver on the external images collection and
 * clears the stored URI. On each change it queries that collection sorted by modification date,
 * newest first, and stores the content URI of the top row, which callers read with
 * getCurrentUri(). unregister() removes the observer but keeps the object, so a later register()
 * reuses it.
 */
package com.prisatro.call_base.screens.picture;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.prisatro.util.Log;

/**
 * A singleton which listens for the edited photos and remembers the most recently modified external image.
 */
public class EditedImagesObserver {
    protected final static String TAG = "a";
    private static EditedImagesObserver sInstance = null;
    private ContentObserver observer = null;
    private Uri currentUri;
    private Context appContext = null;

    private EditedImagesObserver(Context context) {
        appContext = context;
    }

    public static EditedImagesObserver getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept, so the singleton does not hold on to whichever
            // activity first asked for it.
            sInstance = new EditedImagesObserver(context.getApplicationContext());
        }
        return sInstance;
    }

    public void unregister() {
        // The observer reference stays set after unregistering, so the next register() reuses the
        // same observer.
        if (observer != null) {
            appContext.getContentResolver().unregisterContentObserver(observer);
        }
    }

    public void register() {
        if (observer == null) {
            // new Handler() binds to the calling thread's Looper, so register() must run on a
            // thread with a Looper, and onChange is delivered there.
            observer = new ContentObserver(new Handler()) {

                @Override
                public void onChange(boolean selfChange) {
                    Log.d(TAG, "EditedImagesContentObserver onChange()!");

                    String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.DATE_MODIFIED};

                    ContentResolver cr = appContext.getContentResolver();
                    Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                                             null, null,
                                             MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
                    if (cursor != null && cursor.moveToFirst()) {
                        // The first row is the newest by DATE_MODIFIED, and column 0 is _ID
                        // because of the projection order.
                        String image_id = cursor.getString(0);
                        Uri uri = Uri.withAppendedPath(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image_id);
                        if (uri != null) {
                            setCurrentUri(uri);
                        }
                    }
                    
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            };

        }

        Log.d(TAG, "EditedImagesContentObserver() initAndRegisterContentObserver");
        // Cleared on each registration, so getCurrentUri() returns null until a change is seen
        // after this call.
        setCurrentUri(null);
        // With notifyForDescendants true, changes to single item URIs under the collection also
        // trigger onChange.
        appContext.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public Uri getCurrentUri() {
        return currentUri;
    }

    public void setCurrentUri(Uri currentUri) {
        this.currentUri = currentUri;
    }

}
