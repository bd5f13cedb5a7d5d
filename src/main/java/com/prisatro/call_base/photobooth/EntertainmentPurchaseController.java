/*
 * Loads ownership data for paid entertainments and runs their purchase flow through the billing
 * activity. loadBillingData turns entertainments into product ids and requests an owned-products
 * query. Only one query is outstanding at a time, tracked by pendingCallback. onBillingLoaded
 * delivers each result and then starts the next queued request. purchase shows a confirmation
 * dialog whose continue action records the entertainment in pendingPurchase and asks the activity
 * to buy it. onPurchaseVerified then checks the verified payload against that entertainment and
 * either grants it or logs a failure.
 */
package com.prisatro.call_base.photobooth;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.BillingActivityBase;
import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.avatar.AvatarData;
import com.prisatro.call_base.avatar.AvatarPurchaseDialog;
import com.prisatro.call_base.avatar.Entertainment;
import com.prisatro.call_base.avatar.EntertainmentAdapter;
import com.prisatro.call_base.billing.BillingResult;
import com.prisatro.call_base.billing.Inventory;
import com.prisatro.call_base.billing.Purchase;
import com.prisatro.corefacade.avatars.Action;
import com.prisatro.corefacade.avatars.Result;
import com.prisatro.corefacade.logger.FeedbackLogger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class EntertainmentPurchaseController implements EntertainmentAdapter.BillingDataLoader {

    private final BillingActivityBase activity;
    private final EntertainmentAdapter.EntertainmentSelectionListener purchaseHandler;
    private final FeedbackLogger.VideoEffectDrawerSourceType sourceType;
    /**
     * Starts false. Until setPaidEnabled(true) is called, loadBillingData does nothing and
     * purchase shows the billing-not-supported dialog instead.
     */
    private boolean paidEnabled = false;
    /**
     * Holds loads that arrived while another query was in flight; processNextLoad serves them
     * first in, first out.
     */
    private final Queue<PendingLoad> pendingLoads = new ArrayDeque<>();
    /**
     * Non-null exactly while an owned-products query is in flight, so requestLoad also uses it as
     * the busy flag.
     */
    private EntertainmentAdapter.BillingCallback pendingCallback;
    /**
     * Set by the dialog's continue action and cleared when onPurchaseVerified handles the result;
     * a newer confirmation overwrites it.
     */
    private Entertainment pendingPurchase;
    @Nullable private final Runnable onDone;

    public EntertainmentPurchaseController(
            @NonNull BillingActivityBase activity,
            @NonNull EntertainmentAdapter.EntertainmentSelectionListener purchaseHandler,
            @NonNull FeedbackLogger.VideoEffectDrawerSourceType sourceType,
            @Nullable Runnable onDone) {
        this.activity = activity;
        this.sourceType = sourceType;
        this.purchaseHandler = purchaseHandler;
        this.onDone = onDone;
    }

    @Override
    public void loadBillingData(List<Entertainment> entertainments, EntertainmentAdapter.BillingCallback callback) {
        // When paid effects are disabled the callback is never invoked, not even with an empty
        // inventory.
        if(paidEnabled) {
            final List<String> productIds = new ArrayList<>();
            for (Entertainment entertainment : entertainments) {
                productIds.add(entertainment.getProductId());
            }
            // The ids keep the entertainments' order, and duplicates are passed on as they are.
            requestLoad(productIds, callback);
        }
    }

    // Only one query runs at a time; further requests wait in the queue
    private void requestLoad(@NonNull List<String> productIds, EntertainmentAdapter.BillingCallback callback) {
        if (pendingCallback == null) {
            pendingCallback = callback;
            // The result comes back through onBillingLoaded, which clears pendingCallback and
            // drains the queue.
            activity.queryOwnedProducts(productIds);
        } else {
            pendingLoads.add(new PendingLoad(productIds, callback));
        }
    }

    public void onPurchaseVerified(BillingResult result, Purchase purchase) {
        // A verification that arrives with no confirmed purchase pending is ignored.
        if (pendingPurchase != null) {
            if (result.isSuccess()) {
                final Entertainment entertainment = pendingPurchase;
                final EffectDescriptor effectInfo = entertainment.getEffectInfo();

                if (effectInfo != null) {
                    final String type = purchase.getPayload().getType();
                    // The payload is cast to AvatarData, so any other payload type throws
                    // ClassCastException here.
                    final String productId = ((AvatarData) purchase.getPayload()).getId();
                    final String assetId = effectInfo.getId();
                    // The purchase is granted only when the payload's type equals the subtitle and
                    // its id equals the effect asset id. That is the same pair PurchaseOkAction
                    // packed into the AvatarData. On a mismatch nothing is granted or logged.
                    if (type.equals(pendingPurchase.getSubtitle()) && assetId.equals(productId)) {
                        grantPurchase(pendingPurchase);
                    }
                }
            } else {
                failPurchase(pendingPurchase, String.valueOf(result.getResponse()));
            }
            // Cleared whatever the outcome, so a second verification for the same purchase does
            // nothing.
            pendingPurchase = null;
        }
    }

    /**
     * Logs success, marks the entertainment downloaded and hands it to the selection listener as
     * if the user had just picked it.
     */
    private void grantPurchase(Entertainment entertainment) {
        entertainment.logResult(sourceType, Result.ok, "");
        entertainment.setDownloaded(true);
        purchaseHandler.onEntertainmentSelected(entertainment);
    }

    /**
     * The status passed in is the billing response code converted to text.
     */
    private void failPurchase(Entertainment entertainment, String status) {
        entertainment.logResult(sourceType, Result.fail, status);
    }

    public void purchase(@NonNull Entertainment entertainment) {
        // An entertainment without an effect asset cannot be bought, because the purchase payload
        // is built from the asset id.
        if (entertainment.getEffectInfo() != null) {
            if(paidEnabled) {
                AvatarPurchaseDialog.Builder builder = new AvatarPurchaseDialog.Builder();
                AvatarPurchaseDialog dialog = builder
                        .setContinueAction(new PurchaseOkAction(entertainment))
                        .setCancelAction(new CancelAction(entertainment))
                        .setTitle(activity.getString(entertainment.getPreviewWidth()))
                        .setMessage(activity.getString(entertainment.getPreviewHeight(), entertainment.getPrice()))
                        .build();
                dialog.show(activity.getSupportFragmentManager(), AvatarPurchaseDialog.FRAGMENT_TAG);
            } else {
                activity.showBillingNotSupportedDialog();
            }
        } else {
            // The unsupported case is reported through a non-production assertion, and no dialog
            // is shown.
            TangoUtils.assertOnlyWhenNonProduction(false, "Purchasable entertainment without effect asset is not supported");
        }
    }

    public void setPaidEnabled(boolean paidEnabled) {
        this.paidEnabled = paidEnabled;
    }

    /**
     * Continue action of the confirmation dialog. It checks the asset again, logs the acceptance
     * and starts the billing purchase.
     */
    private class PurchaseOkAction implements Runnable {
        private final Entertainment entertainment;

        private PurchaseOkAction(@NonNull Entertainment entertainment) {
            this.entertainment = entertainment;
        }

        @Override
        public void run() {
            final EffectDescriptor effectInfo = entertainment.getEffectInfo();
            if (effectInfo != null) {
                entertainment.logAction(sourceType, Action.ok);
                // Recorded before the purchase call so that onPurchaseVerified has something to
                // match the result against.
                pendingPurchase = entertainment;
                final AvatarData data = new AvatarData(entertainment.getSubtitle(), effectInfo.getId());
                activity.purchase(data, entertainment.getProductId(), false);
            } else {
                TangoUtils.assertOnlyWhenNonProduction(false, "Purchasable entertainment without effect asset is not supported");
            }
        }
    }

    /**
     * Cancel action of the dialog. It logs the cancellation and runs onDone; the continue path
     * never runs onDone.
     */
    private class CancelAction implements Runnable {
        private final Entertainment entertainment;

        private CancelAction(Entertainment entertainment) {
            this.entertainment = entertainment;
        }

        @Override
        public void run() {
            entertainment.logAction(sourceType, Action.cancel);
            if (onDone != null) {
                onDone.run();
            }
        }
    }


    /**
     * On success with an inventory, the in-flight callback receives it. Otherwise the callback is
     * dropped without being called, and a loading error is logged only if paid effects are enabled
     * in the avatars service.
     */
    public void onBillingLoaded(BillingResult result, @Nullable Inventory inv) {
        if (pendingCallback != null) {
            if (result.isSuccess() && inv != null) {
                pendingCallback.onBillingLoaded(inv);
            } else {
                if(AppServices.getInstance().getAvatarsService().getPaidEffectsEnabled()) {
                    AppServices.getInstance().getCoreLogger().logPurchasesLoadingError();
                }
            }
            pendingCallback = null;
        }
        // Runs even when no query was pending, so any result moves the queue along.
        processNextLoad();
    }

    private void processNextLoad() {
        final PendingLoad load = pendingLoads.poll();
        if (load != null) {
            // pendingCallback is already null at this point, so requestLoad starts this query at
            // once instead of re-queuing it.
            requestLoad(load.items, load.callback);
        }
    }

    /**
     * A queued owned-products query, holding its product ids and the callback that receives its
     * result.
     */
    private static class PendingLoad {
        private final List<String> items;
        private final EntertainmentAdapter.BillingCallback callback;

        private PendingLoad(List<String> items, EntertainmentAdapter.BillingCallback callback) {
            this.items = items;
            this.callback = callback;
        }
    }
}
