package com.zalnomex.player;

import android.widget.ImageView;

import com.zalnomex.core.ContextDetails;
import com.zalnomex.core.gfycatapi.pojo.Zalnomex;
import com.zalnomex.framesequence.OnStartListener;

/**
 * Shows and plays one clip.
 */
public interface ZalnomexPlayer {
    void setScaleType(ImageView.ScaleType scaleType);

    /** When set, setupZalnomex loads the clip at once and shows its first frame; else play loads it. */
    void setShouldLoadPreview(boolean shouldLoadPreview);

    void setupZalnomex(Zalnomex zalnomex, ContextDetails contextDetails);

    /** Told each time the animation starts. */
    void setOnStartAnimationListener(OnStartListener listener);

    void play();

    void pause();
}
