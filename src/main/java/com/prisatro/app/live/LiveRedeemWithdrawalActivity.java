/*
 * Displays the user's point balance and a list of point-to-dollar redeem rules taken from the gift
 * service, and turns a tapped rule into a redeem request. onCreate builds five listeners, each
 * tying a gift service notifier to a handler. onResume reloads points and rules directly, and the
 * rule and point events refresh them when they arrive. A tap checks the balance, shows a blocking
 * progress dialog and sends the request; the sent or failed event dismisses that dialog and shows
 * a toast. A failed rule fetch opens a non-cancelable dialog whose callback asks for the rules
 * again or closes the screen.
 */
package com.prisatro.app.live;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.live.dialog.LivePageNotLoadedDialog;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.app.uievent.ProvidedEventListener;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.gift.RedeemResult;
import com.prisatro.corefacade.gift.RedeemRuleData;
import com.prisatro.corefacade.gift.RedeemRuleDataVector;
import com.prisatro.corefacade.util.UIEventNotifier;
import com.prisatro.util.Log;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the current point balance and the redeem rules, and sends a redeem request when a rule is
 * tapped. Redeem request listeners stay active until onDestroy; the other event listeners are
 * active only between onStart and onStop.
 */
@Breadcrumb(location = UILocation.BC_LIVE_REDEEM_WITHDRAWAL)
public class LiveRedeemWithdrawalActivity extends BaseActivity implements LivePageNotLoadedDialog.CallbackProvider {
    /**
     * Balance label, written only by updatePointsText on resume and on point events.
     */
    private TextView pointsText;

    /**
     * Fetched once in onCreate; every notifier, rule list and balance read goes through this
     * instance.
     */
    private GiftService giftService;
    private RedeemRuleAdapter adapter;

    /**
     * Each listener pairs a supplier of a gift service notifier with the handler for that event;
     * when each one is registered and unregistered depends on the lifecycle methods below.
     */
    private LifecycleEventListener ruleUpdatedListener;
    private LifecycleEventListener ruleUpdateFailedListener;
    private LifecycleEventListener requestSentListener;
    private LifecycleEventListener requestFailedListener;
    private LifecycleEventListener pointUpdatedListener;

    /**
     * Non-null only between showProgressDialog and dismissProgressDialog, that is, while a redeem
     * request has no answer yet.
     */
    private ProgressDialog progressDialog;

    private class RedeemRuleAdapter extends RecyclerView.Adapter<RedeemRuleAdapter.RuleViewHolder> {
        /**
         * Holds a copy of the service's vector, so rows are indexed by adapter position and not
         * read from the service on each bind.
         */
        private List<RedeemRuleData> rules = new ArrayList<>();

        class RuleViewHolder extends RecyclerView.ViewHolder  {
            TextView pointView;
            TextView currencyView;

            public RuleViewHolder(View itemView) {
                super(itemView);

                pointView = (TextView) itemView.findViewById(R.id.point);
                currencyView = (TextView) itemView.findViewById(R.id.currency);
            }

            void bindRule(RedeemRuleData rule) {
                // Default-locale grouping, so 25000 points shows as "25,000" in a US locale.
                pointView.setText(NumberFormat.getInstance().format(rule.amountInPoint()));
                // The dollar amount is concatenated after "$" with no locale formatting, unlike
                // the point value.
                currencyView.setText("$" + rule.amountInDollar());
            }
        }

        @Override
        public RuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The parent is passed so the row's XML layout params apply, and attachToRoot is false
            // because the RecyclerView attaches rows itself.
            return new RuleViewHolder(inflater.inflate(R.layout.live_redeem_rule_view, parent, false));
        }

        @Override
        public void onBindViewHolder(RuleViewHolder holder, final int position) {
            holder.bindRule(rules.get(position));
            // The position is captured at bind time. setRules rebinds every row through
            // notifyDataSetChanged, so the captured index matches the current list.
            holder.itemView.setOnClickListener(view -> onItemClick(position, view));
        }

        private void onItemClick(int position, View view) {
            onRedeemRuleSelected(rules.get(position));
        }

        @Override
        public int getItemCount() {
            return rules.size();
        }

        /**
         * Replaces the whole list: it clears it, then copies each element of the vector in order.
         * An empty vector leaves no rows.
         */
        public void setRules(final RedeemRuleDataVector rules) {
            this.rules.clear();
            for (int i = 0; i < rules.size(); ++i) {
                this.rules.add(rules.get(i));
            }

            notifyDataSetChanged();
        }
    }

    @NonNull
    public static Intent newIntent(Context context) {
        return new Intent(context, LiveRedeemWithdrawalActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.public_live_withdrawal_title);

        setContentView(R.layout.activity_live_redeem_withdrawal);

        giftService = AppServices.getInstance().getGiftService();

        adapter = new RedeemRuleAdapter();

        pointsText = (TextView) findViewById(R.id.points_text);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.redeem_options);
        recyclerView.setAdapter(adapter);
        // ARGB 0x80ffffff is half-transparent white.
        ColorDrawable divider = new ColorDrawable(0x80ffffff) {
            @Override
            public int getIntrinsicHeight() {
                return getResources().getDimensionPixelSize(
                        R.dimen.social_live_redeem_rule_list_divider_height);
            }
        };
        recyclerView.addItemDecoration(new DividerItemDecoration(divider));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The listeners are built once here. The redeem request listeners are registered at the
        // end of onCreate, after the views exist; the others only in onStart.
        ruleUpdatedListener = new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> redeemRuleUpdatedNotifier())
                .setEventListener(() -> onRedeemRuleUpdated())
                .build();

        ruleUpdateFailedListener = new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> redeemRuleUpdateFailedNotifier())
                .setEventListener(() -> showRedeemRuleUpdateFailedDialog())
                .build();

        requestSentListener = new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> redeemRequestSentNotifier())
                .setEventListener(() -> onRedeemRequestSent())
                .build();

        requestFailedListener = new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> redeemRequestFailedNotifier())
                .setEventListener(() -> onRedeemRequestFailed())
                .build();

        pointUpdatedListener = new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> pointUpdatedNotifier())
                .setEventListener(() -> onPointUpdated())
                .build();

        // These are registered here and not in onStart, so a result that arrives after the user
        // leaves the screen still dismisses the progress dialog.
        requestSentListener.register();
        requestFailedListener.register();
    }

    private UIEventNotifier redeemRuleUpdatedNotifier() {
        return giftService.onRedeemRuleUpdated();
    }

    private void onRedeemRuleUpdated() {
        loadRedeemRules();
    }

    private UIEventNotifier redeemRuleUpdateFailedNotifier() {
        return giftService.onRedeemRuleUpdateFailed();
    }

    private void showRedeemRuleUpdateFailedDialog() {
        LivePageNotLoadedDialog dialog = LivePageNotLoadedDialog.newInstance();
        // Non-cancelable, so the user must pick retry or cancel, which reach getCallback's onRetry
        // or onCancel.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "reload");
    }

    private UIEventNotifier redeemRequestSentNotifier() {
        return giftService.onRedeemRequestSent();
    }

    private void onRedeemRequestSent() {
        // Called first so the blocking dialog goes away before the toast appears.
        dismissProgressDialog();
        Toast.makeText(this, R.string.public_live_redeem_request_sent, Toast.LENGTH_SHORT).show();
    }

    private UIEventNotifier redeemRequestFailedNotifier() {
        return giftService.onRedeemRequestFailed();
    }

    private void onRedeemRequestFailed() {
        dismissProgressDialog();

        // The event carries no payload, so the outcome is read back from the service.
        RedeemResult redeemResult = giftService.getLastRedeemResult();
        Log.i("LiveRedeemWithdrawalActivity", "redeemResult=%s", redeemResult);

        // Each known failure result maps to its own message. Any other value, including null,
        // falls through to the generic unknown message.
        int stringId;
        if (redeemResult == RedeemResult.FAILED_TOO_MANY_REDEEM_REQUEST) {
            stringId = R.string.public_live_redeem_request_failed_too_many_requests;
        } else if (redeemResult == RedeemResult.FAILED_BAD_REQUEST) {
            stringId = R.string.public_live_redeem_request_failed_bad_request;
        } else if (redeemResult == RedeemResult.NETWORK_FAILURE) {
            stringId = R.string.public_live_redeem_request_failed_network_failure;
        } else if (redeemResult == RedeemResult.FAILED_INSUFFICIENT_BALANCE) {
            stringId = R.string.public_live_redeem_request_failed_insufficient_balance;
        } else if (redeemResult == RedeemResult.FAILED_OPEN_REDEEM) {
            stringId = R.string.public_live_redeem_request_failed_another_in_progress;
        } else {
            stringId = R.string.public_live_redeem_request_failed_unknown;
        }

        Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show();
    }

    private UIEventNotifier pointUpdatedNotifier() {
        return giftService.onPointUpdated();
    }

    private void onPointUpdated() {
        updatePointsText();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Point and rule events are not delivered while stopped. onResume reloads points and
        // rules, so anything missed in that time is picked up.
        registerListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both are reloaded on every resume to cover events missed while stopped, because the
        // event listeners are off between onStop and onStart.
        updatePointsText();
        loadRedeemRules();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterListeners();
    }

    @Override
    protected void onDestroy() {
        // These two are only removed here, matching their registration in onCreate.
        requestSentListener.unregisterListener();
        requestFailedListener.unregisterListener();
        super.onDestroy();
    }

    private void registerListeners() {
        ruleUpdatedListener.register();
        ruleUpdateFailedListener.register();
        pointUpdatedListener.register();
    }

    private void unregisterListeners() {
        ruleUpdatedListener.unregisterListener();
        ruleUpdateFailedListener.unregisterListener();
        pointUpdatedListener.unregisterListener();
    }

    private void loadRedeemRules() {
        RedeemRuleDataVector rules = giftService.getRedeemRules();
        // The adapter replaces its whole list, so each rule event or resume redraws every row.
        adapter.setRules(rules);
    }

    private void updatePointsText() {
        // Same default-locale grouping as the rule rows, so the balance and the rule amounts look
        // alike.
        pointsText.setText(NumberFormat.getInstance().format(giftService.getCurrentPoints()));
    }

    /**
     * Taps are ignored unless isFragmentTransactionSafe() holds.
     */
    private void onRedeemRuleSelected(RedeemRuleData rule) {
        if (isFragmentTransactionSafe()) {
            // Local balance check. With a 5000-point rule and 4000 points, a toast is shown and no
            // request is sent. Equal amounts pass because the test is strictly greater.
            if (rule.amountInPoint() > giftService.getCurrentPoints()) {
                Toast.makeText(this, R.string.public_live_redeem_request_failed_insufficient_balance, Toast.LENGTH_SHORT).show();
            } else {
                // Shown before the request, so the sent or failed handler always has a dialog to
                // dismiss.
                showProgressDialog();

                giftService.redeemPointsForDollars(rule.amountInDollar());
            }
        }
    }

    private void showProgressDialog() {
        // Non-cancelable, so it blocks further rule taps until the sent or failed event dismisses
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.processing_text));
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        // The null check lets the sent and failed handlers call this even when no dialog is
        // showing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    @NonNull
    public LivePageNotLoadedDialog.Callback getCallback() {
        return new LivePageNotLoadedDialog.Callback() {
            @Override
            public void onRetry() {
                // The returned vector is dropped. The list is only refilled through
                // loadRedeemRules, on resume or on the rule-updated event.
                giftService.getRedeemRules();
            }

            @Override
            public void onCancel() {
                // Cancel in the not-loaded dialog closes this screen, since it cannot work without
                // rules.
                finish();
            }
        };
    }
}
