// A stand-in for ExoPlayer 2.4's ui.SimpleExoPlayerView: a view holding the player, with its content frame
// (id exo_content_frame of the app's resources) and a surface in it, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class SimpleExoPlayerView extends FrameLayout {
    private SimpleExoPlayer player;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AspectRatioFrameLayout contentFrame = new AspectRatioFrameLayout(context, null);
        contentFrame.setId(getResources().getIdentifier("exo_content_frame", "id", context.getPackageName()));
        contentFrame.addView(new SurfaceView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }
}
