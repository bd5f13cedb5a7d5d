/*
 * Base activity that connects a screen to the application's PurchaseManager and turns billing
 * outcomes into alert dialogs. The manager is fetched from BaseApplication in onCreate, or lazily
 * by getPurchaseManager. This activity is registered as the manager's listener while resumed, and
 * again before an activity result is forwarded, so callbacks can reach it. purchase() either asks
 * the manager for a purchase or, once billing has been reported unsupported, shows a dialog and
 * reports a failed result back through the manager. Inventory results go on to the optional
 * PurchaseResultListener even when the query failed.
 */
package com.prisatro.call_base;

import android.content.Intent;
import android.os.Bundle;

import com.prisatro.app.R;
import com.prisatro.app.billing.PurchaseManager;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.dialogs.AlertDialogFragment;
import com.prisatro.call_base.billing.BillingResult;
import com.prisatro.call_base.billing.DeveloperPayload;
import com.prisatro.call_base.billing.Inventory;
import com.prisatro.call_base.billing.Purchase;
import com.prisatro.util.Log;

import java.util.List;

public abstract class BillingActivityBase extends BaseActivity implements
        PurchaseManager.PurchaseListener, AlertDialogFragment.ResultListener {
        
    public interface PurchaseResultListener {
        void onPurchaseResult(Inventory inventory);
    }

    private static final String TAG = "c";
    private PurchaseManager purchaseManager;
    private PurchaseResultListener resultListener;
    /**
     * Starts true, so purchases are requested until onBillingSupportChanged reports false.
     */
    private boolean billingSupported = true;

    public void setResultListener(PurchaseResultListener listener) {
        resultListener = listener;
    }

    @Override
    public void onBillingSupportChanged(boolean supported) {
        billingSupported = supported;
        if (!supported) {
            Log.i(TAG, "onBillingSupported() called with false (not supported).");
        }
    }

    @Override
    public void onInventoryResult(BillingResult result, @android.support.annotation.Nullable Inventory inventory) {
        // A failed query shows the not-supported dialog but does not return, so the listener is
        // still called, with an inventory that may be null.
        if (result.isFailure()) {
            showBillingNotSupportedDialog();
        }

        if (resultListener != null) {
            resultListener.onPurchaseResult(inventory);
        }
    }

    @Override
    public void onPurchaseComplete(BillingResult result,
                                   @android.support.annotation.NonNull Purchase purchase) {
        // A failure whose response code is 1 shows no dialog; any other failing code shows the
        // purchase-failed dialog.
        if (result.isFailure()
                && result.getResponse() != 1) {
            showPurchaseFailedDialog();
        }
    }

    @Override
    public void onConsumeComplete(BillingResult result, Purchase purchase) {
        // do nothing, subclasses may override
    }

    @Override
    public void onRestoreComplete(BillingResult result, Purchase purchase) {
        // do nothing, subclasses may override
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Fetched only if absent, so a manager already obtained through getPurchaseManager is
        // kept.
        if (purchaseManager == null) {
            purchaseManager = BaseApplication.getInstance().getPurchaseManager();
        }    
    }
    
    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // Added here and removed in onPause, so by default manager callbacks reach this activity
        // only while it is resumed.
        purchaseManager.addListener(this);
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        purchaseManager.removeListener(this);
    }

    @Override
    protected void onActivityResultSafe(int requestCode, int resultCode, Intent data) { 
             
        // onPause removed the listener, so it is added again before the result is forwarded to the
        // manager.
        purchaseManager.addListener(this);
        purchaseManager.onActivityResultSafe(requestCode, resultCode, data);
    }

    @Override
    public void onPositive(int dialogId, Bundle arg) {
    }

    @Override
    public void onCancelled(int dialogId, Bundle arg) {
    }

    public void purchase(DeveloperPayload payload, String sku, boolean validateDevelopperPayload) {
        // When billing is unsupported, no request is made. Instead, a failed BillingResult with
        // code 3 and an empty Purchase carrying the payload is passed to the manager's
        // onPurchaseFinished.
        if (!billingSupported) {
            showBillingNotSupportedDialog();
            purchaseManager.onPurchaseFinished(
                    new BillingResult(3, ""),
                    new Purchase("", "", payload));
            return;
        }
        purchaseManager.requestPurchase(this, payload, sku, validateDevelopperPayload);
    }

    public void showBillingNotSupportedDialog() {
        // Dialog id 2 is passed through to onPositive and onCancelled, which are empty here, so a
        // subclass can tell this dialog apart from the failure dialog's id 1.
        AlertDialogFragment.newInstance(this,
                2,
                getString(R.string.dialog_purchase_billing_not_supported_title),
                getString(R.string.dialog_purchase_billing_not_supported_message),
                0, false).show(getSupportFragmentManager(),
                        "DIALOG_BILLING_NOT_SUPPORTED_TAG");
    }
    
    protected void showPurchaseFailedDialog() {
        AlertDialogFragment.newInstance(this,
                1,
                getString(R.string.dialog_purchase_failed_subscription_title),
                getString(R.string.dialog_purchase_failed_subscription_message),
                0, false).show(getSupportFragmentManager(),
                        "DIALOG_SHOW_ERROR_TAG");
    }

    public void queryOwnedProducts(@android.support.annotation.NonNull List<String> productIds) {
        purchaseManager.queryInventory(productIds);
    }
    
    @android.support.annotation.NonNull
    protected PurchaseManager getPurchaseManager() {
        // The lazy fetch lets subclasses use the manager even before onCreate has assigned it.
        if (purchaseManager == null) {
            purchaseManager = BaseApplication.getInstance().getPurchaseManager();
        }
        
        return purchaseManager;
    }
}
