/*
 * Lays out local and remote video on a surface and tracks coarse device rotation. Setters record
 * which sources are present and where the picture-in-picture goes, and mark the layout dirty.
 * getLayout rebuilds only when it is dirty or the size has changed: it fills each present source
 * to full frame, then shrinks the later one into the pip rectangle that isPipHit tests against.
 * startOrientation and stop manage a sensor listener that snaps rotation to multiples of 90.
 */
package com.prisatro.call_base.gesture;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.prisatro.videoio.VideoLayouter;

import java.util.Arrays;

public class OrientationLayouter implements VideoLayouter {
    private static class LayoutSlot implements Element {
        private final String mOrigin;
        private int mLeft;
        private int top;
        private int mWidth;
        private int mHeight;
        private boolean borderVisible;

        LayoutSlot(String origin) {
            mOrigin = origin;
        }

        public void setBounds(int left, int top, int width, int height, boolean border) {
            mLeft = left;
            this.top = top;
            mWidth = width;
            mHeight = height;
            borderVisible = border;
        }

        @Override
        public String origin() {
            return mOrigin;
        }

        @Override
        public int left() {
            return mLeft;
        }

        @Override
        public int top() {
            return top;
        }

        @Override
        public int width() {
            return mWidth;
        }

        @Override
        public int height() {
            return mHeight;
        }

        @Override
        public boolean border() {
            return borderVisible;
        }
    }

    private OrientationEventListener orientationListener;
    /**
     * Present sources are packed from index 0 and unused entries stay null, e.g. one source gives
     * [local, null, null].
     */
    private final LayoutSlot[] layoutElements = new LayoutSlot[]{null, null, null};
    private final LayoutSlot localElement = new LayoutSlot("local");
    private final LayoutSlot remoteElement = new LayoutSlot("remote");
    private LayoutSlot secondaryElement = null;

    private int mWidth = 0;
    private int mHeight = 0;

    /**
     * Per position, 1 means local, 0 means remote and any other value means empty.
     */
    private final int[] sourceSlots = new int[]{-1, -1, -1};
    private int deviceOrientation;

    /**
     * Values 0 to 3 pick a corner; any other value, such as the -1 set by setPipCenter, centers
     * the pip on pipCenterX and pipCenterY.
     */
    private int pipPosition = -1;
    private int pipMarginX = 0;
    private int pipMarginY = 0;
    private float pipCenterX = 0f;
    private float pipCenterY = 0f;
    private float pipScale = 0.25f;

    private boolean layoutDirty = false;

    /**
     * Every source after the first overwrites secondaryElement, so setSources(0, 1, -1) gives
     * remote full screen and local as the pip.
     */
    private void fillSlots(int w, int h) {
        Arrays.fill(layoutElements, null);
        secondaryElement = null;

        int tail = 0;
        for (int slot : sourceSlots) {
            LayoutSlot element = null;
            if (1 == slot) {
                element = localElement;
            } else if (slot == 0) {
                element = remoteElement;
            }
            if (element != null) {
                element.setBounds(0, 0, w, h, false);
                layoutElements[tail] = element;
                if (tail > 0) {
                    secondaryElement = element;
                }
                ++tail;
            }
        }
    }

    private void layoutPip(int w, int h) {
        if (secondaryElement != null) {
            int pipW, pipH;
            // The short side sets the size: at 720x1280 with scale 0.25, pipW = 180 and pipH = 720
            // * 1.5 * 0.25 = 270, while at 1280x720 the pip is 270 wide by 180 high.
            if (w < h) {
                pipH = (int) (w * PIP_RATIO * pipScale);
                pipW = (int) (w * pipScale);
            } else {
                pipW = (int) (h * PIP_RATIO * pipScale);
                pipH = (int) (h * pipScale);
            }

            switch (pipPosition) {
                case 0: // bottom left
                    secondaryElement.setBounds(pipMarginX, h - pipH - pipMarginY, pipW, pipH, true);
                    break;
                case 1: // top left
                    secondaryElement.setBounds(pipMarginX, pipMarginY, pipW, pipH, true);
                    break;
                case 2: // bottom right
                    // With a 720x1280 surface, a 180x270 pip and margins of 16, this gives left
                    // 524 and top 994.
                    secondaryElement.setBounds(w - pipW - pipMarginX, h - pipH - pipMarginY, pipW, pipH, true);
                    break;
                case 3: // top right
                    secondaryElement.setBounds(w - pipW - pipMarginX, pipMarginY, pipW, pipH, true);
                    break;
                default:
                    secondaryElement.setBounds((int) pipCenterX - pipW / 2, (int) pipCenterY - pipH / 2, pipW, pipH, true);
                    break;
            }
        }
    }

    @Override
    public synchronized Element[] getLayout(int width, int height) {
        if (mWidth != width || mHeight != height) {
            mWidth = width;
            mHeight = height;
            layoutDirty = true;
        }

        if (layoutDirty) {
            fillSlots(width, height);
            layoutPip(width, height);
            layoutDirty = false;
        }

        return layoutElements;
    }

    @Override
    public int getDeviceOrientation() {
        return deviceOrientation;
    }

    public synchronized void setSources(int localSlot, int remoteSlot, int secondarySlot) {
        sourceSlots[0] = localSlot;
        sourceSlots[1] = remoteSlot;
        sourceSlots[2] = secondarySlot;
        layoutDirty = true;
    }

    private static final double PIP_RATIO = 3. / 2.;

    public synchronized void setPipPlacement(int position, int marginX, int marginY, float scale) {
        pipPosition = position;
        pipMarginX = marginX;
        pipMarginY = marginY;
        pipScale = scale;

        layoutDirty = true;
    }

    public synchronized void setPipCenter(float centerX, float centerY, float scale) {
        pipPosition = -1;
        pipCenterX = centerX;
        pipCenterY = centerY;
        pipScale = scale;

        layoutDirty = true;
    }

    /**
     * Uses the bounds from the last getLayout pass. The strict comparisons make a touch exactly on
     * the edge miss, and the result is false when there is no second source.
     */
    public synchronized boolean isPipHit(float x, float y) {
        return secondaryElement != null &&
                secondaryElement.left() < x &&
                x < (secondaryElement.left() + secondaryElement.width()) &&
                secondaryElement.top() < y &&
                y < (secondaryElement.top() + secondaryElement.height());
    }

    /**
     * If the device cannot report orientation, no listener is kept and deviceOrientation keeps its
     * last value, which starts at 0.
     */
    public void startOrientation(Context context) {
        orientationListener = createOrientationListener(context);
        if (!orientationListener.canDetectOrientation()) {
            orientationListener = null;
        } else {
            orientationListener.enable();
        }
    }

    /**
     * Does nothing when no listener is active, so repeated calls have no effect.
     */
    public void stop() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    private OrientationEventListener createOrientationListener(Context context) {
        return new OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
            private static final double THRESHOLD = 60.;

            private int normalizeDegrees(int rotationDegrees) {
                return (rotationDegrees % 360 + 360) % 360;
            }

            @Override
            public void onOrientationChanged(int rotationDegrees) {
                if (rotationDegrees != OrientationEventListener.ORIENTATION_UNKNOWN) {
                    // only switch once the rotation is far enough from the current orientation in both directions
                    int delta = rotationDegrees - deviceOrientation;
                    // Both angular distances must exceed 60 degrees: from 0, a reading of 50 stays
                    // at 0, 300 also stays because its backward distance is exactly 60, and 70
                    // switches.
                    if (normalizeDegrees(delta) > THRESHOLD && normalizeDegrees(-delta) > THRESHOLD) {
                        rotationDegrees += 45;
                        // Adding 45 and then dropping the remainder rounds to the nearest 90, so
                        // 70 becomes 115 and then 90; from 90, a reading of 340 becomes 385, then
                        // 360, which wraps to 0.
                        deviceOrientation = normalizeDegrees(rotationDegrees - rotationDegrees % 90);
                    }
                }
            }
        };
    }
}
