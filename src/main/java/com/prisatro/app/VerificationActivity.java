/*
 * Runs the account verification code screen. It reacts to registration engine messages by showing
 * where the code went and driving the resend countdown, and it answers registration callbacks by
 * finishing or showing a failure message. The resend button either asks for another SMS or, when
 * the last SMS-sent or rate-limited payload allowed it, swaps to a lazily inflated voice-call
 * confirmation screen whose request starts a 5-second timer back to code input. The activity
 * registers itself with MainApplication in onCreate and clears that in onPause when finishing and
 * in onDestroy.
 */
package com.prisatro.app;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.browser.BrowserOptions;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.registration.RegistrationFailureData;
import com.prisatro.corefacade.registration.RegistrationFailureReason;
import com.prisatro.corefacade.registration.RegistrationFailureType;
import com.prisatro.corefacade.registration.RegistrationSuccessData;
import com.prisatro.corefacade.registration.ValidationCodeDeliveryType;
import com.prisatro.corefacade.registration.ValidationRequiredData;
import com.prisatro.media_engine.MediaEngineMessage;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages;

@Breadcrumb(location = UILocation.BC_ACCOUNT_VERIFICATION)
public class VerificationActivity extends VerificationCodeActivity implements RegisterHandler.RegisterActivityCallbacks {
    private static final String TAG = VerificationActivity.class.getSimpleName();

    private View ivrConfirmationScreen;
    private View codeInputScreen;
    private View ivrProgressView;
    private View ivrSendButton;
    /**
     * The destination shown on screen, taken from whichever validation payload arrived last; the
     * voice-call screen copies it when it is first inflated.
     */
    private String sentTo;
    /**
     * Updated only from SMS-sent and rate-limited payloads; it decides both the resend label and
     * what onResendClicked does.
     */
    private boolean ivrEnabled;
    /**
     * True while the voice-call screen is up; onBackPressed uses it to return to code input
     * instead of leaving.
     */
    private boolean ivrScreenShown = false;
    private boolean codeSubmitted = false;
    private int smsRequestCount;
    private int callRequestCount;
    /**
     * Bound to the looper of the thread that creates the activity; what 2 is the only message
     * handled, and requestIvrCall posts it.
     */
    private Handler ivrTimeoutHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case 2:
                // IVR call timeout
                onIvrTimeout();
                break;
            default:
                Log.e(TAG, "Got unhandled message: " + msg);
                break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looked up before the first message is handled, because later screen switches read it.
        codeInputScreen = findViewById(R.id.account_verification_code_input_screen);

        // retrieve sms/call requests count from bundle.
        smsRequestCount = 0;
        callRequestCount = 0;
        // The counts restart at 0 on a fresh launch and are restored from the keys that
        // onSaveInstanceState writes, so they survive recreation.
        if (savedInstanceState != null) {
            smsRequestCount = savedInstanceState.getInt("ask_for_code_by_sms_cnt");
            callRequestCount = savedInstanceState.getInt("ask_for_code_by_call_cnt");
        }

        setupLayoutTransition();

        MainApplication.getInstance2().setVerificationActivity(this);

        // The launch message is processed here; shouldEnsureOnCreateIntentHasMessage returns true
        // to require one.
        handleMessage(getFirstMessage());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // save sms/call requests count to bundle.
        outState.putInt("ask_for_code_by_sms_cnt", smsRequestCount);
        outState.putInt("ask_for_code_by_call_cnt", callRequestCount);
        super.onSaveInstanceState(outState);
    }

    void setupLayoutTransition() {
        ViewGroup container = (ViewGroup) findViewById(R.id.account_verification_content);
        LayoutTransition transition = new LayoutTransition();
        // Appearing views start animating with no delay when the screens swap.
        transition.setStartDelay(LayoutTransition.APPEARING, 0);

        container.setLayoutTransition(transition);
    }

    @Override
    public final boolean shouldEnsureOnCreateIntentHasMessage() {
        return true;
    }

    @Override
    public void handleMessage(com.prisatro.messaging.Message message) {
        Log.d(TAG, "handleMessage(): Message = " + message);

        // A null message hands control to onActivityResumeAfterKilled2, and nothing else is done.
        if (message == null) {
            TangoApplication.getInstance().onActivityResumeAfterKilled2(this);
            return;
        }

        switch (message.getType()) {
        case MediaEngineMessage.event.EMAIL_VALIDATION_REQUIRED_EVENT:
            // Handle the email validation required message
            final SessionMessages.EmailVerificationPayload payload = ((MediaEngineMessage.EmailValidationRequiredEvent) message).payload();
            sentTo = payload.email;
            showSentToPhone(sentTo);
            // Email and push validation offer no resend, so the resend view is removed from the
            // layout.
            resendSmsView.setVisibility(View.GONE);
            break;
        case MediaEngineMessage.event.PUSH_VALIDATION_REQUIRED_EVENT:
            resendSmsView.setVisibility(View.GONE);
            break;
        // The label that showResendButton picks follows ivrEnabled from an earlier SMS-sent or
        // rate-limited payload, since this payload does not change it.
        case MediaEngineMessage.event.SMS_VALIDATION_REQUIRED_EVENT:
            // Handle the SMS validation required message
            showResendButton();
            final SessionMessages.SMSVerificationPayload payload2 = ((MediaEngineMessage.SMSValidationRequiredEvent) message).payload();
            sentTo = payload2.normalizedNumber;
            showSentToPhone(sentTo);
            break;
        case MediaEngineMessage.event.SMS_RATE_LIMITED_EVENT:
        case MediaEngineMessage.event.DISPLAY_SMS_SENT_EVENT:
            // SMS sent or rate limited
            com.prisatro.xmpp.SessionMessages.RateLimitedPayload rateLimitedPayload = null;

            // Both event types carry the same payload type, so one branch serves both, and the
            // type check picks the right cast.
            if (message instanceof MediaEngineMessage.DisplaySMSSentEvent) {
                rateLimitedPayload = ((MediaEngineMessage.DisplaySMSSentEvent) message).payload();
            } else if (message instanceof MediaEngineMessage.SMSRateLimitedEvent) {
                rateLimitedPayload = ((MediaEngineMessage.SMSRateLimitedEvent) message).payload();
            } else {
                Log.e(TAG, "Got unhandled message class");
            }

            if (null != rateLimitedPayload) {
                sentTo = rateLimitedPayload.text;
                showSentToPhone(sentTo);
                Log.d(TAG, "resend delay = " + rateLimitedPayload.resendDelay);
                // A positive delay, for example 30, starts the countdown; 0 or less only refreshes
                // it through updateCountdown.
                if (rateLimitedPayload.resendDelay > 0) {
                    startCountdown(rateLimitedPayload.resendDelay);
                } else {
                    updateCountdown();
                }
                // Set after the countdown, so the next resend click and resend label follow this
                // payload.
                ivrEnabled = rateLimitedPayload.ivrEnabled;
            }
            break;
        default:
            super.handleMessage(message);
            break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Clearing here when finishing drops the registration before onDestroy, which clears it
        // again in every case.
        if (isFinishing()) {
            MainApplication.getInstance2().setVerificationActivity(null);
        }
    }

    @Override
    protected void onCodeComplete() {
        // disable keyboard/ui
        setLoading(true);
        // Reset before each send; only setCodeSubmitted sets it back to true.
        codeSubmitted = false; // flag for checking request status.
        final String code = codeInput.getText().toString();
        // send the code
        AppServices.getInstance().getRegistrationService().sendValidationCodeToServer(code);
    }

    protected void setCodeSubmitted(){
        codeSubmitted = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainApplication.getInstance2().setVerificationActivity(null);
    }

    @Override
    protected void onSupportClicked() {
        BrowserOptions options = new BrowserOptions();
        BrowserActivity.open(getResources().getString(R.string.verification_support_page_url), this, options);
    }

    @Override
    protected void onResendClicked() {

        // Without voice calls, the resend asks for another SMS at once; with them, it first shows
        // the confirmation screen, and the call is requested only from there.
        if (!ivrEnabled) {

            // count sms requests.
            smsRequestCount ++;
            // user is still in codeInputScreen
            AppServices.getInstance().getRegistrationService().askToSendValidationCode(ValidationCodeDeliveryType.ValidationCodeDeliveryType_SMS);
            // INVISIBLE rather than GONE keeps the layout from shifting while the support link
            // appears.
            resendSmsView.setVisibility(View.INVISIBLE);
            supportView.setVisibility(View.VISIBLE);

        } else {
            showIvrConfirmation();
        }
    }

    @Override
    protected void onChangePhoneClicked() {
        // Cancels the pending registration, restarts it only when the register view is showing,
        // and then closes this screen; onBackPressed does the same from code input.
        AppServices.getInstance().getRegistrationService().cancel();
        if (MainApplication.getInstance2().getRegistrationHandler().isRegisterViewShown()) {
            AppServices.getInstance().getRegistrationService().startRegistration();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (ivrScreenShown) {
            // user is in ivrScreen
            showCodeInput(false);
        } else {
            // user is in codeInputScreen
            AppServices.getInstance().getRegistrationService().cancel();
            if (MainApplication.getInstance2().getRegistrationHandler().isRegisterViewShown()) {
                AppServices.getInstance().getRegistrationService().startRegistration();
            }
            super.onBackPressed();
        }
    }

    /**
     * Every caller in this class passes false, so returning from the voice-call screen switches
     * the label to the voice-call wording.
     */
    private void showCodeInput(boolean isSms) {
        ivrScreenShown = false;

        if (codeInputScreen != null) {
            codeInputScreen.setVisibility(View.VISIBLE);
        }

        if (ivrConfirmationScreen != null) {
            ivrConfirmationScreen.setVisibility(View.GONE);
        }

        // support link of the visible screen.
        supportView = (TextView) codeInputScreen.findViewById(R.id.contact_tango_support);

        // change the description text.
        final TextView sentTo = (TextView) codeInputScreen.findViewById(R.id.sent_to_label);
        if (isSms) {
            sentTo.setText(R.string.sent_to);
        } else {
            sentTo.setText(R.string.sent_to_ivr);
        }
    }

    private void showIvrConfirmation() {
        if (codeInputScreen != null) {
            codeInputScreen.setVisibility(View.GONE);
        }

        // The stub inflates only on the first show, so the title, number and click listener are
        // set once; later shows just toggle visibility.
        if (ivrConfirmationScreen != null) {
            ivrConfirmationScreen.setVisibility(View.VISIBLE);
        } else {
            ViewStub stub = (ViewStub) findViewById(R.id.account_verification_ivr_confirmation_screen);
            ivrConfirmationScreen = stub.inflate();

            final TextView title = (TextView) ivrConfirmationScreen.findViewById(R.id.ivr_confirmation_title);
            title.setText(getString(R.string.ivr_confirmation_title, MultiAppUtils.getInstance().getAppName()));

            final TextView sentTo = (TextView) ivrConfirmationScreen.findViewById(R.id.ivr_call_number_label);
            // The number is copied once at inflation, so a later change to sentTo does not show
            // here.
            sentTo.setText(this.sentTo);

            ivrSendButton = ivrConfirmationScreen.findViewById(R.id.ivr_send_confirmation);
            ivrProgressView = ivrConfirmationScreen.findViewById(R.id.ivr_confirmation_progressView);

            ivrSendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestIvrCall();
                }
            });

            // support link of the visible screen.
            supportView = (TextView) ivrConfirmationScreen.findViewById(R.id.contact_tango_support);
            setupSupportLink();
        }

        // These resets run on every show and undo the progress state left by an earlier
        // requestIvrCall.
        findViewById(R.id.ivr_wait_label).setVisibility(View.INVISIBLE);
        findViewById(R.id.ivr_sent_to_group).setVisibility(View.VISIBLE);
        ivrSendButton.setEnabled(true);
        ivrSendButton.setVisibility(View.VISIBLE);
        ivrProgressView.setVisibility(View.INVISIBLE);

        TangoUtils.hideKeyboard(this, codeInput);
        ivrScreenShown = true;
    }

    private void requestIvrCall() {
        ivrSendButton.setEnabled(false);
        ivrSendButton.setVisibility(View.INVISIBLE);
        ivrProgressView.setVisibility(View.VISIBLE);
        findViewById(R.id.ivr_wait_label).setVisibility(View.VISIBLE);
        findViewById(R.id.ivr_sent_to_group).setVisibility(View.INVISIBLE);

        // Removing first keeps a single pending timeout, so a second request restarts the 5-second
        // window instead of adding another.
        ivrTimeoutHandler.removeMessages(2);
        ivrTimeoutHandler.sendEmptyMessageDelayed(2, 5000);
        AppServices.getInstance().getRegistrationService().askToSendValidationCode(ValidationCodeDeliveryType.ValidationCodeDeliveryType_IVR);
        callRequestCount ++;
    }

    private void onIvrTimeout() {
        // On timeout the screen returns to code input with the voice-call label, whether or not
        // the call arrived.
        showCodeInput(false);
    }

    @Override
    protected void showResendButton() {
        super.showResendButton();
        if (ivrEnabled) {
            resendSmsView.setText(R.string.resend_the_ivr);
        } else {
            resendSmsView.setText(R.string.resend_the_sms);
        }
    }

    @Override
    public boolean handleRegistrationSuccess(RegistrationSuccessData registration_data) {
        // Success closes the screen and returns false.
        finish();
        return false;
    }

    @Override
    public void onFacebookConnectSuccess() {
    }

    @Override
    public void onFacebookConnectFailure(String message) {
    }

    @Override
    public void handleRegistrationFailure(RegistrationFailureData failure) {
        onVerificationFailed(getResources().getString(R.string.verification_failed_message));
    }

    @Override
    public boolean handleValidationFailure(RegistrationFailureData failure) {
        // A non-empty server message is shown as is, and otherwise the generic failure text; the
        // method always returns true.
        if (!TextUtils.isEmpty(failure.message())) {
            onVerificationFailed(failure.message());
        } else{
            onVerificationFailed(getResources().getString(R.string.verification_failed_message));
        }
        return true;
    }

    @Override
    public boolean handleValidationRequired(ValidationRequiredData notused) {
        // Returns false without reading the data.
        return false;
    }

    @Override
    public void handleRequestFailure(RegistrationFailureData failure) {
        // Chooses the message: a network failure gives the network string, and an operation
        // failure with the rate-limited reason gives the rate-limit string. Anything else, such as
        // an operation failure for another reason, gives the generic text.
        final boolean rateLimited = failure.failure_type() == RegistrationFailureType.RFT_OPERATION_FAILURE
                && failure.failure_reason() == RegistrationFailureReason.RFR_RATELIMITED;
        final int string_id = failure.failure_type() == RegistrationFailureType.RFT_NETWORK_FAILURE ? R.string.verification_failed_due_to_network
                : rateLimited ? R.string.registration_rate_limited : R.string.verification_failed_message;
        onVerificationFailed(getResources().getString(string_id));
    }

    @Override
    public void onGoogleConnectSuccess() {
    }

    @Override
    public void onGoogleConnectFailure(String message) {
    }
}
