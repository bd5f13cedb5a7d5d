/*
 * Abstract screen that lists purchasable credit offers in a grid and starts store purchases for
 * them. onCreate builds the offer adapter, the presenter, an inventory callback and three
 * listeners for gift service events. onStart registers those listeners, attaches the presenter,
 * asks the service for the offer list and refreshes credits, and onStop undoes this in reverse
 * order. Offers flow from the gift service into OfferAdapter, while store inventory arrives
 * through onInventoryResult and showOffers to fill in prices. Subclasses supply the RecyclerView
 * through getRecyclerView, and setupViews wires it to the adapter and grid.
 */
package com.prisatro.app.live;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.app.uievent.ProvidedEventListener;
import com.prisatro.call_base.BillingActivityBase;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.billing.BillingResult;
import com.prisatro.call_base.billing.Inventory;
import com.prisatro.call_base.billing.Purchase;
import com.prisatro.call_base.billing.SkuDetails;
import com.prisatro.corefacade.gift.PurchaseOffer;
import com.prisatro.corefacade.gift.PurchaseOfferVector;
import com.prisatro.corefacade.util.UIEventNotifier;
import com.prisatro.util.Log;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import me.tango.android.widget.SmartImageView;

public abstract class GiftOffersBaseActivity extends BillingActivityBase implements GiftOffersPresenter.OfferView {


    /**
     * Created in onCreate; holds the header at position 0 followed by one row per offer.
     */
    private OfferAdapter offerAdapter;

    /**
     * Attached to this activity only between onStart and onStop.
     */
    private @NonNull GiftOffersPresenter billingPresenter;
    private LifecycleEventListener offersLoadedHelper;
    private LifecycleEventListener offersFailedHelper;

    /**
     * Handed to the presenter on every refreshOffers so the presenter can ask this activity for
     * store inventory.
     */
    private GiftOffersPresenter.OfferInventoryCallback inventoryListener;
    private LifecycleEventListener creditUpdatedHelper;


    /**
     * The offer id becomes the credits offer, and the market offer id is qualified with the
     * package name, the same form OfferAdapter uses to look up prices.
     */
    public void onOfferItemClick(PurchaseOffer offerData) {
        purchase(LiveCreditsOffer.forOffer(String.valueOf(offerData.offerId())), TangoUtils.qualifyWithPackage(offerData.marketOfferId()), false);
    }

    /**
     * The inventory callback built in onCreate calls this and handles an IllegalStateException
     * thrown from it.
     */
    public void queryInventory(List<String> productIds) {
        queryOwnedProducts(productIds);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final GiftOffersBaseActivity hostActivity = this;

        offerAdapter = new OfferAdapter(this);

        // Clicks go through handleOfferClick to onOfferItemClick, which is public and can be
        // overridden.
        offerAdapter.setOfferClickListener(this::handleOfferClick);

        billingPresenter = new GiftOffersPresenter();
        inventoryListener = new GiftOffersPresenter.OfferInventoryCallback() {
            @Override
            public void queryInventory(@NonNull List<String> inAppOffers) {
                try {
                    GiftOffersBaseActivity.this.queryInventory(inAppOffers);
                } catch (IllegalStateException e) {
                    // On IllegalStateException the presenter still receives a result, just with a
                    // null inventory.
                    e.printStackTrace();
                    billingPresenter.onInventoryLoaded((Inventory) null);
                }
            }
        };

        // Each listener gets its notifier from the gift service through a static provider and only
        // receives events while registered, between onStart and onStop.
        offersLoadedHelper = new ProvidedEventListener.Builder()
                .setNotifierProvider(GiftOffersBaseActivity::getOffersLoadedNotifier)
                .setEventListener(() -> hostActivity.refreshOffers())
                .build();

        offersFailedHelper = new ProvidedEventListener.Builder()
                .setNotifierProvider(GiftOffersBaseActivity::getOffersFailedNotifier)
                .setEventListener(() -> hostActivity.onOffersLoadFailed())
                .build();

        creditUpdatedHelper = new ProvidedEventListener.Builder()
                .setNotifierProvider(GiftOffersBaseActivity::getCreditUpdatedNotifier)
                .setEventListener(this::updateCreditsDisplay)
                .build();

    }

    private void handleOfferClick(PurchaseOffer offer) {
        onOfferItemClick(offer);
    }

    private static UIEventNotifier getOffersLoadedNotifier() {
        return AppServices.getInstance().getGiftService().onPurchaseOfferListLoaded();
    }

    private static UIEventNotifier getOffersFailedNotifier () {
        return AppServices.getInstance().getGiftService().onPurchaseOfferListLoadFailed();
    }


    /**
     * Still refreshes so the list reflects whatever the service currently holds, then shows a
     * short network error toast.
     */
    private void onOffersLoadFailed() {
        refreshOffers();

        Toast.makeText(getApplicationContext(), R.string.live_network_error, Toast.LENGTH_SHORT).show();
    }



    private static UIEventNotifier getCreditUpdatedNotifier() {
        return AppServices.getInstance().getGiftService().onCreditUpdated();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registering before loadPurchaseOfferList below ensures a loaded or failed event from
        // that request reaches refreshOffers.
        registerHelpers();

        billingPresenter.attachView(this);

        AppServices.getInstance().getGiftService().loadPurchaseOfferList();
        updateCreditsDisplay();

        // Shows the list the service already holds without waiting for the load event.
        refreshOffers();
    }

    /**
     * Requests presenter to load offers and refreshes internal offer list.
     */
    private void refreshOffers() {
        // The presenter may request inventory through inventoryListener, while the adapter copies
        // the service's current offer list.
        billingPresenter.loadOffers(inventoryListener);
        offerAdapter.loadOffers();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Detached before the listeners are unregistered, mirroring the order in onStart.
        billingPresenter.detachView();

        unregisterHelpers();
    }

    private void registerHelpers() {
        creditUpdatedHelper.register();
        offersFailedHelper.register();
        offersLoadedHelper.register();
    }

    private void unregisterHelpers() {
        creditUpdatedHelper.unregisterListener();
        offersFailedHelper.unregisterListener();
        offersLoadedHelper.unregisterListener();
    }

    /**
     * Sets the grid layout, the offer adapter and cell spacing on the subclass's RecyclerView;
     * each call adds one more item decoration.
     */
    protected void setupViews() {
        RecyclerView recyclerView = getRecyclerView();

        recyclerView.setLayoutManager(createLayoutManager(this));

        recyclerView.setAdapter(offerAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The header at position 0 gets no spacing; every offer cell gets the grid padding
                // on left and right and the vertical padding on top and bottom, read from
                // resources on each layout pass.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    return;
                }
                int padding = getResources().getDimensionPixelSize(R.dimen.social_live_offer_grid_padding);
                int paddingVertical = getResources().getDimensionPixelSize(R.dimen.social_live_offer_grid_padding_vertical);
                outRect.set(padding, paddingVertical, padding, paddingVertical);
            }
        });
    }

    abstract RecyclerView getRecyclerView();

    /**
     * Updates credits in two places: the adapter header, once it has been bound, and the toolbar's
     * total-credit view. The layout must contain refill_toolbar, since it is used without a null
     * check; a missing text view is only asserted in non-production builds and then skipped.
     * Credits are formatted with the locale's grouping, so 12345 shows as 12,345 in US English.
     */
    void updateCreditsDisplay() {
        HeaderViewHolder headerHolder = offerAdapter.getHeaderHolder();
        boolean creditsShown = headerHolder != null;
        if (creditsShown) {
            headerHolder.bindCredits();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.refill_toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.live_refill_total_credit);
        TangoUtils.assertInNonProduction(textView != null);
        if (textView != null) {
            long currentCredits = AppServices.getInstance().getGiftService().getCurrentCredits();
            NumberFormat nf = NumberFormat.getNumberInstance();
            String creditText = nf.format(currentCredits);
            textView.setText(creditText);
        }
    }

    protected GridLayoutManager createLayoutManager(Context context) {
        GridLayoutManager layoutManager;

        final Resources resources = context.getResources();
        // Columns are the larger of the resource minimum and smallestScreenWidthDp / 100; a 600dp
        // device gives 6 unless the minimum is higher.
        int cols = resources.getInteger(R.integer.social_live_offer_drawer__minimal_column_count);
        int screenSizeCols = resources.getConfiguration().smallestScreenWidthDp / 100;

        cols = Math.max(screenSizeCols, cols);

        layoutManager = new GridLayoutManager(context, cols);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header spans the whole row and each offer takes one cell.
                return offerAdapter.isHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
            }
        });

        return layoutManager;
    }

    @Override
    public void onInventoryResult(BillingResult billingResult, @Nullable Inventory skuDetails) {
        // Lets the billing base handle the result first, then fills prices from the inventory,
        // which may be null.
        Log.i("BuyCreditsBaseActivity", "onBillingQuerySkuDetailsFinished() purchase result: " + billingResult);
        super.onInventoryResult(billingResult, skuDetails);
        showInventory(skuDetails);
    }

    public void showInventory(@Nullable Inventory inventory){
		showOffers(inventory); 
	}
    
    @Override
    public void onPurchaseComplete(BillingResult billingResult, @NonNull Purchase purchase) {
        super.onPurchaseComplete(billingResult, purchase);
        // Response 3 is logged to analytics as 6, 1 as 2 and every other code as 1; among those
        // others, 7 is logged at debug level and the rest as errors.
        if (billingResult.getResponse() == 3) {
            LiveAnalytics.logSizeChange(6, billingResult.getResponse());
        } else if (billingResult.getResponse() == 1) {
            LiveAnalytics.logSizeChange(2, billingResult.getResponse());
        } else {
            LiveAnalytics.logSizeChange(1, billingResult.getResponse());
            // log some error
            if (billingResult.getResponse() == 7) {
                Log.d("BuyCreditsBaseActivity", "Item already owned. " + billingResult + " " + purchase);
            } else {
                Log.e("BuyCreditsBaseActivity", "called with purchase failed: " + billingResult + " " + purchase);
            }
        }
    }

    @Override
    public void showOffers(@Nullable Inventory inventory) {
        // A null inventory clears every price, since each cell is rebound.
        offerAdapter.setSkuDetails(inventory);
    }

    @Override
    public void showEmpty() {
        // Only logs; the list itself is left unchanged.
        Log.e("BuyCreditsBaseActivity", "showOffersError() called");
    }

    @Override
    public void showLoading() {
    }

    /**
     * Inflates one offer cell and sets its credit amount, price, image and click handler.
     */
    private static class OfferViewHolder extends RecyclerView.ViewHolder {
        private SmartImageView thumbnailView;
        private TextView valueView;
        private TextView priceView;

        public OfferViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_offer_view, parent, false));

            thumbnailView = (SmartImageView) itemView.findViewById(R.id.offer_image);
            valueView = (TextView) itemView.findViewById(R.id.offer_value);
            priceView = (TextView) itemView.findViewById(R.id.offer_price);
        }

        public void setPrice(String price) {
            priceView.setText(price);
        }

        public void setValue(String value) {
            // Parses the string as an Integer and formats it with grouping, so "5000" shows as
            // 5,000 in US English; a non-numeric string throws NumberFormatException.
            valueView.setText(NumberFormat.getNumberInstance().format(Integer.valueOf(value)));
        }

        public void setThumbnail(String url) {
            // A null or empty URL resets the image instead of loading one.
            if (!TextUtils.isEmpty(url)) {
                thumbnailView.smartSetImageUri(url);
            } else {
                thumbnailView.smartResetImage();
            }
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            itemView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Wraps the list header; its credit text view is optional, and bindCredits does nothing when
     * the header layout lacks it.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private @Nullable TextView creditsText;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            creditsText = (TextView) itemView.findViewById(R.id.live_refill_total_credit);
        }

        public void bindCredits() {
            if (creditsText == null) {
                return;
            }

            // Reads the current credit count from the gift service on each bind and inserts it,
            // locale-formatted, into the public_live_refill_you_have string.
            creditsText.setText(itemView.getContext().getString(R.string.public_live_refill_you_have,
                                NumberFormat.getNumberInstance().format(AppServices.getInstance().getGiftService().getCurrentCredits())));
        }
    }

    /**
     * Position 0 is the header (view type 0), and offer i sits at position i + 1 (view type 1).
     * Offers come from the gift service through loadOffers, and prices come from the store
     * inventory through setSkuDetails; both rebind the whole list.
     */
    private static class OfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public HeaderViewHolder getHeaderHolder() {
        return headerHolder;
    }

    /**
     * Set on each header bind, so null until the header has been bound once.
     */
    private HeaderViewHolder headerHolder;
        final private Context context;
        private List<PurchaseOffer> offers = new ArrayList<>();
        private Inventory skuDetails;

        @Nullable
        private OfferClickListener offerClickListener;

        OfferAdapter(Context context) {
            this.context = context;
        }

        void loadOffers() {
            // Replaces the local copy with the service's current offers and rebinds everything.
            final PurchaseOfferVector purchaseOffers = AppServices.getInstance().getGiftService().getPurchaseOfferList();
            copyOffers(purchaseOffers, offers);
            notifyDataSetChanged();
        }

        void setSkuDetails(Inventory skuDetails) {
            this.skuDetails = skuDetails;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.refill_recyclerview_header, parent, false);
                return new HeaderViewHolder(itemView);
            }

            return new OfferViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                // Kept so credit updates can refresh the header without rebinding the list.
                headerHolder = (HeaderViewHolder)holder;
                headerHolder.bindCredits();

                return;
            }

            if (!(holder instanceof OfferViewHolder)) {
                return;
            }

            // Offset by one for the header: position 3 shows offers.get(2).
            final PurchaseOffer offer = offers.get(position - 1);

            OfferViewHolder offerHolder = (OfferViewHolder) holder;
            offerHolder.setValue(String.valueOf(offer.credits()));

            // Clearing the price first keeps a recycled cell from showing another offer's price
            // when the inventory has no entry for this one.
            offerHolder.setPrice(null);
            if (this.skuDetails != null) {
                // Inventory is keyed by the package-qualified market id, the same form passed to
                // purchase.
                String offerId = TangoUtils.qualifyWithPackage(offer.marketOfferId());
                SkuDetails details = this.skuDetails.getSkuDetails(offerId);
                if (details != null) {
                    offerHolder.setPrice(details.getPrice());
                }
            }
            offerHolder.setThumbnail(offer.imageUrl());

            // The click is ignored unless an OfferClickListener has been set.
            offerHolder.setOnClickListener(view -> onItemClick(offer, view));
        }

        private void onItemClick(PurchaseOffer offer, View view) {
            if (offerClickListener != null) {
                offerClickListener.onOfferItemClick(offer);
            }
        }

        @Override
        public int getItemCount() {
            // Always at least one item, the header, even with no offers.
            return 1 + offers.size();
        }

        @Override
        public int getItemViewType(int position) {
            return isHeaderPosition(position) ? 0 : 1;
        }

        private static void copyOffers(PurchaseOfferVector offers, List<PurchaseOffer> container) {
            // Clears the container first, so a null vector leaves it empty.
            container.clear();

            long size = offers == null ? 0 : offers.size();
            for (int i = 0; i < size; i++) {
                container.add(offers.get(i));
            }
        }

        public interface OfferClickListener {
            void onOfferItemClick(PurchaseOffer offerData);
        }

        public void setOfferClickListener(OfferClickListener offerClickListener) {
            this.offerClickListener = offerClickListener;
        }

        boolean isHeaderPosition(int pos) {
            return pos == 0;
        }
    }
}
