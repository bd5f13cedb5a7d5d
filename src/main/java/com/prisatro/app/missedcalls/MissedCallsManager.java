/*
 * Decides how call-log events change the single missed-call notification. Each event builds a
 * MissedCallNotification (contact lookup plus test config), then compares it with the fingerprint
 * held in storage: no stored notification means create, behind a display policy; an existing one
 * is reused by id and updated. Dismissals and cancellations act only when the number matches the
 * stored one, and they clear storage. A tap on a call action records LastCallInfo, which
 * onCallFinished reads later to report failed calls. Every outcome is also reported to the logger.
 */
package com.prisatro.app.missedcalls;

import android.content.Context;
import android.provider.CallLog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.missedcalls.MissedCallsConfig.MissedCallAction;
import com.prisatro.app.missedcalls.MissedCallsInfoStorage.LastCallInfo;
import com.prisatro.app.missedcalls.CallLogReader.CallLogEntry;
import com.prisatro.app.missedcalls.configuration.TestConfig;
import com.prisatro.app.missedcalls.policy.DisplayPolicy;
import com.prisatro.app.missedcalls.policy.PolicyFactory;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.util.Log;

class MissedCallsManager {

    private static final String TAG = "MissedCallsManager";

    /**
     * Receives every detection, creation, update, block and dismissal event for statistics; it is
     * also passed into test-config creation.
     */
    private final MissedCallsLogger listener;
    private final MissedCallsInfoStorage storage;
    private final MissedCallsConfig configResolver;
    private final NotificationBuilder notificationBuilder;

    public MissedCallsManager(@NonNull MissedCallsInfoStorage storage, @NonNull MissedCallsLogger listener,
                              @NonNull NotificationBuilder notificationBuilder, @NonNull MissedCallsConfig configResolver) {
        this.storage = storage;
        this.listener = listener;
        this.notificationBuilder = notificationBuilder;
        this.configResolver = configResolver;
    }

    /**
     * Builds the object with id 0 and no config first, because createTestConfig takes the finished
     * notification, including its contact, as input.
     */
    @NonNull
    private MissedCallNotification buildMissedCall(@NonNull CallLogEntry call) {
        Contact contact = findTangoContact(call.number);
        MissedCallNotification missedCall = new MissedCallNotification(0, call, null, contact);
        missedCall.testConfig = configResolver.createTestConfig(missedCall, listener);
        return missedCall;
    }

    /**
     * Used when restoring: a missed-type entry is built with the current time, 0 and the
     * fingerprint's number, and the stored config it starts with is then replaced by a freshly
     * resolved one.
     */
    @NonNull
    private MissedCallNotification buildMissedCallFromFingerprint(@NonNull NotificationFingerprint fp) {
        Contact contact = findTangoContact(fp.phoneNumber);
        MissedCallNotification missedCall = new MissedCallNotification(0, new CallLogEntry(CallLog.Calls.MISSED_TYPE, System.currentTimeMillis(), 0, fp.phoneNumber),
                fp.testConfig, contact);
        missedCall.testConfig = configResolver.createTestConfig(missedCall, listener);
        return missedCall;
    }

    /**
     * Logging happens before show/update, so a detection is recorded even when the policy later
     * blocks the notification.
     */
    public void onMissedCall(@NonNull Context context, @NonNull CallLogEntry call) throws InterruptedException {
        MissedCallNotification missedCall = buildMissedCall(call);

        listener.logMissedCallDetected(call.number);
        listener.logContactFound(missedCall);
        showOrUpdateNotification(context, missedCall);
    }

    /**
     * Handles a declined call. If the stored notification's config asks to dismiss on decline, it
     * cancels, but only when the numbers match. Otherwise, if the new call's own config asks to
     * show, it creates or updates as for a missed call. With neither, nothing changes on screen.
     */
    public void onMissedCallChecked(@NonNull Context context, @NonNull CallLogEntry call) throws InterruptedException {
        MissedCallNotification missedCall = buildMissedCall(call);

        listener.logDeclinedCallDetected(missedCall.call.number);
        NotificationFingerprint currentMissedCall = storage.getCurrentNotification();

//        try to hide notification
        if (currentMissedCall != null
                && currentMissedCall.testConfig != null
                && currentMissedCall.testConfig.declinedCallBehaviour.isDismiss()) {

            Log.d(TAG, "try to hide notification. [new number]:" + missedCall.toString());
            cancelNotificationForCall(context, missedCall.call);
        }
        else if (missedCall.testConfig != null
                    && missedCall.testConfig.declinedCallBehaviour.isShow()) {

                Log.d(TAG, "try to show notification. [new number]:" + missedCall.toString());
                showOrUpdateNotification(context, missedCall);
            }
    }

    public void onNonMissedCall(@NonNull Context context, @NonNull CallLogEntry call) {
        cancelNotificationForCall(context, call);
    }

    /**
     * The last-call record is cleared before rebuilding, so a stale pending call cannot be matched
     * after the notification is restored.
     */
    public void onNotificationRestore(@NonNull Context context) throws InterruptedException {
        // Always clear last call information
        storage.clearLastCall();
        recreateNotification(context);
    }

    /**
     * Acts only when accountId equals the peer stored by a tapped voice or video action. For
     * example, a failed call to that peer logs logUnsuccessfulCall with the stored config and
     * audio flag. A matching call always clears the record, so each tap is reported at most once.
     */
    public void onCallFinished(String accountId, boolean isSuccess) {
        Log.d(TAG, "call finished for [accountId]:" + accountId + " [isSuccess]:" + isSuccess);
        LastCallInfo info = storage.getLastCall();
        if (info != null && TextUtils.equals(accountId, info.peerAccountId)) {
            Log.d(TAG, "finished call, started from notification");
            if (!isSuccess) {
                listener.logUnsuccessfulCall(info.testConfig, info.isAudioCall);
            }
            storage.clearLastCall();
        }
    }

    public void dismissNotification(@NonNull Context context, @NonNull String number, @NonNull DismissReason reason) {
        dismissNotificationWithAction(context, number, reason, null, null, null);
    }

    /**
     * When the stored notification has a different number, or none exists, nothing is cancelled,
     * nothing is logged and no policy is told, because testConfig stays null.
     */
    public void dismissNotificationWithAction(@NonNull Context context, @NonNull String number, @NonNull DismissReason reason,
                                              @Nullable String accountId, @Nullable String actionName, @Nullable String actionContext) {
        NotificationFingerprint currentMissedCall = storage.getCurrentNotification();

        final TestConfig testConfig;

        if (currentMissedCall != null && TextUtils.equals(currentMissedCall.phoneNumber, number)) {
            Log.d(TAG, "Usual notification cancelling, [number]:" + number);
            testConfig = currentMissedCall.testConfig;
            // The system notification is cancelled and storage is cleared together, so later
            // events see no current notification.
            notificationBuilder.cancelNotification(context, currentMissedCall.notificationId);
            storage.clearCurrentNotification();
        } else {
            Log.w(TAG, "Unusual notification cancelling, [number]:" + number);
            testConfig = null;
        }

        if (testConfig != null) {
            listener.logNotificationDismissed(testConfig, reason);
        }

        Log.d(TAG, "Notification dismissed. [reason]:" + reason.key);

        // NATIVE_CALL has no case here: cancellations caused by a normal call do not reach the
        // display policy.
        if (currentMissedCall != null && testConfig != null) {
            DisplayPolicy policy = PolicyFactory.createForType(currentMissedCall.getNotificationType(),
                    context.getApplicationContext(), storage);

            switch (reason) {
                case MANUAL_DISMISS:
                    policy.onHidden();
                    // no statistics
                    break;

                case TAPPED:
                    // A tap counts as shown for the policy, while a manual swipe counts as hidden.
                    policy.onShown();

                    listener.logNotificationDismissedByTap(testConfig, actionName, actionContext, accountId);

                    MissedCallAction action = MissedCallAction.fromKey(actionName);
                    // Only call actions record LastCallInfo. The boolean is true for VOICE_CALL
                    // and is later reported as isAudioCall.
                    if (action == MissedCallAction.VOICE_CALL || action == MissedCallAction.VIDEO_CALL) {
                        boolean isVoiceCall = action == MissedCallAction.VOICE_CALL;
                        storage.setLastCall(new LastCallInfo(accountId, isVoiceCall, testConfig));
                    }
                    break;
            }
        }
    }

    /**
     * Only the first notification goes through the display policy. Later calls, from the same
     * number or another one, replace the visible notification by reusing its id, whatever the
     * policy would say.
     */
    private void showOrUpdateNotification(@NonNull Context context, @NonNull MissedCallNotification missedCall) throws InterruptedException {
        NotificationFingerprint currentMissedCall = storage.getCurrentNotification();

        if (currentMissedCall == null) {
            Log.d(TAG, "currently no notification -> create one, if possible. [number]:" + missedCall);
            createNotification(context, missedCall);

        } else if (!TextUtils.equals(currentMissedCall.phoneNumber, missedCall.call.number)) {

            Log.d(TAG, "missed call from another caller -> update existing notification. [new number]:" + missedCall + " old number="+currentMissedCall.phoneNumber);
            missedCall.notificationId = currentMissedCall.notificationId;
            updateNotification(context, missedCall);

        } else {

            Log.d(TAG, "missed call from the same caller -> update existing notification. [number]:" + missedCall);
            missedCall.notificationId = currentMissedCall.notificationId;
            updateNotification(context, missedCall);
        }
    }

    /**
     * Used for answered, outgoing or declined calls. The notification is removed only if it is
     * about this same number, and this goes through dismissNotification with NATIVE_CALL.
     */
    private void cancelNotificationForCall(@NonNull Context context, @NonNull CallLogEntry call) {
        NotificationFingerprint currentMissedCall = storage.getCurrentNotification();

        if (currentMissedCall == null) {
            Log.d(TAG, "there are no notifications -> nothing to cancel");

        } else if (!TextUtils.equals(currentMissedCall.phoneNumber, call.number)) {
            Log.d(TAG, "current notification is about another caller -> do nothing");

        } else {
            Log.d(TAG, "cancel notification because of non-missed call, [number]" + call.number);
            dismissNotification(context, call.number, DismissReason.NATIVE_CALL);
        }
    }

    /**
     * Posts the stored notification again under a newly generated id. Storage is overwritten only
     * on success, so a failed rebuild leaves the old fingerprint and id in place.
     */
    private void recreateNotification(@NonNull Context context) throws InterruptedException {

        NotificationFingerprint currentCall = storage.getCurrentNotification();

        if (currentCall == null) {
            // nothing to recreate
            Log.d(TAG, "Failed to recreate notification: nothing to recreate");
            return;
        }

        MissedCallNotification call = buildMissedCallFromFingerprint(currentCall);
        call.notificationId = notificationBuilder.generateNotificationId();

        if (notificationBuilder.showNotification(context, call)) {
            Log.d(TAG, "Notification recreated successfully");
            storage.setCurrentNotification(call);
        } else {
            Log.d(TAG, "Failed to recreate notification: failed to build notification");

            if (call.testConfig != null) {
                listener.logNotificationBuildFailed(call.testConfig);
            }
        }
    }


    /**
     * Looks up the contact by the raw number; a null result makes the notification treat the
     * caller as a stranger.
     */
    @Nullable
    private Contact findTangoContact(@NonNull String number) {
        Contact contact = AppServices.getInstance().getContactService().getContactByPhoneNumber(number);
        if (contact != null) {
            Log.d(TAG, "Found tango contact [name]:" + contact.getDisplayName(AppServices.getInstance().getContactHelpService()) + " [number]:" + number + " [type]:" + contact.getContactType());

        } else {
            Log.d(TAG, "No tango contact found for [number]:" + number);
        }
        return contact;
    }

    /**
     * The policy is chosen for this call and must return 0 before any id is generated. On success
     * the policy's onDismissed is called and the fingerprint is stored. On a failed build nothing
     * is stored, so the next call tries to create again.
     */
    private void createNotification(@NonNull Context context, @NonNull MissedCallNotification missedCall) throws InterruptedException {
        DisplayPolicy policy = PolicyFactory.createForCall(missedCall, context.getApplicationContext(), storage);
        int canShow = policy.canShow(context, missedCall);
        // 0 means the notification may be shown
        if (canShow != 0) {
            Log.d(TAG, "notification is forbidden for [number]:" + missedCall.toString() + " result = " + canShow);
            handleNotificationBlocked(missedCall, canShow);
            return;
        }

        // generate notification id
        missedCall.notificationId = notificationBuilder.generateNotificationId();

        if (notificationBuilder.showNotification(context, missedCall)) {
            policy.onDismissed(missedCall);
            storage.setCurrentNotification(missedCall);

            if (missedCall.testConfig != null) {
                listener.logNotificationCreated(missedCall.testConfig, missedCall.call.number);
            }
        } else {
            Log.d(TAG, "Failed to build notification");
            if (missedCall.testConfig != null) {
                listener.logNotificationBuildFailed(missedCall.testConfig);
            }
        }
    }

    // blockingReason is the negative result of DisplayPolicy.canShow
    private void handleNotificationBlocked(MissedCallNotification missedCall, int blockingReason) {
        // Codes map to log calls: -1 the per-day limit, -2 the dismissed-in-a-row limit, -3
        // offline, -4 feature disabled. -1 and -2 log only when a config exists, and any other
        // value logs nothing.
        switch (blockingReason) {
            case -1:
                if (missedCall.testConfig != null) {
                    listener.logShownPerDayLimitReached(missedCall.testConfig);
                }
                break;

            case -2:
                if (missedCall.testConfig != null) {
                    listener.logDismissedInRowLimitReached(missedCall.testConfig);
                }
                break;

            case -3:
                listener.logOfflineForbidden();
                break;

            case -4:
                // Reports whether the config's feature flag was enabled; with no config or feature
                // this is false.
                listener.logFeatureDisabled(missedCall.testConfig != null && missedCall.testConfig.feature != null && missedCall.testConfig.feature.isEnabled());
                break;

        }
    }

    /**
     * The caller has already set the notification id, so notify replaces the visible notification.
     * The stored fingerprint is replaced only if the build succeeds.
     */
    private void updateNotification(@NonNull Context context, @NonNull MissedCallNotification call) throws InterruptedException {
        if (notificationBuilder.showNotification(context, call)) {
            storage.setCurrentNotification(call);

            if (call.testConfig != null) {
                listener.logNotificationUpdated(call.testConfig, call.call.number);
            }
        } else {
            Log.d(TAG, "Failed to build notification");
            if (call.testConfig != null) {
                listener.logNotificationBuildFailed(call.testConfig);
            }
        }
    }

    /**
     * key is the readable text written to the debug log on dismissal.
     */
    enum DismissReason {
        MANUAL_DISMISS("manual dismiss"),
        NATIVE_CALL("native call"),
        TAPPED("tapped");

        final public String key;

        DismissReason(String key) {
            this.key = key;
        }
}

    /**
     * Forwards its arguments in order: shownVariant fills the actionName parameter and actionId
     * fills actionContext.
     */
    public void dismissNotificationWithExtras(@NonNull Context context, @NonNull String number, @NonNull DismissReason reason,
                                              @Nullable String accountId, @Nullable String shownVariant, @Nullable String actionId) {
        dismissNotificationWithAction(context, number, reason, accountId, shownVariant, actionId);
    }
}
