/*
 * Static setters that store a PopupTracker and providers for CallService and FeedbackLogger
 * directly onto a MuteCallFragment's fields. Each writes one field with no check, and they can run
 * in any order.
 */
package com.prisatro.app.mute;

import com.prisatro.app.util.PopupTracker;
import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.call.CallService;
import com.prisatro.corefacade.logger.FeedbackLogger;

public final class MuteFragmentInjector {

    public static void injectHelper(MuteCallFragment fragment, PopupTracker popupManager) {
        fragment.popupManager = popupManager;
    }

    public static void injectCallService(MuteCallFragment fragment,
                                         Provider<CallService> callServiceProvider) {
        fragment.callServiceProvider = callServiceProvider;
    }

    public static void injectFeedbackLogger(MuteCallFragment fragment,
                                         Provider<FeedbackLogger> feedbackLoggerProvider) {
        fragment.feedbackLoggerProvider = feedbackLoggerProvider;
    }
}
