/*
 * Finds at most one front and one back camera the first time it is used. It opens each one briefly
 * to read its preview sizes and frame rate ranges, and caches the result per Facing. openCamera
 * repeats the scan and Camera.open up to five times, with half-second pauses, and returns either a
 * CameraHolderLegacy or null. getCameraInfo reads the same cache and does not retry.
 */
package com.prisatro.call_base.camera;

import android.hardware.Camera;

import com.prisatro.call_base.camera.CameraInfo.Facing;
import com.prisatro.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraManager implements CameraProvider {
    private static final String TAG = "c";
    /**
     * Set only after a full scan; if a camera throws partway through, this stays false and the
     * next call scans again, skipping the facings already cached.
     */
    private boolean initialized;
    private Map<Facing, CameraInfoImpl> cameraInfos = new HashMap<>();

    /**
     * Filled only by ensureInitialized; the getters return read-only views of its lists.
     */
    private static class CameraInfoImpl implements CameraInfo {
        Facing facing;
        int orientation;
        int index;
        List<Resolution> previewSizes;
        List<FpsRange> fpsRanges;

        @Override
        public Facing getFacing() {
            return facing;
        }

        @Override
        public int getOrientation() {
            return orientation;
        }

        @Override
        public int getCameraId() {
            return index;
        }

        @Override
        public List<Resolution> getSupportedPreviewSizes() {
            return Collections.unmodifiableList(previewSizes);
        }

        @Override
        public List<FpsRange> getSupportedFpsRanges() {
            return Collections.unmodifiableList(fpsRanges);
        }
    }

    private void ensureInitialized() {
        if (initialized) {
            return;
        }

        // The first camera found for each facing wins; later ones with the same facing, and any
        // other facing value, are skipped.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);

            final Facing facing;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                if (cameraInfos.containsKey(Facing.FRONT)) {
                    continue;
                }
                facing = Facing.FRONT;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                if (cameraInfos.containsKey(Facing.BACK)) {
                    continue;
                }
                facing = Facing.BACK;
            } else {
                facing = null;
            }

            if (facing != null) {
                // The camera is opened only to read its Parameters and then released straight
                // away; if the open throws, the exception leaves ensureInitialized before anything
                // is cached for that camera.
                Camera camera = android.hardware.Camera.open(i);
                Camera.Parameters parameters = camera.getParameters();
                camera.release();

                CameraInfoImpl cameraInfo = new CameraInfoImpl();
                cameraInfo.index = i;
                cameraInfo.facing = facing;
                cameraInfo.orientation = info.orientation;

                List<Resolution> previewSizes = new ArrayList<>();
                for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                    previewSizes.add(new Resolution(size.width, size.height));
                }
                Collections.sort(previewSizes, new Comparator<Resolution>() {
                    @Override
                    public int compare(Resolution lhs, Resolution rhs) {
                        // Sorts in ascending order of area, so 640x480 (307200) comes before
                        // 1280x720 (921600) and the last entry is the largest.
                        return lhs.width() * lhs.height() - rhs.width() * rhs.height();
                    }
                });
                cameraInfo.previewSizes = previewSizes;

                List<FpsRange> fpsRanges = new ArrayList<>();
                for (int[] range : parameters.getSupportedPreviewFpsRange()) {
                    fpsRanges.add(new FpsRange(range[0], range[1]));
                }
                cameraInfo.fpsRanges = fpsRanges;

                this.cameraInfos.put(facing, cameraInfo);
            }
        }
        initialized = true;
    }

    @Override
    public synchronized CameraHolder openCamera(Facing facing) {
        // Attempts 0 through 4; each failed attempt waits 500 ms, up to 2.5 s in all, and an
        // interrupted sleep is only logged before the loop continues.
        for (int i = 0; i < 5; ++i) {
            Log.d(TAG, "Camera opening, attempt: " + i);
            try {
                ensureInitialized();
                if (initialized) {
                    CameraInfoImpl cameraInfo = cameraInfos.get(facing);
                    if (cameraInfo == null) {
                        // When there is no camera for this facing, null is returned at once,
                        // without retrying.
                        return null;
                    }
                    final Camera camera = Camera.open(cameraInfo.index);
                    return new CameraHolderLegacy(camera, cameraInfo);
                }
            } catch (RuntimeException ex) {
                Log.w(TAG, ex.getMessage(), ex);
            }

            try {
                Thread.sleep(500);
            } catch (InterruptedException ignore) {
                Log.d(TAG, "Interrupted while opening camera");
            }
        }
        return null;
    }

    @Override
    public CameraInfo getCameraInfo(Facing facing) {
        ensureInitialized();
        if (initialized) {
            return cameraInfos.get(facing);
        }
        // Reached when the scan threw and left initialization incomplete.
        return null;
    }
}
