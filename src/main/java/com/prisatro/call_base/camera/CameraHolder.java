package com.prisatro.call_base.camera;

import android.graphics.SurfaceTexture;

import com.prisatro.call_base.camera.CameraInfo.Facing;

import java.io.IOException;

/**
 * <code>CameraHolder</code> interface class used to be able to work with the
 * details of the camera (preview, release, parameters, etc etc).
 */
public interface CameraHolder {
    void release();
    void setZoom(int value);

    /**
     * These report the current preview size.
     */
    int getWidth();
    int getHeight();

    Facing getFacing();

    int getCameraId();

    int getOrientation();

    /**
     * Turns the preview to the display rotation given in degrees.
     */
    void setOrientation(int degrees);

    void setPreviewTexture(SurfaceTexture texture) throws IOException;

    void setFpsRange(FpsRange range);

    void setPreviewSize(Resolution size);

    void setAutoFocus(boolean on);

    /**
     * CameraHolderLegacy applies the size, frame-rate and focus settings only at this point.
     */
    void startPreview();

    void stopPreview();
}
