// Stand-in for the Google Play in-app billing helper the app vendors (the Play billing service is not available here): setup reports billing unavailable, so nothing is ever bought.
package com.prisatro.call_base.payments.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.prisatro.call_base.billing.BillingResult;
import com.prisatro.call_base.billing.DeveloperPayload;
import com.prisatro.call_base.billing.Inventory;
import com.prisatro.call_base.billing.Purchase;

import java.util.List;

/**
 * Every operation completes at once on the caller's thread: listeners are called before the method
 * returns, always with response 3, so isSuccess is false and no inventory or purchase is ever
 * produced.
 */
public class BillingClient {
    /** The billing response code for "billing unavailable". */
    private static final int BILLING_UNAVAILABLE = 3;

    public interface SetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface QueryInventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public interface ConsumeListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    /**
     * Both arguments are ignored and no state is kept, so every instance behaves the same.
     */
    public BillingClient(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    /**
     * The listener runs synchronously, so code written after startSetup runs after the setup
     * callback, not before it.
     */
    public void startSetup(SetupFinishedListener listener) {
        listener.onSetupFinished(unavailable());
    }

    /**
     * Stays false even after startSetup has reported its result.
     */
    public boolean isSetupDone() {
        return false;
    }

    public boolean isAsyncInProgress() {
        return false;
    }

    public boolean isBusy() {
        return false;
    }

    public void waitForIdle() {
    }

    public void queryInventoryAsync(QueryInventoryListener listener) {
        // Inventory is always null; listeners must check the result before using it.
        listener.onQueryInventoryFinished(unavailable(), null);
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, QueryInventoryListener listener) {
        listener.onQueryInventoryFinished(unavailable(), null);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener, DeveloperPayload payload) {
        // No purchase screen opens and nothing uses requestCode; the listener gets a null purchase
        // immediately.
        listener.onPurchaseFinished(unavailable(), null);
    }

    public void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener, DeveloperPayload payload) {
        listener.onPurchaseFinished(unavailable(), null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // False tells the caller the result was not handled here, so it can process it itself.
        return false;
    }

    public void consumeAsync(Purchase purchase, ConsumeListener listener) {
        // The purchase is handed back unchanged alongside the failure.
        listener.onConsumeFinished(purchase, unavailable());
    }

    private static BillingResult unavailable() {
        // A fresh result each time; with response 3, isFailure is true.
        return new BillingResult(BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    }
}
