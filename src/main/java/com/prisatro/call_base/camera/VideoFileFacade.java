/*
 * Stands in for a camera by playing a video file onto the preview surface in a loop. When the
 * surface is created, a posted task builds a player for the file, reports the video's size to the
 * listener and starts a looping play task. Before the surface goes away, the task is stopped and
 * the caller waits for it. A facing switch only flips the reported type and id and posts onOpened,
 * and size, frame-rate and focus settings are ignored. Callbacks are posted to the looper of the
 * thread that built the object.
 */
package com.prisatro.call_base.camera;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Surface;

import com.android.grafika.MoviePlayer;
import com.android.grafika.SpeedControlCallback;
import com.prisatro.corefacade.videophone.VideoStreamsControl;
import com.prisatro.videoio.VideoRouter;
import com.prisatro.videoio.VideoSource;

import java.io.File;
import java.util.Map;

class VideoFileFacade implements CameraSession, VideoSource, MoviePlayer.PlayerFeedback {
    private MoviePlayer.PlayTask playbackTask;
    private final String filePath;
    private final Handler mHandler = new Handler();
    private boolean frontFacing = true;
    private int orientation;

    private final VideoRouter videoRouter;
    private final Runnable onOpenFailed;
    private final Runnable onOpened;

    VideoFileFacade(@NonNull VideoRouter videoRouter, @NonNull Runnable onOpenFailed, @NonNull Runnable onOpened, @NonNull String filePath) {
        this.videoRouter = videoRouter;
        this.onOpenFailed = onOpenFailed;
        this.onOpened = onOpened;
        this.filePath = filePath;
    }

    @Override
    public void setOrientation(int degrees) {
        orientation = degrees;
    }

    @Override
    public VideoStreamsControl.CameraType getCameraType() {
        return frontFacing ? VideoStreamsControl.CameraType.CT_FRONT : VideoStreamsControl.CameraType.CT_BACK;
    }

    @Override
    public int getCameraId() {
        // Reports 1 for front and 0 for back; no device camera is involved.
        return frontFacing ? 1 : 0;
    }

    @Override
    public void switchCamera() {
        frontFacing = !frontFacing;
        mHandler.post(onOpened);
    }

    @Override
    public void resume() {
        videoRouter.registerSource(this);
        mHandler.post(onOpened);
    }

    @Override
    public void pause() {
        videoRouter.unregisterSource(this);
    }

    @Override
    public void post(@Nullable Runnable stopCallback) {
        mHandler.post(stopCallback);
    }

    @Override
    public void setPreviewSizes(@NonNull Map<CameraInfo.Facing, Resolution> previewSizes) {
    }

    @Override
    public void setFpsRanges(@NonNull Map<CameraInfo.Facing, FpsRange> fpsRanges) {
    }

    @Override
    public void setAutoFocus(boolean enabled) {
    }

    @Override
    public void playbackStopped() {
    }

    @Override
    public void afterSurfaceTextureCreated(final SurfaceTexture surface, final VideoSource.Listener callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    SpeedControlCallback config = new SpeedControlCallback();
                    Surface codecSurface = new Surface(surface);
                    File sourceFile = new File(filePath);

                    final MoviePlayer player = new MoviePlayer(sourceFile, codecSurface, config);
                    // The file is reported as a back camera with the video's own width and height
                    // and a fixed orientation of 270.
                    callback.onVideoSourceChanged(VideoSource.Type.CAMERA_BACK, player.getVideoWidth(), player.getVideoHeight(), 270);

                    playbackTask = new MoviePlayer.PlayTask(player, VideoFileFacade.this);
                    // Loop mode restarts playback when the file ends.
                    playbackTask.setLoopMode(true);
                    // On any exception the listener may not be called and onOpenFailed is run
                    // instead.
                    playbackTask.execute();
                } catch (Exception e) {
                    onOpenFailed.run();
                }
            }
        });
    }

    @Override
    public void beforeSurfaceTextureDestroyed(SurfaceTexture surface) {
        MoviePlayer.PlayTask task = this.playbackTask;
        if (task != null) {
            // requestStop() asks the play task to end and waitForStop() blocks this caller until
            // it has, after which the field is cleared.
            task.requestStop();
            playbackTask.waitForStop();
            playbackTask = null;
        }
    }
}
