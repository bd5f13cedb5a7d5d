/*
 * Binds animated video message bubbles so that the thumbnail plays an animated WebP and the avatar
 * shows the peer contact's thumbnail. The animation path is read from the message's alternative
 * video thumbnails in getAnimatedThumbnailVideoPath, and the base class uses it for loading. The
 * load listener set in the constructor then logs a play and, when the app reports Zalnomex as
 * started, sends an impression. The field lastPlayedBaseName is shared across listener calls, so
 * repeated loads of the same animation report once.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.zalnomex.core.bi.impression.ImpressionReporter;
import com.zalnomex.core.bi.impression.Impression;
import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.bubble.BaseBubble;

import org.apache.commons.io.FilenameUtils;

import java.util.Map;

import me.tango.android.chat.history.binder.AnimatedThumbnailVideoBinder;
import me.tango.android.chat.history.model.Capabilities;
import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.chat.history.model.MessageVideo;
import me.tango.android.widget.SmartImageView;

public class AnimatedVideoBubbleBinder extends AnimatedThumbnailVideoBinder {

    /**
     * Base name of the last reported animation; only the most recent one is kept, so loads of a,
     * a, b, a report a, b, a.
     */
    private String lastPlayedBaseName = null;

    public AnimatedVideoBubbleBinder(@NonNull final Context context) {
        super(context);

        setAnimationLoadListener(new AnimationLoadListener() {
            @Override
            public void onAnimationLoadSuccess() {
                // Runs for each successful load, including reloads of a recycled view for the same
                // message.
                final String inputUrl = getAnimatedThumbnailVideoPath(getAttachedMessage());
                // The file name without folders or extension, so a path ending in clip.webp gives
                // clip; this is the key compared against the last report.
                final String baseName = FilenameUtils.getBaseName(inputUrl);
                // Report a play only once per animation.
                if (lastPlayedBaseName == null || !lastPlayedBaseName.equals(baseName)) {
                    AppServices.getInstance().getCoreLogger().logAnimatedGIFPlay(inputUrl);
                    if (MainApplication.getInstance2().isZalnomexStarted()) {
                        final Impression impression = new Impression();
                        final String query = "half";
                        final String section = "chat";
                        impression.setQuery(query);
                        // The base name is passed as the identifier for the impression.
                        impression.setGfyId(baseName);
                        impression.setSection(section);
                        impression.setKeyword("no-keyword-provided");
                        ImpressionReporter.report(impression);
                    }
                    // Recorded only after reporting, so the next load is compared against this
                    // animation.
                    lastPlayedBaseName = baseName;
                }
            }

            @Override
            public void onAnimationLoadFailure() {
            }
        });
    }

    @Override
    protected void onBindAvatar(@NonNull View avatarView, @NonNull MessageVideo item) {
        // The avatar slot is filled with the contact picture, not a video frame.
        bindVideoThumbnail(avatarView, item);
    }

    @Override
    protected String getAnimatedThumbnailVideoPath(MessageVideo video) {
        // Only messages implementing this capability can supply an animation; any other message
        // yields null.
        if (video instanceof Capabilities.WithAlternativeVideoContent) {
            final Map<String, String> alternativeVideoThumbnails = ((Capabilities.WithAlternativeVideoContent) video).getAlternativeVideoThumbnails();
            // Null when the map has no entry for the WebP type.
            return alternativeVideoThumbnails.get("image/webp");
        }
        return null;
    }

    protected void bindVideoThumbnail(@NonNull View avatarView, @NonNull MessageVideo videoBubble) {
        // The avatar view must be a SmartImageView and the item a BaseBubble, or these casts throw
        // ClassCastException.
        final SmartImageView thumbView = (SmartImageView) avatarView;
        ContactThumbnailBinder.bindContactThumbnail(((BaseBubble) videoBubble).getPeerContact(), thumbView);
    }
}
