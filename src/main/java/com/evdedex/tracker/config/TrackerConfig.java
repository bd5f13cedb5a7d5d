/*
 * Process-wide static settings: init stores the application context, the external files directory
 * and a GLES 3 support check, and other code reads the flags and paths from anywhere. init must
 * run before getContext.
 */
package com.evdedex.tracker.config;

import android.content.Context;
import android.util.Log;

import com.evdedex.tracker.geometry.GlesVersionChecker;

import java.io.File;

public class TrackerConfig {

    public static String stickersFileName = "stickers.json";

    public static String filtersFileName = "filters.json";

    /**
     * CameraTracker.setup lowers the tracking size to 160x120 when this is 1.
     */
    public static int resolutionLevel = 2;

    private static Context context;

    private static String baseDir;

    private static boolean glesV3Supported;

    /**
     * isDebug turns on FaceTracker's timing logs, and dumpFrames makes readPixels pass each frame
     * to its dumper.
     */
    public static boolean isDebug;

    public static boolean dumpFrames;

    /**
     * start init sdk
     * @param context of application
     */
    public static void init(Context context) {
        // Keeps the application context and not the caller's, so the static field does not hold an
        // Activity alive.
        TrackerConfig.context = context.getApplicationContext();
        baseDir = TrackerConfig.context.getExternalFilesDir(null) + File.separator;
        glesV3Supported = GlesVersionChecker.supportsOpenGlEs3(TrackerConfig.context);
        Log.e("Tracker", "check android is support GlesV3:" + glesV3Supported);
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("u should init first");
        }
        return context;
    }

    public static String getStickerDir() {
        return baseDir + "sticker" + File.separator;
    }
}
