package com.prisatro.call_base;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The GL surface a Moai game draws on; MoaiEngineWrapper.setMoaiView gives it its renderer.
 */
public class MoaiView extends GLSurfaceView {
    public MoaiView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
    }
}
