/*
 * Wraps one MoaiAppEngine per activity and ties it to the activity's lifecycle. setMoaiView gives
 * the view a renderer that starts the engine's rendering when the GL surface is created and has
 * the engine render each frame. onStart hooks the engine to the core, onStop stops rendering and
 * unhooks it, and onDestroy deletes it. The sd-card switch is static, so it holds for every
 * wrapper at once.
 */
package com.prisatro.call_base;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;

import com.prisatro.corefacade.appengine.MoaiAppEngine;
import com.prisatro.corefacade.appengine.OnMoaiExitRequestListener;
import com.prisatro.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the core's Moai app engine for an in-call game activity: hooks the engine to the core on
 * start, drives its rendering from the activity's MoaiView, and passes the exit listener on.
 */
public class MoaiEngineWrapper {
    private static final String TAG = "Tango.MoaiEngineWrapper";

    /**
     * Debug switch (DebugCommands "*moaisd1#"): games are read from the sd card.
     */
    private static boolean loadFromSdcard;

    private final Activity activity;
    private final boolean isTangoCoreRunning;
    private final MoaiAppEngine.AudioIOType audioIOType;
    /**
     * Created with the wrapper and never replaced, so after onDestroy deletes it this wrapper has
     * no usable engine.
     */
    private final MoaiAppEngine engine = MoaiAppEngine.create();
    private MoaiView view;

    public MoaiEngineWrapper(Activity activity, boolean isTangoCoreRunning, MoaiAppEngine.AudioIOType audioIOType) {
        this.activity = activity;
        this.isTangoCoreRunning = isTangoCoreRunning;
        this.audioIOType = audioIOType;
    }

    public static void setLoadFromSdcard(boolean enabled) {
        loadFromSdcard = enabled;
    }

    public void setMoaiView(MoaiView view) {
        this.view = view;
        // GLSurfaceView accepts setRenderer only once, so a view can be passed here only once;
        // these callbacks run on the view's GL thread.
        view.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                // Runs each time the view creates its GL surface.
                engine.startRendering();
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                engine.render();
            }
        });
    }

    public void onStart(String gamePath) {
        // gamePath and the sd-card switch only reach the log here; the engine is hooked with the
        // flags given to the constructor.
        Log.d(TAG, "onStart: " + gamePath + (loadFromSdcard ? " (from sd card)" : "") + " in " + activity);
        engine.hookTangoCore(isTangoCoreRunning, audioIOType);
    }

    public void onResume() {
        // view stays null until setMoaiView, so before that resume and pause do nothing.
        if (view != null) {
            view.onResume();
        }
    }

    public void onPause() {
        if (view != null) {
            view.onPause();
        }
    }

    public void onStop() {
        // Undoes onStart: rendering stops first, then the engine is unhooked from the core.
        engine.stopRendering();
        engine.unhookTangoCore();
    }

    public void onDestroy() {
        engine.delete();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode + " " + resultCode);
    }

    /**
     * The engine takes no keys from the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged: " + hasFocus);
    }

    public void setMoaiExitRequestListener(OnMoaiExitRequestListener listener) {
        engine.setMoaiExitRequestListener(listener);
    }

    public void clearMoaiExitRequestListener() {
        engine.clearMoaiExitRequestListener();
    }
}
