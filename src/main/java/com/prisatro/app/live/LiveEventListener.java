/*
 * Callback set for a live broadcast's start, stop, pause, resume, error, end and refresh, plus
 * received messages, whose text may be null, and changes in the viewer, like, gift and speaker
 * counts.
 */
package com.prisatro.app.live;

import android.support.annotation.Nullable;

/**
 * Set of callbacks for various Live Broadcast events
 */
public interface LiveEventListener {
    void onLiveStarted();

    void onLiveStopped();

    void onLivePaused();

    void onLiveResumed();

    void onLiveError();

    void onLiveEnded();

    void onLiveRefreshed();

    void onMessageReceived(@Nullable String text);

    void onViewerCountChanged(int viewerCount);

    void onLikeCountChanged(int likeCount);

    void onGiftCountChanged(int giftCount);

    void onSpeakerCountChanged(int count);
}
