package com.prisatro.app.util.audio;

import com.prisatro.app.core.AppServices;

import java.util.WeakHashMap;

/** Ensures to stop playing video whenever audio is played
 *  and, on audio feed, ensure that only one video can be playing at a time */
public class AudioPlaybackCoordinator {

    public interface VideoPlayer {
        public void stopPlayingVideo();
    }

    /** Use {@link DefaultFeedListener#registerVideoPlayer} */
    static void register(VideoPlayer videoPlayer) {
        AppServices.getInstance().getTCService().stopPlayingAudioMessageIfAny();
        stopAllVideo();
        players.put(videoPlayer, true);
    }

    /** Use {@link DefaultFeedListener#unregisterVideoPlayer} */
    static void unregister(VideoPlayer videoPlayer) {
        players.remove(videoPlayer);
    }

    /** Stops all video players */
    static void stopAllVideo() {
        for (VideoPlayer player : players.keySet()) {
            player.stopPlayingVideo();
        }
    }

    /**
     * Weak keys let a player that is no longer referenced elsewhere drop out without unregister.
     * The Boolean value is unused.
     */
    private static WeakHashMap<VideoPlayer, Boolean> players = new WeakHashMap<VideoPlayer, Boolean>();
}
