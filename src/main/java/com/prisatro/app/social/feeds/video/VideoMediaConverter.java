/*
 * Turns a recorded video result from the media picker into a new video post that is not yet sent.
 * getMediaType declares VideoRecorder.VideoResult as the type handled, and convert casts to it, so
 * any other result type fails with a ClassCastException.
 */
package com.prisatro.app.social.feeds.video;

import android.content.Context;
import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.feeds.MediaConverter;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.call_base.social.media_picker.VideoRecorder;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostVideo;

/**
 * Video converter.
 */
public class VideoMediaConverter implements MediaConverter {
    @Override
    public SocialPost convert(Context context, MediaResult mediaResult) {
        final VideoRecorder.VideoResult video = (VideoRecorder.VideoResult)mediaResult;

        // An empty or null path gives null, and no post is created.
        if (TextUtils.isEmpty(video.path)) {
            return null;
        }

        SocialPostVideo newPost = SocialPostVideo.create(AppServices.getInstance().getSocialFeedService());
        newPost.setVideoPath(video.path);
        newPost.setThumbnailPath(video.thumbnailPath);
        // The recorder's duration is scaled by 1000 before it is stored; 7 becomes 7000.
        newPost.setDuration(video.duration * 1000);
        newPost.setWidth(video.width);
        newPost.setHeight(video.height);
        newPost.setRotation(video.rotation);

        return newPost;
    }

    @Override
    public Class<? extends MediaResult> getMediaType() {
        return VideoRecorder.VideoResult.class;
    }
}
