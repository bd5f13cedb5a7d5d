/*
 * Attaches a listener to a live stream session and hands the session's gifter ranks to a callback.
 * subscribe() requests ranks at once and again each time the live starts, and reports
 * getGifterRanks() through onSessionReady() when the live ends. unsubscribe() detaches that
 * listener.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.LiveEventListener;
import com.prisatro.app.live.LiveStreamSession;
import com.prisatro.app.live.NoOpLiveStreamListener;

/**
 * Requests gifter ranks from a live session and reports them to a callback
 */
class LiveSessionObserver {

    interface LiveSessionCallback {
        void onSessionReady(LiveStreamSession.GifterSnapshot gifterRanks);
        void onError();
    }

    @android.support.annotation.NonNull
    private final LiveStreamSession<?> session;
    @android.support.annotation.Nullable
    private LiveEventListener listener;

    public LiveSessionObserver(@android.support.annotation.NonNull LiveStreamSession<?> session) {
        this.session = session;
    }

    public void subscribe(@android.support.annotation.NonNull  LiveSessionCallback callback) {
        // Any earlier listener is dropped first, so repeated subscribe() calls leave at most one
        // listener on the session.
        unsubscribe();

        // Report error immediately
        if (session.getSessionId().isEmpty()) {
            notifyError(callback);
            // No listener is registered in this case, so the callback receives only onError().
            return;
        }

        listener = new NoOpLiveStreamListener() {
            @Override
            public void onLiveEnded() {
                notifyReady(callback);
            }

            @Override
            public void onLiveStarted() {
                session.requestGifterRanks();
            }
        };

        session.addListener(listener);
        session.requestGifterRanks();
    }

    /**
     * Does nothing when no listener is held; clearing the field lets a later subscribe() register
     * a fresh one.
     */
    public void unsubscribe() {
        if (listener != null) {
            session.removeListener(listener);
            listener = null;
        }
    }

    private void notifyReady(@android.support.annotation.NonNull LiveSessionCallback callback) {
        callback.onSessionReady(session.getGifterRanks());
    }

    private void notifyError(@android.support.annotation.NonNull LiveSessionCallback callback) {
        callback.onError();
    }
}
