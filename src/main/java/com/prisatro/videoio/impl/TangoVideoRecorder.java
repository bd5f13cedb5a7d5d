package com.prisatro.videoio.impl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLObjectHandle;
import android.opengl.EGLSurface;
import android.os.Build;
import android.view.Surface;

import com.prisatro.videoio.VideoSink;

import java.util.HashMap;
import java.util.Map;

/**
  * A video recording class. It creates a single EGL context in which
  * Video sink renderers will execute GL calls to the given Android surface
  * object.
*/
class TangoVideoRecorder
{
    private final VideoSink mSink;
    private final VideoSink.Controls mSinkControls;

    private EGLDisplay mDisplay;
    private EGLContext mContext;

    private EGLConfig mConfig;
    private final Map<Surface, EGLSurface> mSurfaces;

    TangoVideoRecorder(VideoSink sink) {
        mSinkControls = new VideoSink.Controls();
        mDisplay = EGL14.EGL_NO_DISPLAY;
        mContext = EGL14.EGL_NO_CONTEXT;
        mSurfaces = new HashMap<Surface, EGLSurface>();
        mSink = sink;
    }

    // Called from the renderer thread to create an EGL context.
    long start() {
        // Runs with the renderer's context current. The display is borrowed and the new context
        // shares objects with the current one.
        mDisplay = EGL14.eglGetCurrentDisplay();

        // A recordable RGBA 8888 config for ES 2, so window surfaces made from it can feed video
        // encoders.
        int[] attributes = { EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_NONE };
        EGLConfig[] configs = new EGLConfig[1]; configs[0] = null;
        int[] count = new int[1]; count[0] = 0;
        // When no config matches, mConfig keeps its previous value, which is null on the first
        // start.
        if (EGL14.eglChooseConfig(mDisplay, attributes, 0, configs, 0, configs.length, count, 0))
            mConfig = configs[0];
        int[] attrs = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE };
        mContext = EGL14.eglCreateContext(mDisplay, mConfig, EGL14.eglGetCurrentContext(), attrs, 0);
        return getNativeHandle(mContext);
    }

    private static long getNativeHandle(EGLObjectHandle handle) {
        // getNativeHandle exists from API 21. Older releases only offer the int handle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return handle.getNativeHandle();
        }
        return handle.getHandle();
    }

    // Called from the renderer thread to notify of a frame being available.
    // Also provide the current EGL context it's EGL surface to draw into.
    long run() {
        // The sink updates mSinkControls here, and projection() and muted() report those values
        // afterwards.
        Surface surface = mSink.acquireSurface(mSinkControls);
        EGLSurface es = EGL14.EGL_NO_SURFACE;
        if (surface != null) {
            // Window surfaces are cached per Surface so each is wrapped once. A failed creation is
            // not cached and is retried next frame.
            es = mSurfaces.get(surface);
            if (es == null) {
                int[] attrs =  { EGL14.EGL_NONE };
                es = EGL14.eglCreateWindowSurface(mDisplay, mConfig, surface, attrs, 0);
                if (!es.equals(EGL14.EGL_NO_SURFACE))
                    mSurfaces.put(surface, es);
            }
        }
        // Returns the handle of EGL_NO_SURFACE when the sink offers no surface.
        return getNativeHandle(es);
    }

    int projection() {
        return mSinkControls.projection;
    }

    boolean muted() {
        return mSinkControls.muted;
    }

    void stop() {
        // Destroy all surfaces.
        for (Map.Entry<Surface, EGLSurface> entry : mSurfaces.entrySet()) {
            EGL14.eglDestroySurface(mDisplay, entry.getValue());
        }
        mSurfaces.clear();

        // Destroy the context.
        EGL14.eglDestroyContext(mDisplay, mContext);
    }
}
