package com.prisatro.call_base.camera;

import java.util.List;

/**
 * Immutable interface class to keep all available information about specific camera.
 * It is provided by <code>CameraProvider</code> class and is opened using method getCameraInfo(...)
 */
public interface CameraInfo {

    /**
     * Only front and back cameras are represented.
     */
    enum Facing {
        FRONT,
        BACK
    }

    Facing getFacing();

    int getCameraId();

    int getOrientation();

    /**
     * CameraManager returns these as unmodifiable lists, with preview sizes in ascending order of
     * area.
     */
    List<Resolution> getSupportedPreviewSizes();

    List<FpsRange> getSupportedFpsRanges();
}
