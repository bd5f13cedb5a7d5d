package com.prisatro.app.analytics;

import com.prisatro.corefacade.logger.FeedbackLogger;

/**
 * The app's user-action events, logged as UI events through the core's feedback logger.
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static void logAddComment() {
        FeedbackLogger.getLogger().logUIEvent("comment", "add");
    }
}
