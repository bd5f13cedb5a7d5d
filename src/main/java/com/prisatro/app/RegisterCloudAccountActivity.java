/*
 * Shows the cloud accounts available for sign-in as a list and lets the user pick one or go create
 * a new account. Picking an account starts cloud registration, restarts the SMS listener and shows
 * a progress dialog. The RegisterActivityCallbacks methods dismiss that dialog, then finish on
 * success or display an error on failure. Create account hands control to the registration
 * handler's phone view and finishes. A one-shot global layout listener resizes the list dividers
 * and logo margins once the list has real dimensions.
 */
package com.prisatro.app;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatro.app.adapter.CloudAccountAdapter;
import com.prisatro.app.util.BrowserUrlSpan;
import com.prisatro.call_base.BaseFragmentActivity;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.RegistrationHelperBase;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.util.PerfEvent;
import com.prisatro.call_base.util.PerfStats;
import com.prisatro.corefacade.accountinfo.CloudAccount;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.registration.RegistrationFailureData;
import com.prisatro.corefacade.registration.RegistrationFailureReason;
import com.prisatro.corefacade.registration.RegistrationRequestType;
import com.prisatro.corefacade.registration.RegistrationSuccessData;
import com.prisatro.corefacade.registration.ValidationRequiredData;
import com.prisatro.util.Log;

import me.tango.android.utils.DisplayUtils;

@Breadcrumb(location = UILocation.BC_CHOOSE_PROFILE)
public class RegisterCloudAccountActivity extends BaseFragmentActivity implements RegisterHandler.RegisterActivityCallbacks {
    private static final String              LOG_TAG         = "RegisterCloudAccountActivity";
    private RegistrationHelper  registrationPresenter;

    /**
     * Null whenever no dialog is showing, so repeated dismissProgressDialog calls do nothing after
     * the first.
     */
    private ProgressDialog      progressDialog;

    /**
     * This fixed mode is passed to every presenter call, so event prefixes and failure displays
     * use the cloud-register variant.
     */
    private final RegistrationHelperBase.ViewMode viewMode = RegistrationHelperBase.ViewMode.VIEW_MODE_CLOUD_PROFILE_REGISTER;

    /**
     * Fraction of each maximum adjustment dimension to apply; it stays 0.0 unless adjustListLayout
     * finds more items than fit.
     */
    private double              adjustRatio     = 0.0;
    /**
     * Ensures adjustListLayout runs at most once.
     */
    private boolean             layoutAdjusted  = false;

    /**
     * Shows an indeterminate dialog with an empty title; calling again while one is showing
     * overwrites the stored reference.
     */
    private void showProgressDialog() {
        final int stringId = R.string.register_in_progress_text;
        progressDialog = ProgressDialog.show(this, "", getResources().getString(stringId), true);
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        // Created before logScreenAppeared below, which needs it.
        registrationPresenter = new RegistrationHelper(this);

        if (DisplayUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // Registers as both the running and the registration activity; onDestroy clears both.
        MainApplication.getInstance2().getRegistrationHandler().setRunningActivity2(this);
        MainApplication.getInstance2().getRegistrationHandler().setRegistrationActivity2(this);

        setContentView(R.layout.register_cloud_account);
        TextView eulaLink = (TextView) findViewById(R.id.eula_link);
        // URL spans in the EULA text are swapped for BrowserUrlSpan ones, and LinkMovementMethod
        // makes them respond to taps.
        BrowserUrlSpan.replaceUrlSpans(eulaLink);
        eulaLink.setMovementMethod(LinkMovementMethod.getInstance());

        logScreenAppeared();

        final View createAccountButton = findViewById(R.id.cloud_registration_create_account_button);
        createAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCreateAccountClicked();
            }
        });

        final ListView contactsList = (ListView) findViewById(R.id.cloud_contacts_list);

        contactsList.setAdapter(new CloudAccountAdapter(this));
        contactsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                // Only CloudAccount items start registration; other adapter items are ignored on
                // click.
                Object item = contactsList.getAdapter().getItem(position);
                if (item instanceof CloudAccount) {
                    onCloudAccountSelected((CloudAccount) item);
                }
            }
        });

        // Acts on the first global layout where the list has a non-zero width; earlier passes
        // return without removing the listener, so it keeps waiting. Then the layout is adjusted,
        // APP_LOADING is stopped with the cloud_reg tag, and the listener removes itself, so both
        // happen a single time.
        createAccountButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (contactsList.getWidth() == 0) {
                    return;
                }
                if (!layoutAdjusted) {
                    adjustListLayout();
                    layoutAdjusted = true;
                }

                // report app loading to perf stats
                PerfStats ps = PerfStats.getInstance();
                ps.stopEvent(PerfEvent.APP_LOADING, "cloud_reg");

                TangoUtils.removeGlobalLayoutListener(createAccountButton.getViewTreeObserver(), this);
            }
        });
    }

    /**
     * Spreads the leftover fraction of a row across the list dividers and the logo's top and
     * bottom margins. With listHeight 1000 and a row pitch of 150: 1000 % 150 = 100, and 100 - 75
     * = 25; (1000 + 75) / 150 = 7 segments. If more than 7 items exist, adjustRatio = 25 / (7 *
     * dividerMax + logoTopMax + logoBottomMax). A leftover under half a row makes the ratio
     * negative, so the spacing shrinks.
     */
    private void adjustListLayout() {
        ListView contactsList = (ListView) findViewById(R.id.cloud_contacts_list);
        int count = contactsList.getCount();
        // An empty list has no child to measure, so nothing is adjusted.
        if (count == 0) {
            return;
        }
        int listHeight = contactsList.getBottom() - contactsList.getTop();

        View child = contactsList.getChildAt(0);
        // Row pitch is the first child's height plus one divider.
        int singleItemHeight = child.getBottom() - child.getTop() + contactsList.getDividerHeight();
        if (singleItemHeight > 0 && listHeight > singleItemHeight) {
            int partialItemHeight = listHeight % singleItemHeight - singleItemHeight / 2;
            int partialItemSegments = (listHeight + singleItemHeight / 2) / singleItemHeight;
            // Only when items outnumber the segments that fit; otherwise adjustRatio stays 0.0 and
            // the additions below add nothing.
            if (count > partialItemSegments) {
                // Across partialItemSegments dividers and both logo margins, the ratio times these
                // maxima sums to partialItemHeight before each term is cast to int. The total
                // shift therefore equals the leftover amount, up to truncation.
                int adjustMax = partialItemSegments * getResources().getDimensionPixelSize(
                        R.dimen.cloud_registration_list_divider_max_adjust) + getResources().getDimensionPixelSize(
                        R.dimen.cloud_registration_logo_top_max_adjust) + getResources().getDimensionPixelSize(
                        R.dimen.cloud_registration_logo_bottom_max_adjust);
                adjustRatio = (double)partialItemHeight / adjustMax;
            }
        }

        // Each added amount is truncated toward zero by the int cast.
        contactsList.setDividerHeight(contactsList.getDividerHeight() + (int) (
                adjustRatio * getResources().getDimensionPixelSize(
                        R.dimen.cloud_registration_list_divider_max_adjust)));

        ImageView logoView = (ImageView) findViewById(R.id.tango_logo);
        // The logo's layout params must be MarginLayoutParams for this cast. The margins are
        // incremented rather than replaced, then reassigned so the view lays out again.
        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) logoView.getLayoutParams());
        params.topMargin += (int) (adjustRatio * getResources().getDimensionPixelSize(
                R.dimen.cloud_registration_logo_top_max_adjust));
        params.bottomMargin += (int) (adjustRatio * getResources().getDimensionPixelSize(
                R.dimen.cloud_registration_logo_bottom_max_adjust));
        logoView.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so back never returns to an
        // earlier screen from here.
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        Log.v(LOG_TAG, "onDestroy()");
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity; then both handler
        // registrations made in onCreate are cleared.
        dismissProgressDialog();
        MainApplication.getInstance2().getRegistrationHandler().clearRunningActivity2(this);
        MainApplication.getInstance2().getRegistrationHandler().clearRegistrationActivity2(this);
    }

    private void logScreenAppeared() {
        registrationPresenter.logEvent(
                registrationPresenter.getEventPrefix(viewMode),
                "screen_appeared");
    }

    @Override
    public void handleRegistrationFailure(RegistrationFailureData data) {
        // Only a rate-limited failure asks for the reactivation dialog.
        boolean showReactivationDialog = data.failure_reason() == RegistrationFailureReason.RFR_RATELIMITED;
        dismissProgressDialog();
        registrationPresenter.displayRegistrationFailure(data.message(), showReactivationDialog, viewMode);
    }

    @Override
    public boolean handleRegistrationSuccess(RegistrationSuccessData data) {
        // Success dismisses the dialog and closes this screen; the return value is always false.
        dismissProgressDialog();
        finish();
        return false;
    }

    @Override
    public void handleRequestFailure(RegistrationFailureData data) {
        // Failures of any request type other than RRT_CLOUD_REGISTER are ignored here and leave
        // the progress dialog showing.
        if (data.request_type() != RegistrationRequestType.RRT_CLOUD_REGISTER) {
            return;
        }
        dismissProgressDialog();
        registrationPresenter.displayRegistrationRequestFailure(data, viewMode);
    }

    @Override
    public boolean handleValidationRequired(ValidationRequiredData data) {
        // Dismisses the dialog but keeps the screen open.
        dismissProgressDialog();
        return false;
    }

    /**
     * Validation failures get no handling on this screen.
     */
    @Override
    public boolean handleValidationFailure(RegistrationFailureData data) {
        return false;
    }

    @Override
    public void onFacebookConnectSuccess() {
        // Do nothing
    }

    @Override
    public void onFacebookConnectFailure(String errorMessage) {
        // Do nothing
    }

    @Override
    public void onGoogleConnectSuccess() {
        // Do nothing
    }

    @Override
    public void onGoogleConnectFailure(String errorMessage) {
        // Do nothing
    }

    private void onCreateAccountClicked() {
        // Logs the create choice under the cloud-register prefix before leaving.
        registrationPresenter.logEventWithParam(
                registrationPresenter.getEventPrefix(viewMode),
                "from_cloud",
                "cloud_reg",
                "create");
        // This screen is cleared as the running activity before the phone view is shown, then
        // finished. The registration-activity link stays until onDestroy clears it.
        MainApplication.getInstance2().getRegistrationHandler().clearRunningActivity2(this);
        MainApplication.getInstance2().getRegistrationHandler().showRegisterPhoneView();
        finish();
    }

    private void onCloudAccountSelected(CloudAccount account) {
        // Starts registration for the chosen account and restarts the SMS listener for this
        // attempt. The progress dialog then covers the screen until a callback dismisses it.
        registrationPresenter.registerCloudUser(account);

        RegistrationHelper.stopSmsListener();
        RegistrationHelper.startSmsListener();

        showProgressDialog();
    }
}
