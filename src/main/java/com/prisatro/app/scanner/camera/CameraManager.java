/*
 * Owns one android.hardware.Camera from openDriver to closeDriver and converts between three
 * coordinate spaces: the surface (framingRect), the displayed preview size (cameraSize, swapped in
 * portrait) and the landscape frames the sensor delivers. openDriver records the preview size and
 * orientation, updateFramingRect records the surface size, and getFramingRectInPreview combines
 * both, caching the result until either side changes. Every public method is synchronized because
 * the decode worker reads sizes while the main thread opens, closes and reconfigures the camera.
 */
package com.prisatro.app.scanner.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The back camera as the scanner uses it: its preview on the scanner's surface, the square framing
 * rect the viewfinder draws, one preview frame on request, and the torch.
 */
public class CameraManager {
    private final Context context;
    private Camera camera;
    private Point cameraSize;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * True for rotations 0 and 180; decides the 90 degree display rotation and whether sizes are
     * swapped.
     */
    private boolean portrait;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver(Activity activity, SurfaceHolder holder) throws IOException {
        // An already open camera is reused, so a second call only reapplies orientation, preview
        // size and surface.
        Camera theCamera = camera;
        if (theCamera == null) {
            theCamera = Camera.open();
            // Camera.open() returns null when the device has no back-facing camera; that case
            // becomes an IOException.
            if (theCamera == null) {
                throw new IOException("No camera");
            }
            camera = theCamera;
        }
        final int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        portrait = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
        theCamera.setDisplayOrientation(portrait ? 90 : 0);
        final Camera.Parameters parameters = theCamera.getParameters();
        final Camera.Size size = largestPreviewSize(parameters.getSupportedPreviewSizes(), parameters.getPreviewSize());
        parameters.setPreviewSize(size.width, size.height);
        theCamera.setParameters(parameters);
        // E.g. a 1920x1080 preview in portrait gives cameraSize (1080, 1920).
        cameraSize = portrait ? new Point(size.height, size.width) : new Point(size.width, size.height);
        // Clearing the cached rect forces it to be recomputed against the new size.
        framingRectInPreview = null;
        theCamera.setPreviewDisplay(holder);
        theCamera.startPreview();
    }

    /**
     * Picks the supported size with the most pixels; the current size is the first candidate, so
     * it wins ties and is kept when the list is null.
     */
    private static Camera.Size largestPreviewSize(List<Camera.Size> sizes, Camera.Size fallback) {
        Camera.Size best = fallback;
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                if (best == null || s.width * s.height > best.width * best.height) {
                    best = s;
                }
            }
        }
        return best;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized boolean isInitialized() {
        return camera != null && cameraSize != null;
    }

    /** The preview size as the screen shows it (width and height swapped in portrait). */
    public synchronized Point getCameraSize() {
        return cameraSize;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // With the field null, requestPreviewFrame, autoFocus and setTorch do nothing until
            // openDriver runs again.
            camera = null;
        }
        framingRectInPreview = null;
    }

    /** The framing rect: a centred square of 5/8 of the surface's shorter side. */
    public synchronized void updateFramingRect(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        // E.g. a 1080x1920 surface gives side 675, left 202, top 622 and rect
        // (202,622)-(877,1297).
        final int side = Math.min(width, height) * 5 / 8;
        final int left = (width - side) / 2;
        final int top = (height - side) / 2;
        framingRect = new Rect(left, top, left + side, top + side);
        framingRectInPreview = null;
    }

    public synchronized Rect getFramingRect() {
        return framingRect;
    }

    /** The framing rect in the coordinates of the camera's preview frames. */
    public synchronized Rect getFramingRectInPreview() {
        // Computed only once both the framing rect and a camera size exist; until then null is
        // returned and the decoder uses the whole frame.
        if (framingRectInPreview == null && framingRect != null && cameraSize != null && surfaceWidth > 0 && surfaceHeight > 0) {
            final Rect rect = new Rect(framingRect);
            // Each edge is scaled by integer division from surface to displayed size; e.g. surface
            // 1080x1920 and cameraSize 720x1280 turn left 202 into 134 and top 622 into 414.
            rect.left = rect.left * cameraSize.x / surfaceWidth;
            rect.right = rect.right * cameraSize.x / surfaceWidth;
            rect.top = rect.top * cameraSize.y / surfaceHeight;
            rect.bottom = rect.bottom * cameraSize.y / surfaceHeight;
            // Frames come in the sensor's landscape orientation.
            framingRectInPreview = portrait ? new Rect(rect.top, rect.left, rect.bottom, rect.right) : rect;
        }
        return framingRectInPreview;
    }

    /** Frame size as the camera delivers it (landscape). */
    public synchronized Point getPreviewFrameSize() {
        if (cameraSize == null) {
            return null;
        }
        // Portrait swaps the stored size back, so 1080x1920 returns to the 1920x1080 frame size.
        return portrait ? new Point(cameraSize.y, cameraSize.x) : cameraSize;
    }

    /** Sends the next preview frame (byte[] in NV21, Y plane first) to the handler as message what. */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        // Without an open camera no message is ever sent, so DecodeHandler's loop waits until
        // something else asks again.
        if (camera != null) {
            // One-shot means each request yields at most one frame, delivered as msg.obj on the
            // handler's thread.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera c) {
                    handler.obtainMessage(what, data).sendToTarget();
                }
            });
        }
    }

    public synchronized void autoFocus() {
        if (camera != null) {
            try {
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                // focusing is best effort
            }
        }
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        final Camera.Parameters parameters = camera.getParameters();
        final List<String> modes = parameters.getSupportedFlashModes();
        final String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // A mode the camera does not list is not applied, so the torch call quietly does nothing
        // on a camera without flash.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
