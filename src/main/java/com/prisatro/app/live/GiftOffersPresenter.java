/*
 * Drives an offers screen through loading, empty and offers states. It fetches the purchase offer
 * list from GiftService on an AsyncTask and caches the list if it is non-empty. It then turns each
 * offer's market id into a package-qualified product id and hands the ids to a caller-supplied
 * callback to query the store inventory. The host later passes the resulting Inventory to
 * onInventoryLoaded, which shows offers only if at least one cached offer has SKU details. The
 * loading flag and the cached offers are shared between these steps.
 */
package com.prisatro.app.live;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.dialpad.buy.OfferData;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.billing.Inventory;
import com.prisatro.call_base.billing.SkuDetails;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.gift.PurchaseOffer;
import com.prisatro.corefacade.gift.PurchaseOfferVector;
import com.prisatro.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * A presenter for offer page.
 */
public class GiftOffersPresenter extends MvpPresenter<GiftOffersPresenter.OfferView> {
    private static final String TAG = "OffersPresenter";
    /**
     * Called on the AsyncTask's background thread each time offers are fetched.
     */
    private com.prisatro.app.util.Provider<GiftService> giftServiceProvider;
    /**
     * Null until a fetch returns a non-empty list; onInventoryLoaded reads it and needs it set.
     */
    private PurchaseOfferVector offers;
    /**
     * Keeps a second fetch from starting while one runs. It is cleared when the fetch completes,
     * when the inventory query is handed off, or when the inventory arrives.
     */
    private boolean loading;

    public GiftOffersPresenter() {
        // The method reference defers the AppServices lookup to each fetch instead of doing it at
        // construction.
        this(GiftOffersPresenter::defaultGiftService);
    }

    private static GiftService defaultGiftService() {
        return AppServices.getInstance().getGiftService();
    }

    public GiftOffersPresenter(com.prisatro.app.util.Provider<GiftService> giftServiceProvider) {
        this.giftServiceProvider = giftServiceProvider;
    }

    public void loadOffers(GiftOffersPresenter.OfferInventoryCallback inventoryCallback) {
        if (!isViewAttached()) {
            return;
        }

        // A repeat call while busy starts nothing new; the callback passed in this call is dropped
        // and the pending request keeps its own.
        if (loading) {
            // already loading, make sure we display message.
            view.showLoading();
            return;
        }

        if (!isBillingAvailable()) {
            loading = false;
            view.showEmpty();
            return;
        }

        // start loading
        loading = true;
        view.showLoading();

        // After the first non-empty fetch, later loads skip the service call and go straight to
        // the inventory query.
        if (offers == null) {
            fetchOffers(inventoryCallback);
        } else {
            queryInventoryForOffers(inventoryCallback);
        }
    }

    private boolean isBillingAvailable() {
        return true;
    }

    private void fetchOffers(GiftOffersPresenter.OfferInventoryCallback inventoryCallback) {
        new AsyncTask<Void, Void, PurchaseOfferVector>() {
            long startTimeMillis = 0;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                startTimeMillis = System.currentTimeMillis();
            }

            @Override
            protected PurchaseOfferVector doInBackground(Void... params) {
                return loadOffersInBackground(params);
            }

            @Override
            protected void onPostExecute(PurchaseOfferVector result) {
                // onPostExecute runs on the main thread, so the view and the shared fields are
                // updated there.
                handleOffers(result);
            }

            protected PurchaseOfferVector loadOffersInBackground(Void... params) {
                GiftService giftService = giftServiceProvider.get();
                return giftService.getPurchaseOfferList();
            }

            protected void handleOffers(PurchaseOfferVector result) {
                Log.i(TAG, "offers response=" + result.toString());
                loading = false;
                // An empty list is not cached, so the next loadOffers fetches again.
                if (!result.isEmpty()) {
                    // success, store the result
                    offers = result;

                    queryInventoryForOffers(inventoryCallback);
                } else {
                    if (view != null) {
                        view.showEmpty();
                    }
                }
            }
        }.execute();
    }

    private void queryInventoryForOffers(GiftOffersPresenter.OfferInventoryCallback inventoryCallback) {
        // Market ids are qualified with the package name, and onInventoryLoaded looks SKUs up with
        // the same qualification, so both sides must match.
        ArrayList<String> productIds = new ArrayList<>((int) offers.size());
        for (int i = 0, size = (int) offers.size(); i < size; ++i) {
            productIds.add(TangoUtils.qualifyWithPackage(offers.get(i).marketOfferId()));
        }

        // With no ids there is nothing to query, so the empty state is shown and the callback is
        // not called.
        if (productIds.size() > 0) {
            inventoryCallback.queryInventory(productIds);
        } else {
            if (view != null) {
                view.showEmpty();
            }
        }

        // Cleared right after the hand-off, so the flag does not span the wait for
        // onInventoryLoaded.
        loading = false;
    }

    /**
     * Called with the inventory result; it needs offers to be set, which holds when the query came
     * from queryInventoryForOffers.
     */
    public void onInventoryLoaded(@Nullable Inventory inventory) {
        loading = false;

        if (inventory == null) {
            // no inventory information
            if (view != null) {
                view.showEmpty();
            }
            return;
        }

        List<OfferData> offersData = new ArrayList<>();
        // Offers without store SKU details are skipped; for example, three offers with two known
        // SKUs yield two entries.
        for (int i = 0, size = (int) offers.size(); i < size; i++) {
            PurchaseOffer offer = offers.get(i);
            SkuDetails details = inventory.getSkuDetails(TangoUtils.qualifyWithPackage(offer.marketOfferId()));
            if (details != null) {
                // we have details for the product
                OfferData offerData = new OfferData(
                        offer.id(),
                        details.getProductId(),
                        details.getPrice(),
                        offer.credits(),
                        0);

                offersData.add(offerData);
            }
        }

        if (view != null) {
            // The view receives the whole Inventory; the filtered list only decides between
            // showing offers and showing the empty state.
            if (offersData.size() > 0) {
                view.showOffers(inventory);
            } else {
                view.showEmpty();
            }
        }
    }

    /**
     * Receives the non-empty list of package-qualified product ids built from the cached offers.
     */
    public interface OfferInventoryCallback {
        void queryInventory(@NonNull List<String> productIds);
    }

    public interface OfferView {
        void showLoading();

        void showEmpty();

        void showOffers(Inventory inventory);
    }


}
