/*
 * Shows the user's credits and a list of credit offers, and routes purchase events between the
 * billing base class and three presenters. onCreate builds the views and presenters, onResume
 * attaches this activity as the view of each presenter and starts the credits refresh and the
 * free-credits check, and onPause detaches them, leaving each presenter with a null view until the
 * next resume. Billing callbacks from the base class are forwarded to the purchase presenter,
 * which answers through the progress, success and error methods below.
 */
package com.prisatro.app.dialpad.buy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.call_base.BillingActivityBase;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.billing.BillingResult;
import com.prisatro.call_base.billing.Purchase;
import com.prisatro.app.stickers.store.StoreItemDivider;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.staging.R;

import java.util.List;

/**
 * 
 * Display current credits and proposal to refill credits or get extra
 * free credits.
 * 
 */
@Breadcrumb(location = UILocation.BC_PSTN_MARKET)
public class BuyCreditsActivity extends BillingActivityBase
                                implements BuyCreditsPresenter.BuyCreditsView,
                                           FreeCreditsPresenter.FreeCreditsView,
                                           PurchasePresenter.PurchaseView {
    
    @NonNull
    private BuyCreditsPresenter     buyPresenter;
    @NonNull
    private FreeCreditsPresenter    freePresenter;
    @NonNull
    private PurchasePresenter       purchasePresenter;
    
    private RecyclerView            offersList;
    private View                    offersProgress;
    private View                    offersEmpty;
    private OffersAdapter           offersAdapter;
    
    private View                    creditsContainer;
    private TextView                creditsNumber;
    private View                    creditsProgress;
    
	/**
	 * Lets the purchase presenter store the offer awaiting confirmation, so it survives recreation
	 * and onCreate can hand it back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        purchasePresenter.onSaveInstanceState(outState);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.buy_credits_activity);
        
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        
        if (getSupportActionBar() != null) {
        	getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
      
        offersList = (RecyclerView) findViewById(R.id.dialpad_offers_list);
        offersList.setLayoutManager(new LinearLayoutManager(this));
        // Offer rows get a divider and the header row at position 0 does not, since isOfferHolder
        // matches only view type 1.
        offersList.addItemDecoration(new StoreItemDivider(this, R.drawable.sticker_pack_background) {
          @Override
          protected boolean shouldDrawDivider(RecyclerView.ViewHolder viewHolder) {
            return OffersAdapter.isOfferHolder(viewHolder);
          }
        });
        
        // The credits presenter is shared: the free-credits presenter takes it as its credits
        // source and the purchase presenter as its listener, so a finished purchase calls its
        // onPurchaseCompleted and refreshes the balance.
        buyPresenter = new BuyCreditsPresenter(0);
        freePresenter = new FreeCreditsPresenter(buyPresenter);
        purchasePresenter = new PurchasePresenter(buyPresenter, new PurchasePresenter.PurchaseCallback() {
        });
        // Restores the pending offer saved by onSaveInstanceState; the null bundle of a first
        // launch leaves it unset.
        purchasePresenter.onCreate(savedInstanceState);
        
        // The adapter reports buy taps to the purchase presenter, so that presenter must already
        // exist here.
        offersAdapter = new OffersAdapter(purchasePresenter);
        offersList.setAdapter(offersAdapter);
        offersProgress = findViewById(R.id.dialpad_offers_progress);
        offersEmpty = findViewById(R.id.dialpad_offers_empty);
        
        creditsContainer = findViewById(R.id.dialpad_credits_contrainer);
        creditsNumber = (TextView)findViewById(R.id.dialpad_credits_number);
        creditsProgress = findViewById(R.id.dialpad_credits_progress);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        buyPresenter.attachView(this);
        // Runs after attachView because refreshCredits puts the credits progress on the attached
        // view right away.
        buyPresenter.refreshCredits();
        freePresenter.attachView(this);
        // Ends in either the offers loading state or, when the check fails, a toast and the empty
        // state through showOffersError.
        freePresenter.requestFreeCredits(new FreeCreditsPresenter.FreeCreditsRequest() {
        });
        purchasePresenter.attachView(this);
        
        // Drops any purchase dialog still open from before the pause, so each resume starts
        // without one.
        hidePurchaseProgress();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        
        buyPresenter.detachView();
        freePresenter.detachView();
        purchasePresenter.detachView();
    }
    
    @Override
    public void onPositive(int messageId, Bundle extra) {
        // Only message id 2 closes the screen; other positive answers are ignored.
        if (messageId == 2) {
            finish();
        }
    }

    @Override
    protected void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        super.onActivityResultSafe(requestCode, resultCode, data);
        // Only request code 321 goes to the purchase presenter, which on RESULT_OK retries its
        // pending offer.
        if(requestCode == 321) {
            purchasePresenter.handleActivityResult(resultCode, data);
        }
    }
    
    @Override
    public void showCreditsProgress() {
        creditsContainer.setVisibility(View.GONE);
        creditsProgress.setVisibility(View.VISIBLE);
    }

    /**
     * The spinner is always hidden; a null or empty list shows the empty view instead of the list,
     * which the adapter still fills with its header row alone.
     */
    public void showOffers(@Nullable List<OfferData> offers) {
        offersAdapter.setOffers(offers);
        
        offersProgress.setVisibility(View.GONE);
        if (offers == null || offers.size() == 0) {
            offersList.setVisibility(View.GONE);
            offersEmpty.setVisibility(View.VISIBLE);
        } else {
            offersList.setVisibility(View.VISIBLE);
            offersEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOffersLoading() {
        offersList.setVisibility(View.GONE);
        offersEmpty.setVisibility(View.GONE);
        offersProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOffersError() {
        Toast.makeText(this, R.string.dialpad_offers_error, Toast.LENGTH_LONG).show();
        // Passing null clears the adapter, so old offers do not stay behind the empty view.
        showOffers(null);
    }


    @Override
    public void onPurchaseComplete(BillingResult result, @NonNull Purchase purchase) {
        super.onPurchaseComplete(result, purchase);
        // On success the presenter shows the progress dialog; on failure it only logs to analytics
        // and the screen stays as it is.
        purchasePresenter.onPurchaseStarted(result, purchase);
    }


    @Override
    public void onRestoreComplete(BillingResult result, Purchase purchaseItem) {
        // Success shows the progress dialog; failure hides it and shows the error.
        purchasePresenter.onPurchaseStateChanged(result, purchaseItem);
    }

    /**
     * Holds the one open purchase dialog; null means none is showing, which keeps repeated show
     * calls from stacking dialogs.
     */
    private ProgressDialog progress;
    @Override
    public void showPurchaseProgress() {
        if (progress == null) {
            // Indeterminate and not cancelable, so it stays until hidePurchaseProgress dismisses
            // it.
            progress = ProgressDialog.show(this, null, 
                    getString(R.string.loading_text),
                    true,
                    false);
        }
    }


    @Override
    public void hidePurchaseProgress() {
        if (progress != null) {
            progress.dismiss();
            // Reset so the next showPurchaseProgress creates a fresh dialog.
            progress = null;
        }
    }


    @Override
    public void showPurchaseSuccess() {
        Toast.makeText(this, R.string.dialpad_offers_purchase_success, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onConsumeComplete(BillingResult result, Purchase purchaseItem) {
        // The presenter hides the dialog and, on success, refreshes credits and shows the success
        // toast.
        purchasePresenter.onPurchaseFinished(result, purchaseItem);
    }

    @Override
    public void showPurchaseError() {
    }


    @Override
    public void showPurchaseConfirmation() {
    }
}
