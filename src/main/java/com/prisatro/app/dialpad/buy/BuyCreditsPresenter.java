/*
 * Drives the credits area of the screen: refreshCredits puts the attached view into its loading
 * state. It also acts as the credits source for the free-credits presenter and as the purchase
 * listener, so each completed purchase triggers a refresh.
 */
package com.prisatro.app.dialpad.buy;

import android.support.annotation.Nullable;

import com.prisatro.app.uievent.LifecycleEventListener;

/**
 * The presenter responsible for the credits balance shown on the screen.
 */
class BuyCreditsPresenter extends BasePresenter<BuyCreditsPresenter.BuyCreditsView>
        implements FreeCreditsPresenter.CreditsSource, PurchasePresenter.PurchaseListener {
    private static final String TAG = "a";

    private final int sourceType;

    public BuyCreditsPresenter(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void detachView() {
        super.detachView();
        
        // Releases the lifecycle listener, if one is held, together with the view, so nothing
        // stays registered after the screen pauses.
        if (creditsListener != null) {
            creditsListener.unregisterListener();
            creditsListener = null;
        }
    }
    
    @Nullable
    private LifecycleEventListener creditsListener;
    public void refreshCredits() {
        isViewAttached();
        
        displayCreditsLoading();
    }    
    
    private void displayCreditsLoading() {
        view.showCreditsProgress();
    }
    
    @Override
    public void onPurchaseCompleted() {
        refreshCredits();
    }
    
    public interface BuyCreditsView {
        void showCreditsProgress();
    }
}
