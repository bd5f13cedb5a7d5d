package com.prisatro.app.social.imagecache;

import android.app.Activity;
import android.os.AsyncTask;

import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.call_base.social.media.UriFlagPair;

import java.lang.ref.WeakReference;

// Prepares a single media attachment in the background.
// The activity is held through a WeakReference; nothing is prepared once it is gone or finishing.
//
// It does not publish progress
// It should never modify UI such as show dialogs
//
// Subclass should cancel this task in main thread and leave
// background thread processing to return reference to produced
// object without doing clean up or closing streams
public class LoadPictureTask extends AsyncTask<UriFlagPair, Object, MediaAttachment> {
    private static final String TAG = "b";
    private final WeakReference<Activity> activityRef;
    private final int maxWidth;
    private final int maxHeight;
    private final int thumbWidth;
    private final int thumbHeight;

    /**
     * maxWidth/maxHeight bound the prepared image and thumbWidth/thumbHeight its thumbnail.
     */
    public LoadPictureTask(Activity activity, int maxWidth, int maxHeight, int thumbWidth, int thumbHeight) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
    }

    // Called in the background thread
    // Do not use handler to send messages to UI, do not create or show dialogs
    @Override
    protected MediaAttachment doInBackground(UriFlagPair... pairs) {
        // Returns null when the activity is gone or finishing or when preparation fails;
        // PictureCache treats both as a failed load.
        return process(pairs);
    }

    // Does not create or show dialogs. Used from background thread.
    protected MediaAttachment process(UriFlagPair... pairs) {
        MediaAttachment post = null;
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            // Only the first pair is used; further pairs are ignored.
            UriFlagPair pair = pairs[0];
            post = PictureProcessor.prepare(activity, pair, maxWidth, maxHeight, thumbWidth, thumbHeight, null);
        }
        return post;
    }

}
