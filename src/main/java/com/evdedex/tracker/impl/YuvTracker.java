/*
 * GL tracker that draws through a YuvRenderer, built from its width and height fields when the
 * renderer is created.
 */
package com.evdedex.tracker.impl;

import android.content.Context;

import com.evdedex.tracker.render.GlTrackerBase;
import com.evdedex.tracker.render.program.Renderer;

public class YuvTracker extends GlTrackerBase {
    YuvRenderer renderer;
    int width;
    int height;

    @Override
    @android.support.annotation.NonNull
    protected Renderer createRenderer(Context context) {
        // If width and height are still 0, this renderer draws nothing.
        renderer = new YuvRenderer(context, width, height);
        return renderer;
    }

    protected YuvTracker() {
        super(0);
    }
}
