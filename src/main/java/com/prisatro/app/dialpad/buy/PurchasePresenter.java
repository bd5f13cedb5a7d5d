/*
 * Runs the purchase flow for a selected offer. A tap from the offers list arrives in
 * onOfferSelected; when doPurchase returns false the offer is kept as pending and the view is
 * asked for confirmation, and a RESULT_OK activity result retries it. The pending offer survives
 * recreation through onSaveInstanceState and onCreate. Billing results arrive in three stages,
 * started, state changed and finished, which show or hide the progress dialog, show success or
 * error, and on a finished success notify the purchase listener.
 */
package com.prisatro.app.dialpad.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.prisatro.app.billing.PstnOutCreditsPayload;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.billing.BillingResult;
import com.prisatro.call_base.billing.Purchase;

/**
 * The class that represent logic of the credits purchase. Initiate the purchase process
 * and keeps track of purchase progress and related error handling.
 * 
 */
public class PurchasePresenter extends BasePresenter<PurchasePresenter.PurchaseView>
        implements OffersAdapter.OnOfferClickListener {
    @NonNull
    private final PurchaseListener  purchaseListener;
    @NonNull
    private final PurchaseCallback  purchaseCallback;
    
    private OfferData               pendingOffer;
    
    public PurchasePresenter(@NonNull PurchaseListener purchaseListener, @NonNull PurchaseCallback purchaseCallback) {
        this.purchaseListener = purchaseListener;
        this.purchaseCallback = purchaseCallback;
    }
    
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores what onSaveInstanceState stored under the key; with nothing stored the
            // offer stays null.
            pendingOffer = savedInstanceState.getParcelable(KEY_OFFER_TO_BUY);
        }
    }
    
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Nothing is written when no offer is pending, so a later restore reads null.
        if (pendingOffer != null) {
            outState.putParcelable(KEY_OFFER_TO_BUY, pendingOffer);
        }
    }
    
    public void handleActivityResult(int resultCode, Intent data) {
        // Only RESULT_OK retries the pending offer; any other result leaves it as it is.
        if (resultCode == Activity.RESULT_OK) {
            TangoUtils.assertInNonProduction(pendingOffer != null);
            doPurchase(pendingOffer);
        }
    }
    
    @Override
    public void onOfferSelected(OfferData offer) {
        // Taps while no view is attached are ignored and nothing is kept as pending.
        if (view == null) {
            return;
        }
        
        if (doPurchase(offer)) {
            return;
        }
        
        // Kept for the confirmation step and for state saving until the activity result retries
        // it.
        pendingOffer = offer;
        view.showPurchaseConfirmation();
    }
    
    // No offer is bought directly; each one goes through confirmation.
    private boolean doPurchase(OfferData offer) {
        return false;
    }
    
    public void onPurchaseStarted(BillingResult result, Purchase purchase) {
        // A failed start only reaches analytics; the view is left unchanged.
        if (result.isSuccess()) {
            if (view != null) {
                view.showPurchaseProgress();
            }
        } else {
            reportPurchaseError(result, purchase);
        }
    }
    
    private void reportPurchaseError(BillingResult result, Purchase purchase) {
        // Only purchases carrying a credits payload are logged, since the offer id comes from that
        // payload.
        if (purchase.getPayload() instanceof PstnOutCreditsPayload) {
            PstnOutCreditsPayload payload = (PstnOutCreditsPayload) purchase.getPayload();
            
            result.getResponseCode();
            
            logPurchaseFailure(result, payload);
        }
    }
    
    private void logPurchaseFailure(BillingResult result, PstnOutCreditsPayload payload) {
        // Sends one custom analytics event with the offer id, the response code as text and the
        // result message.
        Answers.getInstance()
           .logCustom(new CustomEvent("DialOut Purchase Error")
                .putCustomAttribute("Offer Id", payload.getOfferId())
                .putCustomAttribute("Error code", Integer.toString(result.getResponseCode()))
                .putCustomAttribute("Error message", result.getMessage()));
    }

    public void onPurchaseStateChanged(BillingResult result, Purchase purchaseItem) {
        if (result.isSuccess()) {
            if (view != null) {
                view.showPurchaseProgress();
            }
        } else {
            // Failure hides the dialog before showing the error, so it does not stay open behind
            // the error.
            if (view != null) {
                view.hidePurchaseProgress();
                view.showPurchaseError();
            }
        }
    }

    public void onPurchaseFinished(BillingResult result, Purchase purchaseItem) {
        // The progress dialog is closed first, whatever the result.
        if (view != null) {
            view.hidePurchaseProgress();
        }
        if (result.isSuccess()) {
            // The listener is told even when no view is attached; on the shown screen this
            // refreshes the credits.
            purchaseListener.onPurchaseCompleted();
            if (view != null) {
                view.showPurchaseSuccess();
            }
        } else {
            if (view != null) {
                view.showPurchaseError();
            }
        }
    }
    
    private static final String KEY_OFFER_TO_BUY = "KEY_OFFER_TO_BUY";
    
    public interface PurchaseView {
        void showPurchaseProgress();
        void hidePurchaseProgress();
        void showPurchaseSuccess();
        void showPurchaseError();
        void showPurchaseConfirmation();
    }
    
    public interface PurchaseListener {
        void onPurchaseCompleted();
    }
    
    public interface PurchaseCallback {
    }
}
