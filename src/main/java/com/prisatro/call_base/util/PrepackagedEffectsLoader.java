/*
 * Copies the bundled prepackaged video-effect assets into sticker/prepackage under the app's
 * external files directory, and builds paths to the filters inside it. start passes
 * BundledAssetsUtils the asset folder, an id key and the build_time resource as the version. It is
 * synchronized, so two calls on the same loader cannot copy into the directory at once.
 */
package com.prisatro.call_base.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;

import java.io.File;

public class PrepackagedEffectsLoader {
    @NonNull
    private Context mContext;
    private AssetManager mAssetManager;

    public PrepackagedEffectsLoader(@NonNull Context context) {
        // Keeping the application context means the loader does not hold on to the Activity or
        // other short-lived context it was given.
        mContext = context.getApplicationContext();
        mAssetManager = mContext.getAssets();
    }

    public synchronized void start() {
        final String prepackageDir = getPrepackageDir(mContext);

        // The build_time string must parse as a long; otherwise parseLong throws
        // NumberFormatException and nothing is copied.
        final Long buildTime = Long.parseLong(mContext.getResources().getString(R.string.build_time));
        BundledAssetsUtils.copyBundledAssets(mContext,
                mAssetManager,
                "AVATARS_ASSET_ID_PREPACKAGE",
                "prepackaged_video_effects",
                prepackageDir,
                buildTime);
    }

    public static String getPrepackageDir(Context context) {
        File rootDir = context.getExternalFilesDir(null);
        return new File(rootDir,  "sticker/prepackage").getAbsolutePath();
    }

    public static String getFiltersDir(Context context) {
        String prepackageDir = getPrepackageDir(context);
        return TangoUtils.getFilePath(prepackageDir, "filters");
    }

    /**
     * Composes the path as prepackage dir, then filters, then the file name, each step using
     * getFilePath.
     */
    public static String getFilterPath(Context context, String filterFileName) {
        String filtersDir = getFiltersDir(context);
        return TangoUtils.getFilePath(filtersDir, filterFileName);
    }
}
