/*
 * Turns one MediaResult subclass into a SocialPost; getMediaType names that class for registry
 * lookup.
 */
package com.prisatro.app.social.feeds;

import android.content.Context;

import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.corefacade.social.SocialPost;

public interface MediaConverter {
    public SocialPost convert(Context context, MediaResult result);
    public Class<? extends MediaResult> getMediaType();
}
