/*
 * Serves as the base screen for registering or editing a profile. onCreate creates the
 * RegistrationHelper presenter, loads the subclass layout, finds the name and email inputs, and
 * registers the activity with the application's registration handler until onDestroy clears it.
 * Submitting validates through the presenter, calls registerUser with values from overridable
 * getters, restarts the SMS listener and shows a progress dialog. Registration callbacks set a
 * result code, dismiss that dialog and hand failures back to the presenter for display.
 * Contact-based auto-fill is split in two steps: prepareAutoFillWithNumber stores values, and
 * applyAutoFill writes them once into empty fields.
 */
package com.prisatro.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.prisatro.call_base.BaseFragmentActivity;
import com.prisatro.call_base.RegistrationHelperBase;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.app.social.util2.NameEntryValidator;
import com.prisatro.corefacade.registration.RegistrationFailureData;
import com.prisatro.corefacade.registration.RegistrationFailureReason;
import com.prisatro.corefacade.registration.RegistrationSuccessData;
import com.prisatro.corefacade.registration.ValidationRequiredData;
import com.prisatro.messaging.Message;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages;

import kotlin.Unit;

public abstract class UserProfileBaseActivity extends BaseFragmentActivity implements RegisterHandler.RegisterActivityCallbacks {
    private ProgressDialog progressDialog;
    // Models
    protected RegistrationHelper presenter;
    /**
     * Created in the constructor, so it exists before onCreate. fillFromContact passes names to
     * it, and it checks names on submit in profile-setting mode.
     */
    protected NameEntryValidator profileModel;
    // Controls
    protected EditText firstNameInput;
    protected EditText lastNameInput;
    protected EditText emailInput;
    protected String autoFillPhoneNumber;

    private ProgressBar loadingBar;
    // View data
    protected RegistrationHelperBase.ViewMode viewMode = RegistrationHelperBase.ViewMode.VIEW_MODE_PROFILE_REGISTER;
    private String autoFillFirstName;
    private String autoFillLastName;
    private String autoFillEmail;
    /**
     * Set by prepareAutoFillWithNumber and cleared by applyAutoFill, so stored values are applied
     * at most once per preparation.
     */
    protected boolean autoFillPending = false;

    public UserProfileBaseActivity() {
        // Default result until registration reports an outcome
        setResult(1);
        this.profileModel = new NameEntryValidator();
    }

    /**
     * These getters throw if the layout lacks the input, because findViews then leaves the field
     * null.
     */
    protected String getFirstName() {
        return this.firstNameInput.getText().toString();
    }

    protected String getLastName() {
        return this.lastNameInput.getText().toString();
    }

    protected String getEmail() {
        return this.emailInput.getText().toString();
    }

    /**
     * Subclasses with phone or country inputs override these. Otherwise submitProfile sends the
     * empty defaults.
     */
    protected String getPhoneNumber() {
        return "";
    }

    protected String getCountryCode() {
        return "";
    }

    protected String getCountryId() {
        return "";
    }

    protected String getCountryName() {
        return "";
    }

    protected String getIsoCountryCode() {
        return "";
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        Log.v("UserProfileBaseActivity", "onCreate()");

        super.onCreate(savedInstanceState);

        // The presenter is built before the layout and views. The activity registers with the
        // registration handler only after findViews has run.
        presenter = new RegistrationHelper(this);

        final int layoutId = getLayoutId();
        // A layout id of 0, the base default, skips setContentView, so findViews finds nothing and
        // the view fields stay null.
        if (layoutId != 0) {
            setContentView(layoutId);
        }

        findViews();

        MainApplication.getInstance2().getRegistrationHandler().setRunningActivity2(this);
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void findViews() {
        firstNameInput = (EditText) findViewById(R.id.first_name_input);
        lastNameInput = (EditText) findViewById(R.id.last_name_input);
        emailInput = (EditText) findViewById(R.id.email_input);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key only logs and the activity stays open.
        Log.d("UserProfileBaseActivity", "onBackPressed");
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key press marks the application as being in the foreground.
        TangoApplication.getInstance().setAppState(TangoApplication.AppState.APP_STATE_FOREGROUND);
    }

    @Override
    protected void onDestroy() {
        Log.v("UserProfileBaseActivity", "onDestroy()");

        super.onDestroy();
        // The spinner is dismissed and the handler link cleared so neither outlives this activity.
        dismissProgressDialog();
        MainApplication.getInstance2().getRegistrationHandler().clearRunningActivity2(this);
    }

    protected void hideLoadingBar() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    public void showProgressDialog() {
        // Skipped while the activity is finishing. The text reads registering in register mode and
        // saving in any other mode.
        if (!isFinishing()) {
            // Show the spinning dialog
            final int title;
            if (viewMode == RegistrationHelperBase.ViewMode.VIEW_MODE_PROFILE_REGISTER) {
                title = R.string.register_in_progress_text;
            } else {
                title = R.string.save_in_progress_text;
            }
            // The dialog is kept so that dismissProgressDialog can close it later.
            progressDialog = android.app.ProgressDialog.show(this, "", getResources().getString(title), true);
        }
    }

    protected void dismissProgressDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    protected void prepareAutoFillWithNumber(final String countryCode, final String phoneNumber) {

        Log.d("UserProfileBaseActivity", "prepareAutoFillWithNumber(" + phoneNumber + ")");

        final RegistrationHelperBase.RegistrationFields autoFill = new RegistrationHelperBase.RegistrationFields();
        // The presenter fills an empty RegistrationFields from contacts using the country code and
        // number. The values are only held here until applyAutoFill runs.
        presenter.fillProfileFromContacts(autoFill, countryCode, phoneNumber);
        autoFillPending = true;
        autoFillPhoneNumber = phoneNumber;
        autoFillFirstName = autoFill.firstName;
        autoFillLastName = autoFill.lastName;
        autoFillEmail = autoFill.email;
    }

    protected void applyAutoFill() {
        if (this.autoFillPending) {
            Log.d("UserProfileBaseActivity", "Pre-populate Auto-Fill data...");

            // Names are written only when both name fields are empty, so a partly typed name stays
            // intact. Email follows the same rule on its own.
            if (TextUtils.isEmpty(this.firstNameInput.getText().toString()) &&
                TextUtils.isEmpty(this.lastNameInput.getText().toString())) {
                this.firstNameInput.setText(autoFillFirstName);
                this.lastNameInput.setText(autoFillLastName);
            }

            if (TextUtils.isEmpty(this.emailInput.getText().toString())) {
                this.emailInput.setText(autoFillEmail);
            }

            autoFillPending = false;
        }
    }

    // RegisterActivityCallbacks implementation
    @Override
    public void handleRegistrationFailure(final RegistrationFailureData registrationFailureData) {
        // Each outcome callback replaces the default result 1 with its own code: 4 here, 2 for
        // success and 3 for a request failure.
        setResult(4);
        dismissProgressDialog();

        // Only the rate-limited reason is singled out. It goes to the presenter as a flag along
        // with the failure message and view mode.
        final boolean isRateLimited = (registrationFailureData.failure_reason() == RegistrationFailureReason.RFR_RATELIMITED) ? true : false;
        presenter.displayRegistrationFailure(registrationFailureData.message(), isRateLimited, viewMode);
    }

    @Override
    public boolean handleValidationFailure(final RegistrationFailureData registrationFailureData) {
        return false;
    }

    @Override
    public boolean handleRegistrationSuccess(RegistrationSuccessData registrationSuccessData) {
        setResult(2);
        dismissProgressDialog();

        return false;
    }

    @Override
    public void handleRequestFailure(RegistrationFailureData validationRequestFailedData) {
        setResult(3);
        dismissProgressDialog();

        presenter.displayRegistrationRequestFailure(validationRequestFailedData, viewMode);
    }

    @Override
    public boolean handleValidationRequired(ValidationRequiredData validationRequiredData) {
        // Dismisses the spinner but leaves the result code unchanged.
        dismissProgressDialog();
        return false;
    }

    @Override
    public void onGoogleConnectSuccess() {
    }

    @Override
    public void onGoogleConnectFailure(String errorMessage) {
    }

    @Override
    public void onFacebookConnectSuccess() {
    }

    @Override
    public void onFacebookConnectFailure(String errorMessage) {
    }

    @Override
    protected void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        super.onActivityResultSafe(requestCode, resultCode, data);
        // Results that AccountKitHelper recognises reach onAccountKitResult as phone, name and
        // email.
        AccountKitHelper.consumeIntent(requestCode, data, this::onAccountKitResult);
    }

    /**
     * Returns Unit because it is passed as a Kotlin function. After the default handling it shows
     * the spinner.
     */
    private Unit onAccountKitResult(String phone, String name, String email) {
        AccountKitHelper.defaultSuccessHandler(phone, name, email);
        showProgressDialog();
        return Unit.INSTANCE;
    }

    protected void fillFromContact(final SessionMessages.RegisterUserPayload payload, boolean isSignup) {
        SessionMessages.Contact contact = payload.contact;

        // Only non-empty contact fields are copied, so blanks never erase typed text. Views may be
        // null, but the names still reach profileModel, while the email goes only to its view.
        if (!TextUtils.isEmpty(contact.firstname)) {
            if (this.firstNameInput != null) {
                this.firstNameInput.setText(contact.firstname);
            }
            this.profileModel.setFirstName(contact.firstname);
        }
        if (!TextUtils.isEmpty(contact.lastname)) {
            if (this.lastNameInput != null) {
                this.lastNameInput.setText(contact.lastname);
            }
            this.profileModel.setLastName(contact.lastname);
        }
        if (!TextUtils.isEmpty(contact.email)) {
            if (this.emailInput != null) {
                this.emailInput.setText(contact.email);
            }
        }
    }

    protected String getViewModeTitle() {
        return presenter.getEventPrefix(viewMode);
    }

    protected void submitIfValid() {
        final String phoneNumber = getPhoneNumber();
        final String email = getEmail();
        // The presenter checks phone and email first. Names are checked, after trimming, only in
        // profile-setting mode.
        if (!presenter.checkUserInfo(viewMode, phoneNumber, email, "submit_clicked"))
        {
            return;
        }

        if (viewMode == RegistrationHelperBase.ViewMode.VIEW_MODE_PROFILE_SETTING) {

            final String first = getFirstName().trim();
            final String last = getLastName().trim();

            if (!this.profileModel.validateNames(first, last, this, this.firstNameInput)) {
                return;
            }
        }
        submitProfile();
    }

    protected void submitEmailIfValid() {
        // Works like submitIfValid, but only the email is validated, not the phone number.
        final String email = getEmail();
        if (!presenter.validateEmail(viewMode, email, "submit_clicked"))
        {
            return;
        }

        if (viewMode == RegistrationHelperBase.ViewMode.VIEW_MODE_PROFILE_SETTING) {

            final String first = getFirstName().trim();
            final String last = getLastName().trim();

            if (!this.profileModel.validateNames(first, last, this, this.firstNameInput)) {
                return;
            }
        }
        submitProfile();
    }

    protected void submitProfile() {
        final boolean emailRequired = isEmailRequired();
        // Gathers every field through the overridable getters. The SMS listener is then stopped
        // before being started again, and the spinner stays until a registration callback
        // dismisses it.
        presenter.registerUser(
            viewMode,
            getFirstName(),
            getLastName(),
            getCountryId(),
            getCountryCode(),
            getIsoCountryCode(),
            getCountryName(),
            getPhoneNumber(),
            getEmail(),
            emailRequired);

        // restart sms listener
        RegistrationHelper.stopSmsListener();
        RegistrationHelper.startSmsListener();

        showProgressDialog();
    }

    /**
     * Passed to registerUser. Subclasses override it to make email optional.
     */
    protected boolean isEmailRequired() {
        return true;
    }

    protected void onMessage(final Message message) {

    }

    protected void onAccountReady() {

    }
}
