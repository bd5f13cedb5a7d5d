/*
 * Generic base for the app's view of one core stream session, publisher or subscriber. Callbacks
 * from the core StreamSessionListener are fanned out to LiveEventListeners, LiveSessionListeners
 * and LiveEventProviders, and each loop iterates a copy of its list, so a listener may add or
 * remove itself during a callback. Subscriptions run only while the active flag is set and a
 * session is bound: activateSession (through enableEvents) and bindSession start them only when
 * both hold, and deactivation or rebinding stops them first. UIEventNotifier subscriptions are
 * tracked in two parallel lists so that stopSubscriptions can detach each listener. Without a
 * session the getters return zero, false, empty or null.
 */
package com.prisatro.app.live;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.live.gift.domain.GiftDrawerRepository;
import com.prisatro.app.music.domain.SpotifyMusicRepository;
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository;
import com.prisatro.corefacade.gift.GiftData;
import com.prisatro.corefacade.live.Gifter;
import com.prisatro.corefacade.live.GifterList;
import com.prisatro.corefacade.live.EventRecordVector;
import com.prisatro.corefacade.live.GifterVector;
import com.prisatro.corefacade.live.MessageStatus;
import com.prisatro.corefacade.live.StreamKind;
import com.prisatro.corefacade.live.StreamSession;
import com.prisatro.corefacade.live.StreamSessionListener;
import com.prisatro.corefacade.live.StreamSessionStats;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.corefacade.util.UIEventListener;
import com.prisatro.corefacade.util.UIEventNotifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The app's side of one core live stream session (publisher or subscriber): it binds the core
 * StreamSession, passes the session's events on to LiveEventListeners while active, and keeps
 * the gifter lists the session fetched.
 */
public abstract class LiveStreamSession<S extends StreamSession> implements LifecycleObserver {

    /** One gifter of a session. */
    public static final class GifterInfo {
        public final String accountId;
        public final int credits;
        public final boolean online;

        GifterInfo(String accountId, int credits, boolean online) {
            this.accountId = accountId;
            this.credits = credits;
            this.online = online;
        }
    }

    /** A copy of a gifter list of the session, with the user's own points and rank. */
    public static final class GifterSnapshot {
        /**
         * In the order of the core's gifter vector.
         */
        public final List<GifterInfo> gifters;
        public final int myPoints;
        public final int myRanking;

        GifterSnapshot(List<GifterInfo> gifters, int myPoints, int myRanking) {
            this.gifters = gifters;
            this.myPoints = myPoints;
            this.myRanking = myRanking;
        }

        /**
         * Linear scan that returns true at the first gifter whose account id equals the given one,
         * and false for an empty snapshot.
         */
        public boolean includes(String accountId) {
            for (GifterInfo gifter : gifters) {
                if (gifter.accountId.equals(accountId)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * A null list gives an empty snapshot with 0 points and rank 0. A list with a null data
         * vector keeps its points and ranking but has no gifters.
         */
        static GifterSnapshot of(@Nullable GifterList list) {
            if (list == null) {
                return new GifterSnapshot(Collections.emptyList(), 0, 0);
            }
            final List<GifterInfo> gifters = new ArrayList<>();
            final GifterVector data = list.getData();
            for (int i = 0; data != null && i < (int) data.size(); i++) {
                final Gifter gifter = data.get(i);
                gifters.add(new GifterInfo(gifter.accountId(), gifter.credits(), gifter.online()));
            }
            return new GifterSnapshot(gifters, list.getMyPoints(), list.getMyRanking());
        }
    }

    /**
     * Null until bindSession binds a core session; the getters below fall back to defaults while
     * it is null.
     */
    @Nullable
    protected S session;

    private final List<LiveEventListener> listeners = new ArrayList<>();
    private final List<LiveSessionListener> sessionListeners = new ArrayList<>();
    private final List<LiveEventProvider> eventProviders = new ArrayList<>();
    /**
     * notifiers and notifierListeners are parallel: the listener at index i was added to the
     * notifier at index i. subscribe appends to both and stopSubscriptions clears both, so they
     * must stay the same length.
     */
    private final List<UIEventNotifier> notifiers = new ArrayList<>();
    private final List<UIEventListener> notifierListeners = new ArrayList<>();
    /**
     * Whether events are wanted; it can be true while no session is bound.
     */
    private boolean active;

    /**
     * Registered on the session in startSubscriptions and unregistered in stopSubscriptions.
     */
    private final StreamSessionListener sessionListener = new StreamSessionListener() {
        @Override
        public void streamStatsChanged(StreamSessionStats stats) {
            for (LiveEventListener listener : new ArrayList<>(listeners)) {
                listener.onLiveRefreshed();
            }
        }

        @Override
        public void streamTerminated(StreamSessionStats stats) {
            // LiveEventListeners get the same onLiveEnded from the expiry notifier subscribed in
            // startSubscriptions.
            for (LiveEventListener listener : new ArrayList<>(listeners)) {
                listener.onLiveEnded();
            }
        }

        @Override
        public void likeCountChanged(int newLikeCount) {
            for (LiveEventListener listener : new ArrayList<>(listeners)) {
                listener.onLikeCountChanged(newLikeCount);
            }
            // Session listeners get the new count first, then onLikesUpdated.
            for (LiveSessionListener listener : new ArrayList<>(sessionListeners)) {
                listener.onLikeCountChanged(newLikeCount);
                listener.onLikesUpdated();
            }
        }

        @Override
        public void viewerCountChanged(int newViewerCount) {
            for (LiveEventListener listener : new ArrayList<>(listeners)) {
                listener.onViewerCountChanged(newViewerCount);
            }
            for (LiveSessionListener listener : new ArrayList<>(sessionListeners)) {
                listener.onViewerCountChanged(newViewerCount);
            }
        }

        @Override
        public void publisherPointsChanged(int newPublisherPoints) {
            // Publisher points reach LiveEventListeners as a gift count and LiveSessionListeners
            // as points.
            for (LiveEventListener listener : new ArrayList<>(listeners)) {
                listener.onGiftCountChanged(newPublisherPoints);
            }
            for (LiveSessionListener listener : new ArrayList<>(sessionListeners)) {
                listener.onPointsChanged(newPublisherPoints);
            }
        }

        @Override
        public void uniqueViewerCountChanged(int newUniqueViewerCount) {
            // The unique viewer count goes to onSpeakerCountChanged; session listeners get no
            // counterpart.
            for (LiveEventListener listener : new ArrayList<>(listeners)) {
                listener.onSpeakerCountChanged(newUniqueViewerCount);
            }
        }

        @Override
        public void eventRecordsReceived(EventRecordVector eventRecords) {
            // Event records go to the providers only.
            for (LiveEventProvider provider : new ArrayList<>(eventProviders)) {
                provider.onEventRecords(eventRecords);
            }
        }

        @Override
        public void textMessageSent(long clientMessageId) {
            for (LiveEventProvider provider : new ArrayList<>(eventProviders)) {
                provider.onMessageStatus(clientMessageId, MessageStatus.SENT);
            }
        }

        @Override
        public void textMessageFailed(long clientMessageId) {
            // A failed message is marked FAILED in every provider, then every LiveEventListener
            // gets onLiveError; a sent message reaches the providers only.
            for (LiveEventProvider provider : new ArrayList<>(eventProviders)) {
                provider.onMessageStatus(clientMessageId, MessageStatus.FAILED);
            }
            for (LiveEventListener listener : new ArrayList<>(listeners)) {
                listener.onLiveError();
            }
        }
    };

    public boolean hasSession() {
        return session != null;
    }

    @NonNull
    public String getSessionId() {
        // An empty string without a session, never null.
        return session != null ? session.getSessionId() : "";
    }

    @Nullable
    public StreamKind getStreamKind() {
        return session != null ? session.getStreamKind() : null;
    }

    public int getLikeCount() {
        return session != null ? session.getLikeCount() : 0;
    }

    public int getCurrentPoints() {
        return session != null ? session.getCurrentPoints() : 0;
    }

    public int getCurrentViewerCount() {
        return session != null ? session.getCurrentViewerCount() : 0;
    }

    public int getUniqueViewerCount() {
        return session != null ? session.getUniqueViewerCount() : 0;
    }

    public boolean isPrivate() {
        // True for social-private or ticket-private sessions, false without a session.
        return session != null && (session.isSocialPrivate() || session.isTicketPrivate());
    }

    public boolean isActive() {
        return active;
    }

    public void addListener(@NonNull LiveEventListener listener) {
        listeners.add(listener);
    }

    public void addSessionListener(@NonNull LiveSessionListener listener) {
        sessionListeners.add(listener);
    }

    /** Turns the delivery of the core's session events on or off. */
    public void enableEvents(boolean enable) {
        // Both calls do nothing when the session is already in the requested state, so repeated
        // calls have no effect.
        if (enable) {
            activateSession();
        } else {
            deactivateSession();
        }
    }

    public void removeListener(@NonNull LiveEventListener listener) {
        listeners.remove(listener);
    }

    /** The account ids of the session's viewers; empty without a session. */
    @NonNull
    public List<String> getSubscriberIds() {
        // A new list on each call, so changes made by the caller don't reach the session's vector.
        final List<String> ids = new ArrayList<>();
        final StringVector viewers = session != null ? session.getSubscriberIds() : null;
        for (int i = 0; viewers != null && i < (int) viewers.size(); i++) {
            ids.add(viewers.get(i));
        }
        return ids;
    }

    /** Asks the core for the session's viewers again, as after the screen was away. */
    protected void update() {
        if (session != null) {
            session.tryUpdateViewers();
        }
    }

    public void requestGifterRanks() {
        if (session != null) {
            // Only requests the ranks; getGifterRanks reads whatever list the session holds when
            // it is called.
            session.retrieveGifterRanks();
        }
    }

    @NonNull
    public GifterSnapshot getGifterRanks() {
        // A new snapshot is built on each call.
        return GifterSnapshot.of(session != null ? session.getGifterRanks() : null);
    }

    @NonNull
    public GifterSnapshot getTopGifters() {
        return GifterSnapshot.of(session != null ? session.getTopGifters() : null);
    }

    /**
     * The session's events for a screen: the provider gets the core's event records until the
     * activity it observes is destroyed. Gifts and completed collections show only with a gift
     * repository.
     */
    @NonNull
    public LiveEventProvider getEventProvider(@NonNull Context context, @Nullable GiftDrawerRepository giftRepository,
            @Nullable UserCollectedItemsRepository collectedItemsRepository, @Nullable SpotifyMusicRepository musicRepository) {
        // Once added, the provider receives event records, message statuses and sent or resent
        // messages until removeEventProvider takes it out.
        final LiveEventProvider provider = new LiveEventProvider(context, this, giftRepository);
        eventProviders.add(provider);
        return provider;
    }

    void removeEventProvider(@NonNull LiveEventProvider provider) {
        eventProviders.remove(provider);
    }

    /** Sends a chat message to the session; the caller checks hasSession() first. */
    public void sendMessage(@NonNull String text, @Nullable String suggestedLanguage) {
        // Each send uses a random UUID and the current time in milliseconds as a string. The id
        // the core returns is handed to the providers with the text, and delivery statuses later
        // arrive keyed by a client message id.
        final long messageId = session.sendTextMessage(UUID.randomUUID().toString(), text, String.valueOf(System.currentTimeMillis()));
        for (LiveEventProvider provider : new ArrayList<>(eventProviders)) {
            provider.onMessageSent(messageId, text, suggestedLanguage);
        }
    }

    /** Sends a failed message of the user again; it moves to the top of the list as a new message. */
    public void sendTextMessageForUser(long messageId, @NonNull String text) {
        // Without a session nothing is sent and the providers are not told.
        if (session == null) {
            return;
        }
        // The providers get both the failed message's id and the new one.
        final long newMessageId = session.sendTextMessage(UUID.randomUUID().toString(), text, String.valueOf(System.currentTimeMillis()));
        for (LiveEventProvider provider : new ArrayList<>(eventProviders)) {
            provider.onMessageResent(messageId, newMessageId, text);
        }
    }

    /** Sends a gift to the session through the gift service. */
    public void sendGift(@NonNull GiftData gift, int bonusPercentage, String giftType, String giftOrigin) {
        // Uses the empty session id when no session is bound.
        AppServices.getInstance().getGiftService().sendGiftToSession(getSessionId(), gift);
    }

    /** Binds another core session; the subscriptions move to it while active. */
    protected void bindSession(@Nullable S newSession) {
        // stopSubscriptions unregisters from the current session, so it must run before the field
        // is replaced. Binding null while active leaves subscriptions stopped but active set, so a
        // later bind restarts them.
        if (active) {
            stopSubscriptions();
        }
        session = newSession;
        if (active && session != null) {
            startSubscriptions();
        }
    }

    /** Subscriptions need a bound core session: without one they start when bindSession binds it. */
    protected void activateSession() {
        // Does nothing if already active.
        if (!active) {
            active = true;
            if (session != null) {
                startSubscriptions();
            }
        }
    }

    protected void deactivateSession() {
        if (active) {
            // Subscriptions stop before the flag is cleared; when inactive nothing is stopped.
            stopSubscriptions();
            active = false;
        }
    }

    protected void startSubscriptions() {
        if (session == null) {
            return;
        }
        // Besides the listener, four session notifiers are subscribed: live start, suspension
        // (reported as onLivePaused), viewer-list change (session listeners only) and expiry.
        session.registerListener(sessionListener);
        subscribe(session.onLive(), () -> {
            for (LiveEventListener listener : new ArrayList<>(listeners)) {
                listener.onLiveStarted();
            }
        });
        subscribe(session.onSuspended(), () -> {
            for (LiveEventListener listener : new ArrayList<>(listeners)) {
                listener.onLivePaused();
            }
        });
        subscribe(session.onViewerListChanged(), () -> {
            for (LiveSessionListener listener : new ArrayList<>(sessionListeners)) {
                listener.onViewersChanged();
            }
        });
        subscribe(session.onExpired(), () -> {
            for (LiveEventListener listener : new ArrayList<>(listeners)) {
                listener.onLiveEnded();
            }
        });
    }

    protected void stopSubscriptions() {
        // Each listener is removed from the notifier at the same index before both lists are
        // cleared.
        for (int i = 0; i < notifiers.size(); i++) {
            notifiers.get(i).removeListener(notifierListeners.get(i));
        }
        notifiers.clear();
        notifierListeners.clear();
        if (session != null) {
            session.unregisterListener();
        }
    }

    protected void subscribe(@Nullable UIEventNotifier notifier, @NonNull Runnable action) {
        // A null notifier is skipped and nothing is tracked for it.
        if (notifier == null) {
            return;
        }
        // Adapts the Runnable to the core's UIEventListener; the same instance is kept so that it
        // can be removed later.
        final UIEventListener listener = new UIEventListener() {
            @Override
            public void onEvent() {
                action.run();
            }
        };
        notifier.addListener(listener);
        notifiers.add(notifier);
        notifierListeners.add(listener);
    }
}
