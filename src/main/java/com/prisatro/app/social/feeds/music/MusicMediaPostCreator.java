/*
 * Converts a music picker result into a new SocialPostMusic post. The handled type is
 * MusicPicker.MusicResult, and convert casts to it unchecked, so any other MediaResult throws
 * ClassCastException. The post is created through the app-wide social feed service, and its music
 * URL is set to the selected track.
 */
package com.prisatro.app.social.feeds.music;

import android.content.Context;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.feeds.MediaConverter;
import com.prisatro.app.social.media_picker.MusicPicker;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostMusic;

public class MusicMediaPostCreator implements MediaConverter {
    @Override
    public Class<? extends MediaResult> getMediaType() {
        return MusicPicker.MusicResult.class;
    }

    @Override
    public SocialPost convert(Context context, MediaResult mediaResult) {
        MusicPicker.MusicResult music = (MusicPicker.MusicResult) mediaResult;
        SocialPostMusic result = SocialPostMusic.create(AppServices.getInstance().getSocialFeedService());
        result.setMusicUrl(music.selectedTrack);
        return result;
    }
}
