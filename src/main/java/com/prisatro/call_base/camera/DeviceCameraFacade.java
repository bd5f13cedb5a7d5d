/*
 * Drives a device camera as a video source for the router, doing all camera work on a dedicated
 * handler thread. Calls from other threads post tasks to that thread's looper, so open, preview,
 * release and quit run in the order they were posted. Open results and the stop callback are
 * posted back to the main looper. The preview texture is handed over under the facade's monitor,
 * and the camera thread reads it again under the same lock before attaching it. resume() creates
 * and starts the thread, and post() releases the camera and ends the thread.
 */
package com.prisatro.call_base.camera;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.corefacade.videophone.VideoStreamsControl;
import com.prisatro.util.Log;
import com.prisatro.videoio.VideoRouter;
import com.prisatro.videoio.VideoSource;

import java.util.Map;

class DeviceCameraFacade implements CameraSession, VideoSource {
    private static final String TAG = "Acme.DeviceCameraFacade";

    /**
     * Run on the main looper once a stop finishes; each post() call replaces it.
     */
    private Runnable stopCallback;
    private CameraThread cameraThread;
    /**
     * Main-looper handler that delivers onOpened, onOpenFailed and the stop callback.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Facing used by the next open; starts as front and flips on each switchCamera().
     */
    private boolean frontFacing = true;
    private VideoRouter videoRouter;
    /**
     * Set by setAutoFocus() and read on the camera thread when a camera is opened.
     */
    private boolean stabilizationEnabled;

    /**
     * Guarded by this object's monitor; while it is null, a queued preview start does nothing.
     */
    private SurfaceTexture previewTexture;

    /**
     * Per-facing settings read when a camera opens; a missing map or entry leaves the camera's own
     * setting in place.
     */
    private Map<CameraInfo.Facing, Resolution> previewSizes;
    private Map<CameraInfo.Facing, FpsRange> fpsRanges;

    @NonNull
    private final Runnable onOpenFailed;
    @NonNull
    private final Runnable onOpened;

    DeviceCameraFacade(@NonNull VideoRouter videoRouter, @NonNull Runnable onOpenFailed, @NonNull Runnable onOpened) {
        this.videoRouter = videoRouter;
        this.onOpenFailed = onOpenFailed;
        this.onOpened = onOpened;
    }

    @Override
    public void setPreviewSizes(@NonNull Map<CameraInfo.Facing, Resolution> previewSizes) {
        this.previewSizes = previewSizes;
    }

    @Override
    public void setFpsRanges(@NonNull Map<CameraInfo.Facing, FpsRange> fpsRanges) {
        this.fpsRanges = fpsRanges;
    }

    @Override
    public void setAutoFocus(boolean enabled) {
        stabilizationEnabled = enabled;
    }

    @Override
    public synchronized void afterSurfaceTextureCreated(SurfaceTexture surface, VideoSource.Listener callback) {
        if (isAlive()) {
            previewTexture = surface;
            cameraThread.startPreview(callback);
        } else {
            Log.w(TAG, "Camera can't be started: thread not started");
        }
    }

    @Override
    public synchronized void beforeSurfaceTextureDestroyed(SurfaceTexture surface) {
        previewTexture = null;
        if (isAlive()) {
            cameraThread.stopPreview();
        } else {
            Log.w(TAG, "Camera can't be stopped: thread not started");
        }
    }

    /**
     * Starts a fresh thread only when none is alive; start() also builds the handler that
     * openCamera() posts to.
     */
    private void startCamera() {
        if (!isAlive()) {
            cameraThread = new CameraThread();
            cameraThread.start();
        }
        cameraThread.openCamera();
    }

    @Override
    public void switchCamera() {
        videoRouter.unregisterSource(this);
        frontFacing = !frontFacing;
        if (isAlive()) {
            pauseCamera();
            resumeCamera();
        } else {
            Log.w(TAG, "Camera can't be stopped: thread not started");
        }
        videoRouter.registerSource(this);
    }

    /**
     * Posts a release that keeps the thread running, unlike post().
     */
    private void pauseCamera() {
        if (isAlive() && !isCameraReleased()) {
            cameraThread.pauseCamera();
        } else {
            Log.w(TAG, "Camera can't be paused: thread not started or camera is released");
        }
    }

    @Override
    public int getCameraId() {
        if (!isAlive() || isCameraReleased()) {
            Log.w(TAG, "Camera can't get camera index: thread not started or camera is released");
            return -1;
        }

        return cameraThread.getCameraIndex();
    }

    private void resumeCamera() {
        if (isAlive() && !isCameraReleased()) {
            cameraThread.openCamera();
        } else {
            Log.w(TAG, "Camera can't be resumed: thread not started or camera is released");
        }
    }

    @Override
    public void post(@Nullable Runnable stopCallback) {
        this.stopCallback = stopCallback;
        if (isAlive()) {
            cameraThread.stopPending = true;
            cameraThread.stopCamera();
        } else {
            Log.w(TAG, "Camera can't be stopped: thread not started");
            notifyStopped();
        }
    }

    @NonNull
    private CameraHolder getCamera() throws CameraNotStartedException {
        if (!isAlive() || cameraThread.getCamera() == null) {
            Log.w(TAG, "Camera thread not started");
            throw new CameraNotStartedException("Camera thread not started");
        }
        return cameraThread.getCamera();
    }

    private boolean isAlive() {
        // Reads the field once so the null check and isAlive() use the same reference even if the
        // camera thread clears the field meanwhile.
        CameraThread thread = this.cameraThread;
        return (thread != null && thread.isAlive());
    }

    private void notifyStopped() {
        // A null callback means nothing is posted.
        Runnable callback = this.stopCallback;
        if (callback != null) {
            mainHandler.post(callback);
        }
    }

    public boolean isStopPending() {
        // True only between post() and the moment its release task runs.
        return isAlive() && cameraThread.isStopPending();
    }

    private boolean isCameraReleased() {
        // No live thread counts as released; with a live thread, released means no camera is held.
        if (isAlive()) {
            CameraThread thread = this.cameraThread;
            if (thread == null || !thread.isCameraReleased()) {
                return false;
            }
        }
        return true;
    }

    /**
     * HandlerThread that owns the camera; each camera call runs as a task on its looper.
     */
    private class CameraThread extends HandlerThread {
        private Handler mHandler;
        private CameraHolder camera;
        private boolean stopPending;

        CameraThread() {
            super("CameraHandlerThread");
        }

        private void openCamera() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Opens only when no camera is held, so repeated open requests do nothing; the
                    // facing comes from frontFacing when the task runs, not when it was posted.
                    if (camera == null) {
                        CameraInfo.Facing facing = frontFacing ? CameraInfo.Facing.FRONT : CameraInfo.Facing.BACK;
                        camera = CameraFactory.getInstance().openCamera(facing);
                        // On failure onOpenFailed is posted and no settings are applied.
                        if (camera == null) {
                            mainHandler.post(onOpenFailed);
                            return;
                        }

                        if (fpsRanges != null) {
                            FpsRange fpsRange = fpsRanges.get(facing);
                            if (fpsRange != null) {
                                camera.setFpsRange(fpsRange);
                            }
                        }

                        if (previewSizes != null) {
                            Resolution previewSize = previewSizes.get(facing);
                            if (previewSize != null) {
                                camera.setPreviewSize(previewSize);
                            }
                        }

                        // Auto focus is applied only when enabled; false leaves the camera as
                        // opened.
                        if (DeviceCameraFacade.this.stabilizationEnabled) {
                            camera.setAutoFocus(DeviceCameraFacade.this.stabilizationEnabled);
                        }

                        mainHandler.post(onOpened);
                    }
                }
            });
        }

        @Override
        public synchronized void start() {
            // getLooper() waits until the looper is ready, so the handler exists when start()
            // returns and later posts have a target.
            super.start();
            mHandler = new Handler(getLooper());
        }

        public void stopPreview() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        camera.stopPreview();
                    } catch (Exception e) {
                        Log.w(TAG, "Camera can't be stopped: " + e.getLocalizedMessage());
                    }
                }
            });
        }

        public void startPreview(final VideoSource.Listener listener) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Holds the facade's lock so the texture cannot be cleared between reading it
                    // and attaching it.
                    synchronized (DeviceCameraFacade.this) {
                        final SurfaceTexture surfaceTexture = previewTexture;
                        if (surfaceTexture == null) {
                            return;
                        }

                        // The listener gets the facing type, size and orientation before the
                        // texture is attached; any exception, such as when no camera is open, is
                        // logged and the preview stays off.
                        try {
                            listener.onVideoSourceChanged(
                                    cameraThread.camera.getFacing() == CameraInfo.Facing.FRONT ? Type.CAMERA_FRONT : Type.CAMERA_BACK,
                                    cameraThread.camera.getWidth(),
                                    cameraThread.camera.getHeight(),
                                    cameraThread.camera.getOrientation());
                            camera.setPreviewTexture(surfaceTexture);
                            camera.startPreview();
                        } catch (Exception e) {
                            Log.w(TAG, "Camera can't be started: " + e.getLocalizedMessage());
                        }
                    }
                }
            });
        }

        public CameraHolder getCamera() {
            return camera;
        }

        int getCameraIndex() {
            return getCamera().getCameraId();
        }

        public void pauseCamera() {
            releaseCamera(false);
        }

        public void stopCamera() {
            releaseCamera(true);
        }

        /**
         * With isStop false the thread stays up for a later open; with true it also quits the
         * looper, clears the facade's thread field and posts the stop callback. If release throws,
         * none of the later steps run.
         */
        public void releaseCamera(final boolean isStop) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (camera != null) {
                            camera.release();
                        }
                        camera = null;
                        stopPending = false;

                        if (isStop) {
                            quit();
                            cameraThread = null;
                            notifyStopped();
                        }
                    } catch (Exception e) {
                        Log.w(TAG, "Camera can't be stopped: " + e.getLocalizedMessage());
                    }
                }
            });
        }

        public boolean isStopPending() {
            return stopPending;
        }

        public boolean isCameraReleased() {
            return camera == null;
        }
    }

    /**
     * Keeps its own message field, which getMessage() returns.
     */
    public static class CameraNotStartedException extends Exception {
        private String message;

        public CameraNotStartedException(String message) {
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    @Override
    public void setOrientation(int orientation) {
        try {
            getCamera().setOrientation(orientation);
        }
        catch (CameraNotStartedException e) {
            Log.w(TAG, e.getMessage());
        }
    }

    @Override
    public VideoStreamsControl.CameraType getCameraType() {
        return frontFacing ? VideoStreamsControl.CameraType.CT_FRONT : VideoStreamsControl.CameraType.CT_BACK;
    }

    @Override
    public void resume() {
        if (isCameraReleased()) {
            startCamera();
        } else {
            resumeCamera();
        }
        videoRouter.registerSource(this);
    }

    @Override
    public void pause() {
        videoRouter.unregisterSource(this);
        if (!isStopPending() && !isCameraReleased()) {
            pauseCamera();
        }
    }
}
