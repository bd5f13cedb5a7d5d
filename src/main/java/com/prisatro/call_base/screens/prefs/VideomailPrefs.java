/*
 * Static helpers over one private SharedPreferences file holding call-training flags, a
 * share-photo training counter and a share-photo asset version. Every write opens a new editor and
 * saves with commit(), which writes synchronously; its result is ignored.
 */
package com.prisatro.call_base.screens.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class VideomailPrefs {

    protected static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(VideomailSharedPreferences, Context.MODE_PRIVATE);
    }

    protected static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    public static void resetVideoCallTraining(Context context) {
        // Setting the flag to false marks the video-call training layout as not yet discovered.
        getEditor(context).putBoolean(KEY_VIDEO_CALL_TRAINING_LAYOUT_DISCOVERED, false).commit();
    }

    public static void resetAudioCallTraining(Context context) {
        getEditor(context).putBoolean(KEY_AUDIO_CALL_TRAINING_LAYOUT_DISCOVERED, false).commit();
    }

    public static boolean shouldShowSharePhotoTraining(Context context) {
        // The counter starts at DISPLAY_SHARE_PHOTO_TRAINING_LAYOUT_NEVER (0) and the limit is 1,
        // so training shows until it has been counted once.
        int counter = getSharedPreferences(context).getInt(KEY_DISPLAY_SHARE_PHOTO_TRAINING_LAYOUT, DISPLAY_SHARE_PHOTO_TRAINING_LAYOUT_NEVER);
        return counter < DISPLAY_SHARE_PHOTO_TRAINING_LAYOUT_COUNT;
    }

    public static void incrementSharePhotoTraining(Context context) {
        // Reads and then rewrites the counter: the first call stores 1, after which
        // shouldShowSharePhotoTraining returns false.
        int counter = getSharedPreferences(context).getInt(KEY_DISPLAY_SHARE_PHOTO_TRAINING_LAYOUT, DISPLAY_SHARE_PHOTO_TRAINING_LAYOUT_NEVER);
        getEditor(context).putInt(KEY_DISPLAY_SHARE_PHOTO_TRAINING_LAYOUT, counter + 1).commit();
    }

    public static void setSharePhotoAssetVersion(Context context, int version) {
        getEditor(context).putInt(KEY_SHARE_PHOTO_ASSET_VERSION, version).commit();
    }

    public static int getSharePhotoAssetVersion(Context context) {
        // Returns 0 when no version has been stored.
        return getSharedPreferences(context).getInt(KEY_SHARE_PHOTO_ASSET_VERSION, 0);
    }

    /**
     * Name of the preferences file shared by all helpers in this class.
     */
    protected static final String VideomailSharedPreferences = "com.prisatro.app.screens.videomail.VideomailSharedPreferences";

    private static final String KEY_VIDEO_CALL_TRAINING_LAYOUT_DISCOVERED = "KEY_VIDEO_CALL_TRAINING_LAYOUT_DISCOVERED";

    private static final String KEY_AUDIO_CALL_TRAINING_LAYOUT_DISCOVERED = "KEY_AUDIO_CALL_TRAINING_LAYOUT_DISCOVERED";

    private static final String KEY_DISPLAY_SHARE_PHOTO_TRAINING_LAYOUT = "KEY_DISPLAY_SHARE_PHOTO_TRAINING_LAYOUT";

    private static final String KEY_SHARE_PHOTO_ASSET_VERSION = "KEY_SHARE_PHOTO_ASSET_VERSION";

    private static final int DISPLAY_SHARE_PHOTO_TRAINING_LAYOUT_NEVER = 0;

    private static final int DISPLAY_SHARE_PHOTO_TRAINING_LAYOUT_COUNT = 1;
}
