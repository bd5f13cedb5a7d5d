/*
 * Tracks playback of feed audio messages. togglePlay forwards start or pause requests to the TC
 * service, and playHandler receives that service's start, stop, progress and failure events. Each
 * event is stored as a PlaybackState per id and relayed to the callback registered for that id.
 * onResume must register playHandler before events can arrive; onPause clears it and stops the
 * current item. Video players are passed through to AudioPlaybackCoordinator, so audio and video
 * playback stop each other.
 */
package com.prisatro.app.util.audio;

import android.util.Pair;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.tc.TCPlayAudioMessageHandler;

import java.util.HashMap;
import java.util.Map;

public class DefaultFeedListener {

    public interface PlaybackCallback {
        public void onPlayStateChanged(int id, boolean playing, int timestamp);
        public void onPlayFailed(int id);
    }


    public static class PlaybackState {
        public boolean playing;
        public int timestamp;
    }

    /**
     * Id and path of the most recently toggled item. The initial id 0 with a null path means
     * nothing was toggled, which toggleIfPlaying treats as nothing to stop.
     */
    private Pair<Integer, String> current = new Pair<Integer, String>(0, null);
    private Map<String, Integer> idByPath =  new HashMap<String, Integer>();
    private int nextId = 0;
    /**
     * Filled only by togglePlay with a non-null callback and never emptied here, so a later toggle
     * with a null callback keeps the earlier one.
     */
    private Map<Integer, PlaybackCallback> callbacks = new HashMap<Integer, PlaybackCallback>();
    /**
     * Created lazily by updateState on the first event for an id. getState returns null until
     * then.
     */
    private Map<Integer, PlaybackState> states = new HashMap<Integer, PlaybackState>();

    /**
     * Progress events mark the item playing at the given timestamp. Stop and failure events mark
     * it not playing and reset the timestamp to 0.
     */
    private TCPlayAudioMessageHandler playHandler = new TCPlayAudioMessageHandler() {
        @Override
        public void onPlayAudioStarted(int seqId) {
            PlaybackCallback cb = callbacks.get(seqId);
            updateState(seqId, true, 0);
            if (cb != null) {
                cb.onPlayStateChanged(seqId, true, 0);
            }
        } ;

        @Override
        public void onPlayAudioStopped(int seqId) {
            updateState(seqId, false, 0);
            PlaybackCallback cb = callbacks.get(seqId);
            if (cb != null) {
                cb.onPlayStateChanged(seqId, false, 0);
            }
        }

        @Override
        public void onPlayAudioProgressChanged(int seqId, int timestamp) {
            updateState(seqId, true, timestamp);
            PlaybackCallback cb = callbacks.get(seqId);
            if (cb != null) {
                cb.onPlayStateChanged(seqId, true, timestamp);
            }
        }

        @Override
        public void onPlayAudioFailed(int seqId, int reason) {
            updateState(seqId, false, 0);
            PlaybackCallback cb = callbacks.get(seqId);
            if (cb != null) {
                cb.onPlayFailed(seqId);
            }
        }
    };

    /** Call on resume */
    public void onResume() {
        AppServices.getInstance().getTCService().registerTCPlayAudioMessageHandler(playHandler);
    };

    /** Call on pause */
    public void onPause() {
        AppServices.getInstance().getTCService().clearTCPlayAudioMessageHandler();
        // The handler is already cleared, so this toggle's stop event is not received. The
        // explicit onPlayAudioStopped call below records the stopped state and notifies the
        // callback. With nothing toggled it still creates a state for id 0.
        toggleIfPlaying(current.first, current.second);
        playHandler.onPlayAudioStopped(current.first);
    };

    /** Stops playing any audio which is currently playing */
    public void stopPlayback() {
        // Stops both media kinds: any audio message through the service and every registered video
        // player.
        AppServices.getInstance().getTCService().stopPlayingAudioMessageIfAny();
        AudioPlaybackCoordinator.stopAllVideo();
    }

    /** Stops playing given file if playback of given file
     *  is currently running, else does nothing */
    private void toggleIfPlaying(int id, String file) {
        if (id != 0 && file != null) {
            PlaybackState state = getState(id);
            if (state != null && state.playing) {
                // Passes a null callback so the callback already stored for this id is kept.
                togglePlay(file, id, null);
            }
        }
    }

    /** Starts or pauses playback depending on what it was before the call */
    public void togglePlay(String file, int id, PlaybackCallback cb) {
        if (cb != null) {
            callbacks.put(id, cb);
        }
        current = new Pair<Integer, String>(id, file);
        // Video is stopped before audio is toggled, so the two never play together.
        AudioPlaybackCoordinator.stopAllVideo();
        AppServices.getInstance().getTCService().togglePlayAudioFile(file, id);
    }

    /** Returns the playback state, or null if not a known playback */
    public PlaybackState getState(int id) {
        return states.get(id);
    }

    /**
     * Overwrites both fields on each event, so only the latest event is kept for an id.
     */
    private void updateState(int id, boolean playing, int timestamp) {
        PlaybackState state = getState(id);
        if (state == null) {
            state = new PlaybackState();
            states.put(id, state);
        }
        state.playing = playing;
        state.timestamp = timestamp;
    }

    /** Call this when starting playback of video */
    public void registerVideoPlayer(AudioPlaybackCoordinator.VideoPlayer videoPlayer) {
        AudioPlaybackCoordinator.register(videoPlayer);
    }

    /** Call this when playback of video stopped */
    public void unregisterVideoPlayer(AudioPlaybackCoordinator.VideoPlayer videoPlayer) {
        AudioPlaybackCoordinator.unregister(videoPlayer);
    }
}
