package com.prisatro.app.live;

import android.support.annotation.Nullable;

/**
 * An adapter class for {@link com.prisatro.app.live.LiveEventListener} interface.
 */
public class NoOpLiveStreamListener implements LiveEventListener {
    /**
     * Every callback here returns without action, so subclasses override only the events they
     * need. Arguments such as counts and messages are ignored.
     */
    @Override
    public void onLiveStarted() {
        /* do nothing */
    }

    @Override
    public void onLivePaused() {
        /* do nothing */
    }

    @Override
    public void onLiveResumed() {
         /* do nothing */
    }

    @Override
    public void onLiveStopped() {
        /* do nothing */
    }

    @Override
    public void onLiveError() {
        /* do nothing */
    }

    @Override
    public void onMessageReceived(@Nullable String message) {
         /* do nothing */
    }

    @Override
    public void onLiveRefreshed() {
         /* do nothing */
    }

    @Override
    public void onViewerCountChanged(int count) {
         /* do nothing */
    }

    @Override
    public void onLikeCountChanged(int count) {
         /* do nothing */
    }

    @Override
    public void onGiftCountChanged(int credits) {

    }

    @Override
    public void onLiveEnded() {
        /* do nothing */
    }

    @Override
    public void onSpeakerCountChanged(int totalCount) {

    }
}
