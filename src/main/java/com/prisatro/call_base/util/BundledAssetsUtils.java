/*
 * Copies a directory of bundled assets to a destination once per asset version. The copied version
 * is recorded in private shared preferences under a key the caller chooses.
 */
package com.prisatro.call_base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.prisatro.call_base.TangoUtils;
import com.prisatro.util.Log;

import java.io.File;
import java.io.IOException;

public class BundledAssetsUtils {
    private static final String TAG = "BundledAssetsUtils";
    public static final String PREFS_NAME = BundledAssetsUtils.class.getCanonicalName();

    public static synchronized void copyBundledAssets(Context context, AssetManager assetManager, String keyName, String assetsDir, String destinationDir, long bundledAssetsVersion) {
        long version = getSavedVersion(context, keyName);
        // A key with nothing saved reads as version 0, so any other bundled version triggers a
        // copy; equal versions skip all work.
        if (version != bundledAssetsVersion) {
            File dir = new File(destinationDir);
            // The old directory is removed first so files dropped from the assets do not linger.
            // If removal fails, nothing is copied and the version is not saved, so the next call
            // retries.
            if (dir.exists()) {
                try {
                    com.prisatro.call_base.util.FileUtils.deleteRecursively(dir);
                    Log.v(TAG, "Destination dir erased " + destinationDir);
                } catch (IOException e) {
                    Log.v(TAG, "can not cleanup Destination dir " + destinationDir + ", exception " + e.getMessage());
                    return;
                }
            }

            boolean ret = TangoUtils.copyAssetsDir(assetManager, assetsDir, destinationDir);

            // The version is saved only after a successful copy, so a failed copy is attempted
            // again on the next call.
            if (ret) {
                setVersion(context, keyName, bundledAssetsVersion);
                Log.v(TAG, "Photo Sharing asset updated to the lastest version " + bundledAssetsVersion);
            } else {
                Log.e(TAG, "Failed to copy assets");
            }
        } else {
            Log.v(TAG, "Bundled assets" + keyName + " are already the lastest version " + bundledAssetsVersion);
        }
    }

    private static void setVersion(Context context, String keyName, long version) {
        getPrefs(context).edit().putLong(keyName, version).apply();
    }

    private static long getSavedVersion(Context context, String keyName) {
        return getPrefs(context).getLong(keyName, 0);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
