/*
 * Routes registration events to Android screens, keeping references to the running activity, the
 * registration screen and one register-view listener. Each core callback first offers the event to
 * one of those activities through RegisterActivityCallbacks or RegisterViewListener. If no
 * activity takes it, the callback opens a screen, shows a dialog or passes the event to
 * MainApplication. Activities are stored with the set...2 methods and dropped with the clear...2
 * methods, and a finishing activity is never stored. The flags phoneRegisterOpened and
 * registerViewShown, and the pending action set after a successful registration, carry state from
 * one callback to later ones.
 */
package com.prisatro.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.facebook.FacebookEventLogger;
import com.prisatro.app.settings.EditProfileHelperActivity;
import com.prisatro.app.settings.SettingsIntents;
import com.prisatro.app.settings.SettingsSection;
import com.prisatro.app.settings.BaseSettingsActivity;
import com.prisatro.call_base.MyAccountImpl;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.util.function.ValueConsumer;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.registration.RegistrationFailureData;
import com.prisatro.corefacade.registration.RegistrationFailureDataPointerWrapper;
import com.prisatro.corefacade.registration.RegistrationHandler;
import com.prisatro.corefacade.registration.RegistrationRequestType;
import com.prisatro.corefacade.registration.RegistrationSuccessData;
import com.prisatro.corefacade.registration.RegistrationSuccessDataPointerWrapper;
import com.prisatro.corefacade.registration.SendValidationCodeResult;
import com.prisatro.corefacade.registration.SendValidationCodeResultPointerWrapper;
import com.prisatro.corefacade.registration.ValidationRequiredData;
import com.prisatro.corefacade.registration.ValidationRequiredDataPointerWrapper;
import com.prisatro.corefacade.registration.VerificationProvider;
import com.prisatro.media_engine.MediaEngineMessage;
import com.prisatro.messaging.Message;
import com.prisatro.util.Log;

public class RegisterHandler extends RegistrationHandler {
    /**
     * Created once in the constructor and used by onValidationRequired to show validation dialogs
     * on settings and profile screens.
     */
    private ValidationRequiredDialogLauncher dialogHelper;
    /**
     * Set only by onRegistrationSuccess; runPendingAction runs it and clears it, so it runs at
     * most once for each successful registration.
     */
    private ValueConsumer<FragmentActivity> pendingAction;
    // true once RegisterAccountPhoneActivity has been opened or validation was required.
    private boolean phoneRegisterOpened;

    /**
     * Set through setRunningActivity2; the openRegister...Activity methods null it before
     * finishing the screen it points at, so later callbacks are not sent to that screen.
     */
    private Activity runningActivity;

    /**
     * Finished and forgotten by dismissRegisterScreen2; cleared otherwise only when the same
     * instance is finishing.
     */
    private Activity registrationActivity;
    /**
     * Only ever holds an activity that implements RegisterViewListener, which is what makes the
     * casts in the notify methods hold.
     */
    private Activity registerViewListenerActivity;

    /**
     * Non-null between showRegisterInProgress and dismissRegisterInProgress or
     * resetRegistrationInProgress; exposed through getRegistrationInProgress.
     */
    private RegistrationInProgressInfo registrationInProgress;

    /**
     * Set to true by every show...View method and back to false on registration success; passed to
     * validation dialogs.
     */
    private boolean registerViewShown;

    /**
     * Stored by onSwitchAccountDialog before the switch-account screen is started; package-private
     * and never read in this class.
     */
    ValidationRequiredDataPointerWrapper switchAccountValidationData = null;

    /**
     * Unlike dismissRegisterInProgress, this clears the info without notifying the register-view
     * listener.
     */
    public void resetRegistrationInProgress() {
        this.registrationInProgress = null;
    }

    public ValidationRequiredDialogLauncher getDialogHelper() {
        return this.dialogHelper;
    }

    public RegistrationInProgressInfo getRegistrationInProgress() {
        return this.registrationInProgress;
    }

    public interface RegisterViewListener {
        void onDisplayRegisterView();
        void onSeamlessProgressUpdated();
        void onSeamlessRegistrationCompleted();
        void onSettingsDataChanged();
    }

    public interface RegisterActivityCallbacks {
        /**
         * @return true if the event was handled
         */
        boolean handleValidationRequired(ValidationRequiredData validationData);
        void handleRequestFailure(RegistrationFailureData failureData);

        /**
         * @return true if the event was handled
         */
        boolean handleRegistrationSuccess(RegistrationSuccessData successData);

        /**
         * @return true if the event was handled
         */
        boolean handleValidationFailure(RegistrationFailureData failureData);

        void handleRegistrationFailure(RegistrationFailureData failureData);

        void onFacebookConnectSuccess();
        void onFacebookConnectFailure(String errorMessage);
        void onGoogleConnectSuccess();
        void onGoogleConnectFailure(String errorMessage);
    }
    
    /**
     * POJO class for registration in progress  
     */
    public static class RegistrationInProgressInfo {
        /**
         * Immutable holder for the name and thumbnail URL passed to showRegisterInProgress.
         */
        public RegistrationInProgressInfo(String displayName, String profileThumbnailUrl) {
            this.displayName = displayName;
            this.profileThumbnailUrl = profileThumbnailUrl;
        }
        
        public String getDisplayName() {
            return displayName;
        }
        
        public String getProfileThumbnailUrl() {
            return profileThumbnailUrl;
        }
        
        private String displayName;
        private String profileThumbnailUrl;
    }

    /**
     * Starts with no tracked activities, with both flags false and with one dialog launcher that
     * is reused for every validation prompt.
     */
    public RegisterHandler() {
        super();

        dialogHelper = new ValidationRequiredDialogLauncher();

        runningActivity = null;
        registrationActivity = null;
        registerViewListenerActivity = null;
        phoneRegisterOpened = false;
        registerViewShown = false;
    }

    public Activity getRunningActivity() {
        return runningActivity;
    }

    /**
     * The activity must be non-null because it is dereferenced for logging. A non-finishing
     * activity replaces whatever activity was stored before.
     */
    public void setRunningActivity2(Activity activity) {
        Log.v("RegisterHandler", "setRunningActivity(): " + activity.getClass() + ", " + activity.isFinishing());
        // We should make sure finishing activity would not become runningActivity
        if (!activity.isFinishing()) {
            runningActivity = activity;
        }
    }

    /**
     * Clears only when the same instance is passed. If A is set, then B, and then A clears, B
     * stays the running activity.
     */
    public void clearRunningActivity2(Activity activity) {
        Log.v("RegisterHandler", "clearRunningActivity(): " + activity.getClass());
        if (runningActivity == activity) {
            runningActivity = null;
        }
    }

    /**
     * Accepts null and ignores it, unlike setRunningActivity2.
     */
    public void setRegistrationActivity2(Activity activity) {
        if (activity == null) {
            return;
        }
        Log.v("RegisterHandler", "setRegistrationActivity(): " + activity.getClass() + ", " + activity.isFinishing());
        if (!activity.isFinishing()) {
            registrationActivity = activity;
        }
    }

    /**
     * Clears only when the activity is actually finishing and is the stored one. An activity that
     * is merely paused stays stored, so dismissRegisterScreen2 can still finish it.
     */
    public void clearRegistrationActivity2(Activity activity) {
        if (activity == null) {
            return;
        }
        Log.v("RegisterHandler", "clearRegistrationActivity(): " + activity.getClass() + ", " + activity.isFinishing());
        if (activity.isFinishing() && registrationActivity == activity) {
            registrationActivity = null;
        }
    }

    /**
     * Logs the registration event to Facebook only when the user is already registered; the screen
     * is finished and dropped whether or not the user is registered.
     */
    public void dismissRegisterScreen2() {
        if (registrationActivity != null) {
            Log.v("RegisterHandler", "dismissRegisterScreen(): " + registrationActivity.getClass());
            if (AppServices.getInstance().getUserInfoService().isRegistered()) {
                FacebookEventLogger.logRegistration();
            }
            registrationActivity.finish();
            registrationActivity = null;
        }
    }

    /**
     * Does nothing when no listener is stored.
     */
    public void notifySeamlessRegistrationCompleted() {

        if (registerViewListenerActivity != null) {
            Log.v("RegisterHandler", "seamlessRegistrationCompleted: " + registerViewListenerActivity.getClass());
            ((RegisterViewListener)registerViewListenerActivity).onSeamlessRegistrationCompleted();
        }
    }

    /**
     * Progress is pushed even when the activity was not stored, so a newly stored listener at once
     * gets the current state.
     */
    public void setRegisterViewEventListenerActivity2(Activity activity) {
        Log.v("RegisterHandler", "setRegisterViewEventListenerActivity(): " + activity.getClass() + ", " + activity.isFinishing());
        if (activity instanceof RegisterViewListener && !activity.isFinishing()) {
            registerViewListenerActivity = activity;
        }
        updateSeamlessRegistrationProgress();
    }

    /**
     * Identity check as in clearRunningActivity2; any listener still stored is notified
     * afterwards.
     */
    public void clearRegisterViewEventListenerActivity2(Activity activity) {
        Log.v("RegisterHandler", "clearRegisterViewEventListenerActivity(): " + activity.getClass());
        if (registerViewListenerActivity == activity) {
            registerViewListenerActivity = null;
        }
        updateSeamlessRegistrationProgress();
    }

    public boolean isRegisterViewShown() {
        return registerViewShown;
    }

    /**
     * Both handled event types lead to the profile screen, and the message is passed along as its
     * payload.
     */
    public void handleMessage(Message msg) {
        int type = msg.getType();
        switch (type) {

            case MediaEngineMessage.event.DISPLAY_REGISTER_PROFILE_EVENT:
                openRegisterProfileActivity(msg);
                break;

            case MediaEngineMessage.event.FB_DID_LOGIN_EVENT:
                openRegisterProfileActivity(msg);
                break;

            default:
                Log.e("RegisterHandler", "error message " + type + "for state " + runningActivity.getClass());
                break;
        }
    }

    /**
     * When the phone screen is running, the profile screen replaces it: the reference is nulled
     * first, and the old screen is finished after the new one is requested.
     */
    private void openRegisterProfileActivity(Message msg) {
        Activity toFinish = null;
        if (runningActivity != null && runningActivity instanceof RegisterAccountPhoneActivity) {
            toFinish = runningActivity;
            runningActivity = null;
        }
        openActivity(RegisterAccountProfileActivity.class, msg, 0, toFinish);
    }

    /**
     * Replaces only a running profile or cloud screen. Setting phoneRegisterOpened makes later
     * showRegisterCloudView calls go straight to the phone screen.
     */
    private void openRegisterPhoneActivity() {
        Log.v("RegisterHandler", "openRegisterAccountPhoneActivity");

        Activity toFinish = null;
        if (runningActivity instanceof RegisterAccountProfileActivity || runningActivity instanceof RegisterCloudAccountActivity) {
            toFinish = runningActivity;
            runningActivity = null;
        }

        phoneRegisterOpened = true;
        openActivity(RegisterAccountPhoneActivity.class, null, Intent.FLAG_ACTIVITY_NO_ANIMATION, toFinish);
    }

    /**
     * Unlike the other open methods, this finishes whatever activity is running, whatever its
     * type.
     */
    private void openRegisterCloudActivity() {
        Log.v("RegisterHandler", "openRegisterCloudAccountActivity");

        Activity toFinish = null;
        if (runningActivity != null) {
            toFinish = runningActivity;
            runningActivity = null;
        }


        openActivityWithoutMessage(RegisterCloudAccountActivity.class, Intent.FLAG_ACTIVITY_NO_ANIMATION, toFinish);
    }
    
    /**
     * The new activity is requested first, and only then is toFinish finished, if it is non-null.
     */
    public void openActivity(Class<?> cls, Message msg, int flags, Activity toFinish) {
        Log.v("RegisterHandler", "openActivity " + cls.getSimpleName());
        TangoApplication.getInstance().openActivity(cls, msg, flags);
        if (toFinish != null) {
            toFinish.finish();
        }
    }

    /**
     * Same as openActivity, with no message attached.
     */
    public void openActivityWithoutMessage(Class<?> cls, int flags, Activity toFinish) {
        Log.v("RegisterHandler", "openActivity " + cls.getSimpleName());
        TangoApplication.getInstance().openActivity(cls, null, flags);
        if (toFinish != null) {
            toFinish.finish();
        }
    }

    //
    // RegistrationHandler implementation
    //

    @Override
    public void showRegisterPhoneView() {
        // The listener is notified only after the phone screen is requested, and the shown flag is
        // set last.
        Log.v("RegisterHandler", "showRegisterPhoneView");
        openRegisterPhoneActivity();
        notifyDisplayRegisterViewEvent();
        registerViewShown = true;
    }

    @Override
    public void showRegisterProfileView(boolean fbLoginFlow) {
        Log.v("RegisterHandler", "showRegisterProfileView: facebook login = " + fbLoginFlow);

        /* Use this message to Open RegisterAccountProfileActivity */
        final Message msg = new MediaEngineMessage.DisplayRegisterProfileEvent(MediaEngineMessage.event.DISPLAY_REGISTER_PROFILE_EVENT);
        // Finishes a running phone screen, if any, and opens the profile screen with a display
        // event.
        openRegisterProfileActivity(msg);

        notifyDisplayRegisterViewEvent();
        registerViewShown = true;
    }

    @Override
    public void onFBDidLogin() {
        // If the profile screen is not running, the event is ignored. Because the running screen
        // is then a profile screen, openRegisterProfileActivity finishes nothing here.
        Log.v("RegisterHandler", "onFBDidLogin");

        if (runningActivity != null && runningActivity instanceof RegisterAccountProfileActivity) {

            Log.v("RegisterHandler", "onFBDidLogin to update profile in RegisterAccountProfileActivity");

            // Use this message to let RegisterAccountProfileActivity process FBDidLogin event.
            final Message msg = new MediaEngineMessage.FBDidLoginEvent();
            openRegisterProfileActivity(msg);
        }
    }

    @Override
    public void showRegisterInProgress(String displayName, String profileThumbnailUrl) {
        Log.v("RegisterHandler", "showRegisterInProgress - displayName = " + displayName + ", profileThumbnailUrl = " + profileThumbnailUrl);
        
        // Reset any existing registration progress info first
        this.registrationInProgress = null;        
        updateSeamlessRegistrationProgress();

        this.registrationInProgress = new RegistrationInProgressInfo(displayName, profileThumbnailUrl);
        updateSeamlessRegistrationProgress();
    }

    @Override
    public void dismissRegisterInProgress() {
        // Clears the info and tells the listener, so a progress display can hide itself.
        Log.v("RegisterHandler", "dismissRegisterInProgress");
        this.registrationInProgress = null;
        updateSeamlessRegistrationProgress();
    }

    /**
     * Prefers the foreground activity, falls back to the tab activity, and may return null when
     * neither exists.
     */
    private Activity getCurrentActivity() {
        Activity foregroundActivity = TangoApplication.getInstance().getForegroundActivity();
        if (foregroundActivity != null) {
            return foregroundActivity;
        }

        return TangoApplication.getInstance().getTabActivity();
    }

    /**
     * Shared by the listener setters and the in-progress methods; does nothing without a listener.
     */
    private void updateSeamlessRegistrationProgress() {
        Log.v("RegisterHandler", "updateSeamlessRegistrationProgress");
        if (registerViewListenerActivity != null) {
            ((RegisterViewListener)registerViewListenerActivity).onSeamlessProgressUpdated();
        }
    }

    private void notifyDisplayRegisterViewEvent() {
        Log.v("RegisterHandler", "notifyDisplayRegisterViewEvent");
        if (registerViewListenerActivity != null) {
            ((RegisterViewListener)registerViewListenerActivity).onDisplayRegisterView();
        }
    }

    private void notifySettingsDataChangedEvent() {
        Log.v("RegisterHandler", "notifySettingsDataChangedEvent");
        if (registerViewListenerActivity != null) {
            ((RegisterViewListener)registerViewListenerActivity).onSettingsDataChanged();
        }
    }

    @Override
    public void showRegisterCloudView() {
        Log.v("RegisterHandler", "showRegisterCloudView");

        // With two cloud accounts and no phone screen opened before, the cloud screen opens. With
        // zero cloud accounts, or once phoneRegisterOpened is true, the phone screen opens
        // instead.
        long cloudAccounts = AppServices.getInstance().getUserInfoService().getCloudAccounts().size();
        boolean doNormalRegister = phoneRegisterOpened;
        if (cloudAccounts == 0) {
            Log.i("RegisterHandler", "showRegisterCloudView: no cloud accounts, fall back to regular registration");
            doNormalRegister = true;
        }

        if (doNormalRegister) {
            showRegisterPhoneView();
        } else {
            openRegisterCloudActivity();
        }

        // On the phone path the listener is notified twice, once inside showRegisterPhoneView and
        // again here.
        notifyDisplayRegisterViewEvent();

        registerViewShown = true;
    }

    @Override
    public void onSwitchAccountDialog(ValidationRequiredDataPointerWrapper wrap) {
        // The data is stored even when there is no current activity and no screen is started.
        switchAccountValidationData = wrap;
        final Activity a = getCurrentActivity();
        if (a != null) {
            EditProfileHelperActivity.EditMode mode = EditProfileHelperActivity.EditMode.SwitchAccountDialog;
            Intent intent = EditProfileHelperActivity.createIntent(a, mode );
            a.startActivity(intent);
        }
    }

    @Override
    public void onValidationRequired(ValidationRequiredDataPointerWrapper wrap) {
        final Activity a;
        boolean handledByActivity = false;

        Log.v("RegisterHandler", "onValidationRequired");

        // Check whether registration activity can handle the case
        if (runningActivity instanceof RegisterActivityCallbacks && !runningActivity.isFinishing()) {
            handledByActivity = ((RegisterActivityCallbacks)runningActivity).handleValidationRequired(wrap.get_ptr());
        }

        // The assignment inside the condition runs only when no activity handled the event, so a
        // is left unassigned in that case.
        if (!handledByActivity && ((a = getCurrentActivity()) != null)) {
            // True for every provider except Tango_SMS.
            final boolean showCall = computeShowCallOption(wrap.get_ptr().preferredverificationprovider());

            if (a instanceof BaseSettingsActivity || a instanceof UserProfileBaseActivity) {
                String subscriberNumber = wrap.get_ptr().subscribernumber();

                // Settings screens get the dialog with extra options, the final true enabling
                // them; user-profile screens get the plain dialog.
                if ((a instanceof BaseSettingsActivity)) {
                    dialogHelper.showValidationDialogWithOptions(a, subscriberNumber, showCall, this.registerViewShown, true);
                } else {
                    dialogHelper.showValidationDialog(a, subscriberNumber, showCall, this.registerViewShown);
                }
            } else {
                // Any other screen opens the account settings section, with extras asking it to
                // open the validation dialog and to prefer the alternative method when showCall is
                // true. A registration phone or cloud screen is then finished.
                final Intent settingsIntent = SettingsIntents.createIntent(a, SettingsSection.SectionId.Account);
                settingsIntent.putExtra("EXTRA_OPEN_VALIDATION_DIALOG", true);
                settingsIntent.putExtra("EXTRA_PREFER_ALTERNATIVE_VERIFICATION", showCall);
                a.startActivity(settingsIntent);
                if ((a instanceof RegisterCloudAccountActivity || a instanceof RegisterAccountPhoneActivity) && !a.isFinishing()) {
                    a.finish();
                }
            }
        }

        // Set on every path, even when nothing was shown, so a later showRegisterCloudView takes
        // the phone path.
        phoneRegisterOpened = true;
    }
    
    /**
     * For example, Tango_SMS gives false, and any other provider gives true, which offers the call
     * option.
     */
    private static boolean computeShowCallOption(VerificationProvider verificationProvider) {
        if (verificationProvider != VerificationProvider.Tango_SMS) {
            return true;
        }
        
        return false;
    }
    
    @Override
    public void onServerValidationCodeSentResult(SendValidationCodeResultPointerWrapper wrap) {
        Log.v("RegisterHandler", "onServerValidationCodeSentResult");
        // All three values are read before the result is checked. A result other than OK or
        // RATELIMITED is ignored silently.
        final String subscriberNumber = wrap.get_ptr().subscribernumber();
        final int delay = wrap.get_ptr().delay();
        final boolean showCall = wrap.get_ptr().ivr_enabled();
        // 0: code sent, 1: rate limited
        if (wrap.get_ptr().getResult() == SendValidationCodeResult.SEND_VALIDATION_RESULT_TYPE_OK) {

            final MediaEngineMessage.DisplaySMSSentEvent msg = new MediaEngineMessage.DisplaySMSSentEvent(subscriberNumber, delay, showCall);
            MainApplication.getInstance().handleVerificationMessage(msg);

        } else if (wrap.get_ptr().getResult() == SendValidationCodeResult.SEND_VALIDATION_RESULT_TYPE_RATELIMITED) {

            final MediaEngineMessage.SMSRateLimitedEvent msg = new MediaEngineMessage.SMSRateLimitedEvent(subscriberNumber, delay, showCall);
            MainApplication.getInstance().handleSmsRateLimited(msg);

        }
    }

    @Override
    public void onRegistrationSuccess(RegistrationSuccessDataPointerWrapper wrap) {
        Log.v("RegisterHandler", "onRegistrationSuccess");
        // Cleared first, so dialogs shown after success no longer treat the register view as
        // shown.
        registerViewShown = false;

        MyAccountImpl.getInstance().refresh();

        boolean handledByActivity = false;

        // Check whether registration activity can handle the case
        if (runningActivity instanceof RegisterActivityCallbacks) {
            // Unlike the validation path, there is no isFinishing check, so a finishing running
            // activity can still handle success.
            handledByActivity = ((RegisterActivityCallbacks)runningActivity).handleRegistrationSuccess(wrap.get_ptr());
        }

        // These hooks run whether or not an activity handled the success.
        MainApplication.getInstance().onForegroundHook();
        MainApplication.getInstance().dismissEmailVerificationScreen2();
        final boolean isInSettings = (getCurrentActivity() instanceof BaseSettingsActivity);
        // A request of type RRT_UPDATE_PROFILE counts as re-registration and does not lead to
        // login completion.
        final boolean reRegistrationRequest = wrap.get_ptr().request_type() ==  RegistrationRequestType.RRT_UPDATE_PROFILE;

        // Login completes only for a fresh registration that was not handled and not made from
        // settings. For example, success from a handled screen skips both the pending action and
        // handleLoginCompleted.
        if (!handledByActivity && !isInSettings && !reRegistrationRequest) {
            // The next screen that runs the pending action (the chat list) offers the family wizard.
            pendingAction = this::showFamilyWizardIfNeeded;
            MainApplication.getInstance().handleLoginCompleted();
        }
    }

    /**
     * In a non-production build the request flag alone decides. In production, first run after
     * install, the request flag and newly registered must all be true; with newly registered false
     * the result is false.
     */
    private boolean shouldDisplayFamilyWizard() {
        final UserInfoService service = AppServices.getInstance().getUserInfoService();
        final boolean isFirstTime = service.isFirstTimeRunAfterRefreshInstall();
        final boolean shouldDisplay = service.getShouldDisplayFamilyWizardAfterRegistration();
        final boolean isNewlyRegistered = service.isNewlyRegisteredUser();
       
        // Non-production builds display the family wizard whenever it is requested.
        if (!TangoUtils.isProductionBuild() && shouldDisplay) {
            return true;
        }
        
        Log.v("RegisterHandler", "shouldDisplayFamilyWizardAfterRegistration: firstTime=" + isFirstTime + ", shouldDisplay+" + shouldDisplay + ", isNewlyRegistered=" +
            isNewlyRegistered);
        return (isFirstTime && shouldDisplay && isNewlyRegistered);
    }
    
    /**
     * After the wizard is started, the service is told it has been displayed.
     */
    public void showFamilyWizardIfNeeded(final FragmentActivity activity) {
        if (shouldDisplayFamilyWizard()) {
            Log.v("RegisterHandler", "Displaying CreateFamilyGroupNameActivity");
            
            final Intent intent = CreateFamilyGroupNameActivity.createIntent(activity, 0);
            activity.startActivity(intent);
            AppServices.getInstance().getUserInfoService().setHaveDisplayedFamilyWizardAfterRegistration();
        }
    }
    
    /**
     * The action is cleared only after it returns, so an exception thrown by the action leaves it
     * set.
     */
    public void runPendingAction(final FragmentActivity activity) {
        if (pendingAction != null) {
            pendingAction.apply(activity);
            pendingAction = null;
        }
    }
    
    @Override
    public void onValidationFailure(RegistrationFailureDataPointerWrapper wrap) {
        Log.v("RegisterHandler", "onValidationFailure");
        boolean handledByActivity = false;

        // Check whether registration activity can handle the case
        final Activity a = getCurrentActivity();
        if (a instanceof RegisterActivityCallbacks && !a.isFinishing()) {
            handledByActivity = ((RegisterActivityCallbacks)a).handleValidationFailure(wrap.get_ptr());
        }

        if (!handledByActivity) {
            MainApplication.getInstance().showRegistrationError(wrap.get_ptr().message());
        }
    }

    @Override
    public void onRequestFailure(RegistrationFailureDataPointerWrapper wrap) {
        // The failure goes either to a non-finishing callbacks activity or to the app-level
        // failure display, never to both.
        Log.v("RegisterHandler", "onRequestFailure");

        final Activity a = getCurrentActivity();
        if (a instanceof RegisterActivityCallbacks && !a.isFinishing()) {
            ((RegisterActivityCallbacks)a).handleRequestFailure(wrap.get_ptr());
        } else {
            MainApplication.getInstance().showRegistrationFailure(wrap.get_ptr());
        }
    }

    @Override
    public void onRegistrationFailure(RegistrationFailureDataPointerWrapper wrap) {
        // The background hook and the screen dismissal run and the registration service is
        // cancelled before any activity is told. The running activity is tried first, then the
        // current one; if neither implements the callbacks, nothing more happens.
        Log.v("RegisterHandler", "onRegistrationFailure");
        MainApplication.getInstance().onBackgroundHook();
        MainApplication.getInstance().dismissEmailVerificationScreen2();

        AppServices.getInstance().getRegistrationService().cancel();

        // Check whether registration activity can handle the case
        if (runningActivity instanceof RegisterActivityCallbacks) {
            ((RegisterActivityCallbacks)runningActivity).handleRegistrationFailure(wrap.get_ptr());
        } else {
            final Activity a = getCurrentActivity();
            if (a instanceof RegisterActivityCallbacks) {
                ((RegisterActivityCallbacks)a).handleRegistrationFailure(wrap.get_ptr());
            }
        }
    }

    @Override
    public void onOtherDevicesRemoved() {
        // These three callbacks all end in the same settings-changed notification to the
        // register-view listener.
        Log.v("RegisterHandler", "onOtherDevicesRemoved");
        notifySettingsDataChangedEvent();
    }

    @Override
    public void onUserInfoUpdated() {
        Log.v("RegisterHandler", "onUserInfoUpdated");
        notifySettingsDataChangedEvent();
    }

    @Override
    public void onUserSettingsChanged() {
        Log.v("RegisterHandler", "onUserSettingsChanged");
        notifySettingsDataChangedEvent();
    }

    @Override
    public void onFacebookConnectSuccess() {
        // The connect results from here to the end of the class go only to the running activity,
        // with no isFinishing check, and are dropped when it does not implement the callbacks.
        if (runningActivity instanceof RegisterActivityCallbacks) {
            ((RegisterActivityCallbacks)runningActivity).onFacebookConnectSuccess();
        }
    }

    @Override
    public void onFacebookConnectFailure(String reason) {
        if (runningActivity instanceof RegisterActivityCallbacks) {
            ((RegisterActivityCallbacks)runningActivity).onFacebookConnectFailure(reason);
        }
    }

    @Override
    public void onGoogleConnectSuccess() {
        if (runningActivity instanceof RegisterActivityCallbacks) {
            ((RegisterActivityCallbacks)runningActivity).onGoogleConnectSuccess();
        }
    }

    @Override
    public void onGoogleConnectFailure(String reason) {
        if (runningActivity instanceof RegisterActivityCallbacks) {
            ((RegisterActivityCallbacks) runningActivity).onGoogleConnectFailure(reason);
        }
    }

}
