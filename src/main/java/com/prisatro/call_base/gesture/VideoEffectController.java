/*
 * Applies and remembers the video effect chosen during a call, and ties the video view and the
 * orientation layouter to the activity lifecycle. applyEffect toggles the choice, checks that
 * effect resources exist and delegates to the video view or to the external effect source. It then
 * publishes the result through effectState and may switch the sending camera to the front. A
 * missing resource directory sets a string resource id on errorState, while a failed apply goes to
 * the ErrorReporter.
 */
package com.prisatro.call_base.gesture;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.EffectController;
import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.EffectResourceProvider;
import com.prisatro.call_base.ObservableValue;
import com.prisatro.call_base.ObservableValueHolder;
import com.prisatro.corefacade.videophone.VideoStreamsControl;
import com.prisatro.videoio.VideoEffectExternal;
import com.prisatro.videoio.VideoViewController;

public class VideoEffectController {

    public interface ErrorReporter {
        void report(Throwable error);
    }

    @NonNull
    private final VideoViewController videoView;
    @NonNull
    private final OrientationLayouter orientationLayouter;
    @NonNull
    private final EffectResourceProvider effectPolicy;
    @NonNull
    private final ErrorReporter errorReporter;
    protected final EffectController externalEffectSource;

    private final ObservableValueHolder<EffectDescriptor> effectState = new ObservableValueHolder<>();
    private final ObservableValueHolder<Integer> errorState = new ObservableValueHolder<>();

    public VideoEffectController(@NonNull VideoViewController videoController
            , @NonNull OrientationLayouter orientationLayouter
            , @NonNull EffectResourceProvider effectPolicy
            , @NonNull ErrorReporter errorReporter
            , @Nullable EffectController effectSource) {
        this.videoView = videoController;
        this.orientationLayouter = orientationLayouter;
        // Only the local source is laid out, full frame, with no picture-in-picture.
        this.orientationLayouter.setSources(1, -1, -1);
        this.effectPolicy = effectPolicy;
        this.errorReporter = errorReporter;
        this.externalEffectSource = effectSource;
    }

    public View createVideoView(Context context, AttributeSet attrs) {
        return videoView.createVideoView(context, attrs);
    }

    public void applyEffect(@Nullable EffectDescriptor descriptor) {
        EffectDescriptor currentState = effectState.getValue();
        // Choosing the effect that is already active turns into null, so a second tap clears it;
        // equals decides what counts as the same effect.
        descriptor = currentState != null && currentState.equals(descriptor)
                ? null // reset selection of the same effect
                : descriptor;
        // An active external effect has its source state cleared before any change, including when
        // the same effect is chosen again.
        if (currentState != null && "EXTERNAL".equals(currentState.getType())) {
            externalEffectSource.clearState();
        }
        // A null descriptor skips the resource check, so clearing goes ahead even without the
        // resource directory.
        if (descriptor != null && !effectPolicy.isResourceDirectoryPresent()) {
            errorState.setValue(R.string.in_call_effect_cannot_be_applyed_tmp_error);
        } else {
            applyEffectInternal(descriptor);

            // An effect that needs the front camera switches the sending camera if it is not
            // already front; this runs whether or not applyEffectInternal succeeded.
            if (descriptor != null && descriptor.isFrontCameraRequired()
                    && AppServices.getInstance().getCallService().getCurrentCall().getVideoStreamsControl()
                    .getSendingCamera() != VideoStreamsControl.CameraType.CT_FRONT) {
                AppServices.getInstance().getCallService().getCurrentCall().getVideoStreamsControl()
                        .setSendingCamera(VideoStreamsControl.CameraType.CT_FRONT);
            }
        }
    }

    private void applyEffectInternal(@Nullable EffectDescriptor descriptor) {
        String type = null, id = null;
        if (descriptor != null) {
            type = descriptor.getType();
            id = descriptor.getId();
        }
        boolean isSuccessful = "EXTERNAL".equals(type)
                ? applyExternalEffectFor(descriptor)
                : videoView.applyEffect(type, id);

        // effectState changes only on success, so after a failure it still holds the previous
        // effect, which reapplyEffect then pushes again.
        if (isSuccessful) {
            effectState.setValue(descriptor);
        } else {
            String errorMessage = String.format("Failed to apply video effect with category '%s' and ID '%s'", type, id);
            Throwable error = new IllegalStateException(errorMessage);
            errorReporter.report(error);
        }
    }

    public void reapplyEffect() {
        applyEffectInternal(effectState.getValue());
    }

    public ObservableValue<EffectDescriptor> getEffectState() {
        return effectState;
    }

    public ObservableValue<Integer> getErrorState() {
        return errorState;
    }

    public void attachView(View videoView) {
        this.videoView.onCreateActivity(videoView, AppServices.getInstance().getDefaultVideoRouter(), orientationLayouter, effectPolicy);
    }

    public void onActivityDestroyed() {
        videoView.onDestroyActivity();
    }

    public void onActivityPaused() {
        orientationLayouter.stop();
        videoView.onStopActivity();
    }

    /**
     * Orientation tracking and the video view restart first, and then the stored effect is pushed
     * again to the restarted view.
     */
    public void onActivityResumed() {
        orientationLayouter.startOrientation(MainApplication.getInstance());
        videoView.onStartActivity();
        reapplyEffect();
    }

    public boolean applyExternalEffect(VideoEffectExternal effect) {
        return videoView.applyExternalEffect(effect);
    }

    /**
     * Without an external source this returns false, which applyEffectInternal turns into a
     * reported error.
     */
    private boolean applyExternalEffectFor(EffectDescriptor descriptor) {
        if (externalEffectSource != null) {
            VideoEffectExternal effect = externalEffectSource.createVideoEffect(MainApplication.getInstance(), descriptor.getId(), descriptor.getPath());
            return videoView.applyExternalEffect(effect);
        } else {
            return false;
        }
    }
}
