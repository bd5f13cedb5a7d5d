/*
 * Shows a drawer of purchasable offers in a four-column grid with the user's credit balance and,
 * for VIP users, a coin count and tier badge. The host's LiveOfferView, fetched in onAttach,
 * receives SKU inventory queries, close requests, the drawer height and view teardown. From
 * onStart to onStop, three listeners on the gift service's offer-loaded, offer-failed and
 * credit-updated notifiers are registered and the presenter is attached. onStart also requests the
 * offer list and refreshes at once. VIP state comes from a synchronous read plus an Rx stream
 * observed on the main thread.
 */
package com.prisatro.app.live;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.profile.PurchaseAdapter;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment;
import com.prisatro.app.profile.vip.fragment.VipCongratulationDialogFragment;
import com.prisatro.app.profile.vip.model.MyStatus;
import com.prisatro.app.profile.vip.model.VipStatus2;
import com.prisatro.app.profile.vip.service.VipService2;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.app.uievent.ProvidedEventListener;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.billing.Inventory;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.util.UIEventNotifier;
import com.prisatro.util.Log;

import dagger.android.support.AndroidSupportInjection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.text.NumberFormat;
import java.util.List;

public class LiveOfferFragment extends Fragment implements GiftOffersPresenter.OfferView {
    private static final String TAG = "aq";

    /**
     * Builds the presenter around the gift-service Provider without resolving it;
     * LiveOfferPresenterProvider calls this and rejects a null result.
     */
    public static class LiveOfferModule{
        GiftOffersPresenter createOfferPresenter(Provider<GiftService> giftService) {
            return new GiftOffersPresenter(giftService);
        }
    }

    /**
     * Implemented by a host that TangoUtils.findHostRequired locates in onAttach; its getOfferView
     * result becomes offerView for every host callback in this fragment.
     */
    public interface LiveOfferComponent {
        public @NonNull LiveOfferView getOfferView();
    }

    private LiveOfferView offerView;
    private TextView creditsNumView;
    private View rootView;
    private RecyclerView offerRecyclerView;

    /**
     * Package-private so LiveOfferInjector's static setters can assign it and the three fields
     * below; injection in onAttach must set all four, since onCreateView and onStart read them.
     */
    Provider<GiftService> giftService;
    GiftOffersPresenter offerPresenter;
    VipService2 vipService;
    PurchaseAdapter purchaseAdapter;

    /**
     * Uses the default locale captured at construction; for example, 12345 prints as 12,345 under
     * an English locale.
     */
    private final NumberFormat numberFormat = NumberFormat.getNumberInstance();
    private LifecycleEventListener offersLoadedListener;
    private LifecycleEventListener creditsListener;
    private LifecycleEventListener offersFailedListener;
    /**
     * Built once in onCreate and passed to loadOffers on every refresh, so the presenter always
     * receives the same callback instance.
     */
    private GiftOffersPresenter.OfferInventoryCallback offersCallback;
    /**
     * Holds the VIP status subscriptions added in onViewCreated; it is disposed only in onDestroy,
     * and a disposed CompositeDisposable disposes anything added to it afterwards.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private View vipInfoGroup;
    private TextView coinCountView;
    private TextView vipBadgeTextView;
    /**
     * Last VIP tier seen; it stays null until the first status arrives, so the first update never
     * opens a congratulation dialog.
     */
    private VipStatus2 currentVipLevel;

    public static LiveOfferFragment newInstance() {
        LiveOfferFragment liveOfferFragment = new LiveOfferFragment();

        Bundle bundle = new Bundle();

        liveOfferFragment.setArguments(bundle);
        return liveOfferFragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the injected fields are set before any later
        // callback reads them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        LiveOfferComponent component = TangoUtils.findHostRequired(this, LiveOfferComponent.class);
        offerView = component.getOfferView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each notifier comes through a lambda, so giftService.get() runs only when the listener
        // asks for it, not while onCreate builds the listener.
        offersLoadedListener = new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> getOffersLoadedEvent())
                .setEventListener(() -> onOffersLoaded())
                .build();

        offersFailedListener = new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> getOffersFailedEvent())
                .setEventListener(() -> showOffersLoadFailed())
                .build();

        creditsListener = new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> getCreditsUpdatedEvent())
                .setEventListener(() -> onCreditsUpdated())
                .build();

        offersCallback = this::onOfferListReady;

        // Shared element transitions use android.transition classes, which exist only from API 21
        // on; older devices get no move animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
            setSharedElementReturnTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
        }
    }

    private UIEventNotifier getOffersLoadedEvent() {
        return giftService.get().onPurchaseOfferListLoaded();
    }

    private void onOffersLoaded() {
        refreshOffers();
    }

    private UIEventNotifier getOffersFailedEvent() {
        return giftService.get().onPurchaseOfferListLoadFailed();
    }

    private void showOffersLoadFailed() {
        Toast.makeText(getContext(), "Failed to load offer list", Toast.LENGTH_SHORT).show();
    }

    private UIEventNotifier getCreditsUpdatedEvent() {
        return giftService.get().onCreditUpdated();
    }

    private void onCreditsUpdated() {
        setCredits(giftService.get().getCurrentCredits());
    }

    /**
     * Forwards the offer SKUs to the host for a billing inventory query; if the host throws
     * IllegalStateException, the presenter is given a null inventory so it still gets an inventory
     * result.
     */
    private void onOfferListReady(List list) {
        try {
            offerView.queryInventory(list);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            offerPresenter.onInventoryLoaded(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (offerView != null) {
            offerView.onViewDestroyed();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        vipInfoGroup = view.findViewById(R.id.vip_info_group);
        coinCountView = (TextView) view.findViewById(R.id.text_coin_count);
        vipBadgeTextView = (TextView) view.findViewById(R.id.vip_badge_text);

        // The synchronous read fills the VIP views before the stream emits; a null status leaves
        // them as inflated until the first emission.
        final MyStatus myStatus = vipService.getCurrentStatus();
        if (myStatus != null) {
            updateVipState(myStatus);
        }

        view.findViewById(R.id.go_vip_cta).setOnClickListener(this::onGoVipClicked);
        disposables.add(vipService.observeMyStatus().observeOn(AndroidSchedulers.mainThread())
                .subscribe(myStatus1 -> {
                    updateVipState(myStatus1);
                }));
    }

    private void onGoVipClicked(View v) {
        BecomeVipFragment.newInstance()
                .show(getChildFragmentManager(), "com.prisatro.app.profile.vip.fragment.BecomeVipFragment");
    }

    /**
     * Opens a congratulation dialog only when a previous tier exists and differs. For example,
     * SILVER then GOLDEN creates the dialog with GOLDEN and the new expiration time, while the
     * very first status or a repeat of the same tier does not.
     */
    private void updateVipState(MyStatus myStatus) {
        if (currentVipLevel != null && currentVipLevel != myStatus.getStatus()) {
            VipCongratulationDialogFragment congratulationDialogFragment = VipCongratulationDialogFragment
                    .create(myStatus.getStatus(), myStatus.getExpirationTime());

            // getFragmentManager is null once the fragment is detached, and create may return
            // null; either case skips the dialog, but the new tier is still recorded below.
            final FragmentManager fm = getFragmentManager();
            if (congratulationDialogFragment != null && fm != null) {
                // commitAllowingStateLoss lets the dialog be added even after state was saved,
                // where commit would throw IllegalStateException.
                fm.beginTransaction()
                        .add(congratulationDialogFragment, "com.prisatro.app.profile.vip.fragment.VipCongratulationDialogFragment")
                        .commitAllowingStateLoss();
            }
        }
        currentVipLevel = myStatus.getStatus();

        boolean isVIPUser = myStatus.isVip();

        // Non-VIP users end with the group GONE; both VIP branches refresh the coin count and
        // badge, and the first also reveals the group.
        if (!isVIPUser) {
            vipInfoGroup.setVisibility(View.INVISIBLE);
            vipInfoGroup.setVisibility(View.GONE);
        } else if (vipInfoGroup.getVisibility() != View.VISIBLE) {
            vipInfoGroup.setVisibility(View.VISIBLE);
            updateCoinCount(myStatus);
            updateVipBadge(myStatus);
        } else {
            updateCoinCount(myStatus);
            updateVipBadge(myStatus);
        }
    }

    /**
     * Maps the three tiers to label colors and any other tier to white; the caller checks for
     * null, since switching on a null enum throws NullPointerException.
     */
    private int getVipLabelColor(VipStatus2 status) {
        switch (status) {
        case BRONZE:
            return R.color.vip_bronze_label;

        case GOLDEN:
            return R.color.vip_gold_label;

        case SILVER:
            return R.color.vip_silver_label;

        default:
            return R.color.white;
        }

    }

    /**
     * Any tier other than the three named ones falls back to the bronze label text.
     */
    private int getVipLabelText(VipStatus2 status) {
        switch (status) {
        case BRONZE:
            return R.string.vip_bronze_label;

        case GOLDEN:
            return R.string.vip_gold_label;

        case SILVER:
            return R.string.vip_silver_label;

        default:
            return R.string.vip_bronze_label;
        }

    }

    private void updateVipBadge(MyStatus myStatus) {
        VipStatus2 status = myStatus.getStatus();
        if (status != null) {
            vipBadgeTextView.setTextColor(getResources().getColor(getVipLabelColor(status)));
            vipBadgeTextView.setText(getVipLabelText(status));
        }
    }

    /**
     * Picks the plural template by coin count, notes where %s sits before substitution, then spans
     * the formatted number. For a template starting with %s and 1500 coins, 1,500 lands at 0 and
     * both spans cover 0 to 5. The template must contain %s with no other placeholder before it,
     * or startPos is -1 or shifted after formatting.
     */
    private void updateCoinCount(MyStatus myStatus) {
        String coinsLeft = getResources().getQuantityString(R.plurals.vip_coins_left, myStatus
                .getCoinsLeft());
        int startPos = coinsLeft.indexOf("%s");
        String formattedCoins = numberFormat.format(myStatus.getCoinsLeft());

        SpannableStringBuilder spannable = new SpannableStringBuilder(String.format(coinsLeft, formattedCoins));
        // highlight the coin number with white and bold text
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), startPos, startPos + formattedCoins
                .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannable.setSpan(new StyleSpan(Typeface.BOLD), startPos, startPos + formattedCoins.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        coinCountView.setText(spannable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tapping anywhere on the root that no child consumes closes the offers, the same as the
        // dismiss button.
        rootView = inflater.inflate(R.layout.fragment_live_offer, container, false);
        rootView.setOnClickListener(this::onRootClicked);

        offerRecyclerView = rootView.findViewById(R.id.offer_recycler_view);
        offerRecyclerView.setHasFixedSize(true);
        offerRecyclerView.setLayoutManager(createLayoutManager(rootView.getContext()));
        offerRecyclerView.setAdapter(purchaseAdapter);

        offerRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) { // no offsets for the first item
                    return;
                }
                // Only adapter position 0 is exempt, so with four columns, items 1 to 3 of the
                // first row still get top and bottom padding.
                int verticalPadding = getResources().getDimensionPixelSize(R.dimen.social_live_offer_grid_padding_vertical);
                outRect.set(0, verticalPadding, 0, verticalPadding);
            }
        });

        creditsNumView = rootView.findViewById(R.id.credits_num);
        rootView.findViewById(R.id.offer_dismiss_button).setOnClickListener(this::onOfferDismissClicked);

        // Reports the drawer's visible height once, at the first pre-draw where both host and
        // fragment view exist. A 1920-pixel parent with the drawer top at 1200 gives 720. Until
        // then the listener stays, and returning true lets each draw proceed.
        final View drawerRootView = rootView.findViewById(R.id.drawer_root);
        if (drawerRootView != null) {
            drawerRootView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            final View parentView = getView();
                            if (offerView != null && parentView != null) {
                                offerView.setDrawerHeight(parentView.getHeight() - drawerRootView.getTop());
                                drawerRootView.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                            }
                            return true;
                        }
                    }
            );
        }

        return rootView;
    }

    private void onRootClicked(View v) {
        offerView.closeOffers();
    }

    private void onOfferDismissClicked(View v) {
        offerView.closeOffers();
    }

    /**
     * Listeners register before the load request so a load event fired during or right after it is
     * caught; the credit count shows the cached value at once, and the offers refresh with
     * whatever the presenter has.
     */
    @Override
    public void onStart() {
        super.onStart();
        registerListeners();
        offerPresenter.attachView(this);
        giftService.get().loadPurchaseOfferList();
        setCredits(giftService.get().getCurrentCredits());
        refreshOffers();
    }

    @Override
    public void onStop() {
        super.onStop();
        offerPresenter.detachView();

        unregisterListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void showOffers(Inventory inventory) {
    }

    @Override
    public void showEmpty() {
        Log.e(TAG, "showOffersError() called");
    }

    @Override
    public void showLoading() {
    }

    public void onPurchaseResult(Inventory inventory) {
        showOffers(inventory);
    }

    private void refreshOffers() {
        offerPresenter.loadOffers(offersCallback);
    }


    protected GridLayoutManager createLayoutManager(Context context) {
        return new GridLayoutManager(context, 4);
    }

    private void registerListeners() {
        offersLoadedListener.register();
        offersFailedListener.register();
        creditsListener.register();
    }

    private void unregisterListeners() {
        offersLoadedListener.unregisterListener();
        offersFailedListener.unregisterListener();
        creditsListener.unregisterListener();
    }

    /**
     * creditsNumView exists only after onCreateView; both callers, onStart and the credit event
     * registered there, run after it.
     */
    public void setCredits(int credits) {
        this.creditsNumView.setText(numberFormat.format(credits));
    }

    /**
     * Host contract for the drawer: queryInventory receives offer SKUs, closeOffers is called from
     * root and dismiss clicks, and the two default methods are optional hooks with empty bodies.
     */
    public interface LiveOfferView {
        void queryInventory(List<String> skus);

        void closeOffers();

        default void onViewDestroyed() {
        }

        default void setDrawerHeight(int height) {
        }
    }
}
