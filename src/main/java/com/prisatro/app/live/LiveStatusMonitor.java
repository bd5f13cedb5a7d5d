/*
 * Tracks the state of one session for one listener. start() registers a scheduler listener that
 * stays in place until the matching load arrives and then requests that load. On that load it
 * unregisters itself, records the role, and sets state from the session's expiry and
 * publisher-termination flags. It then notifies the listener and, unless the session is
 * terminated, subscribes to the session's termination event. stop() undoes both registrations and
 * drops the listener.
 */
package com.prisatro.app.live;

import android.support.annotation.NonNull;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.util.DelayedTaskScheduler;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.live.StreamSession;
import com.prisatro.corefacade.live.StreamSessionListener;
import com.prisatro.corefacade.live.StreamSessionStats;
import com.prisatro.util.Log;

public class LiveStatusMonitor {

    public interface Listener {
        void onStateChanged();
    }

    public enum State {
        UNKNOWN,
        LIVE,
        TERMINATED,
        EXPIRED,
    }

    private String sessionId;

    private boolean publisher;

    /**
     * The state is UNKNOWN until the load callback for this id arrives, then EXPIRED, TERMINATED
     * or LIVE, and TERMINATED once streamTerminated fires.
     */
    private State state = State.UNKNOWN;

    private Listener listener;

    /**
     * This is non-null from a load until stop(), and is cleared right away if the session had
     * already terminated when it loaded.
     */
    SessionListener sessionListener;

    /**
     * This is non-null only between start() and either the matching load or stop().
     */
    DelayedTaskScheduler.ScheduledTask listenerAdapter;

    /**
     * The LiveService is looked up from AppServices on each call rather than held, so this static
     * helper needs no instance.
     */
    private static StreamSession getStreamSession(String sessionId, boolean isPublisher) {
        LiveService liveService = AppServices.getInstance().getLiveService();
        return isPublisher
               ? liveService.getPublisherSession(sessionId)
               : liveService.getSubscriberSession(sessionId);
    }

    public LiveStatusMonitor(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setListener(@NonNull Listener listener) {
        this.listener = listener;
    }

    public State getState() {
        return state;
    }

    /**
     * Returns null unless the state is TERMINATED and the session reports a positive duration. For
     * example, a duration of 0 or a missing session gives null.
     */
    public Long getTotalDuration() {
        if (state == State.TERMINATED) {
            StreamSession session = getStreamSession(sessionId, publisher);
            if (session != null && session.getTotalDuration() > 0) {
                return session.getTotalDuration();
            }
        }
        return null;
    }

    public boolean isPublisher() {
        return publisher;
    }

    /**
     * Registering before requesting the load means the callback is in place whatever the delivery
     * timing of the load.
     */
    public void start() {
        LiveService liveService = AppServices.getInstance().getLiveService();

        listenerAdapter = new LiveServiceLogger() {
            @Override
            public void onPublisherSessionLoaded(String nextSessionId) {
                onLoaded(nextSessionId, true);
            }

            @Override
            public void onSubscriberSessionLoaded(String nextSessionId) {
                onLoaded(nextSessionId, false);
            }

            private void onLoaded(String nextSessionId, boolean isPublisher) {
                // The scheduler reports loads for every session, so other ids are ignored.
                // Unregistering before onSessionLoaded keeps this adapter from firing twice.
                if (LiveStatusMonitor.this.sessionId.equals(nextSessionId)) {
                    DelayedTaskScheduler.unregister(this);
                    LiveStatusMonitor.this.onSessionLoaded(isPublisher);
                    listenerAdapter = null;
                }
            }
        };

        DelayedTaskScheduler.register(listenerAdapter);
        liveService.loadPlayableSession(sessionId);
    }

    /**
     * The session listener is removed first, then the adapter, then the listener, so no later
     * callback can reach a detached listener.
     */
    public void stop() {
        Log.i("LiveStatusMonitor", "stop " + sessionId);
        stopSessionListener();

        if (listenerAdapter != null) {
            DelayedTaskScheduler.unregister(listenerAdapter);
            listenerAdapter = null;
        }

        listener = null;
    }

    /**
     * Clearing any earlier session listener before creating a new one keeps a second load from
     * leaving two listeners registered.
     */
    private void onSessionLoaded(boolean isPublisher) {
        publisher = isPublisher;
        StreamSession session = getStreamSession(sessionId, isPublisher);
        TangoUtils.assertOnlyWhenNonProduction(session != null, "session should not be null");
        if (session != null) {
            stopSessionListener();
            sessionListener = new SessionListener(session);
            sessionListener.registerListener();

            // Only expiry and publisher termination are checked, and expiry wins when both hold.
            // For example, an expired session that its publisher also terminated becomes EXPIRED.
            state = session.isExpired() ? State.EXPIRED : (session.isTerminatedByPublisher() ? State.TERMINATED : State.LIVE);

            Log.i("LiveStatusMonitor", "startMonitor " + sessionId + " state = " + state);

            if (listener != null) {
                listener.onStateChanged();
            }

            // The listener hears TERMINATED first; after that the termination subscription is
            // dropped because no further event is needed.
            if (state == State.TERMINATED) {
                stopSessionListener();
            }
        }
    }

    private void stopSessionListener() {
        if (sessionListener != null) {
            sessionListener.unregisterListener();
            sessionListener = null;
        }
    }

    private class SessionListener extends StreamSessionListener {

        StreamSession session;

        public SessionListener(StreamSession session) {
            this.session = session;
        }

        @Override
        public void streamTerminated(StreamSessionStats stats) {
            // This sets TERMINATED whatever the previous state was. The null check matters because
            // stop() clears the listener, and this session listener stays registered until stop().
            state = State.TERMINATED;
            if (listener != null) {
                listener.onStateChanged();
            }
        }

        public void registerListener() {
            session.registerListener(this);
        }

        public void unregisterListener() {
            session.unregisterListener();
        }
    }
}
