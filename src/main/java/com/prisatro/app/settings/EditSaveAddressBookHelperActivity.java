/*
 * Submits the user's profile once, using the address-book flag from the launching intent, and
 * closes on registration success or on dialog dismissal. applyIntent reloads the profile fields
 * from AppServices. It then compares the intent flag with the loaded one and checks
 * requestSubmitted to decide whether a new submission is due. submitProfile is guarded by
 * requestSubmitted, so repeated calls from onResumeFragments and applyIntent send a single request
 * per decision. Both flags go into the saved instance state, so a recreated activity can tell that
 * its request already went out.
 */
package com.prisatro.app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.prisatro.app.RegistrationHelper;
import com.prisatro.app.UserProfileBaseActivity;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.annotation.BreadcrumbSource;
import com.prisatro.call_base.RegistrationHelperBase;
import com.prisatro.call_base.model.PhoneNumberModel;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.registration.RegistrationFailureData;
import com.prisatro.corefacade.registration.RegistrationSuccessData;
import com.prisatro.corefacade.registration.ValidationRequiredData;

public class EditSaveAddressBookHelperActivity extends UserProfileBaseActivity implements RegistrationHelper.DismissCallback, BreadcrumbSource {
    private static final String TAG = EditSaveAddressBookHelperActivity.class.getSimpleName();
    /**
     * One key serves both the intent extra and the saved instance state.
     */
    private static final String KEY_SAVE_ADDRESS_BOOK_ALLOWED = "KEY_SAVE_ADDRESS_BOOK_ALLOWED";
    private static final String KEY_REQUEST_SUBMITTED = "KEY_REQUEST_SUBMITTED";

    private String firstName;
    private String lastName;
    private String email;
    private boolean storeAddressBook;
    private PhoneNumberModel profileData;
    /**
     * Guard for submitProfile: set once a request has gone out, and cleared by applyIntent when a
     * new submission is due.
     */
    private boolean requestSubmitted;

    public static Intent createIntent(Context context, boolean storeAddressBook) {
        Intent intent = new Intent(context, EditSaveAddressBookHelperActivity.class);
        intent.putExtra(KEY_SAVE_ADDRESS_BOOK_ALLOWED, storeAddressBook);
        return intent;
    }

    public EditSaveAddressBookHelperActivity() {
        profileData = new PhoneNumberModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // set view mode
        viewMode = RegistrationHelperBase.ViewMode.VIEW_MODE_PROFILE_SETTING;

        super.onCreate(savedInstanceState);

        // requestSubmitted is restored before applyIntent, so its check sees an earlier
        // submission. The restored storeAddressBook is replaced when applyIntent calls
        // loadUserInfo.
        if (savedInstanceState != null) {
            requestSubmitted = savedInstanceState.getBoolean(KEY_REQUEST_SUBMITTED, false);
            storeAddressBook = savedInstanceState.getBoolean(KEY_SAVE_ADDRESS_BOOK_ALLOWED, false);
        }

        if (!applyIntent(getIntent())) {
            finish();
            return;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_REQUEST_SUBMITTED, requestSubmitted);
        outState.putBoolean(KEY_SAVE_ADDRESS_BOOK_ALLOWED, storeAddressBook);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (applyIntent(intent)) {
            setIntent(intent);
        }
    }

    private boolean applyIntent(Intent intent) {
        // Runs even for a null intent. It resets storeAddressBook to the service value before the
        // comparison below.
        loadUserInfo();

        if (intent == null) {
            return false;
        }

        // The loaded value is the default, so an intent without the extra never counts as a
        // change.
        final boolean updatedStoreAddressBook = intent.getBooleanExtra(KEY_SAVE_ADDRESS_BOOK_ALLOWED, storeAddressBook);
        // Example: requestSubmitted restored as true, loaded flag false, extra true. The values
        // differ, so the flag becomes true and requestSubmitted false, and the next submitProfile
        // sends. With equal values and requestSubmitted true, the earlier request stays the only
        // one.
        if (updatedStoreAddressBook != storeAddressBook || !requestSubmitted) {
            storeAddressBook = updatedStoreAddressBook;
            requestSubmitted = false;
        }

        // When already post-resumed, the submission happens here; otherwise onResumeFragments
        // triggers it.
        if (isPostResumed()) {
            submitProfile();
        }

        return true;
    }

    @Override
    protected void submitProfile() {
        if (!requestSubmitted) {
            requestSubmitted = true;
            super.submitProfile();
        }
    }

    protected void loadUserInfo() {
        firstName = AppServices.getInstance().getUserInfoService().getFirstName();
        lastName = AppServices.getInstance().getUserInfoService().getLastName();
        email = AppServices.getInstance().getUserInfoService().getEmail();
        storeAddressBook = AppServices.getInstance().getStartFreeContactService().getStoreAddressBook();

        profileData.populateFromCoreFacade();
    }

    @Override
    protected String getCountryId() {
        return profileData.countryId;
    }

    @Override
    protected String getCountryCode() {
        return profileData.countryCodeNumber;
    }

    @Override
    protected String getIsoCountryCode() {
        return profileData.isoCountryCode;
    }

    @Override
    protected String getCountryName() {
        return profileData.countryName;
    }

    @Override
    protected String getPhoneNumber() {
        return profileData.subscriberNumber;
    }

    @Override
    protected String getFirstName() {
        return firstName;
    }

    @Override
    protected String getLastName() {
        return lastName;
    }

    @Override
    protected String getEmail() {
        return email;
    }

    @Override
    protected boolean isEmailRequired() {
        // The email counts as required exactly when the address-book flag is on.
        return storeAddressBook;
    }

    @Override
    protected void applyAutoFill() {
    }

    @Override
    public void onRegistrationDialogDismissed() {
        finish();
    }

    @Override
    public void onResume() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        super.onResume();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Runs on every fragment resume; the requestSubmitted guard lets only the first call since
        // the last reset send.
        submitProfile();
    }

    @Override
    public boolean handleRegistrationSuccess(RegistrationSuccessData rsd) {
        super.handleRegistrationSuccess(rsd);

        finish();

        return true;
    }

    @Override
    public void handleRegistrationFailure(RegistrationFailureData rfd) {
        super.handleRegistrationFailure(rfd);
    }

    @Override
    public boolean handleValidationRequired(ValidationRequiredData validationRequiredData) {
        super.handleValidationRequired(validationRequiredData);

        return false;
    }

    @Override
    public void handleRequestFailure(RegistrationFailureData rfd) {
        super.handleRequestFailure(rfd);
    }

    @Override
    public UILocation getLocation() {
        return null;
    }

    @Override
    public void onFacebookConnectSuccess() {
    }

    @Override
    public void onFacebookConnectFailure(String errMsg) {
    }

    @Override
    public void onGoogleConnectSuccess() {
    }

    @Override
    public void onGoogleConnectFailure(String errMsg) {
    }
}
