/*
 * Base preference screen that shares one SettingsController across live instances through a
 * reference-counted static holder, taken in onCreate and released in onDestroy. Subclasses supply
 * page setup, state restoring and reloading. onCreate calls setupPreferences before restoreState,
 * then replays the first message and reads a one-shot validation-dialog flag from the intent. Each
 * onResume points the shared controller and all its handlers at this activity and registers for
 * registration-view events, which onPause clears. Preference clicks, incoming messages, editor
 * results and settings-data changes all end in the controller or in reloadPreferences.
 */
package com.prisatro.app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.MenuItem;

import com.prisatro.app.MainApplication;
import com.prisatro.app.RegisterHandler;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.util.RefCountedHolder;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.annotation.BreadcrumbSource;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.registration.RegisterUserData;
import com.prisatro.media_engine.MediaEngineMessage;
import com.prisatro.messaging.Message;
import com.prisatro.util.Log;

@SuppressWarnings("deprecation")
public abstract class BaseSettingsActivity extends BasePreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener,
        RegisterHandler.RegisterViewListener,
        BreadcrumbSource {

    private static String TAG = "m";

    /**
     * Shared by every instance of the class; null until the first obtainManager call.
     */
    private static RefCountedHolder<SettingsController> instanceHolder;
    protected SettingsController settingsManager = null;

    protected boolean twoPane = false;
    protected UILocation uiLocation = null;
    protected SettingsSection currentPage = null;
    /**
     * One-shot flag: read from the intent in onCreate and cleared in onResume when the dialog is
     * shown.
     */
    private boolean openValidationDialog = false;

    public BaseSettingsActivity() {
    }

    abstract protected void restoreState(Bundle state);

    abstract protected void setupPreferences();

    abstract public void refreshUi();

    abstract public void reloadPreferences();

    abstract protected boolean isMultiPaneSupported();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settingsManager = obtainManager(this);
        // Profiles are loaded only on a fresh start opened through an enter-page intent, not when
        // the activity is recreated from saved state.
        if (isEnterPageRequested() && savedInstanceState == null) {
            settingsManager.loadProfiles();
        }

        setupPreferences();

        restoreState(savedInstanceState);

        // shouldUseTwoPane is true when the subclass reports no multi-pane support; twoPane also
        // requires isMultiPane().
        if (shouldUseTwoPane() && isMultiPane()) {
            twoPane = true;

        }
        if (getFirstMessage() != null) {
            handleMessage(getFirstMessage());
        }

        Intent extrudeIntent = getIntent();
        // The extra is removed and the intent set back, so later reads of getIntent() no longer
        // see it and the dialog is requested once.
        if (extrudeIntent.hasExtra("EXTRA_OPEN_VALIDATION_DIALOG")){
            openValidationDialog = getIntent().getBooleanExtra("EXTRA_OPEN_VALIDATION_DIALOG",false);
            extrudeIntent.removeExtra("EXTRA_OPEN_VALIDATION_DIALOG");
        }
        setIntent(extrudeIntent);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();

        // Pairs with the obtainManager call in onCreate and drops this instance's reference to the
        // shared controller.
        instanceHolder.release();

    }

    /**
     * Peek SettingsManager if that instance already exists
     * @return can return null if no active instances of BaseSettingsActivity
     */
    public static SettingsController getSharedManager() {
        if (instanceHolder == null || instanceHolder.isEmpty()) {
            return  null;
        }
        return instanceHolder.getItem();
    }
    /**
     * Creates a fresh controller bound to the given context when no holder exists or the holder
     * reports empty; otherwise adds a reference to the existing controller. Example: two settings
     * activities created in turn share one controller with two references, and each releases its
     * own reference in onDestroy.
     */
    public static SettingsController obtainManager(Context context) {
        if (instanceHolder == null || instanceHolder.isEmpty()) {
            instanceHolder = RefCountedHolder.of(new SettingsController(context));
        } else {
            instanceHolder.addRef();
        }
        return instanceHolder.getItem();
    }

    private boolean isEnterPageRequested() {
        return SettingsIntents.hasEnterPageExtra(getIntent());
    }
    private boolean shouldUseTwoPane() {
        return !isMultiPaneSupported();
    }

    private Handler mHandler = new Handler();
    private final long delayMs=300;

    @Override
    protected void onResume() {
        super.onResume();
        // The shared controller may still hold another instance's context, so it is rebound here
        // before the handlers copy it.
        getSettingsManager().setContext(this);
        getSettingsManager().refreshHandlersContext();
        reloadPreferences();
        MainApplication.getInstance2().getRegistrationHandler().setRegisterViewEventListenerActivity2(this);
        // Cleared before the dialog is shown, so a later resume does not open it again; the dialog
        // is given the user's international number.
        if (openValidationDialog) {
            openValidationDialog = false;
            String phoneNumber = AppServices.getInstance().getUserInfoService().getIntlNumber();
            MainApplication.getInstance2().getRegistrationHandler().getDialogHelper().showValidationDialogWithOptions(this, phoneNumber, false, false, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainApplication.getInstance2().getRegistrationHandler().clearRegisterViewEventListenerActivity2(this);
    }

    @Override
    public void onBackPressed() {
        // The profile is saved before super closes the screen. A profile update is then sent only
        // in two-pane mode with a network connection, and only if some fields changed or the user
        // is not registered.
        settingsManager.saveProfile(); // save the profile first, then go back
        super.onBackPressed();
        long changedFields = AppServices.getInstance().getUserInfoService().getChangedFields();
        boolean tangoRegistered = AppServices.getInstance().getUserInfoService().isRegistered();
        if (changedFields > 0 || (!tangoRegistered)) {
            if (twoPane && TangoUtils.isNetworkConnected(this)) {
                Log.v(TAG, "onBackPressed to update profile (registered = " + tangoRegistered + ", changed fields = " + changedFields + ")");
                RegisterUserData data = RegisterUserData.create();
                AppServices.getInstance().getRegistrationService().updateProfile(data);
            }
        }
    }

    @Override
    public void handleMessage(Message message){
        int type = message.getType();

        // Both events can change profile or alert data. Profiles are reloaded only when the user
        // is not logged in, but preferences are always reloaded.
        if (type == MediaEngineMessage.event.VALIDATION_RESULT_EVENT || type == MediaEngineMessage.event.UPDATE_ALERT_COLLECTION_EVENT) {
            if (!ProfileManager.getInstance().isLoggedIn()) {
                settingsManager.loadProfiles();
            }
            reloadPreferences();
        }
    }

    public PreferenceHandlerRegistry getSettingsManager() {
        return settingsManager;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Returns false when no handler is registered for the clicked key, which leaves the click
        // unhandled.
        return settingsManager.dispatchClick(preference);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            onBackPressed();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    public void trackEvent(String category, String action) {
        if (settingsManager != null) {
            settingsManager.setProfileName(category, action);
        }
    }
    /**
     * Request codes for the editors whose results trigger a reload; any other request code is
     * ignored.
     */
    static final int RequestLandingPage_NewMessageNotificationEnabledEditor = 1121;
    static final int RequestEnterPage_NewMessageRingtoneEditor = 1122;
    static final int RequestEnterPage_IncomingCallRingtoneEditor = 1123;
    static final int ResultCanceled = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
        switch (requestCode) {
            case RequestLandingPage_NewMessageNotificationEnabledEditor:
            case RequestEnterPage_NewMessageRingtoneEditor:
            case RequestEnterPage_IncomingCallRingtoneEditor:
                // Any result code except ResultCanceled (2) reloads the preferences.
                if (resultCode != ResultCanceled) {
                    reloadPreferences();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSettingsDataChanged() {
        Log.v(TAG, "onSettingsDataChanged");
        reloadPreferences();
    }

    /**
     * This screen takes no action on this or the next two registration-view callbacks.
     */
    @Override
    public void onDisplayRegisterView() {

    }

    @Override
    public void onSeamlessRegistrationCompleted() {

    }

    @Override
    public void onSeamlessProgressUpdated() {

    }
}
