package com.prisatro.app.gifts;

import me.tango.android.danimations.domain.BigAnimationWithAssets;

/**
 * Told about a gift's big animation as it is fetched and played.
 */
public interface GiftAnimationCallback {
    /** The animation and its assets are ready to play. */
    void onAnimationLoaded(String animationUrl, BigAnimationWithAssets animation);

    /** The animation was fetched ahead of being played. */
    default void onAnimationDownloaded(String animationUrl, BigAnimationWithAssets animation) {
    }

    /** The animation began to play. */
    default void onAnimationStarted(String animationUrl) {
    }
}
