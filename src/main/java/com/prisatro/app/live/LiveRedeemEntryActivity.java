/*
 * Shows the user's point balance and the redeem entry screen, and switches which views are visible
 * according to the Payoneer account state reported by the gift service. Five event listeners,
 * registered in onStart and unregistered in onStop, turn service notifications into setState calls
 * or a points refresh. onStart then asks for the account status, so one of those events arrives.
 * The cash-out button acts on the current state: it either opens the Payoneer link in a browser
 * started for result or launches the agreement screen. A confirmed Payoneer change sets a flag
 * that the next not-found state consumes by reopening the link, and PayPal binding callbacks drive
 * a progress dialog and open the agreement.
 */
package com.prisatro.app.live;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.browser.Browser;
import com.prisatro.app.browser.BrowserOptions;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.app.uievent.ProvidedEventListener;
import com.prisatro.app.paypal.PaypalBindingListener;
import com.prisatro.app.paypal.PaypalResultHandler;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.InjectableActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.util.UIEventNotifier;

import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Set;

@Breadcrumb(location = UILocation.BC_LIVE_REDEEM_ENTRY)
public class LiveRedeemEntryActivity extends InjectableActivity implements PaypalBindingListener {

    /**
     * The three requirement text views that onCreate prefixes with a bullet.
     */
    private static final int[] requirementIds = {R.id.redeem_requirements_1, R.id.redeem_requirements_2, R.id.redeem_requirements_3};

    /**
     * Account states, each of which selects through buttonsForState which views setState makes
     * visible; LOADING maps to an empty set, so in that state every state-bound view is hidden.
     */
    private enum State {
        LOADING, NOT_FOUND, ACTIVE, INACTIVE, ERROR
    }

    /**
     * Builds a new set on each call. NOT_FOUND shows only the cash-out button, ACTIVE adds the
     * change-account view, INACTIVE shows the inactive caption, the Payoneer link and the
     * change-account view, and ERROR shows only the error view. An id listed under several states,
     * such as the cash-out button, stays visible when moving between those states.
     */
    private static Set<Integer> buttonsForState(State state) {
        if (state == null) {
            return null;
        }

        Set<Integer> ids = new HashSet<>();
        switch (state) {
            case NOT_FOUND:
                ids.add(R.id.live_redeem_cashout_button);
                break;
            case ACTIVE:
                ids.add(R.id.live_redeem_cashout_button);
                ids.add(R.id.live_redeem_connected);
                break;
            case INACTIVE:
                ids.add(R.id.live_redeem_account_inactive_account_caption);
                ids.add(R.id.live_redeem_payoneer_link);
                ids.add(R.id.live_redeem_connected);
                break;
            case ERROR:
                ids.add(R.id.live_redeem_account_error);
                break;
        }

        return ids;
    }

    private TextView pointsCountView;

    /**
     * Last state applied by setState; it is null only before the setState call at the end of
     * onCreate, and onCashoutClick ignores clicks while it is null.
     */
    @Nullable
    private State state;

    private LifecycleEventListener pointsListener;
    private LifecycleEventListener payoneerActiveListener;
    private LifecycleEventListener payoneerNotFoundListener;
    private LifecycleEventListener payoneerInactiveListener;
    private LifecycleEventListener payoneerFailedListener;

    /**
     * Set when PayPal binding starts and cleared on failure, on dialog cancel, or once the
     * agreement opens; onPaypalAgreementReady acts only while it is true.
     */
    private boolean processingPending;
    private ProgressDialog progressDialog;
    /**
     * Set when the user confirms a Payoneer account change; the next setState(NOT_FOUND) that
     * finds a non-empty link URL clears it and opens that link.
     */
    private boolean changePayoneerPending;

    /**
     * Not assigned in this class; the service calls here go through get() each time instead of
     * keeping the result.
     */
    Provider<GiftService> giftServiceHolder;

    Browser browserLauncher;

    PaypalResultHandler paypalResultHandler;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveRedeemEntryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_redeem_entry);
        setTitle(R.string.public_live_redeem_title);

        Resources res = getResources();
        // Gap in pixels between each bullet and its text, read from a dimension resource.
        int bulletSpan = res.getDimensionPixelOffset(R.dimen.live_redeem_bullet_span);
        for (int id : requirementIds) {
            TextView textView = (TextView) findViewById(id);
            CharSequence text = textView.getText();
            SpannableString spannableString = new SpannableString(text);
            // The span covers the whole existing text with flags 0; only the styling changes, not
            // the words.
            spannableString.setSpan(new BulletSpan(bulletSpan), 0, text.length(), 0);
            textView.setText(spannableString);
        }

        pointsCountView = (TextView) findViewById(R.id.live_reedem_points_count);


        findViewById(R.id.live_reedem_view_past_redemptions).setOnClickListener(v -> onPastRedemptionsClick(v));
        findViewById(R.id.live_reedem_how_to_reedem).setOnClickListener(v -> onHowToRedeemClick(v));

        // Each listener pairs a notifier supplier with a callback, so onCreate itself does not
        // read the gift service; none of them is active until registerListeners runs in onStart.
        pointsListener = new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> pointsNotifier())
                .setEventListener(() -> refreshPoints())
                .build();

        payoneerActiveListener = new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> payoneerActiveNotifier())
                .setEventListener(() -> setStateActive())
                .build();

        payoneerNotFoundListener = new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> payoneerNotFoundNotifier())
                .setEventListener(() -> setStateNotFound())
                .build();

        payoneerInactiveListener = new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> payoneerInactiveNotifier())
                .setEventListener(() -> setStateInactive())
                .build();

        payoneerFailedListener = new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> payoneerFailedNotifier())
                .setEventListener(() -> setStateError())
                .build();

        // Both views may be absent from the layout, hence the null checks; setState likewise skips
        // ids that find no view.
        View cashoutView = findViewById(R.id.live_redeem_cashout_button);
        if (cashoutView != null) {
            cashoutView.setOnClickListener(v -> onCashoutClick(v));
        }

        View changePayoneerView = findViewById(R.id.live_redeem_connected);
        if (changePayoneerView != null) {
            changePayoneerView.setOnClickListener(v -> onChangePayoneerClick(v));
        }

        // Initial state before any account status arrives; changePayoneerPending is still false
        // here, so setState opens no link.
        setState(State.NOT_FOUND);
    }

    private void onPastRedemptionsClick(View v) {
        if (isFragmentTransactionSafe()) {
            LiveRedeemHistoryActivity.start(this);
        }
    }

    private void onHowToRedeemClick(View v) {
        if (isFragmentTransactionSafe()) {
            String url = getResources().getString(R.string.live_how_redeem_credits_web);
            BrowserOptions options = new BrowserOptions();
            // Config value with a default of true: unless config says false, the guide opens in an
            // external browser.
            options.useExternalBrowser = ConfigValuesProvider.getInstance().getBooleanSnapshot("live.redeem.external.browser", true);
            browserLauncher.open(url, options);
        }
    }

    private UIEventNotifier pointsNotifier() {
        return giftServiceHolder.get().onPointUpdated();
    }

    private UIEventNotifier payoneerActiveNotifier() {
        return giftServiceHolder.get().onPayoneerAccountActive();
    }

    private void setStateActive() {
        setState(State.ACTIVE);
    }

    private UIEventNotifier payoneerNotFoundNotifier() {
        return giftServiceHolder.get().onPayoneerAccountNotFound();
    }

    private void setStateNotFound() {
        setState(State.NOT_FOUND);
    }

    private UIEventNotifier payoneerInactiveNotifier() {
        return giftServiceHolder.get().onPayoneerAccountInactive();
    }

    private void setStateInactive() {
        setState(State.INACTIVE);
    }

    private UIEventNotifier payoneerFailedNotifier() {
        return giftServiceHolder.get().onPayoneerAccountFailed();
    }

    private void setStateError() {
        setState(State.ERROR);
    }

    /**
     * Only NOT_FOUND and ACTIVE act, and in INACTIVE, ERROR or LOADING a click does nothing.
     * NOT_FOUND opens the Payoneer link for result so the status is checked again on return, and
     * ACTIVE goes straight to the agreement screen.
     */
    private void onCashoutClick(View view) {
        if (state == null) {
            return;
        }

        switch (state) {
            case NOT_FOUND:
                GiftService giftService = giftServiceHolder.get();
                String url = giftService.getPayoneerLinkUrl();
                openUrl(url);
                break;

            case ACTIVE:
                LiveRedeemAgreementActivity.launch(this);
                break;
        }
    }

    private void onChangePayoneerClick(View view) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.change_payoneer_title)
                .setMessage(R.string.change_payoneer_text)
                .setPositiveButton(R.string.yes, (dialog, which) -> onChangeConfirmed(dialog, which))
                .setNegativeButton(R.string.no, (dialog, which) -> onChangeCancelled(dialog, which))
                .create()
                .show();
    }

    /**
     * Only records the request and asks the service; the link opens later in setState, once the
     * service reports the account as not found.
     */
    private void onChangeConfirmed(DialogInterface dialog, int which) {
        changePayoneerPending = true;
        giftServiceHolder.get().requestChangePayoneerAccount();
    }

    private static void onChangeCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The url argument is what opens. The browser finishes with a result when it reaches the
     * configured redirect target, and onActivityResultSafe then asks for the account status again.
     */
    private void openUrl(String url) {
        BrowserOptions options = new BrowserOptions();
        options.finishUrl = ConfigValuesProvider.getInstance().getStringSnapshot("live.payoneer.redirect.url", "https://www.redirect.example/");
        options.startForResult = true;
        browserLauncher.open(url, options);
    }

    @Override
    protected void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        // Only this request and result code pair triggers a new status request, and other results
        // are ignored here. The reply comes back through the Payoneer listeners, which call
        // setState.
        if (requestCode == 65454 && resultCode == 1048490) {
            GiftService giftService = giftServiceHolder.get();
            giftService.requestPayoneerAccountStatus();
        }
    }

    // Hides the views of every state, then shows the ones of the given state.
    private void setState(State state) {
        // The union of all states' ids minus the active set gives the views to hide. For example,
        // going from ACTIVE to NOT_FOUND hides the change-account view, the caption, the link and
        // the error view, while the cash-out button, shared by both states, is shown.
        Set<Integer> allButtons = new HashSet<>();
        for (State state1 : State.values()) {
            allButtons.addAll(buttonsForState(state1));
        }

        Set<Integer> active = buttonsForState(state);

        allButtons.removeAll(active);

        for (int buttonId : allButtons) {
            View button = findViewById(buttonId);
            if (button != null) {
                button.setVisibility(View.GONE);
            }
        }

        for (int buttonId : active) {
            View button = findViewById(buttonId);
            if (button != null) {
                button.setVisibility(View.VISIBLE);
            }
        }

        // Second half of the change-account flow started in onChangeConfirmed. An empty link URL
        // leaves the flag set, so a later not-found report can still open the link.
        if (state == State.NOT_FOUND) {
            GiftService giftService = giftServiceHolder.get();
            String url = giftService.getPayoneerLinkUrl();
            if (!TextUtils.isEmpty(url) && changePayoneerPending) {
                changePayoneerPending = false;
                openUrl(url);
            }
        }

        // Assigned last, so the steps above still see the previous state in the field.
        this.state = state;
    }

    /**
     * Runs in onStart before the status request, so the listeners are in place when the reply to
     * that request arrives.
     */
    private void registerListeners() {
        pointsListener.register();
        payoneerActiveListener.register();
        payoneerInactiveListener.register();
        payoneerNotFoundListener.register();
        payoneerFailedListener.register();
    }

    private void unregisterListeners() {
        pointsListener.unregisterListener();
        payoneerActiveListener.unregisterListener();
        payoneerInactiveListener.unregisterListener();
        payoneerNotFoundListener.unregisterListener();
        payoneerFailedListener.unregisterListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerListeners();
        // Shows the current balance at once instead of waiting for a point update event.
        refreshPoints();
        GiftService giftService = giftServiceHolder.get();
        giftService.requestPayoneerAccountStatus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterListeners();
    }

    @Override
    public void onPaypalBindingFailed() {
        processingPending = false;
        dismissProgress();
        Toast.makeText(this, R.string.public_live_paypal_biding_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * If the user cancelled the progress dialog, processingPending is already false, so a late
     * agreement-ready callback is ignored and no agreement screen opens.
     */
    @Override
    public void onPaypalAgreementReady() {
        if (processingPending) {
            dismissProgress();
            processingPending = false;
            openAgreement();
        }
    }

    @Override
    public void onPaypalBindingStarted() {
        processingPending = true;
        showProgress();
    }

    private void openAgreement() {
        LiveRedeemAgreementActivity.launch(this);
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The null guard keeps at most one dialog. It is indeterminate and cancellable, and cancelling
     * it only clears processingPending; it does not stop the binding.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.processing_text), true, true);
            progressDialog.setOnCancelListener(dialog -> onProgressCancelled(dialog));
        }
    }

    private void onProgressCancelled(DialogInterface dialog) {
        processingPending = false;
    }

    /**
     * Reads points through AppServices rather than giftServiceHolder and formats them with the
     * default locale's grouping, for example 12500 becomes "12,500" in an English locale.
     */
    private void refreshPoints() {
        int points = AppServices.getInstance().getGiftService().getCurrentPoints();
        pointsCountView.setText(NumberFormat.getInstance().format(points));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for this request code go to the PayPal handler, and all others go to the
        // superclass.
        if (requestCode == 12345) {
            paypalResultHandler.handleResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
