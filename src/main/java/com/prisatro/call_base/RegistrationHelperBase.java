/*
 * Checks the phone number and email a user entered, logs UI analytics events, and submits
 * registration or profile data to the registration service. Each ViewMode maps to an event-name
 * prefix through getEventPrefix, and the logging helpers drop an event when the prefix is empty.
 * There are entry points for typed fields, a PhoneNumberModel, Facebook, Google and a cloud
 * account. Most entry points log a validation-OK event, prefetch the contact for the phone number,
 * and build a RegisterUserData with buildRegisterUserData. A successful submit ends with
 * TangoUtils.setRegistrationSubmitted. Subclasses decide how validation errors are shown by
 * implementing showValidationError.
 */
package com.prisatro.call_base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.model.PhoneNumberModel;
import com.prisatro.call_base.util.SensorValueCollector;
import com.prisatro.contacts.ContactStore;
import com.prisatro.corefacade.accountinfo.CloudAccount;
import com.prisatro.corefacade.logger.KeyValueCollection;
import com.prisatro.corefacade.registration.FBDidLoginData;
import com.prisatro.corefacade.registration.GoogleDidLoginData;
import com.prisatro.corefacade.registration.PhoneNumber;
import com.prisatro.corefacade.registration.RegisterUserData;
import com.prisatro.corefacade.util.CountryCodes;
import com.prisatro.iphelper.IpHelper;
import com.prisatro.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class for Registration activities
 *
 */
public abstract class RegistrationHelperBase {
    private static final String TAG = "RegistrationHelperBase";

    /**
     * Used here only to mark the registration as submitted after a request goes out.
     */
    protected Context m_context;

    protected RegistrationHelperBase(Context context) {
        m_context = context;
    }

    /**
     * Enum for view mode (phone register first time, profile registration, edit for setting screen)
     */
    public static enum ViewMode {
        VIEW_MODE_PHONE_REGISTER,
        VIEW_MODE_PROFILE_REGISTER,
        VIEW_MODE_PROFILE_SETTING,
        VIEW_MODE_CLOUD_PROFILE_REGISTER,
    }

    /**
     * checkUserInfo and validateEmail report these: an empty phone number gives one of the two
     * EMPTY values depending on the mode, too few digits gives PHONE_INVALID, and a malformed
     * email gives EMAIL_INVALID.
     */
    public static enum ValidationError {
        PHONE_EMPTY_REGISTRATION,
        PHONE_EMPTY_EDIT_PROFILE,
        PHONE_INVALID,
        EMAIL_INVALID,
    }

    public static class RegistrationFields {
        public String firstName = "";
        public String lastName = "";
        public String email = "";
    }

    /**
     * Different UI implementation to display error.
     */
    public abstract void showValidationError(ValidationError error, ViewMode viewMode);

    /**
     * Cloud account sign in
     */
    public void registerCloudUser(CloudAccount cloudAccount) {
        // The cloud-register prefix is used whatever screen called this, and a null parameter map
        // means only the event name and device id are logged.
        logUiEventWithMap(getEventPrefix(ViewMode.VIEW_MODE_CLOUD_PROFILE_REGISTER), "validation_OK_registering", (HashMap<String, String>)null);

        Log.v(TAG, "registerCloudUser: name = " + cloudAccount.getFirst_name() + " " + cloudAccount.getLast_name()
                + ", phone number = " + cloudAccount.getPhone_number() + ", email = " + cloudAccount.getEmail());

        // Unlike submitUser, this path calls registerWithCloudAccount directly instead of building
        // a RegisterUserData.
        ContactStore.prefetchContactByPhoneNumber(cloudAccount.getCountry_code(), cloudAccount.getPhone_number());

        AppServices.getInstance().getRegistrationService().registerWithCloudAccount(cloudAccount);
        TangoUtils.setRegistrationSubmitted(m_context);
    }

    private void logValidationOk(ViewMode viewMode, String firstName, String lastName, String email, HashMap<String, String> uiEvent) {
        // Only profile-register mode adds the email_exist and name_exist flags, and it writes them
        // into the caller's map, so that map must not be null in that mode.
        if (viewMode == ViewMode.VIEW_MODE_PROFILE_REGISTER) {
            uiEvent.put("email_exist", TextUtils.isEmpty(email) ? "0" : "1");
            // name_exist is "0" only when both names are empty; for example, firstName "Ann" with
            // an empty lastName gives "1".
            boolean profileExist = TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName) == true? false:true;
            uiEvent.put("name_exist", profileExist ? "1" : "0");
        }
        logUiEventWithMap(getEventPrefix(viewMode), "validation_OK_registering", uiEvent);
    }

    /**
     * Register user in Phone register , Profile register and Profile setting view mode.
     */
    public void registerUser(ViewMode viewMode, String firstName, String lastName, String cc, String countryCodeNumber, String cc2, String countryName, String subscribernumber, String email, boolean oneClick) {
        logValidationOk(viewMode, firstName, lastName, email, new HashMap<String, String>());
        submitUser(viewMode, firstName, lastName, cc, countryCodeNumber, cc2, countryName, subscribernumber, email, oneClick);
    }

    /**
     * Register user with phone number model.
     */
    public void registerWithModel(ViewMode viewMode, PhoneNumberModel model, HashMap<String, String> uiEvent) {
        logValidationOk(viewMode, "", "", "", uiEvent);
        // The model path sends no name or email and sets oneClick to true, which submitUser
        // forwards as the address-book upload flag.
        submitUser(viewMode, "", "", model.countryId, model.countryCodeNumber, model.isoCountryCode, model.countryName, model.subscriberNumber, "", true);
    }

    /**
     * Register user with facebook.
     */
    public void registerWithFacebook(
                @NonNull AccessToken accessToken,
                @NonNull Profile profile,
                @Nullable String email,
                String phoneNumber,
                String cc,
                String countryCodeNumber,
                String cc2,
                String countryName,
                @NonNull HashMap<String, String> uiEvent) {

        String firstName = profile.getFirstName();
        String lastName = profile.getLastName();

        boolean emailExist = (TextUtils.isEmpty(email) ? false:true);
        boolean profileExist = TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)? false:true;
        uiEvent.put("email_exist", Integer.toString(emailExist ? 1:0));
        uiEvent.put("name_exist", Integer.toString(profileExist ? 1:0));

        // The prefix is fixed to the profile-register one, the same string getEventPrefix gives
        // for VIEW_MODE_PROFILE_REGISTER.
        logUiEventWithMap("1click_profile_reg_", "validation_OK_registering", uiEvent);
        ContactStore.prefetchContactByPhoneNumber(countryCodeNumber, phoneNumber);

        // The upload-address-book flag comes from the start-free-contact service setting, not from
        // a caller argument.
        final boolean uploadAddressBook = AppServices.getInstance().getStartFreeContactService().getStoreAddressBook();
        RegisterUserData registerUserData = buildRegisterUserData(firstName, lastName, email, cc, countryCodeNumber, cc2, countryName, phoneNumber,/* isPrimary= */ false, uploadAddressBook);

        FBDidLoginData fbDidLoginData = new FBDidLoginData();
        fbDidLoginData.set_access_token(accessToken.getToken());
        // The expiry is stored as epoch milliseconds taken from the token's Date.
        fbDidLoginData.set_expiration_time(accessToken.getExpires().getTime());
        fbDidLoginData.set_fb_id(accessToken.getUserId());

        AppServices.getInstance().getRegistrationService().registerWithFacebookAccount(registerUserData, fbDidLoginData);
        TangoUtils.setRegistrationSubmitted(m_context);
    }

    public void registerWithGoogle(@NonNull GoogleSignInAccount acct,
                                   String phoneNumber,
                                   String cc,
                                   String countryCodeNumber,
                                   String cc2,
                                   String countryName,
                                   @NonNull HashMap<String, String> uiEvent) {

        String firstName = acct.getGivenName();
        String lastName = acct.getFamilyName();
        String email = acct.getEmail();

        boolean emailExist = (TextUtils.isEmpty(email) ? false : true);
        boolean profileExist = TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName) ? false : true;
        uiEvent.put("email_exist", Integer.toString(emailExist ? 1 : 0));
        uiEvent.put("name_exist", Integer.toString(profileExist ? 1 : 0));

        logUiEventWithMap("1click_profile_reg_", "validation_OK_registering", uiEvent);
        ContactStore.prefetchContactByPhoneNumber(countryCodeNumber, phoneNumber);

        final boolean uploadAddressBook = AppServices.getInstance().getStartFreeContactService().getStoreAddressBook();
        RegisterUserData registerUserData = buildRegisterUserData(firstName, lastName, email, cc, countryCodeNumber, cc2, countryName, phoneNumber,/* isPrimary= */ false, uploadAddressBook);

        GoogleDidLoginData googleDidLoginData = new GoogleDidLoginData();
        // The Google server auth code is what gets stored in the access-token field.
        googleDidLoginData.set_access_token(acct.getServerAuthCode());
        googleDidLoginData.set_google_id(acct.getId());

        Log.d(TAG, "registerWithGoogleAccount, google id: %s, first name: %s, last name: %s, email: %s",
                googleDidLoginData.google_id(), firstName, lastName, email);

        AppServices.getInstance().getRegistrationService().registerWithGoogleAccount(registerUserData, googleDidLoginData);
        TangoUtils.setRegistrationSubmitted(m_context);
    }

    private void submitUser(ViewMode viewMode, String firstName, String lastName, String cc, String countryCodeNumber, String cc2, String countryName, String subscribernumber, String email, boolean oneClick) {
        Log.v(TAG, "registerUser " + viewMode);

        // When a collector is available, its isDeviceStill() result is logged under the label
        // is_simulator; a null collector skips that log line.
        SensorValueCollector tc = TangoApplication.getInstance().getCrashReporterThread();
        if (tc != null) {
            Log.i(TAG, "is_simulator=" + tc.isDeviceStill());
        }

        // The mode decides the request: phone register sends isPrimary true, profile register
        // sends false, and profile setting calls updateProfile without a contact prefetch. The
        // oneClick argument is passed into the uploadAddressBook slot.
        if (viewMode == ViewMode.VIEW_MODE_PROFILE_REGISTER) {
            ContactStore.prefetchContactByPhoneNumber(countryCodeNumber, subscribernumber);

            RegisterUserData data = buildRegisterUserData(firstName, lastName, email, cc, countryCodeNumber, cc2, countryName, subscribernumber,/*isPrimary= */false, oneClick);
            AppServices.getInstance().getRegistrationService().registerUser(data);
        }
        else if (viewMode == ViewMode.VIEW_MODE_PHONE_REGISTER) {
            ContactStore.prefetchContactByPhoneNumber(countryCodeNumber, subscribernumber);
            RegisterUserData data = buildRegisterUserData(firstName, lastName, email, cc, countryCodeNumber, cc2, countryName, subscribernumber,/* isPrimary= */true, oneClick);
            AppServices.getInstance().getRegistrationService().registerUser(data);
        }
        else if(viewMode == ViewMode.VIEW_MODE_PROFILE_SETTING) {
            RegisterUserData data = buildRegisterUserData(firstName, lastName, email, cc, countryCodeNumber, cc2, countryName, subscribernumber,/* isPrimary= */ false, oneClick);
            AppServices.getInstance().getRegistrationService().updateProfile(data);
        }
        else {
            // Any other mode, such as the cloud mode, returns before setRegistrationSubmitted, so
            // nothing is sent or marked.
            Log.e(TAG, "registerUser in wrong mode " + viewMode);
            return;
        }
        TangoUtils.setRegistrationSubmitted(m_context);
    }

    private RegisterUserData buildRegisterUserData(String firstName, String lastName, String email, String cc, String countryCodeNumber, String cc2, String countryName, String subscribernumber, boolean isPrimary, boolean uploadAddressBook) {
        // Null arguments are skipped rather than set, so the matching RegisterUserData,
        // PhoneNumber or CountryCodes fields keep whatever defaults those objects start with.
        RegisterUserData data = RegisterUserData.create();
        if(firstName != null) {
            data.set_firstname(firstName);
        }
        if(lastName != null) {
            data.set_lastname(lastName);
        }
        if (email != null) {
            data.set_email(email);
        }

        PhoneNumber phonenumber = new PhoneNumber();
        if(subscribernumber != null) {
            phonenumber.set_subscribernumber(subscribernumber);
        }

        // cc becomes the country id, cc2 becomes the ISO code, and countryCodeNumber becomes the
        // dialling number.
        CountryCodes cc1 = new CountryCodes();
        if(countryCodeNumber != null) {
            cc1.setNumber(countryCodeNumber);
        }
        if(cc != null) {
            cc1.setId(cc);
        }
        if (countryName != null) {
            cc1.setCountryName(countryName);
        }
        if(cc2 != null) {
            cc1.setIsoCC(cc2);
        }
        phonenumber.set_countrycode(cc1);

        data.set_phonenumber(phonenumber);
        // isPrimary is what sets the one_click flag on the request.
        data.set_one_click(isPrimary);
        data.set_storeaddressbook(uploadAddressBook);
        return data;
    }

    /**
     * Counts digits anywhere in the string and ignores all other characters; for example, "+1 (55)
     * 12" has the digits 1, 5, 5, 1 and 2, which makes five, so it passes. A null argument throws.
     */
    private static boolean hasEnoughDigits(String phoneNumber) {
        int nDigit = 0;
        for (int i = 0; i < phoneNumber.length(); ++i) {
            if (Character.isDigit(phoneNumber.charAt(i))) {
                ++nDigit;
            }
        }

        return nDigit>=5;
    }

    public static boolean isValidPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // Trimming does not change the digit count, so the result depends only on whether there
        // are at least five digits.
        phoneNumber = phoneNumber.trim();
        return hasEnoughDigits(phoneNumber);
    }

    /**
     * Null, empty and whitespace-only input all count as valid, because the trimmed value is
     * empty; anything else must pass TangoUtils.isValidMail.
     */
    public static boolean isValidEmailOrEmpty(String eMail) {
        if (eMail != null) {
            eMail = eMail.trim();
        }
        return TextUtils.isEmpty(eMail) || TangoUtils.isValidMail(eMail);
    }

    // Validates the phone number and email for the given view mode.
    public boolean checkUserInfo(ViewMode viewMode, String phoneNumber, String email, String event) {
        // The event name passed in is always logged before any check runs.
        logEvent(getEventPrefix(viewMode), event);

        Log.v(TAG, "checkUserInfo: view mode = " + viewMode + ", phone number = " + phoneNumber + ", email = " + email);

        // phoneNumber must not be null. It is not trimmed here, so "   " is not treated as empty
        // and instead fails the digit check as PHONE_INVALID.
        if (phoneNumber.length() == 0) {
            logEventWithParam(getEventPrefix(viewMode), "account_info_validation_error", "account_info_validation_error_reason", "empty_phone");
            if (viewMode == ViewMode.VIEW_MODE_PHONE_REGISTER) {
                showValidationError(ValidationError.PHONE_EMPTY_REGISTRATION, viewMode);
            } else if (viewMode == ViewMode.VIEW_MODE_PROFILE_SETTING) {
                showValidationError(ValidationError.PHONE_EMPTY_EDIT_PROFILE, viewMode);
            } else {
                Log.e(TAG, "get empty phone number during registration " + viewMode);
            }
            return false;
        }
        else if (!hasEnoughDigits(phoneNumber)) {
            logEventWithParam(getEventPrefix(viewMode), "account_info_validation_error", "account_info_validation_error_reason", "phone_invalid");
            showValidationError(ValidationError.PHONE_INVALID, viewMode);
            return false;
        }

        // The email is only checked after the phone number passes, so at most one error is shown
        // per call.
        if (!isValidEmailOrEmpty(email)) {
            logEventWithParam(getEventPrefix(viewMode), "account_info_validation_error", "account_info_validation_error_reason", "email_invalid");
            showValidationError(ValidationError.EMAIL_INVALID, viewMode);
            return false;
        }
        return true;
    }
    // Validates the email for the given view mode.
    public boolean validateEmail(ViewMode viewMode, String email, String event) {
        logEvent(getEventPrefix(viewMode), event);
        if (!isValidEmailOrEmpty(email)) {
            logEventWithParam(getEventPrefix(viewMode), "account_info_validation_error", "account_info_validation_error_reason", "email_invalid");
            showValidationError(ValidationError.EMAIL_INVALID, viewMode);
            return false;
        }
        return true;
    }

    public void logEvent(String prefix, String eventName) {
        logEventWithParam(prefix, eventName, null, null);
    }

    public void logEventWithParam(String prefix, String eventName, String paramKey, String paramValue) {
        // A parameter map is built only when both key and value are non-null; otherwise the event
        // carries only the name and device id.
        final HashMap<String, String> uiEvent = (paramKey == null || paramValue == null)? null : new HashMap<>();
        if(paramKey != null && paramValue != null)
            uiEvent.put(paramKey, paramValue);
        logUiEventWithMap(prefix, eventName, uiEvent);
    }

    public void logUiEventWithMap(String prefix, String eventName, HashMap<String, String> paramList) {
        // An empty prefix, which getEventPrefix returns for an unknown mode, suppresses the event
        // entirely.
        if (TextUtils.isEmpty(prefix))
            return;

        final KeyValueCollection uiEvent = buildEventCollection(prefix, eventName, paramList);
        AppServices.getInstance().getCoreLogger().logUIEvent(uiEvent);
    }

    protected KeyValueCollection buildEventCollection(String prefix, String eventName, HashMap<String, String> paramList) {
        final KeyValueCollection uiEvent = KeyValueCollection.create();
        // The event name is stored under a key built from the prefix; for example, profile-setting
        // mode gives the key "personal_info_account_screen_ui". The device id and any extra
        // parameters are added after it, and a subclass may override this method to change what
        // goes into the collection.
        uiEvent.add(prefix + "account_screen_ui", eventName);
        uiEvent.add("deviceid", IpHelper.getDevIDBase64());
        if (paramList != null) {
            for (Map.Entry<String, String> e : paramList.entrySet()) {
                uiEvent.add(e.getKey(), e.getValue());
            }
        }
        return uiEvent;
    }

    public String getEventPrefix(ViewMode viewMode) {
        switch(viewMode) {
            case VIEW_MODE_PHONE_REGISTER:
                return "1click_phone_reg_";
            case VIEW_MODE_PROFILE_REGISTER:
                return "1click_profile_reg_";
            case VIEW_MODE_PROFILE_SETTING:
                return "personal_info_";
            case VIEW_MODE_CLOUD_PROFILE_REGISTER:
                return "cloud_reg_";
            default:
                Log.e(TAG, "unknow register view mode" + viewMode);
                return "";
        }
    }


}
