/*
 * Thin engine wrapper that forwards initialize, setSize, release and process to one GlTrackerBase
 * bound to external OES textures.
 */
package com.evdedex.tracker.impl;

import android.content.Context;
import android.opengl.GLES11Ext;

import com.evdedex.tracker.callback.BaseRenderer;
import com.evdedex.tracker.render.GlTrackerBase;

public class TextureTracker extends BaseRenderer {
    private GlTrackerBase tracker;

    @Override
    public void initialize(Context context) {
        // Repeated initialize calls reuse the existing tracker; setSize, process and release need
        // initialize to have run first.
        if (tracker == null) {
            tracker = new GlTrackerBase(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        }
        tracker.initialize(context);
    }

    @Override
    public void setSize(int width, int height, int stride, int scanline) {
        tracker.onSizeChanged(width, height);
    }

    @Override
    public void release() {
        tracker.release();
    }

    public int process(int inputTextureId, int width, int height) {
        return tracker.drawFrame(inputTextureId, width, height);
    }
}
