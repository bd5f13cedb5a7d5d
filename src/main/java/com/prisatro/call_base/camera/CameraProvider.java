/*
 * Finds camera details and opens cameras by facing; either call may return null.
 */
package com.prisatro.call_base.camera;

import android.support.annotation.Nullable;

import com.prisatro.call_base.camera.CameraInfo.Facing;

public interface CameraProvider {
    @Nullable CameraInfo getCameraInfo(Facing facing);
    @Nullable CameraHolder openCamera(Facing facing);
}
