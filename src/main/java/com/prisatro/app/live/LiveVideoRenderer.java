/*
 * Extends the video effect controller so that re-applying effects also restores the external
 * source's effect when that source is enabled by default. All other behavior comes from the base
 * class.
 */
package com.prisatro.app.live;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.call_base.EffectController;
import com.prisatro.call_base.EffectResourceProvider;
import com.prisatro.call_base.gesture.OrientationLayouter;
import com.prisatro.call_base.gesture.VideoEffectController;
import com.prisatro.videoio.VideoViewController;

public class LiveVideoRenderer extends VideoEffectController {

    public LiveVideoRenderer(@NonNull VideoViewController videoView,
                             @NonNull OrientationLayouter orientationLayout,
                             @NonNull EffectResourceProvider effectResourceProvider,
                             @NonNull VideoEffectController.ErrorReporter errorReporter,
                             @Nullable EffectController effectController) {


        super(videoView, orientationLayout, effectResourceProvider, errorReporter, effectController);
    }

    @Override
    public void reapplyEffect() {
        super.reapplyEffect();
        // Runs after the base re-apply, so the external effect is applied last; sources not
        // enabled by default are left alone.
        if (externalEffectSource.isEnabledByDefault()) {
            applyExternalEffect(externalEffectSource.getVideoEffect());
        }
    }
}
