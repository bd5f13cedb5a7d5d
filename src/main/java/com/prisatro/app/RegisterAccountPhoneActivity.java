/*
 * Runs the phone-number registration screen and two social sign-in paths, Facebook and Google, all
 * of which end in a registerWith... call on registrationTracker. onCreate builds the views and
 * loads the country codes for which SMS verification is off. It also chooses whether to show the
 * phone notice and logs a screen_appeared event. Clicks route to submitPhoneNumber,
 * startFacebookLogin or startGoogleLogin, and RegisterHandler callbacks report the outcome:
 * success applies the stored social profile fields and finishes, while failures show an error.
 * showProgress and hideProgress bracket each request, and the country disclaimer decides which
 * controls hideProgress may re-enable.
 */
package com.prisatro.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.prisatro.app.country_selector.CountrySelectListActivity;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.BaseSettingsActivity;
import com.prisatro.app.settings.SettingsController;
import com.prisatro.app.util.BrowserUrlSpan;
import com.prisatro.app.widget.PhoneNumberEditController;
import com.prisatro.call_base.BaseFragmentActivity;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.RegistrationHelperBase;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.model.CountryData;
import com.prisatro.call_base.model.PhoneNumberModel;
import com.prisatro.call_base.util.PerfEvent;
import com.prisatro.call_base.util.PerfStats;
import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.registration.RegistrationFailureData;
import com.prisatro.corefacade.registration.RegistrationFailureReason;
import com.prisatro.corefacade.registration.RegistrationSuccessData;
import com.prisatro.corefacade.registration.ValidationRequiredData;
import com.prisatro.corefacade.social.Gender;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import me.tango.android.utils.DisplayUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Breadcrumb(location = UILocation.BC_REGISTER_PHONE)
public class RegisterAccountPhoneActivity extends BaseFragmentActivity implements View.OnClickListener,
                                                                                  ViewTreeObserver.OnGlobalLayoutListener,
                                                                                  FacebookCallback<LoginResult>,
                                                                                  GoogleApiClient.ConnectionCallbacks,
                                                                                  GoogleApiClient.OnConnectionFailedListener,
                                                                                  RegisterHandler.RegisterActivityCallbacks {

    private static final String TAG = "RegisterAccountPhoneActivity";

    /**
     * Request codes handled directly in onActivityResultSafe; any other code is handed to the
     * Facebook callbackManager, so the Facebook SDK's request code must not equal 0 or 3.
     */
    private static final int ACTIVITY_CODE_COUNTRY_CODE = 0;
    private static final int ACTIVITY_CODE_GOOGLE_LOGIN = 3;

    /**
     * ScrollView height seen at the previous global layout pass; it starts at 0, so the first
     * measured height always counts as a change and triggers the initial scroll.
     */
    private int mHeight = 0;

    /**
     * Builds the registration requests, logs UI events and displays failures; every submit path
     * goes through this object.
     */
    private RegistrationHelper registrationTracker;
    private LoginManager facebookLoginManager;

    private ScrollView   scrollContainer;
    private View tangoLogo;
    private TextView     registrationRequiredText;
    private PhoneNumberEditController phoneInputView;
    private View signUpButton;
    private View facebookLoginButton;
    private View googleLoginButton;
    private View registrationBox;
    private TextView countryDisclaimerView;
    private View mProgress;
    /**
     * Empty until onCreate reads the configured list, so every contains() check is false when no
     * codes are configured. Entries are compared with both getCountryCode() and
     * CountryData.number.
     */
    private Set<String> smsDisabledCountryCodes = Collections.emptySet();

    /**
     * gender, avatarUrl and birthday are stored by submitFacebookRegistration or
     * submitGoogleRegistration. They are read back in handleRegistrationSuccess, which arrives
     * asynchronously after the request.
     */
    @Nullable
    private String gender;
    @Nullable
    private String avatarUrl;
    @Nullable
    private String birthday;

    /**
     * "1" when the phone notice text is shown and "0" otherwise; added as phone_notice to the
     * screen_appeared event and to every registration request.
     */
    private String phoneNoticeFlag;

    /**
     * Created on the first Facebook login; while it is null, onActivityResultSafe skips unknown
     * request codes instead of forwarding them.
     */
    private CallbackManager callbackManager;

    /**
     * Shared handler from MainApplication that delivers the RegisterActivityCallbacks; it can be
     * null, so every use is guarded.
     */
    private RegisterHandler registrationManager;

    /**
     * Built on the first Google login and reused afterwards; disconnected in onDestroy.
     */
    private GoogleApiClient googleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registrationTracker = new RegistrationHelper(this);

        // Registers this activity to receive registration callbacks; onDestroy clears it with the
        // same instance so a newer activity's registration is not removed.
        registrationManager = MainApplication.getInstance().getRegistrationHandler();
        if (registrationManager != null) {
            registrationManager.setRunningActivity2(this);
        }

        if (DisplayUtils.isTablet(this)) {
            // allow any orientation on tablets
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        setContentView(R.layout.one_click_reg_phone_number);

        scrollContainer = (ScrollView) findViewById(R.id.reg_phone_number_container);
        tangoLogo = findViewById(R.id.tango_logo);
        registrationRequiredText = (TextView)findViewById(R.id.cta_registration_required_text);
        TextView eulaLink = (TextView)findViewById(R.id.eula_link );
        BrowserUrlSpan.replaceUrlSpans(eulaLink);
        eulaLink.setMovementMethod(LinkMovementMethod.getInstance());
        signUpButton = findViewById(R.id.bottom_sign_up_button);
        signUpButton.setOnClickListener(this);

        AppServices appServices = AppServices.getInstance();
        // The list is a comma-separated string; the regex also absorbs spaces around commas, so "a
        // , b,c" yields {"a","b","c"}. Spaces at the very start or end of the string are kept.
        String smsDisabledCountryCodes = appServices.getRegistrationService().getSMSVerificationDisabledCountryCodeList();
        if (!TextUtils.isEmpty(smsDisabledCountryCodes)) {
            final String[] countryCodes = smsDisabledCountryCodes.split("\\s*,\\s*");
            this.smsDisabledCountryCodes = new HashSet<>(countryCodes.length);
            Collections.addAll(this.smsDisabledCountryCodes, countryCodes);
        }
        phoneInputView = new PhoneNumberEditController(this);

        registrationBox = findViewById(R.id.registration_box);
        mProgress = findViewById(R.id.progress);

        // Every layout pass of the scroll container calls onGlobalLayout, which handles the
        // keyboard-driven scrolling.
        scrollContainer.getViewTreeObserver().addOnGlobalLayoutListener(this);

        final String phoneNumberSource;
        // Three outcomes label where the shown number came from: a valid number already in the
        // controller, a number restored from the device, or none. Only the first case checks the
        // country against the SMS-disabled set, which disables entry through
        // showCountryDisclaimer.
        if (phoneInputView.validatePhoneNumber()) {
            String countryCode = phoneInputView.getCountryCode();

            if (this.smsDisabledCountryCodes.contains(countryCode)) {
                String message =getString(R.string.disabled_countries_message);
                showCountryDisclaimer(message);
            }

            phoneNumberSource = "from_corefacade";
        } else if (phoneInputView.restorePhoneNumber()){
            phoneNumberSource = "from_android";
        } else {
            phoneNumberSource = "none_source";
        }

        final String phoneNoticeText;
        // The notice is built only when the config flag is on; a null text leaves the notice view
        // in its layout state and sets the flag to "0".
        if (appServices.getConfigService().getBootstrapperPhoneNoticeEnabled()) {
            phoneNoticeText = getResources().getString(R.string.reg_phone_number_notice_text, MultiAppUtils.getInstance().getAppName());
        } else {
            phoneNoticeText = null;
        }

        TextView phoneNumberNoticeTextView = (TextView) findViewById(R.id.phone_number_notice_text);
        Log.d(TAG, "updatePhoneNumberNoticeText: phoneNoticeText = %s", phoneNoticeText);
        if (TextUtils.isEmpty(phoneNoticeText)) {
            phoneNoticeFlag = "0";
        } else {
            phoneNoticeFlag = "1";
            phoneNumberNoticeTextView.setText(phoneNoticeText);
            phoneNumberNoticeTextView.setVisibility(View.VISIBLE);
        }

        final HashMap<String, String> extraInfo = new HashMap<>();
        extraInfo.put("phone_number_source", phoneNumberSource);
        extraInfo.put("phone_notice", phoneNoticeFlag);

        registrationTracker.logUiEventWithMap(registrationTracker.getEventPrefix(RegistrationHelperBase.ViewMode.VIEW_MODE_PHONE_REGISTER), "screen_appeared",
                extraInfo);

        facebookLoginButton = findViewById(R.id.fb_login);
        facebookLoginButton.setOnClickListener(this);
        googleLoginButton = findViewById(R.id.google_login);
        googleLoginButton.setOnClickListener(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
        refreshRegistrationReasonText();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen; the whole task moves to the background, so the user
        // cannot return to an earlier screen by pressing back.
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (registrationManager != null) {
            registrationManager.clearRunningActivity2(this);
        }
        // Releases the Google client only if a Google login ever created it.
        if (googleApiClient != null) googleApiClient.disconnect();
    }

    @Override
    protected void onActivityResultSafe(int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, "onActivityResult(): requestCode = %d, resultCode = %d", requestCode, resultCode);

        switch (requestCode) {
            case ACTIVITY_CODE_COUNTRY_CODE:
                // A canceled pick or a null country leaves the current country and the disclaimer
                // state unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    CountryData selectedCountry = CountrySelectListActivity.getSelectedCountry(intent);
                    if (selectedCountry != null) {
                        this.phoneInputView.setCountry(selectedCountry);
                        // A blocked country shows both the inline disclaimer and a dialog. Picking
                        // any allowed country hides the disclaimer and re-enables phone entry and
                        // the sign-up button.
                        if (this.smsDisabledCountryCodes.contains(selectedCountry.number)) {
                            String message = getString(R.string.disabled_countries_message);
                            showCountryDisclaimer(message);
                            showDisabledCountryDialog(message);
                        } else {
                            hideCountryDisclaimer();
                        }
                    }
                }
                break;
            case ACTIVITY_CODE_GOOGLE_LOGIN:
                // resultCode is not checked here; a canceled sign-in yields a non-success result,
                // which handleGoogleSignInResult reports as an error. A null result only hides the
                // progress indicator.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
                if (result != null) {
                    handleGoogleSignInResult(result);
                } else {
                    hideProgress();
                }
                break;
            default:
                // The Facebook login result arrives here, so the callbackManager routes it to
                // onSuccess, onCancel or onError.
                if(callbackManager != null){
                    callbackManager.onActivityResult(requestCode, resultCode, intent);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.bottom_sign_up_button ) {
            submitPhoneNumber();
        } else if (viewId == R.id.fb_login) {
            startFacebookLogin();
        } else if (viewId == R.id.google_login) {
            startGoogleLogin();
        } else {
            Log.e(TAG, "Unexpected view clicked %d", viewId);
        }
    }

    private void submitPhoneNumber(){
        final String phoneNumber = phoneInputView.getPhoneNumber();
        // checkUserInfo gates the submission; when it returns false, no progress is shown and no
        // request is sent.
        if (!registrationTracker.checkUserInfo(RegistrationHelperBase.ViewMode.VIEW_MODE_PHONE_REGISTER, phoneNumber, "", "submit_clicked")) {
            return;
        }

        showProgress();

        // The model is filled from the controller's current country and number. The disclaimer
        // path disables the button, so a blocked country normally cannot reach this point.
        PhoneNumberModel model = new PhoneNumberModel();
        model.countryId = phoneInputView.getCountryId();
        model.countryCodeNumber = phoneInputView.getCountryCode();
        model.isoCountryCode = phoneInputView.getIsoCountryCode();
        model.countryName = phoneInputView.getCountryName();
        model.subscriberNumber = phoneInputView.getPhoneNumber();
        final HashMap<String, String> extraInfo = new HashMap<>();
        extraInfo.put("phone_notice", phoneNoticeFlag);
        registrationTracker.registerWithModel(RegistrationHelperBase.ViewMode.VIEW_MODE_PHONE_REGISTER, model, extraInfo);
    }

    private void startFacebookLogin() {
        if (facebookLoginManager == null) {
            facebookLoginManager = LoginManager.getInstance();
        }
        // Logging out first clears any cached Facebook session, so each attempt goes through the
        // login flow and yields a fresh access token.
        facebookLoginManager.logOut();
        // The callback is registered once, together with creating the callbackManager; repeated
        // clicks reuse it and avoid duplicate onSuccess deliveries.
        if(callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
            facebookLoginManager.registerCallback(callbackManager, this);
        }
        // Progress is not shown here; it starts only in loginWithFacebookToken after a successful
        // login, which is why onCancel has nothing to undo.
        facebookLoginManager.logInWithReadPermissions(this, Arrays.asList("email", "public_profile", "user_birthday"));
    }

    private void startGoogleLogin() {
        // Progress is shown before the possibly asynchronous connect; onConnectionFailed or a
        // failed sign-in result hides it again through showLoginError or hideProgress.
        showProgress();
        if (googleApiClient == null) {
            String clientId = getString(R.string.google_web_client_id);
            Log.d(TAG, "Web client id: %s", clientId);
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestServerAuthCode(clientId)
                    .requestEmail()
                    .build();
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
            googleApiClient.registerConnectionCallbacks(this);
            googleApiClient.connect();
        } else if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
            googleApiClient.connect();
        }
        // The client connects here, again after a failed attempt. If it is not connected yet,
        // onConnected starts the same sign-in flow later.
        if (googleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleApiClient);
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            startActivityForResult(signInIntent, ACTIVITY_CODE_GOOGLE_LOGIN);
        }
    }

    private void showCountryDisclaimer(@NonNull String message) {
        // The view is looked up only when first needed; hideCountryDisclaimer and hideProgress
        // therefore treat a null countryDisclaimerView as "never shown".
        countryDisclaimerView = (TextView) findViewById(R.id.country_disclaimer);
        countryDisclaimerView.setVisibility(View.VISIBLE);
        countryDisclaimerView.setText(message);
        phoneInputView.setPhoneNumberEnabled( false);
        signUpButton.setEnabled(false);
    }

    private void hideCountryDisclaimer() {
        if (countryDisclaimerView != null) {
            // INVISIBLE keeps the view's space in the layout. hideProgress tests for VISIBLE, so a
            // hidden disclaimer no longer blocks input.
            countryDisclaimerView.setVisibility(View.INVISIBLE);
        }
        phoneInputView.setPhoneNumberEnabled(true);
        signUpButton.setEnabled(true);
    }

    /**
     * Scrolls down to the registration box once after each change of the ScrollView's height,
     * e.g. when the soft keyboard appears.
     */
    @Override
    public void onGlobalLayout() {
        // noop if we have not layout'd yet
        if (scrollContainer.getHeight() == 0) {
            return;
        }
        // Called on every non-zero layout pass, not only the first; PerfStats receives the stop
        // for the loading event each time.
        PerfStats.getInstance().stopEvent(PerfEvent.APP_LOADING, "phone_reg");

        int lastHeight = mHeight;
        mHeight  = scrollContainer.getHeight();

        if (mHeight != lastHeight) {
            // fullScroll jumps to the bottom, then scrollTo aligns to the registration box's
            // bottom edge. With mHeight 0 and a new height of 800, the first pass scrolls; a later
            // pass still at 800 does nothing.
            scrollContainer.fullScroll(ScrollView.FOCUS_DOWN);
            scrollContainer.scrollTo(registrationBox.getLeft(), registrationBox.getBottom());
        }
    }

    @Override
    public boolean handleRegistrationSuccess(RegistrationSuccessData data) {
        hideProgress();
        // setup profile information
        SettingsController controller = BaseSettingsActivity.getSharedManager();
        // Prefers the profile held by the shared settings controller and falls back to
        // ProfileManager's profile when either the controller or its profile is null.
        final Profile profile = controller != null ? controller.getProfile3() : null;
        final ProfileManager profileManager = ProfileManager.getInstance();
        Profile currentProfile = profile != null ? profile : profileManager.getProfile();

        // Only the exact values "male" and "female" change the gender; null or any other string
        // leaves the profile's gender as it was.
        if (TextUtils.equals(gender, "male")) {
            currentProfile.setGender(Gender.Male);
        } else if (TextUtils.equals(gender, "female")){
            currentProfile.setGender(Gender.Female);
        }

        if(!TextUtils.isEmpty(avatarUrl)) {
            currentProfile.setAvatarUrl(avatarUrl);
        }

        if(!TextUtils.isEmpty(birthday)){
            // Converts a month/day/year birthday into a year-month-day string. Unparseable input
            // is only logged, and the profile keeps its previous birthday.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                currentProfile.setBirthday(outputDateFormat.format(simpleDateFormat.parse(birthday)));
            } catch (ParseException e) {
                Log.e(TAG, e.getLocalizedMessage());
            }
        }

        // The updated profile is saved before finish() closes the screen.
        profileManager.setProfile2(currentProfile);
        finish();
        return false;
    }


    @Override
    public void handleRegistrationFailure(RegistrationFailureData data) {
        Log.e(TAG, "handleRegistrationFailure: %s", data.message());
        reportFailure( data);
    }

    @Override
    public void onFacebookConnectSuccess() {
    }

    @Override
    public void onFacebookConnectFailure(String message) {
    }

    @Override
    public void onGoogleConnectSuccess() {
    }

    @Override
    public void onGoogleConnectFailure(String message) {
    }

    @Override
    public void handleRequestFailure(RegistrationFailureData data) {
        Log.e(TAG, "handleRequestFailure: %s", data.message());
        reportFailure( data);
    }

    @Override
    public boolean handleValidationRequired(ValidationRequiredData data) {
        // cancel the validation request
        AppServices.getInstance().getRegistrationService().cancel();
        // just hide the progress bubble
        hideProgress();
        // we have handled validation required
        return true;
    }

    @Override
    public boolean handleValidationFailure(RegistrationFailureData data) {
        Log.e(TAG, "handleValidationFailure: %s", data.message());
        // Refreshes the reason text and re-enables the controls; no error dialog is shown for
        // validation failures.
        refreshRegistrationReasonText();
        hideProgress();
        return true;
    }

    @Override
    public void onSuccess(LoginResult result) {
        onFacebookLoginResult(result);
    }

    public void onFacebookLoginResult(LoginResult loginResult) {
        // The token alone is not submitted; FacebookProfileFetcher first collects the SDK profile
        // and Graph fields, then calls submitFacebookRegistration.
        loginWithFacebookToken(loginResult.getAccessToken());
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException exception) {
        // Shows a generic error without rate limiting or a message; hideProgress inside
        // showLoginError re-enables the buttons.
        showLoginError(false, null);
        Log.e(TAG, exception.getMessage());
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e(TAG, "Google login failed: %s", connectionResult);
        showLoginError(false, null);
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Signing out before building the intent stops the sign-in from silently reusing the last
        // chosen account. This runs on every successful connection, including reconnects that
        // startGoogleLogin requests.
        Auth.GoogleSignInApi.signOut(googleApiClient);
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, ACTIVITY_CODE_GOOGLE_LOGIN);
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode,
                                                 @NonNull final String[] permissions,
                                                 @NonNull final int[] grantResults) {
        PermissionManager.onPermissionRequestResult(requestCode, permissions, grantResults);
    }

    private void refreshRegistrationReasonText(){
        // Any non-empty reason from the service is replaced by one localized text containing the
        // app name; the service's own wording is never shown. An empty reason shows tangoLogo and
        // hides the reason view.
        String reason = AppServices.getInstance().getUserInfoService().getNeedToRegisterReason();

        if (!TextUtils.isEmpty(reason)) {
            reason = getResources().getString(R.string.registration_need_to_register_reason, MultiAppUtils.getInstance().getAppName());
        }

        if (!TextUtils.isEmpty(reason)) {
            tangoLogo.setVisibility(View.GONE);
            registrationRequiredText.setVisibility(View.VISIBLE);
            registrationRequiredText.setText(reason);
        } else {
            tangoLogo.setVisibility(View.VISIBLE);
            registrationRequiredText.setVisibility(View.GONE);
        }
    }

    private void loginWithFacebookToken(@NonNull AccessToken accessToken) {
        showProgress();
        // The fetcher needs no reference kept here; its Graph request and optional profile tracker
        // run on their own and hold the activity only weakly.
        new FacebookProfileFetcher(this, accessToken, com.facebook.Profile.getCurrentProfile());
    }

    /**
     * Gathers two asynchronous inputs, the SDK Profile and the Graph "me" fields, and submits once
     * both are present. It submits either from onCompleted, when a profile is already known, or
     * from the tracker, when user info has already loaded.
     */
    private static final class FacebookProfileFetcher implements GraphRequest.GraphJSONObjectCallback {
        /**
         * A weak reference lets the activity be destroyed while the requests are pending; each
         * callback checks for null and then drops the result.
         */
        private final WeakReference<RegisterAccountPhoneActivity> activityRef;
        private boolean userInfoLoaded;
        @NonNull
        private final AccessToken accessToken;
        @Nullable
        private com.facebook.Profile currentProfile;
        @Nullable
        private String email;
        @Nullable
        private String gender;
        @Nullable
        private String avatarUrl;
        private String birthday;

        private class CurrentProfileTracker extends ProfileTracker {
            @Override
            protected void onCurrentProfileChanged(com.facebook.Profile oldProfile, com.facebook.Profile currentProfile) {
                // Tracking stops at the first change, even a null one, so the tracker fires at
                // most once.
                stopTracking();
                if (currentProfile == null) {
                    return;
                }
                FacebookProfileFetcher.this.currentProfile = currentProfile;
                // Submits only if onCompleted already stored user info; otherwise onCompleted
                // submits later using the profile saved here.
                if (FacebookProfileFetcher.this.userInfoLoaded) {
                    FacebookProfileFetcher.this.submitWithProfile(FacebookProfileFetcher.this.currentProfile);
                }
            }
        }

        FacebookProfileFetcher(
                @NonNull RegisterAccountPhoneActivity activity,
                @NonNull AccessToken accessToken,
                @Nullable com.facebook.Profile profile) {
            activityRef = new WeakReference<>(activity);
            this.accessToken = accessToken;

            currentProfile = profile;
            // Tracking starts only when the SDK has no current profile yet; the tracker object
            // registers itself on construction.
            if (currentProfile == null) {
                // if we don't have profile, track it
                new CurrentProfileTracker();
            }

            GraphRequest request = GraphRequest.newMeRequest(accessToken, this);
            Bundle parameters = new Bundle();
            // Only these four fields are requested; any that are missing in the reply come back as
            // null from getJsonString.
            parameters.putString("fields", "email,gender,picture,birthday");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onCompleted(@Nullable JSONObject response, GraphResponse graphResponse) {
            final RegisterAccountPhoneActivity activity = activityRef.get();
            if (activity == null) {
                return; // bail
            }
            Log.d(TAG, "Graph response: %s", response);
            // A null reply leaves userInfoLoaded false and all fields null. The code below still
            // submits if a profile is known, sending null email, gender, avatar and birthday.
            if (response == null) {
                Log.e(TAG, "Failed to obtain user info, graph request returned null");
            } else {
                userInfoLoaded = true;
                email = getJsonString(response, "email");
                gender = getJsonString(response, "gender");
                birthday = getJsonString(response, "birthday");

                try {
                    if (response.has("picture")) {
                        JSONObject picture = response.getJSONObject("picture");
                        if (picture.has("data")) {
                            // The avatar URL is read from picture.data.url; a missing "data" key
                            // leaves avatarUrl null, and a malformed entry is logged without
                            // affecting the other fields.
                            avatarUrl = picture.getJSONObject("data").getString("url");
                        }
                    }
                }catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
                Log.d(TAG, "Email: %s, gender: %s, picture: %s, birthday: %s", email, gender, avatarUrl, birthday);
            }
            if (currentProfile != null) {
                submitWithProfile(currentProfile);
            }
        }

        /**
         * Returns null instead of throwing when the key is missing or not a string, so one absent
         * field does not abort the others.
         */
        private static String getJsonString(@NonNull JSONObject response, @NonNull String name) {
            try {
                return response.getString(name);
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
                return null;
            }
        }

        private void submitWithProfile(@NonNull com.facebook.Profile currentProfile) {
            final RegisterAccountPhoneActivity activity = activityRef.get();
            if (activity == null) {
                return; // bail
            }
            activity.submitFacebookRegistration(accessToken, currentProfile, email, gender, avatarUrl, birthday);
        }
    }

    private void submitFacebookRegistration(
            @NonNull AccessToken token,
            @NonNull com.facebook.Profile profile,
            @Nullable String email,
            @Nullable String gender,
            @Nullable String avatarUrl,
            @Nullable String birthday) {
        final HashMap<String, String> extraInfo = new HashMap<>();
        extraInfo.put("phone_notice", phoneNoticeFlag);

        // These values are kept until handleRegistrationSuccess, which writes them into the user's
        // profile.
        this.gender = gender;
        this.avatarUrl = avatarUrl;
        this.birthday = birthday;
        // The phone number and country currently in the input controller are sent along with the
        // Facebook token, even if the user never pressed sign-up.
        registrationTracker.registerWithFacebook(token, profile, email, phoneInputView.getPhoneNumber(),
                phoneInputView.getCountryId(), phoneInputView.getCountryCode(),
                phoneInputView.getIsoCountryCode(), phoneInputView.getCountryName(),
                extraInfo);
    }

    private void submitGoogleRegistration(
            @NonNull GoogleSignInAccount acct,
            @Nullable String gender,
            @Nullable String birthday) {
        final HashMap<String, String> extraInfo = new HashMap<>();
        extraInfo.put("phone_notice", phoneNoticeFlag);

        // handleGoogleSignInResult passes null for gender and birthday, so a Google registration
        // only ever supplies the avatar, taken from the account photo URL.
        this.gender = gender;
        Uri avatarUri = acct.getPhotoUrl();
        this.avatarUrl = avatarUri == null ? null : avatarUri.toString();
        this.birthday = birthday;
        registrationTracker.registerWithGoogle(acct, phoneInputView.getPhoneNumber(),
                phoneInputView.getCountryId(), phoneInputView.getCountryCode(),
                phoneInputView.getIsoCountryCode(), phoneInputView.getCountryName(),
                extraInfo);

    }

    private void reportFailure(RegistrationFailureData data) {
        // Only RFR_RATELIMITED sets the rate-limited flag; every other reason is shown as an
        // ordinary failure with the server's message.
        showLoginError(data.failure_reason() == RegistrationFailureReason.RFR_RATELIMITED, data.message());
    }

    private void showLoginError(boolean isRateLimited, @Nullable String message) {
        registrationTracker.displayRegistrationFailure(message, isRateLimited, RegistrationHelperBase.ViewMode.VIEW_MODE_PHONE_REGISTER);
        // refresh registration text
        refreshRegistrationReasonText();
        hideProgress();
    }

    /**
     * Disables every entry point while a request is in flight, so only one registration runs at a
     * time. hideProgress re-enables them, except entry blocked by the country disclaimer.
     */
    private void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
        phoneInputView.setEnabled(false);
        signUpButton.setEnabled(false);
        facebookLoginButton.setEnabled(false);
        googleLoginButton.setEnabled(false);
    }

    private void hideProgress() {
        mProgress.setVisibility(View.INVISIBLE);
        signUpButton.setEnabled(true);
        phoneInputView.setEnabled(true);
        facebookLoginButton.setEnabled(true);
        googleLoginButton.setEnabled(true);
        // The controls are re-enabled first, then the disclaimer re-blocks phone entry and
        // sign-up, so a blocked country stays blocked after any request ends.
        if (countryDisclaimerView != null && countryDisclaimerView.getVisibility() == View.VISIBLE) {
            phoneInputView.setPhoneNumberEnabled(false);
            signUpButton.setEnabled(false);
        }
    }

    private void handleGoogleSignInResult(@NonNull GoogleSignInResult result) {
        Log.d(TAG, "Google sign in status: %s, status message: %s, account: %s",
                result.getStatus(), result.getStatus().getStatusMessage(), result.getSignInAccount());
        boolean handled = false;
        // An error is shown for both a failed status and a successful result without an account;
        // only a present account leads to a submission.
        if (result.isSuccess()) {
            // Sign in successful
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null) {
                Log.d(TAG, "Google account id: %s", acct.getId());
                submitGoogleRegistration(acct, null, null);
                handled = true;
            }
        }
        if (!handled) {
            showLoginError(false, null);
        }
    }

    /**
     * A plain dialog with one OK button and no action; it adds to the inline disclaimer shown
     * alongside it.
     */
    public void showDisabledCountryDialog(@NonNull String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.country_codes);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
