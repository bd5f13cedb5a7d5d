/*
 * Decides what the offers area shows when free credits are requested: the loading state once
 * availability has been confirmed, otherwise the error state. A positive check is remembered in
 * verified, so later requests skip the check.
 */
package com.prisatro.app.dialpad.buy;

import android.support.annotation.NonNull;

/**
 * The presenter class responsible for loading the list of offers.
 */
class FreeCreditsPresenter extends BasePresenter<FreeCreditsPresenter.FreeCreditsView> {
    @NonNull
    private final CreditsSource   buyPresenter;
    
    public FreeCreditsPresenter(@NonNull CreditsSource buyPresenter) {
        this.buyPresenter = buyPresenter;
    }
    
    public void requestFreeCredits(FreeCreditsRequest request) {
        if (!isViewAttached()) {
            return;
        }
        
        // Once verified, later calls go straight to the loading state without checking again.
        if (verified) {
            view.showOffersLoading();
            return;
        }
        
        // With the availability check returning false, verified stays false and each request ends
        // in showOffersError.
        if (isFreeCreditsAvailable()) {
            verified = true;
            view.showOffersLoading();
        } else {
            verified = false;
            view.showOffersError();
        }
    }
    
    private boolean isFreeCreditsAvailable() {
        return false;
    }

    private static final String     TAG = "d";
    private boolean                 verified;
    
    public interface CreditsSource {
    }
    
    public interface FreeCreditsView {
        void showOffersLoading();
        void showOffersError();
    }
    
    public interface FreeCreditsRequest {
    }
}
