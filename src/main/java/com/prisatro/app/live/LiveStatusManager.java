/*
 * Records, for each session id, whether the session last loaded as publisher or subscriber, and
 * derives a LiveStatus from the matching StreamSession's flags. init() must run first: it takes
 * the LiveService and registers a scheduler listener. On each load, that listener records the
 * role, then removes and calls any StatusCallback set stored under that id. A lookup with no known
 * role or no session object returns UNKNOWN and asks the service to load the session.
 */
package com.prisatro.app.live;

import android.support.annotation.NonNull;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.util.DelayedTaskScheduler;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.live.StreamSession;
import com.prisatro.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// keeps all the states of all live sessions in one place,
// waits/notifies about the corresponding session states
public class LiveStatusManager {

    /**
     * The JVM initializes Holder once, on its first use, so INSTANCE is built lazily on the first
     * getInstance().
     */
    public static class Holder {
        static public LiveStatusManager INSTANCE = new LiveStatusManager();
    }

    /**
     * Maps a session id to the callbacks still waiting on its load. An entry is removed before its
     * callbacks run, so each stored set fires at most once.
     */
    private Map<String, Set<StatusCallback>> pendingCallbacks;

    /**
     * The value is true for a publisher load and false for a subscriber load; a missing key means
     * the role is unknown. A later load of the same id overwrites the earlier role.
     */
    private Map<String, Boolean> publisherFlags = new HashMap<>();

    public interface StatusCallback {
        void onStatusChanged(String sessionId, LiveStatus status);
    }

    public enum LiveStatus {
        UNKNOWN,
        LIVE_PUBLISHER,
        LIVE_SUBSCRIBER,
        TERMINATED,
        EXPIRED,
        REMOVED_BY_SERVER,
    }

    protected LiveService liveService;
    private LiveServiceLogger listenerAdapter;

    protected LiveStatusManager() {
        pendingCallbacks = new HashMap<>();
    }

    public static LiveStatusManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Until this runs, liveService is null and getStatus returns UNKNOWN. The anonymous adapter
     * reaches back into this instance's maps.
     */
    public void init() {
        liveService = AppServices.getInstance().getLiveService();
        listenerAdapter = new LiveServiceLogger() {
            @Override
            public void onPublisherSessionLoaded(String sessionId) {
                notifyWaiters(sessionId, true);
            }

            @Override
            public void onSubscriberSessionLoaded(String sessionId) {
                notifyWaiters(sessionId, false);
            }

            private void notifyWaiters(String sessionId, boolean publisher) {
                // The role is stored before getStatus is called, so getStatus reads the right
                // service getter instead of reporting UNKNOWN and requesting another load.
                publisherFlags.put(sessionId, publisher);
                Set<StatusCallback> callbacks = pendingCallbacks.get(sessionId);
                if (callbacks != null) {
                    // Dropping the entry first means this load consumes the waiters, and they all
                    // receive the single status computed on the next line.
                    pendingCallbacks.remove(sessionId);
                    // This can still be UNKNOWN if the service has no session object for the id
                    // yet, in which case getStatus has already requested another load.
                    LiveStatus st = getStatus(sessionId);
                    for (StatusCallback cb : callbacks) {
                        cb.onStatusChanged(sessionId, st);
                    }
                }
            }
        };

        DelayedTaskScheduler.register(listenerAdapter);
    }

    /**
     * After the adapter is cleared, further calls do nothing, and init can register a new one.
     */
    public void stopListening() {
        if (listenerAdapter != null) {
            DelayedTaskScheduler.unregister(listenerAdapter);
            listenerAdapter = null;
        }
    }

    private StreamSession getStreamSession(String sessionId, boolean isPublisher) {
        return isPublisher
               ? liveService.getPublisherSession(sessionId)
               : liveService.getSubscriberSession(sessionId);
    }

    protected LiveStatus getStatus(String sessionId) {
        // The assertion covers calls made before init. When it does not halt execution, the null
        // check below still returns UNKNOWN.
        TangoUtils.assertOnlyWhenNonProduction(liveService != null, "Should call init before this function");
        if (liveService == null) {
            return LiveStatus.UNKNOWN;
        }

        Boolean isPublisher = publisherFlags.get(sessionId);
        // With no role known, the right getter cannot be chosen, so this requests a load and
        // reports UNKNOWN for now; the adapter records the role when the load is reported.
        if (isPublisher == null) {
            Log.d("LiveStatusManager", "getStatus: session %s, publisher %s", sessionId, isPublisher);
            liveService.loadPlayableSession(sessionId);
            return LiveStatus.UNKNOWN;
        }

        // isPublisher is non-null here, so unboxing it for the lookup cannot throw.
        StreamSession session = getStreamSession(sessionId, isPublisher);
        if (session == null) {
            Log.d("LiveStatusManager", "getStatus: session %s, publisher %b, %s", sessionId, isPublisher, session);
            liveService.loadPlayableSession(sessionId);
            return LiveStatus.UNKNOWN;
        }

        LiveStatus status = resolveStatus(isPublisher, session);
        Log.d("LiveStatusManager",
            "getStatus: session %s, expired %b, tR %b, tP %b, pub %b",
             sessionId,
             session.isExpired(),
             session.isTerminatedByReport(),
             session.isTerminatedByPublisher(),
             isPublisher
        );
        return status;
    }

    /**
     * The check order sets precedence: expired beats removal by report, which beats termination by
     * the publisher. For example, a session that is both expired and publisher-terminated reports
     * EXPIRED. Only a session with none of the three flags counts as live, split by role.
     */
    private @NonNull LiveStatus resolveStatus(boolean isPublisher, StreamSession session) {
            if (session.isExpired()) {
                return LiveStatus.EXPIRED;
            } else if (session.isTerminatedByReport()) {
                return LiveStatus.REMOVED_BY_SERVER;
            } else if (session.isTerminatedByPublisher()) {
                return LiveStatus.TERMINATED;
            }

            return isPublisher
                   ? LiveStatus.LIVE_PUBLISHER
                   : LiveStatus.LIVE_SUBSCRIBER;
    }
}
