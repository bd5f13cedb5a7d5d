package com.prisatro.app.live;

/**
 * Counters of a live session as the core reports them, for screens that registered through
 * LiveStreamSession.addSessionListener.
 */
public interface LiveSessionListener {
    void onLikesUpdated();

    void onLikeCountChanged(int likeCount);

    void onPointsChanged(int points);

    void onViewerCountChanged(int viewerCount);

    void onViewersChanged();
}
