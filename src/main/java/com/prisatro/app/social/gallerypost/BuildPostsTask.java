package com.prisatro.app.social.gallerypost;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.prisatro.app.R;
import com.prisatro.app.social.imagecache.PictureProcessor;
import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.call_base.social.media.UriFlagPair;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

// Builds media attachments from picture sources in the background.
// The activity is held through a WeakReference; nothing is built once it is gone or finishing.
public abstract class BuildPostsTask extends AsyncTask<List<UriFlagPair>, Object, List<MediaAttachment>> {
    final static String TAG = "a";
    private final WeakReference<Activity> activityRef;
    private final int maxWidth;
    private final int maxHeight;
    private final int thumbWidth;
    private final int thumbHeight;

    public BuildPostsTask(Activity activity, int maxWidth, int maxHeight, int thumbWidth, int thumbHeight) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
    }

    // Called in the background thread
    // Do not use handler to send messages to UI, do not create or show dialogs
    @Override
    protected List<MediaAttachment> doInBackground(List<UriFlagPair>... lists) {
        return processLists(lists);
    }

    // Called in the background thread
    // Do not use handler to send messages to UI, do not create or show dialogs
    // Do not show dialogs
    protected List<MediaAttachment> processLists(List<UriFlagPair>... lists) {
        List<MediaAttachment> posts = null;
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            posts = buildPosts(activity, lists[0]);
        }
        return posts;
    }

    // Called when no attachment could be built
    protected abstract void onError();

    protected abstract void onPostsReady(List<MediaAttachment> posts);

    protected abstract void onCancel();

    // calls onError if list is null since it is an error
    @Override
    protected void onPostExecute(List<MediaAttachment> posts) {
        // The dialog is dismissed before either callback, so it is gone whatever the outcome.
        dismissProgress();
        if (posts == null) {
            onError();
        }

        else {
            onPostsReady(posts);
        }
    }

    private WeakReference<ProgressDialog> progressDialog;

    @Override
    protected void onPreExecute() {
        Activity activity = activityRef.get();
        // For a gone or finishing activity no dialog is shown, progressDialog stays null and
        // dismissProgress does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ProgressDialog dialog = ProgressDialog.show(activity, "", activity.getString(R.string.processing_text), true, true,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // cancel(false) does not interrupt the work; buildPosts sees it through
                        // isCancelled before the next source, and onCancelled runs instead of
                        // onPostExecute.
                        BuildPostsTask.this.cancel(false);
                    }
                });

        // Only the back key or an explicit cancel ends the dialog, not a touch outside it.
        dialog.setCanceledOnTouchOutside(false);
        progressDialog = new WeakReference<ProgressDialog>(dialog);
    }

    @Override
    protected void onCancelled() {
        dismissProgress();
        try {
            // A zero timeout only reads a result that is already there; any exception is logged
            // and onCancel still runs.
            dropPosts(get(0, TimeUnit.MILLISECONDS));
        }
        catch (Exception e) {
            Log.e(TAG, "This should never happen", e);
        }
        onCancel();
    }

    private void dismissProgress() {
        // The dialog is held weakly and may already be collected; dismiss exceptions are swallowed
        // so a torn-down window cannot stop the callbacks that follow.
        WeakReference<ProgressDialog> dialogRef = progressDialog;
        if (dialogRef == null) {
            return;
        }
        ProgressDialog dialog = dialogRef.get();
        if (dialog == null) {
            return;
        }
        try {
            dialog.dismiss();
        }
        catch (Exception e) {
        }
    }

    // Does not create or show dialogs. Used from background thread.
    // Cancel functionality must be supported
    private List<MediaAttachment> buildPosts(Context context, List<UriFlagPair> uris) {
        List<MediaAttachment> posts = new ArrayList<MediaAttachment>();
        for (UriFlagPair source : uris) {
            // Checked before each source; attachments built so far are dropped and null is
            // returned, so no partial list reaches the caller.
            if (isCancelled()) {
                dropPosts(posts);
                return null;
            }
            MediaAttachment post = PictureProcessor.prepare(context, source, maxWidth, maxHeight, thumbWidth, thumbHeight, null);
            // Sources that fail to prepare are skipped, so the list can be shorter than the input.
            if (post != null) {
                posts.add(post);
            }
        }
        // An empty list is reported as null, e.g. three sources that all fail give null and then
        // onError.
        if (!posts.isEmpty()) {
            return posts;
        }
        return null;
    }

    private static void dropPosts(List<MediaAttachment> posts) {
        for (MediaAttachment post : posts) {
            post.drop();
        }
    }
}
