/*
 * A camera session that also receives orientation updates. It takes settings per facing and
 * supports camera switching, pause and resume, and posted tasks. The nested factory returns a
 * DeviceCameraFacade normally, or a VideoFileFacade that uses the configured "video.fake.camera"
 * name when that value is non-empty.
 */
package com.prisatro.call_base.camera;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.call_base.camera.CameraInfo.Facing;
import com.prisatro.corefacade.videophone.VideoStreamsControl;
import com.prisatro.videoio.VideoRouter;

import java.util.Map;

public interface CameraSession extends OrientationReceiver  {

    void setFpsRanges(@NonNull Map<Facing, FpsRange> ranges);

    void setPreviewSizes(@NonNull Map<Facing, Resolution> sizes);

    void setAutoFocus(boolean on);

    int getCameraId();

    VideoStreamsControl.CameraType getCameraType();

    void switchCamera();

    void pause();

    void resume();

    void post(@Nullable Runnable r);

    class CameraSessionFactory {
        private final VideoRouter videoRouter;
        private final String fakeCameraName;

        public CameraSessionFactory(@NonNull VideoRouter videoRouter, @Nullable ConfigValuesProvider config) {
            this.videoRouter = videoRouter;
            // A null config gives an empty name, which selects the real camera.
            this.fakeCameraName = config != null ? config.getString("video.fake.camera", "").getValue() : "";
        }

        public CameraSession create(
                @NonNull Runnable previewStartedCallback,
                @NonNull Runnable switchCameraActionCallback) {

            if (usesRealCamera()) {
                return new DeviceCameraFacade(
                        videoRouter,
                        previewStartedCallback,
                        switchCameraActionCallback);
            } else {
                return new VideoFileFacade(
                        videoRouter,
                        previewStartedCallback,
                        switchCameraActionCallback,
                        fakeCameraName);
            }
        }

        private boolean usesRealCamera() {
            // Any non-empty name switches sessions to the video file facade.
            return fakeCameraName.isEmpty();
        }
    }
}
