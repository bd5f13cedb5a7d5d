/*
 * Wraps the subscriber session that is bound to it. With no session bound, every getter falls back
 * to null, 0 or false, and every action does nothing. startObserving and stopObserving pass
 * straight through to the base class's activate and deactivate steps. When the base starts its
 * subscriptions, startSubscriptions adds one that turns the session's kick-out signal into a call
 * on the current KickedOutListener. update asks for viewer data only after setWatching(true) has
 * been called.
 */
package com.prisatro.app.live;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.corefacade.live.SubscriberSession;

/**
 * The watcher's side of a live stream: the subscriber session the player shows, observed while
 * the player is started.
 */
public class LiveSubscriberSession extends LiveStreamSession<SubscriberSession> {

    /** Told when the publisher removes this watcher from the session. */
    public interface KickedOutListener {
        void onKickedOut();
    }

    public static class NoOpKickedOutListener implements KickedOutListener {
        @Override
        public void onKickedOut() {
        }
    }

    /**
     * Starts as a no-op, so the kick-out subscription never needs a null check. The lambda reads
     * this field when the event arrives, so a listener set after subscribing is still the one
     * called.
     */
    @NonNull
    private KickedOutListener kickedOutListener = new NoOpKickedOutListener();
    /**
     * Starts false, so update does nothing until setWatching(true) is called.
     */
    private boolean watching;

    @Override
    public void bindSession(@Nullable SubscriberSession newSession) {
        super.bindSession(newSession);
    }

    public void startObserving() {
        activateSession();
    }

    public void stopObserving() {
        deactivateSession();
    }

    public void setWatching(boolean watching) {
        this.watching = watching;
    }

    public void setKickedOutListener(@NonNull KickedOutListener listener) {
        kickedOutListener = listener;
    }

    /** Asks the core for fresh viewer data while watching. */
    public void update() {
        if (session != null && watching) {
            session.tryUpdateViewers();
        }
    }

    @Nullable
    public String getPublisherId() {
        return session != null ? session.getPublisherId() : null;
    }

    public int getPublisherPoints() {
        return session != null ? session.getPublisherPoints() : 0;
    }

    public int getCurrentViewerCount() {
        return session != null ? session.getCurrentViewerCount() : 0;
    }

    public int getUniqueViewerCount() {
        return session != null ? session.getUniqueViewerCount() : 0;
    }

    public boolean isSocialPrivate() {
        return session != null && session.isSocialPrivate();
    }

    @Nullable
    public String getSocialPrivateSessionId() {
        // Returns the id given after an upgrade to a social private session; null when no session
        // is bound.
        return session != null ? session.getSocialPrivateSessionIdAfterUpgrade() : null;
    }

    public boolean hasSocialPrivateSession() {
        // A null id and an empty id both count as having no social private session.
        final String id = getSocialPrivateSessionId();
        return id != null && !id.isEmpty();
    }

    public void reportStream(int reason, String details) {
        if (session != null) {
            session.reportStream(reason, details);
        }
    }

    public void requestTopGifters() {
        if (session != null) {
            session.retrieveTopGifters();
        }
    }

    @Override
    protected void startSubscriptions() {
        super.startSubscriptions();
        if (session != null) {
            // The kick-out subscription is added only if a session is already bound when
            // subscriptions start.
            subscribe(session.onKickedOut(), () -> kickedOutListener.onKickedOut());
        }
    }
}
