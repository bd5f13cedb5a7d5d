/*
 * Wraps an opened android.hardware.Camera. The chosen preview size, frame rate range and focus
 * preference are checked against CameraInfo when set, but they are applied to the camera's
 * Parameters only in startPreview. Display orientation is set once by the constructor and again by
 * each setOrientation call. stopPreview acts only after a startPreview, and release drops the
 * camera so later setZoom calls return early.
 */
package com.prisatro.call_base.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.support.annotation.NonNull;

import com.prisatro.call_base.camera.CameraInfo.Facing;
import com.prisatro.util.Log;

import java.io.IOException;
import java.util.List;

class CameraHolderLegacy implements CameraHolder {
    private Camera camera;
    private CameraInfo info;
    private boolean previewing;
    private FpsRange fpsRange;
    private Resolution previewSize;
    /**
     * Boxed so that null means startPreview leaves the focus mode as it is.
     */
    private Boolean autoFocus;

    CameraHolderLegacy(@NonNull Camera camera, CameraInfo info) {
        this.camera = camera;
        this.info = info;
        // Defaults to the last supported size, which is the largest by area when the list comes
        // from CameraManager's ascending sort; an empty list throws here.
        previewSize = this.info.getSupportedPreviewSizes().get(this.info.getSupportedPreviewSizes().size() - 1);

        int cameraRotationOffset = info.getOrientation();
        int rotationDegree = cameraRotationOffset % 180;
        // The sensor offset modulo 180 is used as the starting display rotation; for example, a
        // back camera with offset 180 gets (180 - 0 + 360) % 360 = 180, and a front camera with
        // offset 90 gets (360 - 180) % 360 = 180.
        int orientation = this.info.getFacing() == Facing.FRONT
                ?  (360 - (cameraRotationOffset + rotationDegree) % 360) % 360
                :  (cameraRotationOffset - rotationDegree + 360) % 360;

        this.camera.setDisplayOrientation(orientation);
        previewing = false;
    }


    @Override
    public int getWidth() {
        return previewSize.width();
    }

    @Override
    public int getHeight() {
        return previewSize.height();
    }

    @Override
    public Facing getFacing() {
        return info.getFacing();
    }

    @Override
    public int getOrientation() {
        return info.getOrientation();
    }

    @Override
    public void setOrientation(int degrees) {
        // The platform's recipe for Camera.setDisplayOrientation: the front camera is mirrored.
        int result;
        if (info.getFacing() == Facing.FRONT) {
            // For example, a front sensor at 270 with the display at 90 gives (360 - 0) % 360 = 0,
            // while a back sensor at 90 with the display at 0 gives 90.
            result = (360 - (info.getOrientation() + degrees) % 360) % 360;
        } else {
            result = (info.getOrientation() - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    @Override
    public void stopPreview() {
        // A call before startPreview, or a second call in a row, does nothing.
        if (previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    @Override
    public void setFpsRange(FpsRange range) {
        // Relies on FpsRange equality; an unsupported range throws before any state changes.
        if (!info.getSupportedFpsRanges().contains(range)) {
            throw new IllegalArgumentException("Unsupported frame rate range " + range);
        }
        fpsRange = range;
    }

    @Override
    public void setPreviewSize(@NonNull Resolution size) {
        if (!info.getSupportedPreviewSizes().contains(size)) {
            throw new IllegalArgumentException("Unsupported size " + size);
        }
        previewSize = size;
    }

    @Override
    public void setAutoFocus(boolean on) {
        autoFocus = on;
    }

    @Override
    public int getCameraId() {
        return info.getCameraId();
    }

    @Override
    public void setPreviewTexture(SurfaceTexture texture) throws IOException {
        camera.setPreviewTexture(texture);
    }

    @Override
    public void startPreview() {
        // The pending size, range and focus are written into one Parameters object and applied
        // before the preview starts; a null range keeps the camera's current fps setting.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(previewSize.width(), previewSize.height());
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange.getMin(), fpsRange.getMax());
        }
        if (autoFocus != null) {
            List<String> modes = parameters.getSupportedFocusModes();
            // On picks the first supported of continuous video and continuous picture, off picks
            // auto; if none is supported, the focus mode stays unchanged.
            String[] nextMode = autoFocus
                    ? new String[] {Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE}
                    : new String[] {Camera.Parameters.FOCUS_MODE_AUTO};
            for (String mode : nextMode) {
                if (modes.contains(mode)) {
                    parameters.setFocusMode(mode);
                    break;
                }
            }
        }
        camera.setParameters(parameters);
        camera.startPreview();
        previewing = true;
    }

    /**
     * Shares the instance lock with setZoom, so a zoom change cannot run while the camera is being
     * released.
     */
    @Override
    public synchronized void release() {
        camera.release();
        camera = null;
    }

    /* ---------------------- Legacy-specific methods go below --------------------------------- */

    @Override
    synchronized public void setZoom(int val) {
        if (camera == null)
            return;

        try {
            // Clamps to 0 through the max zoom; for example, with a max of 30, a value of 45
            // becomes 30 and -3 becomes 0.
            int maxVal = camera.getParameters().getMaxZoom();
            if (val > maxVal)
                val = maxVal;
            else if (val < 0)
                val = 0;
            Camera.Parameters p = camera.getParameters();
            p.setZoom(val);
            camera.setParameters(p);
        } catch (RuntimeException ex) {
            Log.e("Tango.CameraHolderLegacy", "Camera not ready", ex);
        }
    }
}
