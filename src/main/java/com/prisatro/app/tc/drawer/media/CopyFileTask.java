/*
 * Copies one file to another path on a background thread. Then, on the main thread, it either asks
 * the media scanner to index the copy so it enters the device's media store, or logs both paths on
 * failure.
 */
package com.prisatro.app.tc.drawer.media;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.prisatro.app.MainApplication;
import com.prisatro.util.Log;

import java.io.File;

public class CopyFileTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "b";

    private final String sourcePath;
    private final String destPath;

    public CopyFileTask(String sourcePath, String destPath) {
        this.sourcePath = sourcePath;
        this.destPath = destPath;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return com.prisatro.call_base.util.FileUtils.copyFile(sourcePath, destPath);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        // The scan broadcast names the destination, because only the new file needs indexing.
        if (result) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(destPath)));
            MainApplication.getInstance2().sendBroadcast(intent);
        } else {
            Log.e(TAG, "Failed to copy " + sourcePath + " to " + destPath);
        }
    }
}
