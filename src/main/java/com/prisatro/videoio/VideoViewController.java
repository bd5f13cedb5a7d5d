package com.prisatro.videoio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * VideoViewController creates the video view and drives it through the life
 * cycle of the hosting activity. It also provides hooks for external
 * applications to apply video effect implementations.
 */
public interface VideoViewController {
    /**
     * TangoVideoViewController casts the view passed back to onCreateActivity to GLSurfaceView, so
     * it must come from here.
     */
    public View createVideoView(Context context, AttributeSet attrs);

    public void onCreateActivity(View video, VideoRouter router, VideoLayouter layouter, VideoResourceProvider provider);
    public void onDestroyActivity();

    public void onStartActivity();
    public void onStopActivity();

    // Video effect related controls.
    public boolean applyEffect(String name, String options);
    /**
     * TangoVideoViewController returns false from both apply calls outside the create/destroy
     * window.
     */
    public boolean applyExternalEffect(VideoEffectExternal effect);
}
