/*
 * A Drawee-backed player that loads a clip's WebP lazily and starts its animation only once there
 * is both a play request and a decoded animatable. setupZalnomex resets the state and loads only
 * when preview loading is on or play was already requested. play records the request, loads if
 * needed and tries to start. The controller listener starts the animation if the image arrives
 * after play. pause clears the request, so a load that finishes later does not start the
 * animation.
 */
package com.zalnomex.player;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zalnomex.core.ContextDetails;
import com.zalnomex.core.gfycatapi.pojo.Zalnomex;
import com.zalnomex.framesequence.OnStartListener;

/**
 * Plays a clip's animated WebP through the app's image pipeline.
 */
public class ZalnomexPlayerWrapper extends SimpleDraweeView implements ZalnomexPlayer {
    private Zalnomex zalnomex;
    private boolean shouldLoadPreview;
    /**
     * Set by play and cleared by pause. It is read when a new clip is set up and when the image
     * finishes loading.
     */
    private boolean playRequested;
    /**
     * Guards load so each clip is requested once, until setupZalnomex resets it.
     */
    private boolean loaded;
    private Animatable animatable;
    private OnStartListener onStartListener;

    public ZalnomexPlayerWrapper(Context context) {
        super(context);
    }

    public ZalnomexPlayerWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Only CENTER_CROP is kept; every other ImageView scale type maps to FIT_CENTER.
        getHierarchy().setActualImageScaleType(scaleType == ImageView.ScaleType.CENTER_CROP
                ? ScalingUtils.ScaleType.CENTER_CROP : ScalingUtils.ScaleType.FIT_CENTER);
    }

    @Override
    public void setShouldLoadPreview(boolean shouldLoadPreview) {
        this.shouldLoadPreview = shouldLoadPreview;
    }

    @Override
    public void setupZalnomex(Zalnomex zalnomex, ContextDetails contextDetails) {
        // Setting the same clip again keeps the current load and animation. A null clip always
        // resets the player.
        if (zalnomex != null && zalnomex.equals(this.zalnomex)) {
            return;
        }
        this.zalnomex = zalnomex;
        animatable = null;
        loaded = false;
        // Dropping the controller clears the previous clip's image before any new load.
        setController(null);
        // If play was already requested, a clip swapped in during playback loads at once and
        // starts when decoded.
        if (shouldLoadPreview || playRequested) {
            load();
        }
    }

    private void load() {
        // There is nothing to load without a clip, and no second request for a clip already
        // loading.
        if (zalnomex == null || loaded) {
            return;
        }
        loaded = true;
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(zalnomex.getWebPUrl()))
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable loadedAnimatable) {
                        animatable = loadedAnimatable;
                        // Decoding can finish after pause, so whether to start depends on the flag
                        // at that moment.
                        if (playRequested) {
                            start();
                        }
                    }
                })
                .build());
    }

    private void start() {
        // Before decoding finishes, animatable is null and this does nothing; onFinalImageSet
        // tries again later. The listener fires only on a real change from stopped to running.
        if (animatable != null && !animatable.isRunning()) {
            animatable.start();
            if (onStartListener != null) {
                onStartListener.onStart();
            }
        }
    }

    @Override
    public void setOnStartAnimationListener(OnStartListener listener) {
        this.onStartListener = listener;
    }

    @Override
    public void play() {
        // The flag is set before load, so the load's listener sees the request when the image
        // arrives.
        playRequested = true;
        load();
        start();
    }

    @Override
    public void pause() {
        playRequested = false;
        if (animatable != null && animatable.isRunning()) {
            animatable.stop();
        }
    }
}
