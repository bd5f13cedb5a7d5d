/*
 * Turns registration and validation outcomes into alert dialogs, logs failure events with a
 * Facebook-session flag added to each event collection it builds, and pre-fills registration
 * fields from local contact data. Failure dialogs are kept in activeDialog so isDialogShowing can
 * report them. When the context implements DismissCallback, they notify it on dismissal through a
 * weak reference. startSmsListener begins SMS listening with a five-minute timer; stopSmsListener,
 * or the static message handler on a result of 4, cancels the timer and stops listening.
 * fillProfileFromContacts tries the number-matched contact, then the self contact, then a Google
 * account for the email.
 */
package com.prisatro.app;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.facebook.FacebookManager;
import com.prisatro.call_base.RegistrationHelperBase;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.contacts.Contact;
import com.prisatro.contacts.ContactStore;
import com.prisatro.corefacade.logger.KeyValueCollection;
import com.prisatro.corefacade.registration.RegistrationFailureData;
import com.prisatro.corefacade.registration.RegistrationFailureReason;
import com.prisatro.corefacade.registration.RegistrationFailureType;
import com.prisatro.media_engine.MediaEngineMessage;
import com.prisatro.messaging.Message;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages;

import java.lang.ref.WeakReference;
import java.util.HashMap;

// Implement Registration business logic here.
public class RegistrationHelper extends RegistrationHelperBase {

    static {
        // Registers the handler class for VALIDATION_RESULT_EVENT, the only type its handleMessage
        // acts on.
        TangoApplication.registerMessageListener(Integer.valueOf(MediaEngineMessage.event.VALIDATION_RESULT_EVENT), ValidationMessageHandler.class);
    }

    /**
     * Last failure dialog shown by either display method. Only the Continue button of
     * displayRegistrationRequestFailure resets it to null, so after any other dismissal it still
     * points at the closed dialog and isDialogShowing relies on isShowing().
     */
    private AlertDialog activeDialog;

    // this filter is for listening to validation telephone events
    private static class ValidationMessageHandler implements TangoApplication.MessageListener {
        @Override
        public void onMessage(Message message) {
            if (message.getType() == MediaEngineMessage.event.VALIDATION_RESULT_EVENT) {
                MediaEngineMessage.ValidationResultEvent result = (MediaEngineMessage.ValidationResultEvent) message;
                SessionMessages.ValidationResultPayload payload = result.payload();
                // Only a result value of 4 ends SMS listening here; any other result leaves the
                // timer and listener running.
                if (payload.result == 4) {
                    // The timer is cancelled before listening stops, the same order
                    // stopSmsListener uses.
                    SMSReceiver.cancelTimer(TangoApplication.getInstance());
                    SMSReceiver.stopListening();
                }
            }
        }
    }

    RegistrationHelper(Context context) {
        super(context);
    }    

    @Override
    public void showValidationError(ValidationError validationError, ViewMode viewMode) {
        // Builds a non-cancelable dialog whose one button only closes it; the dialog is not stored
        // in activeDialog, so isDialogShowing never sees it.
        AlertDialog.Builder builder = new AlertDialog.Builder(m_context) ;
        builder.setTitle(R.string.save_failed_title);

        // Starts empty so a ValidationError value with no case below still yields a dialog with
        // the title and an empty message.
        String message = "";
        switch(validationError){
            case PHONE_EMPTY_REGISTRATION:
                message = m_context.getResources().getString(R.string.save_failed_enter_phone_number_registration_msg);
                break;
            case PHONE_EMPTY_EDIT_PROFILE:
                message = m_context.getResources().getString(R.string.save_failed_enter_phone_number_edit_profile_msg);
                break;
            case PHONE_INVALID:
                message = m_context.getResources().getString(R.string.save_failed_msg_invalid_phonenumber);
                break;
            case EMAIL_INVALID:
                message = m_context.getResources().getString(R.string.save_failed_msg_email);
                break;
        }
        builder.setMessage(message);
        // Back press and outside touches cannot close it; only the Continue button can.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.Continue, (dialog, which) -> ignoreDialogClick(dialog, which));
        builder.create().show();
    }
    
    static void startSmsListener() {

        Log.v("RegistrationHelper", "Start SMS Listener");

        SMSReceiver.startListening(SMSReceiver.SmsMode.CROSS_PLATFORM_MESSAGE);
        // 5 * 60 * 1000 = 300000 milliseconds, so the timer runs five minutes unless cancelled
        // first.
        SMSReceiver.scheduleTimer(TangoApplication.getInstance(), 5 * 60 * 1000); // 5 minutes
    }

    static void stopSmsListener() {

        Log.v("RegistrationHelper", "Stop current SMS Listener");

        SMSReceiver.cancelTimer(TangoApplication.getInstance());
        SMSReceiver.stopListening();
    }
    
    void displayRegistrationRequestFailure(RegistrationFailureData data, ViewMode viewMode) {
        // Three independent flags: network failure is judged by type alone, SSL CA-certificate
        // failure by reason alone, and rate limiting needs both the operation-failure type and the
        // rate-limited reason.
        boolean requestFailureCause = data.failure_type() == RegistrationFailureType.RFT_NETWORK_FAILURE;
        boolean requestSSLFailureCause = data.failure_reason() == RegistrationFailureReason.RFR_SSL_CACERT;
        boolean requestLimitCause = data.failure_type() == RegistrationFailureType.RFT_OPERATION_FAILURE && data.failure_reason() == RegistrationFailureReason.RFR_RATELIMITED;

        // Network failure takes precedence in both the log and the analytics event; the event
        // reports rate_limited only for non-network failures and exception for the rest, including
        // SSL failures.
        Log.v("RegistrationHelper", "displayRegistrationRequestFailure: viewMode == " + ((viewMode == ViewMode.VIEW_MODE_PROFILE_SETTING) ? "UPDATE_PROFILE" : "REGISTRATION") + ", requestFailureCause == " + (requestFailureCause ? "NETWORK_ERROR" : "EXCEPTION") + " " + data.message());
        // log different error data based on registration/update profile mode
        logEventWithParam(getEventPrefix(viewMode), "registration_request_fail", "req_fail_reason", requestFailureCause ? "network_error" : requestLimitCause? "rate_limited" : "exception");

        AlertDialog.Builder builder = new AlertDialog.Builder(m_context);
        // Only network failures get the network-error title; rate-limit and SSL failures use the
        // generic failure title.
        builder.setTitle(requestFailureCause ? R.string.registration_network_error_title : R.string.registration_failed_title);

        String message = data.message();
        // A server-supplied message always wins. Local strings are chosen only when it is empty,
        // in order: rate limit, SSL certificate, then profile-setting versus registration mode,
        // each split by network versus other failure. For example, an empty message with
        // RFT_NETWORK_FAILURE in VIEW_MODE_PROFILE_SETTING shows
        // update_profile_failed_due_to_network.
        if (message.isEmpty()) {
            if (requestLimitCause) {
                message = m_context.getResources().getString(R.string.registration_rate_limited);
            } else if (requestSSLFailureCause) {
                message = m_context.getResources().getString(R.string.registration_failed_due_to_incorrect_date);
            } else if(viewMode==ViewMode.VIEW_MODE_PROFILE_SETTING){
                message = requestFailureCause? m_context.getResources().getString(R.string.update_profile_failed_due_to_network) : m_context.getResources().getString(R.string.update_profile_failed_due_to_exception);
            } else {
                message = requestFailureCause? m_context.getResources().getString(R.string.registration_failed_due_to_network) : m_context.getResources().getString(R.string.registration_failed_due_to_exception);
            }
        }

        builder.setMessage(message);
        // Continue clears activeDialog; closing by back press leaves the reference set.
        builder.setPositiveButton(R.string.Continue, (dialog, which) -> clearDialog(dialog, which));
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        // The dismiss callback is attached only when the context itself implements
        // DismissCallback, and the listener holds it weakly so the dialog does not keep it
        // reachable.
        if (m_context instanceof DismissCallback) {
            dialog.setOnDismissListener(new WeakDismissListener((DismissCallback) m_context));
        }

        // Stored before show so isDialogShowing reports it from this point.
        activeDialog = dialog;
        dialog.show();
    }

    /**
     * Continue-button handler that forgets the tracked dialog so isDialogShowing returns false
     * afterwards.
     */
    private void clearDialog(DialogInterface dialog, int which) {
        activeDialog = null;
    }

    // Shows a dialog for general registration failures and rate limits.
    void displayRegistrationFailure(@Nullable String failureCause, boolean requestLimitCause, ViewMode viewMode) {
        // The logged reason is always server_exception, whatever failureCause or requestLimitCause
        // hold.
        Log.v("RegistrationHelper", "displayRegistrationFailure (failureCause = " + failureCause + ")");

        // log different error data based on registration/update profile mode
        logEventWithParam(getEventPrefix(viewMode), "registration_error", "registration_error_reason", "server_exception");

        AlertDialog.Builder builder = new AlertDialog.Builder(m_context);
        builder.setTitle(R.string.registration_failed_title);
        // A non-empty failureCause is shown as-is and overrides the rate-limit flag; null or empty
        // falls back to the rate-limit or generic string.
        if (TextUtils.isEmpty(failureCause)) {
            if (requestLimitCause) {
                builder.setMessage(R.string.registration_rate_limited);
            } else {
                builder.setMessage(R.string.registration_failed_message);
            }
        } else {
            builder.setMessage(failureCause);
        }
        // Unlike the request-failure dialog, Continue restarts registration and leaves
        // activeDialog set.
        builder.setPositiveButton(R.string.Continue, (dialog, which) -> startRegistration(dialog, which));
        AlertDialog dialog = builder.create();

        if (m_context instanceof DismissCallback) {
            dialog.setOnDismissListener(new WeakDismissListener((DismissCallback) m_context));
        }

        dialog.setCanceledOnTouchOutside(false);
        activeDialog = dialog;
        dialog.show();
    }

    /**
     * Asks the app's registration service to begin registration again.
     */
    private static void startRegistration(DialogInterface dialog, int which) {
        AppServices.getInstance().getRegistrationService().startRegistration();
    }

    private static void ignoreDialogClick(DialogInterface dialog, int which) {

    }

    /**
     * True only while a tracked failure dialog is on screen; validation-error dialogs are never
     * tracked.
     */
    public boolean isDialogShowing() {
        return activeDialog != null && activeDialog.isShowing();
    }

    @Override
    protected KeyValueCollection buildEventCollection(String eventName, String extrasCategory, HashMap<String, String> extras) {
        // Adds fb_valid_session as "1" or "0" to the base collection, so each event built through
        // this helper carries the Facebook session state.
        KeyValueCollection kv = super.buildEventCollection(eventName, extrasCategory, extras);
        kv.add("fb_valid_session", FacebookManager.isActiveSession2() ? "1" : "0");
        return kv;
    }

    // Returns true if the fields were applied and there should not be a need to use phone/email contacts
    private boolean applyNameFields(RegistrationFields registrationFields, String first, String last) {
        // Either name alone counts, and the missing one becomes an empty string rather than null;
        // e.g. first "Ana", last null gives "Ana" and "" and returns true. Both empty leaves the
        // fields untouched and returns false.
        if (!TextUtils.isEmpty(first) || !TextUtils.isEmpty(last)) {
            registrationFields.firstName = TextUtils.isEmpty(first) ? "" : first;
            registrationFields.lastName = TextUtils.isEmpty(last) ? "" : last;
            return true;
        }

        return false;
    }

    private void applyEmailFields(RegistrationFields registrationFields, String[] emails) {
        if (emails != null) {
            // The loop never stops early, so the last non-empty entry wins; for {"a@x", "", "b@y"}
            // email ends as "b@y". Addresses are not checked for validity here.
            for (String email : emails) {
                if (!TextUtils.isEmpty(email)) {
                    registrationFields.email = email;
                }
            }
        }
    }

    private void fillProfileFromContactByNumber(String cc, String num, RegistrationFields registrationFields) {
        Contact c = ContactStore.getPrefetchedContactByPhoneNumber(cc, num, 100);
        if (c != null) {
            Log.d("RegistrationHelper", "fillProfileFromContactStoreByNumber: [" + c.firstName + " " + c.lastName +"]");
            // Emails are copied only when the matched contact had no name at all.
            if (!applyNameFields(registrationFields, c.firstName, c.lastName)) {
                applyEmailFields(registrationFields, c.emailAddresses);
            }
        }
    }

    private void fillProfileFromSelfContact(RegistrationFields registrationFields) {
        com.prisatro.contacts.Contact c = ContactStore.getSelfContact(100);
        if (c != null) {
            if (!applyNameFields(registrationFields, c.firstName, c.lastName)) {
                applyEmailFields(registrationFields, c.emailAddresses);
            }
        }
    }

    private String findGoogleAccountName() {
        // get valid google accounts and use them for filling email field.
        AccountManager accountManager = AccountManager.get(m_context);
        // Returns the first Google account whose name passes the mail check, or null when none
        // does.
        Account[] accounts = accountManager.getAccountsByType("com.google");
        for (Account account : accounts) {
            if (TangoUtils.isValidMail(account.name)) {
                return account.name;
            }
        }

        return null;
    }

    void fillProfileFromContacts(RegistrationFields fields, String countryCode, String phoneNumber){
        fillProfileFromContactByNumber(countryCode, phoneNumber, fields);
        // Runs after the number lookup, so a named self contact overwrites names the
        // number-matched contact set.
        fillProfileFromSelfContact(fields);

        //Try using selected google account if still no valid email address found
        if (TextUtils.isEmpty(fields.email) || !TangoUtils.isValidMail(fields.email)) {
            fields.email = findGoogleAccountName();
        }
    }

    public interface DismissCallback {
        void onRegistrationDialogDismissed();
    }

    private static final class WeakDismissListener implements DialogInterface.OnDismissListener {

        /**
         * When the referent has been cleared, onDismiss does nothing.
         */
        @NonNull
        private final WeakReference<DismissCallback> activityRef;

        private WeakDismissListener(@NonNull DismissCallback activity) {
            this.activityRef = new WeakReference<DismissCallback>(activity);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            DismissCallback activity = activityRef.get();
            if (activity != null) {
                activity.onRegistrationDialogDismissed();
            }
        }
    }
}
