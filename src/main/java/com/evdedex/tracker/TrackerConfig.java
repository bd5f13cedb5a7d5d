/*
 * Mutable settings and latest detection results shared by the engine facade and the renderer:
 * camera facing and orientation, feature toggles, the current effect, and face-shape and
 * skin-beauty parameters. needsProcessing() condenses the toggles into the single flag that
 * decides whether a frame is run through detection. The skin setters take an integer level and
 * store a float mapped linearly into a range of their own.
 */
package com.evdedex.tracker;

import android.hardware.Camera;

import com.evdedex.tracker.bean.FrameState;
import com.evdedex.tracker.bean.ItemInfo;
import com.evdedex.tracker.bean.LatestFrameState;
import com.evdedex.tracker.bean.effect.ResourceInfo;

public class TrackerConfig {

    public static int NO_ORIENTATION = -1;

    /**
     * These result holders are created once and kept for the config's lifetime; isFaceDetected and
     * isBodyDetected read their ready flags.
     */
    private LatestFrameState faceResult = new LatestFrameState();
    private FrameState bodyResult = new FrameState();
    private FaceShapeParams faceShape = new FaceShapeParams(0.99f, 0.05f, 1f);
    /**
     * These constructor values are stored directly as floats and do not pass through the level
     * mapping the setters use.
     */
    private SkinBeautyParams skinParams = new SkinBeautyParams(0.7f, 0.365f, 0.2f, 0.12f);
    private boolean skipRender = false;
    /**
     * Front camera unless setCameraFacing changes it.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int cameraOrientation;
    private ResourceInfo effect;
    private boolean passThrough;
    private boolean stickerEnabled;
    private boolean beautyEnabled;
    private boolean mirror;
    private DistortionType distortionMode;
    private ItemInfo stickerInfo;
    private boolean changed;
    private boolean faceShapeEnabled;
    private boolean newBeautySkinEnabled;
    private boolean landmarkDotEnabled;

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean isFaceShapeEnabled() {
        return faceShapeEnabled;
    }

    public boolean isNewBeautySkinEnabled() {
        return newBeautySkinEnabled;
    }

    public boolean isLandmarkDotEnabled() {
        return landmarkDotEnabled;
    }

    public ItemInfo getStickerInfo() {
        return stickerInfo;
    }

    public boolean getStickerEnabled() {
        return stickerEnabled;
    }

    public boolean getBeautyEnabled() {
        return beautyEnabled;
    }

    public boolean getMirror() {
        return mirror;
    }

    public TrackerConfig setStickerEnabled(boolean stickerEnabled) {
        this.stickerEnabled = stickerEnabled;
        return this;
    }

    public TrackerConfig setBeautyEnabled(boolean beautyEnabled) {
        this.beautyEnabled = beautyEnabled;
        return this;
    }

    public TrackerConfig setMirror(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public TrackerConfig setCameraFacing(int facing) {
        cameraFacing = facing;
        return this;
    }

    public void setCameraOrientation(int cameraOrientation) {
        this.cameraOrientation = cameraOrientation;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    public FaceShapeParams getFaceShape() {
        return faceShape;
    }

    public SkinBeautyParams getSkinParams() {
        return skinParams;
    }

    public DistortionType getDistortionMode() {
        return distortionMode;
    }

    public boolean getSkipRender() {
        return skipRender;
    }

    public void setSkipRender(boolean skipRender) {
        this.skipRender = skipRender;
    }

    public ResourceInfo getEffect() {
        return effect;
    }

    public void setEffect(ResourceInfo effect) {
        this.effect = effect;
    }

    public int getCameraOrientation() {
        return cameraOrientation;
    }

    /**
     * Returns true when any of passThrough, beautyEnabled or skipRender is set, when a distortion
     * mode other than DISTORTION_NO is chosen, or when an effect whose name differs from EMPTY is
     * set. With the defaults (all flags false, both references null) it returns false, so the
     * engine skips detection.
     */
    public boolean needsProcessing() {
        if (passThrough || beautyEnabled || skipRender) {
            return true;
        }
        if (distortionMode != null && !distortionMode.equals(DistortionType.DISTORTION_NO)) {
            return true;
        }
        if (effect != null && !effect.isSameName(ResourceInfo.EMPTY)) {
            return true;
        }
        return false;
    }

    public boolean isFaceDetected() {
        return faceResult.ready;
    }

    public LatestFrameState getFaceResult() {
        return faceResult;
    }

    public boolean isBodyDetected() {
        return bodyResult.ready;
    }

    public FrameState getBodyResult() {
        return bodyResult;
    }

    public static class FaceShapeParams {
        private float thinFaceScale;
        private float bigEyeScale;
        private float beautyLevel;

        /**
         * Leaves all three scales at 0.
         */
        public FaceShapeParams() {

        }

        public FaceShapeParams(float thinFaceScale, float bigEyeScale, float beautyLevel) {
            this.thinFaceScale = thinFaceScale;
            this.bigEyeScale = bigEyeScale;
            this.beautyLevel = beautyLevel;
        }

        public float getBeautyLevel() {
            return beautyLevel;
        }

        public float getThinFaceScale() {
            return thinFaceScale;
        }

        public float getBigEyeScale() {
            return bigEyeScale;
        }

        public String toString() {
            return String.format("beautyLevel:%s,bigEyeScale:%s,thinFaceScale:%s", beautyLevel, bigEyeScale, thinFaceScale);
        }
    }

    public static class SkinBeautyParams {
        private float whiteness;
        private float dermabrasion;
        private float saturation;
        private float pinkness;

        public SkinBeautyParams() {

        }

        public SkinBeautyParams(float whiteness, float dermabrasion, float saturation, float pinkness) {
            this.whiteness = whiteness;
            this.dermabrasion = dermabrasion;
            this.saturation = saturation;
            this.pinkness = pinkness;
        }

        public float getWhiteness() {
            return whiteness;
        }

        public float getDermabrasion() {
            return dermabrasion;
        }

        public float getSaturation() {
            return saturation;
        }

        public float getPinkness() {
            return pinkness;
        }

        public String toString() {
            return String.format("white:%s,dermabrasion:%s,saturated:%s,pink:%s", whiteness, dermabrasion, saturation,
                    pinkness);
        }

        /**
         * Level 0 gives 0.4 and level 100 gives 0.6. Levels are not clamped, so 150 gives 0.7.
         */
        public void setWhiteness(int level) {
            whiteness = interpolate(level, 0.4f, 0.6f);
        }

        /**
         * Level 50 gives 2.1 * 0.5 - 1.7 = -0.65.
         */
        public void setDermabrasion(int level) {
            dermabrasion = interpolate(level, -1.7f, 0.4f);
        }

        /**
         * Level 0 gives 0.2 and level 100 gives 1.1.
         */
        public void setSaturation(int level) {
            saturation = interpolate(level, 0.2f, 1.1f);
        }

        /**
         * Both ends are negative: level 50 gives 0.3 * 0.5 - 0.5 = -0.35.
         */
        public void setPinkness(int level) {
            pinkness = interpolate(level, -0.5f, -0.2f);
        }
    }

    /**
     * Linear map in which level 0 returns min and level 100 returns max. The product is a float,
     * so the division by 100 keeps fractions.
     */
    private static float interpolate(int level, float min, float max) {
        return (max - min) * level / 100 + min;
    }
}
