/*
 * Face tracking for camera frames: setup builds a FaceTracker and picks a tracking size,
 * initialize and setSize forward to it, and track shrinks each frame before detection and scales
 * the found faces back to frame size. setup must run before initialize, track, release or
 * onDestroy, since each uses the FaceTracker it creates.
 */
package com.evdedex.tracker.impl;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLES20;
import android.os.Build;
import android.util.Log;

import com.evdedex.tracker.SdkTracker;
import com.evdedex.tracker.bean.DetectResult;
import com.evdedex.tracker.callback.BaseRenderer;
import com.evdedex.tracker.config.TrackerConfig;

/**
 * 对于接入摄像头的视频
 */
public class CameraTracker extends BaseRenderer {

    private FaceTracker faceTracker;
    private int cameraFacing;
    private int trackWidth = 320;
    private int trackHeight = 240;

    /**
     * Applies any facing that setCameraFacing stored before setup ran.
     */
    @Override
    public void initialize(Context context) {
        faceTracker.initialize(context);
        faceTracker.setCameraFacing(cameraFacing);
    }

    @Override
    public void setSize(int width, int height, int stride, int scanline) {
        faceTracker.onSizeChanged(width, height);
    }

    @Override
    public void release() {
        faceTracker.release();
    }

    /**
     * Example: a 1280x720 frame is tracked at 426x240, so faces are scaled by about 3.005 in x and
     * exactly 3 in y.
     */
    public DetectResult track(int inputTextureId, int width, int height, int frameIndex) {
        computeTrackSize(width, height);

        DetectResult result = faceTracker.trackFrame(inputTextureId, trackWidth, trackHeight, frameIndex);
        float scaleX = (width * 1f / trackWidth);
        float scaleY = (height * 1f / trackHeight);
        result.scaleFaces(scaleX, scaleY);

        return result;
    }

    // 短边缩放到240，长边按比例计算
    private void computeTrackSize(int width, int height) {
        // Portrait 480x640 gives 240x320 and landscape 640x480 gives 320x240; a square frame takes
        // the else branch and becomes 240x240. The long side is truncated toward zero.
        if (height > width) {
            trackWidth = 240;
            trackHeight = (int) (height / (width / 240.0f));
        } else {
            trackHeight = 240;
            trackWidth = (int) (width / (height / 240.0f));
        }
    }

    public void setup(Activity activity, SdkTracker tracker) {
        faceTracker = new FaceTracker(GLES20.GL_TEXTURE_2D,tracker);
        faceTracker.initTracker(activity);
        if (TrackerConfig.resolutionLevel == 1) {
            trackWidth = 160;
            trackHeight = 120;
        }

        String manufacturer = Build.MANUFACTURER.toLowerCase();
        Log.i("FtTracker","manufacturer:"+manufacturer);
        if(manufacturer.contains("oppo") || manufacturer.contains("vivo")){
            trackWidth = 160;
            trackHeight = 120;
        }
        Log.i("FtTracker","###w:"+trackWidth+"h:"+trackHeight);
    }

    @Override
    public void onDestroy(Activity activity) {
        faceTracker.reset();
    }

    /**
     * Stores the facing even before setup, so that initialize can apply it later.
     */
    public void setCameraFacing(int cameraFacing) {
        if (faceTracker != null) {
            faceTracker.setCameraFacing(cameraFacing);
        }
        this.cameraFacing = cameraFacing;
    }
}
