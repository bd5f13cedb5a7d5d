/*
 * Drives a GLSurfaceView whose renderer runs the native processor on the GL thread.
 * onCreateActivity installs the renderer, and onStartActivity resumes the view so a fresh EGL
 * context leads to onSurfaceCreated and a processor start. Each frame asks the layouter for the
 * current layout and presents it, and onStopActivity queues the processor shutdown before pausing
 * the view. Fields set in onCreateActivity are shared with the renderer thread and cleared in
 * onDestroyActivity.
 */
package com.prisatro.videoio.impl;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.prisatro.videoio.VideoEffectExternal;
import com.prisatro.videoio.VideoLayouter;
import com.prisatro.videoio.VideoResourceProvider;
import com.prisatro.videoio.VideoRouter;
import com.prisatro.videoio.VideoViewController;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * TangoVideoViewController controls a GLSurfaceView instance to run the
 * native video rendering. It provides hooks for external applications
 * to apply video effects implementations through the life cycle of the
 * hosting activity.
 */
public class TangoVideoViewController implements VideoViewController {
    private VideoLayouter m_layouter;
    private VideoRouter m_router;
    private Renderer m_renderer;
    private TangoVideoProcessor m_processor;
    private VideoResourceProvider m_provider;
    private GLSurfaceView m_view;
    /**
     * Requests an OpenGL ES 2 context that is discarded on pause, so every resume goes through
     * onSurfaceCreated again and restarts the processor.
     */
    @Override
    public GLSurfaceView createVideoView(Context context, AttributeSet attrs) {
        GLSurfaceView glView = new GLSurfaceView(context, attrs);
        // The EGL context of the surface is not preserved - it doesn't
        // last between resume - pause calls.
        glView.setEGLContextClientVersion(2);
        glView.setPreserveEGLContextOnPause(false);
        return glView;
    }

    @Override
    public void onCreateActivity(View videoView, VideoRouter router, VideoLayouter layouter, VideoResourceProvider provider) {
        // The view must be the GLSurfaceView returned by createVideoView, and any other view type
        // fails this cast.
        m_view = (GLSurfaceView)videoView;
        m_router = router;
        m_layouter = layouter;
        m_provider = provider;
        m_processor = new TangoVideoProcessor();
        m_renderer = new Renderer();
        // setRenderer starts the GL thread, whose callbacks use the fields assigned above.
        m_view.setRenderer(m_renderer);
    }

    @Override
    public void onDestroyActivity() {
        m_renderer = null;
        m_processor = null;
        m_provider = null;
        m_layouter = null;
        m_router = null;
        m_view = null;
    }

    @Override
    public void onStartActivity() {
        m_view.onResume();
    }

    @Override
    public void onStopActivity() {
        // Queued before onPause so that processor.stop runs on the GL thread while the context
        // still exists.
        m_view.queueEvent(new Runnable() {
            @Override public void run() {
                // This is the last render frame call with the GL context active. After
                // this rendering should stop and release the context.
                m_renderer.onShutdown();
            }
        });

        m_view.onPause();
    }

    @Override
    public boolean applyEffect(final String name, final String options) {
        // Copied to a local so that onDestroyActivity clearing the field cannot cause a null
        // dereference between the check and the call. Before creation or after destruction the
        // result is false.
        TangoVideoProcessor processor = m_processor;
        if (processor != null) {
            return processor.applyEffect(name, options);
        }
        else {
            return false;
        }
    }

    @Override
    public boolean applyExternalEffect(VideoEffectExternal effect) {
        TangoVideoProcessor processor = m_processor;
        if (processor != null) {
            return processor.applyExternalEffect(effect);
        }
        else {
            return false;
        }
    }

    private Display getDisplay() {
        WindowManager wm = (WindowManager) m_view.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    /**
     * Maps Display rotation constants to degrees, and any unknown value counts as 0.
     */
    private static int castRotationToDegrees(int rotation) {
        switch(rotation) {
            case Surface.ROTATION_0:    return 0;
            case Surface.ROTATION_90:   return 90;
            case Surface.ROTATION_180:  return 180;
            case Surface.ROTATION_270:  return 270;
        }
        return 0;
    }

    private boolean m_landscapeNaturalOrientation;
    private class Renderer implements GLSurfaceView.Renderer {
        private int m_width;
        private int m_height;
        private int m_displayRotation;

        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            m_processor.start(m_router, m_provider);
        }

        public void onSurfaceChanged(GL10 gl, int width, int height) {
            m_width = width;
            m_height = height;

            Display display = getDisplay();
            m_displayRotation = castRotationToDegrees(display.getRotation());

            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            // True when the device's natural orientation is landscape, meaning a wider-than-tall
            // screen at 0 or 180 degrees or a taller-than-wide one at 90 or 270. For example,
            // 1920x1080 at rotation 90 gives false, because rotating back yields a portrait
            // screen.
            m_landscapeNaturalOrientation = dm.widthPixels > dm.heightPixels
                    ? m_displayRotation % 180 == 0 : m_displayRotation % 180 != 0;
        }

        public void onDrawFrame(GL10 gl) {
            GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
            // Without a layouter the layout is null and the orientation 0, so present reuses the
            // previously packed layout.
            VideoLayouter.Element[] layout = (m_layouter != null ? m_layouter.getLayout(m_width, m_height) : null);
            int orientation = m_layouter != null ? m_layouter.getDeviceOrientation() : 0;
            m_processor.present(layout, m_width, m_height, m_displayRotation, orientation, m_landscapeNaturalOrientation);
        }

        void onShutdown() {
            m_processor.stop();
        }
    }
}
