/*
 * Builds key-value event records for the missed-call flow and passes each one to the app's core
 * logger as a UI event. Every record carries its event name under "mc_event_L". Events tied to a
 * notification start from the TestConfig's own collection, so the config's parameters go with the
 * event. The other events start from an empty collection. The private helpers assemble the common
 * shapes, and sendToCoreLogger is the single exit point.
 */
package com.prisatro.app.missedcalls;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.missedcalls.configuration.TestConfig;
import com.prisatro.corefacade.logger.KeyValueCollection;

class MissedCallsLogger {
    private static String TAG = "d";

    /**
     * bySoc picks which of the two event names is sent.
     */
    public void logFeatureDisabled(boolean bySoc) {
        if (bySoc) {
            logEvent("feature_disabled_by_soc");
        } else {
            logEvent("feature_disabled_by_default");
        }
    }

    public void logMissedCallDetected(String phoneNumber) {
        logCallerEvent("missed_call_detected", phoneNumber);
    }

    public void logDeclinedCallDetected(String phoneNumber) {
        logCallerEvent("declined_call_detected", phoneNumber);
    }

    /**
     * Nothing is logged when the notification has no matched contact.
     */
    public void logContactFound(MissedCallNotification notification) {
        if (notification.contact != null) {
            logCallerEventWithAccount("contact_found_for_missed_call",
                    notification.call.number, notification.contact.getAccountId());
        }
    }

    public void logNotificationCreated(@NonNull TestConfig testConfig, String phoneNumber) {
        logTestConfigCallerEvent("notification_created", testConfig, phoneNumber);
    }

    public void logNotificationUpdated(@NonNull TestConfig testConfig, String phoneNumber) {
        logTestConfigCallerEvent("notification_updated", testConfig, phoneNumber);
    }

    /**
     * dismissReason is dereferenced for its key, so it must be non-null.
     */
    public void logNotificationDismissed(@NonNull TestConfig testConfig, MissedCallsManager.DismissReason dismissReason) {

        KeyValueCollection values = toCollection(testConfig);
        values.add("mc_event_L", "notification_dismissed");
        values.add("dismiss_reason", dismissReason.key);

        sendToCoreLogger(values);
    }

    public void logNotificationDismissedByTap(@NonNull TestConfig testConfig,
                                              String action, String actionPlacement, String callerAccountId) {

        KeyValueCollection values = toCollection(testConfig);
        values.add("mc_event_L", "notification_dismissed_by_tap");
        values.add("action", action);
        values.add("action_placement", actionPlacement);
        values.add("caller_account_id", callerAccountId);

        sendToCoreLogger(values);
    }

    /**
     * Each action's key field is read directly, so all four actions must be non-null.
     */
    public void logNotificationActionsChanged(String callerAccountId,
                                              MissedCallsConfig.MissedCallAction originContentAction, MissedCallsConfig.MissedCallAction originButtonAction,
                                              MissedCallsConfig.MissedCallAction resultContentAction, MissedCallsConfig.MissedCallAction resultButtonAction) {
        KeyValueCollection values = KeyValueCollection.create();
        values.add("mc_event_L", "notification_actions_changed");
        values.add("caller_account_id", callerAccountId);
        values.add("origin_content_action", originContentAction.key);
        values.add("origin_button_action", originButtonAction.key);
        values.add("result_content_action", resultContentAction.key);
        values.add("result_button_action", resultButtonAction.key);

        sendToCoreLogger(values);
    }

    public void logVideoImpossible(String callerAccountId) {
        KeyValueCollection values = KeyValueCollection.create();
        values.add("mc_event_L", "video_impossible");
        values.add("caller_account_id", callerAccountId);

        sendToCoreLogger(values);
    }

    public void logVoiceImpossible(String callerAccountId) {
        KeyValueCollection values = KeyValueCollection.create();
        values.add("mc_event_L", "voice_impossible");
        values.add("caller_account_id", callerAccountId);

        sendToCoreLogger(values);
    }

    public void logShownPerDayLimitReached(@NonNull TestConfig testConfig) {
        logTestConfigEvent("shown_per_day_limit_reached", testConfig);
    }

    public void logOfflineForbidden() {
        logEvent("notification_forbidden_because_of_offline");
    }

    public void logDismissedInRowLimitReached(@NonNull TestConfig testConfig) {
        logTestConfigEvent("dismissed_in_row_limit_reached", testConfig);
    }

    /**
     * The audio flag is encoded as the string "1" or "0".
     */
    public void logUnsuccessfulCall(@NonNull TestConfig testConfig, boolean isAudio) {
        KeyValueCollection values = toCollection(testConfig);
        values.add("mc_event_L", "unsuccessful_call");
        values.add("is_audio", isAudio ? "1" : "0");

        sendToCoreLogger(values);
    }

    public void logNotificationBuildFailed(@NonNull TestConfig testConfig) {
        KeyValueCollection values = toCollection(testConfig);
        values.add("mc_event_L", "unable_to_build_notification");

        sendToCoreLogger(values);
    }

    private void logEvent(String eventName) {
        KeyValueCollection values = KeyValueCollection.create();
        values.add("mc_event_L", eventName);

        sendToCoreLogger(values);
    }

    private void logTestConfigEvent(String eventName, @NonNull TestConfig testConfig) {
        KeyValueCollection values = toCollection(testConfig);
        values.add("mc_event_L", eventName);

        sendToCoreLogger(values);
    }

    /**
     * Passes a null account, which TextUtils.isEmpty treats as empty, so no account key is added.
     */
    private void logCallerEvent(String eventName, String phoneNumber) {
        logCallerEventWithAccount(eventName, phoneNumber, null);
    }

    private void logCallerEventWithAccount(String eventName, String phoneNumber, String accountId) {
        KeyValueCollection values = KeyValueCollection.create();
        values.add("mc_event_L", eventName);
        values.add("caller_number", phoneNumber);
        // isEmpty is true for both null and "", and the account key is then left out.
        if (!TextUtils.isEmpty(accountId)) {
            values.add("caller_account_id", accountId);
        }
        sendToCoreLogger(values);
    }

    private void logTestConfigCallerEvent(String eventName, @NonNull TestConfig testConfig, String phoneNumber) {
        KeyValueCollection values = toCollection(testConfig);
        values.add("mc_event_L", eventName);
        values.add("caller_number", phoneNumber);

        sendToCoreLogger(values);
    }

    /**
     * Event keys are added on top of the pairs the config itself supplies.
     */
    private KeyValueCollection toCollection(@NonNull TestConfig testConfig) {

        return testConfig.asCollection();
    }

    /**
     * The one place events leave; the logger is looked up from AppServices on every call.
     */
    private void sendToCoreLogger(KeyValueCollection values) {
        AppServices.getInstance().getCoreLogger().logUIEvent(values);
    }
}
