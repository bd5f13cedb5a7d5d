// A stand-in for ExoPlayer 2.4's SimpleExoPlayer. A plain player: it prepares its media source, keeps the state and position the
// app sets and tells its listeners, but decodes and renders nothing, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {
    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();
    }

    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final LoadControl loadControl;
    private MediaSource mediaSource;
    private Timeline timeline = Timeline.EMPTY;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int windowIndex;
    private long positionMs;
    private float volume = 1f;
    private int videoScalingMode = 1;
    private VideoListener videoListener;
    private android.view.Surface videoSurface;
    private VideoRendererEventListener videoDebugListener;

    SimpleExoPlayer(TrackSelector trackSelector, LoadControl loadControl) {
        this.loadControl = loadControl;
    }

    @Override public void addListener(EventListener listener) { listeners.add(listener); }
    @Override public void removeListener(EventListener listener) { listeners.remove(listener); }
    @Override public int getPlaybackState() { return playbackState; }
    @Override public boolean getPlayWhenReady() { return playWhenReady; }
    @Override public int getCurrentWindowIndex() { return windowIndex; }
    @Override public Timeline getCurrentTimeline() { return timeline; }
    /**
     * Only a seek or prepare changes this value, so it never advances while playing, unlike the
     * library.
     */
    @Override public long getCurrentPosition() { return positionMs; }

    @Override
    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        releaseSource();
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        if (resetState) {
            timeline = Timeline.EMPTY;
        }
        this.mediaSource = mediaSource;
        loadControl.onPrepared();
        // The state stays BUFFERING from here on because nothing loads, while the library moves on
        // to READY and ENDED as media buffers and plays out.
        setPlaybackState(STATE_BUFFERING);
        mediaSource.prepareSource(this, true, (newTimeline, manifest) -> {
            timeline = newTimeline;
            for (EventListener listener : listeners) {
                listener.onTimelineChanged(newTimeline, manifest);
            }
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    @Override
    public void seekToDefaultPosition(int windowIndex) {
        seekTo(windowIndex, 0);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        for (EventListener listener : listeners) {
            listener.onPositionDiscontinuity();
        }
    }

    @Override
    public void stop() {
        releaseSource();
        loadControl.onStopped();
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void release() {
        releaseSource();
        loadControl.onReleased();
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    @Override
    public long getDuration() {
        if (timeline.getWindowCount() <= windowIndex) {
            return C.TIME_UNSET;
        }
        long durationUs = timeline.getWindow(windowIndex, new Timeline.Window()).durationUs;
        return durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs / 1000;
    }

    /**
     * These setters only store their values: nothing is drawn or heard, and no VideoListener or
     * debug callback ever fires, unlike the library.
     */
    public void setVideoSurface(android.view.Surface surface) { this.videoSurface = surface; }
    public void setVolume(float volume) { this.volume = volume; }
    public float getVolume() { return volume; }
    public void setVideoScalingMode(int videoScalingMode) { this.videoScalingMode = videoScalingMode; }
    public void setVideoListener(VideoListener listener) { videoListener = listener; }
    public void setVideoDebugListener(VideoRendererEventListener listener) { videoDebugListener = listener; }

    private void releaseSource() {
        if (mediaSource != null) {
            mediaSource.releaseSource();
            mediaSource = null;
        }
    }

    private void setPlaybackState(int state) {
        if (playbackState != state) {
            playbackState = state;
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }
}
