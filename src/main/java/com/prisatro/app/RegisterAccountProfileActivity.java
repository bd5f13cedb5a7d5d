/*
 * Drives the profile step of registration: it gathers the user's name, email and phone country
 * data, then either submits them or skips with empty names. onCreate routes the launching message
 * through handleMessage. A DISPLAY_REGISTER_PROFILE_EVENT builds a RegisterUserPayload from
 * UserInfoService and passes it to fillFromContact, which copies the phone data into
 * registrationInfo, the source for every country and phone getter here. The sign-up button calls
 * the base class's submitIfValid, while skip shows a confirmation dialog before skipRegistration.
 * The activity registers itself with the registration handler in onCreate and clears itself in
 * onDestroy.
 */
package com.prisatro.app;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.RegistrationHelperBase;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.model.PhoneNumberModel;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.media_engine.MediaEngineMessage;
import com.prisatro.messaging.Message;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages;

import me.tango.android.utils.DisplayUtils;

@Breadcrumb(location = UILocation.BC_REGISTER_PROFILE)
public class RegisterAccountProfileActivity extends UserProfileBaseActivity {
    private static final String  LOG_TAG                      = "RegisterAccountProfileActivity";

    /**
     * Holds the country and subscriber values that the getter overrides return. It is filled from
     * the core facade when the first message is FB_DID_LOGIN_EVENT. It is also filled from the
     * payload contact in fillFromContact when that contact has a phone number and the call is
     * autofilled.
     */
    private PhoneNumberModel     registrationInfo             = new PhoneNumberModel();

    /**
     * Stays true until fillFromContact copies the payload's storeAddressBook flag; isEmailRequired
     * returns this value unchanged.
     */
    private boolean              storeAddressBook             = true;

    /**
     * One listener serves both buttons wired in findViews and branches on the view id; any other
     * id is only logged.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            Log.d(LOG_TAG, "onClick(View " + view + ", id " + id + ")...");
            // A quick second tap is dropped here, so it can't start a second submit or open the
            // skip dialog twice.
            if (TangoUtils.isDoubleClick()) {
                return;
            }
            if (id == R.id.sign_up_button) {
                submitIfValid();
            } else if (id == R.id.skip_register_name_button) {
                onSkipClicked();
            } else {
                Log.w(LOG_TAG, "onClick: unexpected click: View " + view + ", id " + id);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (DisplayUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // Without a first message, nothing is handled and registrationInfo keeps its initial
        // values.
        if (getFirstMessage() != null) {
            // registrationInfo is populated before handleMessage runs, so the getters already
            // return the core facade's values while that message is processed.
            if (getFirstMessage().getType() == MediaEngineMessage.event.FB_DID_LOGIN_EVENT) {
                registrationInfo.populateFromCoreFacade();
            }
            handleMessage(getFirstMessage());
        }
        // Makes this activity the handler's current registration activity; onDestroy clears the
        // same instance.
        MainApplication.getInstance2().getRegistrationHandler().setRegistrationActivity2(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainApplication.getInstance2().getRegistrationHandler().clearRegistrationActivity2(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.one_click_reg_user_profile;
    }

    @Override
    protected void findViews() {
        super.findViews();

        findViewById(R.id.sign_up_button).setOnClickListener(clickListener);

        View skipButton = findViewById(R.id.skip_register_name_button);
        skipButton.setOnClickListener(clickListener);
        // The skip button shows only when this bootstrapper parameter is true; when the parameter
        // is absent, the default false keeps it hidden.
        boolean showSkipButton = AppServices.getInstance().getConfigService().getBootstrapperParamAsBool("registration.ui.profile.skip.enabled", false);
        skipButton.setVisibility(showSkipButton ? View.VISIBLE : View.GONE);

        final ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
        // When the email field gains focus, the scroll view is asked to bring the whole spacer
        // into view, using the spacer's own drawing rect as the rectangle. Passing false requests
        // an animated rather than an immediate scroll.
        emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Rect scrollBounds = new Rect();
                    View spacer = findViewById(R.id.spacer);
                    spacer.getDrawingRect(scrollBounds);
                    scrollView.requestChildRectangleOnScreen(spacer, scrollBounds, false);
                }
            }
        });
    }

    /**
     * Returns true and is final, so no subclass can drop the requirement that the launching intent
     * carry a message.
     */
    @Override
    public final boolean shouldEnsureOnCreateIntentHasMessage() {
        return true;
    }


    /**
     * These five getters read registrationInfo directly, so they reflect whichever source filled
     * it last.
     */
    @Override
    protected String getCountryId() {
        return registrationInfo.countryId;
    }

    @Override
    protected String getCountryCode() {
        return registrationInfo.countryCodeNumber;
    }

    @Override
    protected String getIsoCountryCode() {
        return registrationInfo.isoCountryCode;
    }

    @Override
    protected String getCountryName() {
        return registrationInfo.countryName;
    }

    @Override
    protected String getPhoneNumber() {
        return registrationInfo.subscriberNumber;
    }

    /**
     * Only clears the loading bar and the progress dialog; the message itself is not inspected.
     */
    @Override
    protected void onMessage(Message msg) {
        hideLoadingBar();
        dismissProgressDialog();
    }

    /**
     * Email is required exactly when storeAddressBook is true; skipRegistration passes this result
     * on to registerUser.
     */
    @Override
    protected boolean isEmailRequired() {
        if (storeAddressBook)
            return true;
        else
            return false;
    }

    /**
     * The base class fills its fields first. Phone data reaches registrationInfo only for
     * autofilled payloads whose contact has a phone number, and autoFillPhoneNumber changes only
     * when the resulting subscriber number is non-empty. storeAddressBook is copied in every case,
     * autofilled or not. payload.contact is dereferenced without a check, so callers must set it.
     */
    @Override
    protected void fillFromContact(SessionMessages.RegisterUserPayload payload, boolean autoFilled) {
        super.fillFromContact(payload, autoFilled);

        com.prisatro.xmpp.SessionMessages.Contact contact = payload.contact;
        if (contact.phoneNumber != null && autoFilled) {
            registrationInfo.populateFromContact(contact);

            if (!TextUtils.isEmpty(registrationInfo.subscriberNumber)) {
                autoFillPhoneNumber = registrationInfo.subscriberNumber;
            }
        }
        storeAddressBook = payload.storeAddressBook;
    }

    /**
     * Only pre-fills the phone fields from the current country code and subscriber number. It does
     * nothing when the number is null or empty, and no registration request is sent here.
     */
    protected void registerIfPhoneKnown() {
        String countryCode = getCountryCode();
        String phone = getPhoneNumber();

        if (phone != null && phone.length() > 0) {
            prepareAutoFillWithNumber(countryCode, phone);
            applyAutoFill();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d(LOG_TAG, "handleMessage(): Message = " + msg);

        // Only DISPLAY_REGISTER_PROFILE_EVENT is handled here; every other type goes to the base
        // class.
        switch (msg.getType()) {
            case MediaEngineMessage.event.DISPLAY_REGISTER_PROFILE_EVENT:
                handleRegisterUserMessage(msg);
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    /**
     * Sets register mode first so later steps, including getViewModeTitle in the event log, see
     * it. The payload is built from UserInfoService with accessAddressBook forced true and
     * storeAddressBook taken from the start-free-contact service. It is then passed with
     * autoFilled true, so its phone number lands in registrationInfo. onAccountReady runs before
     * registerIfPhoneKnown, and the screen_appeared event is logged last.
     */
    protected void handleRegisterUserMessage(Message msg) {
        viewMode = RegistrationHelperBase.ViewMode.VIEW_MODE_PROFILE_REGISTER;

        onMessage(msg);

        final UserInfoService userInfoService = AppServices.getInstance().getUserInfoService();
        final SessionMessages.RegisterUserPayload payload = new SessionMessages.RegisterUserPayload();

        payload.accessAddressBook = true;
        payload.storeAddressBook = AppServices.getInstance().getStartFreeContactService().getStoreAddressBook();
        payload.contact = new SessionMessages.Contact();
        payload.contact.firstname = userInfoService.getFirstName();
        payload.contact.lastname = userInfoService.getLastName();
        payload.contact.phoneNumber = new SessionMessages.PhoneNumber();
        payload.contact.phoneNumber.countryCode = new SessionMessages.CountryCode();
        payload.contact.phoneNumber.countryCode.countryid = userInfoService.getCountryId();
        payload.contact.phoneNumber.countryCode.countrycodenumber = userInfoService.getCountryCodeNumber();
        payload.contact.phoneNumber.countryCode.countryisocc = userInfoService.getIsoCountryCode();
        payload.contact.phoneNumber.countryCode.countryname = userInfoService.getCountryName();
        payload.contact.phoneNumber.subscriberNumber = userInfoService.getSubscriberNumber();
        payload.contact.email = userInfoService.getEmail();
        fillFromContact(payload, true);

        onAccountReady();
        registerIfPhoneKnown();

        presenter.logEvent(getViewModeTitle(), "screen_appeared");
    }

    /**
     * Back cancels the current registration and starts it again instead of calling super, so this
     * activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        AppServices.getInstance().getRegistrationService().cancel();
        AppServices.getInstance().getRegistrationService().startRegistration();
    }

    private void onSkipClicked() {
        // checkUserInfo gets an empty email string; a false result aborts the skip before any
        // dialog appears.
        if (!presenter.checkUserInfo(viewMode, getPhoneNumber(), "", "skip_clicked")) {
            return;
        }

        // Names are validated only in profile-setting mode; in register mode the skip dialog opens
        // even with empty names.
        if (viewMode == RegistrationHelperBase.ViewMode.VIEW_MODE_PROFILE_SETTING) {
            final String firstName = getFirstName().trim();
            final String lastName = getLastName().trim();
            if (!profileModel.validateNames(firstName, lastName, this, firstNameInput)){
                return;
            }
        }

        // Display confirmation popup
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.profile_name_request_title);
        builder.setMessage(getString(R.string.profile_name_request_msg,
                MultiAppUtils.getInstance().getAppName()));
        // The negative button logs add_name and moves focus to the first-name field; the dialog
        // closes without registering.
        builder.setNegativeButton(R.string.add_profile_name, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                presenter.logEventWithParam(getViewModeTitle(), "profile_name_skip_dialog",
                        "profile_name_skip_dialog_reason", "add_name");

                firstNameInput.requestFocus();
            }
        });
        // The positive button logs skip_name and registers without names through skipRegistration.
        builder.setPositiveButton(R.string.skip, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                presenter.logEventWithParam(getViewModeTitle(), "profile_name_skip_dialog",
                        "profile_name_skip_dialog_reason", "skip_name");

                skipRegistration();
            }
        });

        // Logged once when the dialog is built, before either button can be pressed.
        presenter.logEventWithParam(getViewModeTitle(), "profile_name_skip_dialog",
                "profile_name_skip_dialog_reason", "dialog_appeared");

        AlertDialog dialog = builder.create();
        // Taps outside the dialog don't dismiss it, so the user leaves it through a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void skipRegistration() {
        // Registers with an empty first name, last name and email. Country and phone come from
        // registrationInfo through the getters, and isEmailRequired supplies the last argument.
        presenter.registerUser(
                viewMode,
                "",
                "",
                getCountryId(),
                getCountryCode(),
                getIsoCountryCode(),
                getCountryName(),
                getPhoneNumber(),
                "",
                isEmailRequired()
        );

        // The SMS listener is stopped and then started again, so it restarts for this request even
        // if one was already running.
        RegistrationHelper.stopSmsListener();
        RegistrationHelper.startSmsListener();

        // The progress dialog stays up until dismissProgressDialog runs, for example through
        // onMessage.
        showProgressDialog();
    }
}
