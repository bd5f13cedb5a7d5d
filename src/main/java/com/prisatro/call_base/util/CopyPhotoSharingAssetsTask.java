/*
 * Copies the bundled photosharing.zip asset into local storage and unpacks it into
 * assets/photo_sharing_v0 on a background thread, reporting progress and the outcome to an
 * optional Listener. doInBackground skips all work when the stored asset version is 58 and both
 * the zip file and the unzip directory are still present. Otherwise it deletes leftovers, copies,
 * unzips, and records version 58 only when unzipping succeeds. The AsyncTask callbacks
 * onProgressUpdate, onPostExecute and onCancelled each forward to an overridable notify method,
 * which calls the listener if one is set. A listener set after execute can miss callbacks that
 * have already fired.
 */
package com.prisatro.call_base.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.screens.prefs.VideomailPrefs;
import com.prisatro.localstorage.LocalStorage;
import com.prisatro.util.Log;

import java.io.File;
import java.io.IOException;

public class CopyPhotoSharingAssetsTask extends AsyncTask<Void, Integer, Void> {

    private final Context mContext;
    private final AssetManager mAssetManager;
    /**
     * Stays null until setListener is called; every notify method checks for null, so the task
     * also runs without a listener.
     */
    private Listener listener;

    public static interface Listener {
        void onCompleted();
        void onCancelled();
        void onProgress(int percent);
    }

    public CopyPhotoSharingAssetsTask(Context ctx) {
        mContext = ctx;
        mAssetManager = ctx.getAssets();
    }

    public void setListener(@NonNull Listener listener) {
        this.listener = listener;
    }


    @Override
    protected void onPostExecute(Void result) {
        notifyFinished(result);
    }

    protected void notifyFinished(Void result) {
        if(listener != null) {
            listener.onCompleted();
        }
    }


    @Override
    protected void onCancelled(Void result) {
        notifyCancelled(result);
    }

    protected void notifyCancelled(Void result) {
        if(listener != null) {
            listener.onCancelled();
        }
    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        notifyProgress(values);
    }

    /**
     * Only the first value is forwarded; each publishProgress call in this class passes a single
     * value (50 or 100).
     */
    protected void notifyProgress(Integer... values) {
        if(listener != null) {
            listener.onProgress(values[0]);
        }
    }


    @Override
    protected Void doInBackground(Void... params) {
        int version = VideomailPrefs.getSharePhotoAssetVersion(mContext);
        File downloadDir = new File(LocalStorage.getStorageDir(mContext));
        File zipFile = new File(downloadDir, "photosharing.zip");
        File unzipDir = new File(downloadDir, "assets/photo_sharing_v0");

        final String TAG = "CopyPhotoSharingAssetsTask";


        // A matching version alone is not enough: if either the zip or the unzipped directory has
        // been removed from storage, the task falls through and copies everything again. In this
        // case progress jumps straight to 100.
        if (version == 58 && zipFile.isFile() && unzipDir.isDirectory()) {
            publishProgress(100);
            Log.v(TAG,"assets is updated");
            return null;
        }


        // Leftovers are removed first so the copy and unzip start from an empty target. A delete
        // failure ends the task without touching the stored version, so the next run tries again.
        if (zipFile.exists()) {
            try {
                FileUtils.deleteRecursively(zipFile);
            } catch (IOException e) {
                Log.v(TAG,"unable to clean old zip file");
                return null;
            }
        }


        if (unzipDir.exists()) {
            try {
                FileUtils.deleteRecursively(unzipDir);
            } catch (IOException e) {
                Log.v(TAG,"unable to clean old unzip directory");
                return null;
            }
        }


        if(!TangoUtils.copyAssetFile(mAssetManager, "photosharing.zip", zipFile)) {
            Log.v(TAG,"copy zip asset failed");
            return null;
        }
        // Progress is 50 after the copy and 100 after the unzip attempt, even when unzipping
        // fails.
        publishProgress(50);

        boolean ret = TangoUtils.unzip(zipFile, unzipDir);
        publishProgress(100);

        // The version is stored only on success, so a failed unzip leaves the old version and
        // makes the next run redo the whole copy.
        if(ret) {
            VideomailPrefs.setSharePhotoAssetVersion(mContext, 58);
            Log.v(TAG,"Photo Sharing asset updated to the lastest version 58");
        } else {
            Log.v(TAG,"unzip asset failed");
        }
        return null;
    }
}
