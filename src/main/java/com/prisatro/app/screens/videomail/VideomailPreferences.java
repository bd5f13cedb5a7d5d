/*
 * Static helpers over the preferences reached through VideomailPrefs's getEditor and
 * getSharedPreferences. They store the replay and icon-text flags and the last camera facing, and
 * reset training state. Each write uses commit, which stores synchronously on the calling thread.
 */
package com.prisatro.app.screens.videomail;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;

import com.prisatro.call_base.screens.prefs.VideomailPrefs;

public class VideomailPreferences extends VideomailPrefs {

	public static void setForceReplay(Context context, boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("KEY_FORCE_VIDEOMAIL_REPLAY", value).commit();
	}

    public static void setShowTextInIcons(final Context context, boolean show) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("KEY_SHOW_TEXT_IN_ICON_LISTS", show).commit();
    }
    
    public static int getLastCameraFacing(Context context) {
        // With nothing stored, the front camera is returned.
        return getSharedPreferences(context).getInt("KEY_LAST_USED_CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static void setLastCameraFacing(Context context, int cameraID) {
        // Any value other than the two Camera facing constants is dropped without a write, so
        // everything stored through here is back or front.
        if (cameraID == Camera.CameraInfo.CAMERA_FACING_BACK || cameraID == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putInt("KEY_LAST_USED_CAMERA_FACING", cameraID).commit();
        }
    }

    /** The video and audio call training screens show again. */
    public static void clearTraining(Context context) {
        resetVideoCallTraining(context);
        resetAudioCallTraining(context);
    }

    /** The share-photo training hint shows again. */
    public static void clearTrainingHints(Context context) {
        // Removes the key outright instead of writing a value.
        getEditor(context).remove("KEY_DISPLAY_SHARE_PHOTO_TRAINING_LAYOUT").commit();
    }
}
