/*
 * Turns touch gestures into photobooth actions. Swipes step the navigator to the previous or next
 * item, a single tap toggles the drawer, and pinching turns span changes into an integer zoom
 * level that is pushed to the zoom controller's setOrientation. Collaborators come in through
 * nullable setters, and any gesture whose collaborator is unset does nothing. The listener is
 * registered in onCreate and removed in onDestroy, and zoomLevel survives recreation through the
 * saved instance state.
 */
package com.prisatro.call_base.photobooth;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;

import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.InCallTouchDetectorFragment;
import com.prisatro.call_base.ObservableValue;
import com.prisatro.call_base.avatar.AvatarNavigator;
import com.prisatro.call_base.camera.OrientationReceiver;
import com.prisatro.call_base.photobooth.drawer.DrawerController;

public class PhotoboothTouchHandlerFragment extends InCallTouchDetectorFragment {

    private static final String previousZoomKey = PhotoboothTouchHandlerFragment.class.getName() + ".previous_zoom";

    @Nullable
    private DrawerController drawerCallback;
    @Nullable
    private OrientationReceiver zoomController;
    @Nullable
    private AvatarNavigator gestureListener;
    @Nullable
    private ObservableValue<EffectDescriptor> modelSource;
    private int zoomLevel;
    /**
     * The span at which the last zoom step was applied, or at which the pinch began; it is not
     * saved with the instance state.
     */
    private float lastX;

    @NonNull
    private final TouchListener touchListener = new TouchListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onSwipeRight() {
            if (gestureListener!=null) {
                gestureListener.selectPrevious();
            }
        }

        @Override
        public void onSwipeLeft() {
            if (gestureListener != null) {
                gestureListener.selectNext();
            }
        }


        @Override
        public void onSingleTap(MotionEvent event) {
            if (drawerCallback!=null) {
                drawerCallback.toggleSelected();
            }
        }

        @Override
        public void onScale2(float span) {
            // Zoom only changes when the current descriptor is incomplete or allows zoom;
            // otherwise pinches are ignored.
            if (zoomController != null && modelSource != null) {
                EffectDescriptor descriptor = modelSource.getValue();

                if (EffectDescriptor.isIncomplete(descriptor) || descriptor.isZoomAllowed()) {
                    // One zoom step per 10 units of movement since the last step
                    int delta = (int) ((span - lastX) / 10.0);

                    // Example: lastX 100, span 127 gives delta 2, so zoomLevel rises by 2 and lastX
                    // becomes 127, dropping the remaining 7. The cast truncates toward zero, so
                    // -9.9 gives 0 and small moves build up until they reach 10 units.
                    if (Math.abs(delta) > 0) {
                        // No clamp is applied here, so repeated inward pinches can drive zoomLevel
                        // below zero.
                        zoomLevel += delta;
                        zoomController.setOrientation(zoomLevel);
                        lastX = span;
                    }
                }
            }
        }

        @Override
        public void onScaleBegin2(float span) {
            // Resetting the baseline here measures each pinch from its own start, not from where
            // the previous pinch stopped.
            lastX = span;
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // getInt yields 0 when the key is absent.
            zoomLevel = savedInstanceState.getInt(previousZoomKey);
        } else {
            zoomLevel = 0;
        }

        addTouchListener(touchListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        removeTouchListener(touchListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(previousZoomKey, zoomLevel);
    }

    public void setDrawerCallback(@Nullable DrawerController drawerCallback) {
        this.drawerCallback = drawerCallback;
    }

    public void setZoomController(@Nullable OrientationReceiver zoomController) {
        this.zoomController = zoomController;

        if (this.zoomController != null) {
            // Pushing the stored level at once lets a controller attached after recreation show
            // the restored zoom.
            this.zoomController.setOrientation(zoomLevel);
        }
    }

    public void setGestureListener(@Nullable AvatarNavigator gestureListener) {
        this.gestureListener = gestureListener;
    }

    public void setModelSource(@Nullable ObservableValue<EffectDescriptor> modelSource) {
        this.modelSource = modelSource;
    }

    public void restoreZoom() {
        if (zoomController != null) {
            zoomController.setOrientation(zoomLevel);
        }
    }

    /**
     * Only the field changes; the controller keeps its zoom until restoreZoom, a new controller or
     * the next pinch step pushes the value.
     */
    public void resetZoom() {
        zoomLevel = 0;
    }
}
