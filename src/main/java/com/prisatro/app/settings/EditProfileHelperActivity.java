/*
 * Shows one profile-editing dialog, chosen by the EditMode in the launching intent, on top of the
 * inherited profile submission flow. applyIntent reads the mode and reloads name, email,
 * address-book flag and phone data from AppServices. showEditDialog then adds the matching dialog
 * under a fixed tag, either at once when the activity is already post-resumed or later from
 * onResumeFragments. Dialogs send their edits back through setCountryData or setEmail, which mark
 * the profile as updated and start the inherited submit checks. The activity finishes on
 * registration success, on the dismissal callback, or from finishIfDialogGone when nothing was
 * changed.
 */
package com.prisatro.app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.prisatro.app.RegistrationHelper;
import com.prisatro.app.UserProfileBaseActivity;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.country_selector.CountrySelectListActivity;
import com.prisatro.call_base.annotation.BreadcrumbSource;
import com.prisatro.call_base.RegistrationHelperBase;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.model.CountryData;
import com.prisatro.call_base.model.PhoneNumberModel;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.registration.RegistrationFailureData;
import com.prisatro.corefacade.registration.RegistrationSuccessData;
import com.prisatro.corefacade.registration.ValidationRequiredData;
import com.prisatro.util.Log;

public class EditProfileHelperActivity extends UserProfileBaseActivity implements RegistrationHelper.DismissCallback, BreadcrumbSource {
    private static final String  TAG                 = EditProfileHelperActivity.class.getSimpleName();
    /**
     * Stays Undefined until applyIntent accepts an intent; with Undefined, showEditDialog adds
     * nothing and matchesFragment returns false.
     */
    private EditMode             mode                = EditMode.Undefined;
    /**
     * One tag is shared by every dialog kind, so showEditDialog and finishIfDialogGone look up at
     * most one edit dialog through it.
     */
    final String                 FRAGMENT_TAG        = "_profile_edit_dialog_";

    private String               firstName;
    private String               lastName;
    private String               email;
    /**
     * Created in the constructor and filled by loadUserInfo; the phone and country getters below
     * read straight from it, so values written by setCountryData reach the inherited submit.
     */
    private PhoneNumberModel     profileData;
    private DialogFragment       editDialog;
    /**
     * Set by loadUserInfo and returned by isEmailRequired, so the address-book setting decides
     * whether an email is required.
     */
    private Boolean              storeAddressBook;
    /**
     * Once a dialog has handed back new data, finishIfDialogGone no longer finishes the activity;
     * closing is then left to the registration handlers, which call finish on success.
     */
    private boolean              profileUpdated;

    /**
     * The mode travels as a Serializable extra under EXTRA_MODE, the same key applyIntent reads
     * back.
     */
    public static Intent createIntent(Context context, EditMode mode) {
        Intent intent = new Intent(context, EditProfileHelperActivity.class);
        intent.putExtra("EXTRA_MODE", mode);
        return intent;
    }

    public EditProfileHelperActivity() {
        profileData = new PhoneNumberModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // set view mode
        viewMode = RegistrationHelperBase.ViewMode.VIEW_MODE_PROFILE_SETTING;

        super.onCreate(savedInstanceState);
        // An intent without an EditMode closes the activity straight away.
        if (!applyIntent(getIntent())) {
            finish();
            return;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent runs only for accepted intents, so getIntent keeps returning the last intent
        // that carried a valid mode.
        if (applyIntent(intent)) {
            setIntent(intent);
        }
    }

    /**
     * Returns false and leaves all state unchanged when EXTRA_MODE is absent. Before the activity
     * is post-resumed the dialog is not shown here but left to onResumeFragments.
     */
    private boolean applyIntent(Intent intent) {
        EditMode newMode = (EditMode)intent.getSerializableExtra("EXTRA_MODE");
        if (newMode == null) {
            TangoUtils.assertOnlyWhenNonProduction(false, "" + intent);
            return false;
        }

        mode = newMode;
        loadUserInfo();
        if (isPostResumed()) {
            showEditDialog();
        }

        return true;
    }

    /**
     * Reads fresh values on every call, so an email set earlier through setEmail is overwritten
     * when a new intent arrives.
     */
    protected void loadUserInfo() {
        firstName = AppServices.getInstance().getUserInfoService().getFirstName();
        lastName = AppServices.getInstance().getUserInfoService().getLastName();
        email = AppServices.getInstance().getUserInfoService().getEmail();
        storeAddressBook = AppServices.getInstance().getStartFreeContactService().getStoreAddressBook();

        profileData.populateFromCoreFacade();
    }

    /**
     * A fragment already attached under FRAGMENT_TAG is kept when it matches the mode, so repeated
     * calls do not stack dialogs, and editDialog is then set to it. A mismatching fragment is
     * passed to the same transaction before the new dialog is added.
     */
    private void showEditDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if(oldFragment != null && !matchesFragment(mode, oldFragment)) {
            ft.remove(oldFragment);
            oldFragment = null;
        }
        if (oldFragment != null) {
            editDialog = (DialogFragment) oldFragment;
        }
        if (oldFragment == null) {
            if (mode == EditMode.ChangeEmail) {
                editDialog = new EmailEditDialogFragment();
                editDialog.show(ft, FRAGMENT_TAG);
            } else if (mode == EditMode.ChangeNumber) {
                editDialog = new PhoneEditDialogFragment();
                editDialog.show(ft, FRAGMENT_TAG);
            } else if (mode == EditMode.SwitchAccountDialog) {
                // The confirm dialog is seeded with the subscriber number currently held in
                // profileData.
                editDialog = SwitchAccountDialogs.SwitchAccountConfirmDialog.newInstance(getPhoneNumber());
                editDialog.show(ft, FRAGMENT_TAG);
            } else if (mode == EditMode.SwitchAccountMoveAccount) {
                editDialog = new SwitchAccountDialogs.SwitchAccountMoveDialog();
                editDialog.show(ft, FRAGMENT_TAG);
            } else if (mode == EditMode.SwitchAccountLogOut) {
                editDialog = new SwitchAccountDialogs.SwitchAccountLogOutDialog();
                editDialog.show(ft, FRAGMENT_TAG);
            }
        }
    }

    /**
     * Pairs each EditMode with the dialog class showEditDialog creates for it, and returns false
     * for Undefined. Example: in ChangeEmail mode with a PhoneEditDialogFragment attached, this
     * returns false, so showEditDialog removes that fragment and adds an EmailEditDialogFragment.
     */
    private boolean matchesFragment(EditMode mode, Fragment fragment) {
        if (mode == EditMode.ChangeEmail) {
            return fragment instanceof EmailEditDialogFragment;
        } else if (mode == EditMode.ChangeNumber) {
            return fragment instanceof PhoneEditDialogFragment;
        } else if (mode == EditMode.SwitchAccountDialog) {
            return fragment instanceof SwitchAccountDialogs.SwitchAccountConfirmDialog;
        } else if (mode == EditMode.SwitchAccountMoveAccount) {
            return fragment instanceof SwitchAccountDialogs.SwitchAccountMoveDialog;
        } else if (mode == EditMode.SwitchAccountLogOut) {
            return fragment instanceof SwitchAccountDialogs.SwitchAccountLogOutDialog;
        }
        return false;
    }

    /**
     * Called with the phone dialog's values. It writes them into profileData, which backs the
     * getters below, then runs the inherited submitIfValid.
     */
    public void setCountryData(String countryId, String countryCode, String mcc, String mnc, String phoneNumber) {
        profileData.countryId = countryId;
        profileData.countryCodeNumber = countryCode;
        profileData.isoCountryCode = mcc;
        profileData.countryName = mnc;
        profileData.subscriberNumber = phoneNumber;

        profileUpdated = true;

        submitIfValid();
    }

    /**
     * Replaces the loaded email, which getEmail then returns during the inherited
     * submitEmailIfValid.
     */
    public void setEmail(String email) {
        this.email = email;

        profileUpdated = true;

        submitEmailIfValid();
    }

    public enum EditMode {
        Undefined,
        ChangeNumber,
        ChangeEmail,
        SwitchAccountDialog,
        SwitchAccountMoveAccount,
        SwitchAccountLogOut,
    }

    /**
     * Keeps finish from being called a second time when several paths try to end the activity.
     */
    public void finishSafely() {
        if (!isFinishing()) {
            finish();
        }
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
        return storeAddressBook;
    }

    /**
     * Overridden with an empty body, so this activity performs no autofill step.
     */
    @Override
    protected void applyAutoFill() {
    }

    @Override
    protected void onActivityResultSafe(int requestCode, int resultCode, Intent intent) {
        super.onActivityResultSafe(requestCode, resultCode, intent);

        // For request code 100 in ChangeNumber mode, the dialog is dismissed whatever the result
        // code; this check runs before the request code 0 branch.
        if (requestCode == 100 &&
            mode == EditMode.ChangeNumber &&
            editDialog != null) {
            editDialog.dismiss();
        }

        Log.d(TAG, "onActivityResult(): requestCode = " + requestCode + ", resultCode = " + resultCode);
        // Request code 0 returns a country picked in CountrySelectListActivity. It is passed on
        // only when the result is OK, a country could be read, and the current dialog is a
        // PhoneEditDialogFragment.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                CountryData data = CountrySelectListActivity.getSelectedCountry(
                        intent);

                if (data != null) {
                    if (editDialog instanceof PhoneEditDialogFragment) {
                        ((PhoneEditDialogFragment) editDialog).setCountry(data);
                    }
                }
            }
        }
    }

    @Override
    public void onRegistrationDialogDismissed() {
        finish();
    }

    @Override
    public void onResume() {
        // The orientation is set before super.onResume on every resume, so the screen follows the
        // sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        super.onResume();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The edit dialog is added only while the presenter reports no dialog showing.
        if (!presenter.isDialogShowing()) {
            showEditDialog();
        }
    }

    @Override
    public boolean handleRegistrationSuccess(RegistrationSuccessData rsd) {
        super.handleRegistrationSuccess(rsd);

        // Success closes the activity once the base handling has run.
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

        // Returns false after the base handling and leaves the activity open.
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

    /**
     * Once profileUpdated is set, this never finishes the activity. Otherwise it finishes when no
     * fragment holds FRAGMENT_TAG, or when the tagged fragment is the current editDialog and is
     * being removed. A different fragment under the tag, such as a replacement just added, keeps
     * the activity open.
     */
    public void finishIfDialogGone() {
        Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (profileUpdated) {
            return;
        }
        else if (oldFragment == null || (oldFragment == editDialog && oldFragment.isRemoving())) {
            finish();
        }
    }
}
