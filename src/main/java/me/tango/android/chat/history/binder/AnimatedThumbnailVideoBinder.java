/*
 * Binds a video message bubble, preferring an animated thumbnail when the message has one and
 * otherwise showing the static thumbnail with overlay, duration text and play button. onBindBubble
 * picks the mode, makeVideoLikeBubble shows or hides the controls, and the private setImage hands
 * sizing to ImageBinderUtil with the bubble's default dimensions. If the animation fails to load,
 * the result handler switches the bubble to the static thumbnail. An optional
 * AnimationLoadListener is told whether the animation loaded.
 */
package me.tango.android.chat.history.binder;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.facebook.common.internal.Sets;

import java.io.File;
import java.util.Set;

import me.tango.android.Widgets;
import me.tango.android.chat.history.model.Capabilities;
import me.tango.android.chat.history.model.MessageVideo;
import me.tango.android.widget.SmartImageView;

public abstract class AnimatedThumbnailVideoBinder extends VideoBinder {

    public interface AnimationLoadListener {
        void onAnimationLoadSuccess();
        void onAnimationLoadFailure();
    }

    /**
     * Null by default. While it is null, the only trace of a load outcome is the error log written
     * on failure.
     */
    private AnimationLoadListener mAnimationLoadListener;

    public void setAnimationLoadListener(AnimationLoadListener listener) {
        mAnimationLoadListener = listener;
    }

    public AnimatedThumbnailVideoBinder(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onBindBubble(@NonNull final MessageVideo message) {
        // These defaults mean "no animation": a message without the alternative-content capability
        // keeps a null path and zero size, so it takes the static branch below.
        String animatedThumbPath = null;
        int animatedThumbW = 0;
        int animatedThumbH = 0;
        if (message instanceof Capabilities.WithAlternativeVideoContent) {
            Capabilities.WithAlternativeVideoContent video = (Capabilities.WithAlternativeVideoContent) message;
            animatedThumbPath = getAnimatedThumbnailVideoPath(message);
            animatedThumbW = video.getAlternativeVideoThumbnailWidth();
            animatedThumbH = video.getAlternativeVideoThumbnailHeight();
        }
        // Null and empty paths both count as missing, so a capable message that returns "" also
        // gets the static thumbnail.
        if (TextUtils.isEmpty(animatedThumbPath)) {
            makeVideoLikeBubble(true);
            // The local thumbnail file path becomes a file URI string. This four-argument setImage
            // is inherited, not the private overload below.
            String verticalThumbPath = Uri.fromFile(new File(message.getVideoThumbnailPath())).toString();
            setImage(message, verticalThumbPath, null, null);
        } else {
            makeVideoLikeBubble(false);
            // The same path is passed as both the main and the alternative image. The animation's
            // own width and height set the aspect ratio.
            setImage(
                Sets.newHashSet(SmartImageView.SetImageFlags.AutoPlayAnimations),
                new SmartImageView.LoadResultHandler() {
                    @Override
                    public void onFinalImageLoaded() {
                        if (mAnimationLoadListener != null) {
                            mAnimationLoadListener.onAnimationLoadSuccess();
                        }
                    }

                    @Override
                    public void onIntermediateImageLoaded() {
                    }

                    @Override
                    public void onImageLoadingFailed() {
                        if (mAnimationLoadListener != null) {
                            mAnimationLoadListener.onAnimationLoadFailure();
                        }
                        Widgets.Log.e("AnimatedThumbnailVideoBinder", "Animated video thumbnail loading failed for " + getAnimatedThumbnailVideoPath(message));
                        // The listener has already been told of the failure. The bubble now
                        // returns to static mode, restoring overlay and controls, and loads the
                        // same thumbnail as the empty-path branch.
                        makeVideoLikeBubble(true);
                        String verticalThumbPath = Uri.fromFile(new File(message.getVideoThumbnailPath())).toString();
                        setImage(message, verticalThumbPath, null, null);
                    }

                    @Override
                    public void onImageLoadingCancelled() {

                    }
                },
                animatedThumbW,
                animatedThumbH,
                animatedThumbPath,
                animatedThumbPath);
        }

        // This runs in both modes, after makeVideoLikeBubble has set the visibility of the
        // duration view.
        setDurationTextView(message);
    }

    /**
     * Path of the animated thumbnail for this video message.
     */
    protected abstract String getAnimatedThumbnailVideoPath(@NonNull MessageVideo message);

    /**
     * Shows the image in the video view with the correct aspect ratio.
     */
    private void setImage(final Set<SmartImageView.SetImageFlags> options, final SmartImageView.LoadResultHandler loadListener, final int originalWidth, final int originalHeight,
                          final String imagePath, final String alternativeImagePath) {
        // The bubble's default width and height are passed along with the original size, together
        // with the flags and handler.
        ImageBinderUtil.setImageWithCorrectAspectRatio(this.mVideoImageView, this.mRoot, options, loadListener, originalWidth, originalHeight, mBubbleDefaultWidth, mBubbleDefaultHeight,
                imagePath, alternativeImagePath);
    }

    /**
     * Configures alternative representation - static image or animation.
     */
    private void makeVideoLikeBubble(boolean hasStaticImageBubble) {
        // Static mode applies the overlay and shows the duration and play button. Animated mode
        // hides both controls and applies no overlay.
        if (hasStaticImageBubble) {
            applyOverlay();
            mVideoDurationTextView.setVisibility(View.VISIBLE);
            mPlayButton.setVisibility(View.VISIBLE);
        } else {
            mVideoDurationTextView.setVisibility(View.GONE);
            mPlayButton.setVisibility(View.GONE);
        }
    }
}
