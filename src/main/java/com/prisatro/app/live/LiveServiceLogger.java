/*
 * Implements DelayedTaskScheduler.ScheduledTask by writing one debug log line for each session
 * load, creation and failure callback, and doing nothing more. LiveStatusManager and
 * LiveStatusMonitor subclass it anonymously and override only the two load callbacks, so the
 * creation and failure callbacks keep just logging.
 */
package com.prisatro.app.live;

import com.prisatro.app.util.DelayedTaskScheduler;
import com.prisatro.corefacade.live.PublisherSessionCreationError;
import com.prisatro.util.Log;

public class LiveServiceLogger implements DelayedTaskScheduler.ScheduledTask {

    private static final String TAG = "LiveServiceListenerAdapter";

    /**
     * The subclasses override this and the publisher variant, so the log lines appear only when
     * the base class is used directly.
     */
    @Override
    public void onSubscriberSessionLoaded(String sessionId) {
        Log.d(TAG, "onSubscriberSessionLoaded: sessionId: %s", sessionId);
    }

    @Override
    public void onPublisherSessionLoaded(String sessionId) {
        Log.d(TAG, "onPublisherSessionLoaded: sessionId: %s", sessionId);
    }

    @Override
    public void onPublisherSessionCreated(long taskId, String sessionId) {
        Log.d(TAG, "onPublisherSessionCreated: requestId: %d, sessionId: %s", taskId, sessionId);
    }

    @Override
    public void onPublisherSessionCreationFailed(long taskId, PublisherSessionCreationError error) {
        Log.d(TAG, "onPublisherSessionCreationFailed: requestId: %d, error: %s", taskId, error);
    }

    @Override
    public void onSessionLoadFailed(String sessionId, PublisherSessionCreationError error) {
        Log.d(TAG, "onPublisherSessionLoaded: sessionId: %s, error: %s", sessionId, error);
    }

}
