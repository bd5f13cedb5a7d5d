package com.prisatro.app.music;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prisatro.corefacade.spotify.SPTrack;

/**
 * Music event handler.
 */
public interface MusicActionHandler {

    /**
     * Handle a track being shown.
     */
    void showTrack(String trackUri, @NonNull SPTrack track);

    /**
     * Handle click URL -- either open Spotify (external activity) or the Spotify install link
     */
    void openMusicUrl(Context ctx, String musicUrl);

    /**
     * Handle category to be browsed in selector
     * @param categoryPath category uri
     * @param categoryName human-readable category name
     */
    void openCategory(Context ctx, String categoryPath, String categoryName);
}
