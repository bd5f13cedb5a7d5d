package com.evdedex.tracker.callback;

import android.app.Activity;
import android.content.Context;

/**
 * A GL stage of the tracker: the frame calls (initialize, setSize, release) arrive as surface
 * created / changed / destroyed, and the lifecycle calls do nothing unless overridden.
 */
public abstract class BaseRenderer implements TrackerEngine, LifecycleListener {
    @Override
    public void initialize(Context context) {
        onSurfaceCreated(context);
    }

    /** width and height are the surface's; stride and scanline the preview frame's width and height. */
    @Override
    public void setSize(int width, int height, int stride, int scanline) {
        onSurfaceChanged(width, height, stride, scanline);
    }

    @Override
    public void release() {
        onSurfaceDestroyed();
    }

    public void onSurfaceCreated(Context context) {
    }

    public void onSurfaceChanged(int surfaceWidth, int surfaceHeight, int previewWidth, int previewHeight) {
    }

    public void onSurfaceDestroyed() {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }
}
